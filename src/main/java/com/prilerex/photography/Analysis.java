/*
 * Shows one analysis entry, chosen by the analysisKey extra. onCreate resolves the key, wires the
 * tab bar and calls readXml, which parses the raw analysis XML for that key and hands the entity
 * to setActivity to fill the title, the text and an image gallery. getResource uses reflection to
 * turn string and drawable names from the XML into resource ids. Tab clicks switch screens and
 * write the current key back into the extras. Gallery clicks open Touch with the chosen image's
 * id.
 */
package com.prilerex.photography;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilerex.entity.AnalysisEntity;
import com.prilerex.entity.AnalysisImageEntity;
import com.prilerex.util.ConstantValue;
import com.prilerex.util.ImageAdapter;
import com.prilerex.util.SaxReadxml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Analysis extends Activity implements View.OnClickListener {

	private TextView analysisTitle;
	private TextView analysisText;
	private Gallery analysisGallery;
	/**
	 * Image ids from the parsed entity, in list order; the gallery click listener reads from it by
	 * position.
	 */
	private List<String> idList;
	private ImageView trainer;
	private TextView trainerText;
	private ImageView photos;
	private TextView photoText;
	private ImageView inDepth;
	private TextView inDepthText;
	private ImageView about;
	private TextView aboutText;
	/**
	 * The entry currently shown. onCreate fills it, and it is written back into the extras when
	 * another tab is opened.
	 */
	private String key;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.analysis);
		// 获得key值，判断是否有值，若没有，key为20000000
		Intent it = getIntent();
		// getExtras() must not be null here, so this screen has to be started with extras.
		key = it.getExtras().getString("analysisKey");
		if (key == null || key.equals("")) {
			key = ConstantValue.ANALYSIS_DEFAULT_ID;
		}

		analysisTitle = (TextView) findViewById(R.id.analysistitle);
		analysisText = (TextView) findViewById(R.id.analysistext);
		analysisGallery = (Gallery) findViewById(R.id.analysisgallery);

		// Icons and labels get tab numbers 1 to 4 after lookup, so each pair reports the same id
		// to onClick.
		trainer = (ImageView) findViewById(R.id.trainer);
		trainer.setOnClickListener(this);
		trainer.setId(1);
		trainerText = (TextView) findViewById(R.id.traintext);
		trainerText.setId(1);
		trainerText.setOnClickListener(this);
		photos = (ImageView) findViewById(R.id.photos);
		photos.setOnClickListener(this);
		photos.setId(2);
		photoText = (TextView) findViewById(R.id.phototext);
		photoText.setId(2);
		photoText.setOnClickListener(this);
		inDepth = (ImageView) findViewById(R.id.indepth);
		inDepth.setOnClickListener(this);
		inDepth.setId(3);
		inDepthText = (TextView) findViewById(R.id.indepthtext);
		inDepthText.setId(3);
		inDepthText.setOnClickListener(this);
		about = (ImageView) findViewById(R.id.about);
		about.setOnClickListener(this);
		about.setId(4);
		aboutText = (TextView) findViewById(R.id.abouttext);
		aboutText.setId(4);
		aboutText.setOnClickListener(this);

		// Runs last, so the title, text and gallery views are already found when setActivity fills
		// them.
		readXml();
	}

	@Override
	public void onClick(View v) {
		// 每页要做判断，判断是否可以在当前页
		if (v.getId() != 2) {
			Intent it;
			if (v.getId() == 1) {
				// 针对Trainer
				String trainerKey = this.getIntent().getExtras().getString(
						"trainerKey");
				// The characters from index 4 on are parsed as an int: above zero opens
				// TrainerDetail, otherwise Trainer. A missing or non-numeric trainerKey throws.
				int trainId = Integer.parseInt(trainerKey.substring(4,
						trainerKey.length()));
				if (trainId > 0) {
					it = new Intent(this, TrainerDetail.class);
				} else {
					it = new Intent(this, Trainer.class);
				}
			} else if (v.getId() == 3) {
				// 针对IndepthDetail
				String inDepthKey = this.getIntent().getExtras().getString(
						"inDepthKey");
				if (inDepthKey == null || inDepthKey.equals("")
						|| inDepthKey.equals(ConstantValue.IN_DEPTH_DEFAULT_ID)) {
					it = new Intent(this, InDepth.class);
				} else {
					it = new Intent(this, InDepthDetail.class);
				}
			} else {
				it = new Intent(this, About.class);
			}
			// 返回时，给key值
			Bundle bundle = this.getIntent().getExtras();
			// Only analysisKey changes. The other keys travel on, so the trainer and in-depth tabs
			// still find their state on the next screen.
			bundle.putString("analysisKey", key);
			it.putExtras(bundle);
			// finish() removes this screen, so switching tabs does not stack activities.
			this.startActivity(it);
			this.finish();
		}
	}

	private void readXml() {
		// Any exception from parsing or from setActivity is only printed, and the views stay as
		// the layout defines them.
		InputStream input = getResources().openRawResource(R.raw.analysis);
		try {
			AnalysisEntity entity = SaxReadxml.readAnalysisXml(input, key);
			setActivity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setActivity(AnalysisEntity entity) {
		// 根据Key的值，设置Title和Massage
		analysisTitle.setText(entity.getTitle());

		String textString = entity.getText();
		// A text name with no matching R.string field gives 0, and the layout's own text is then
		// kept.
		int textRes = getResource(textString, 0);
		if (textRes != 0) {
			analysisText.setText(textRes);
		}

		List<AnalysisImageEntity> list = entity.getList();

		// 读链接图标和点处图片资源id
		idList = new ArrayList<String>();
		List<Integer> resList = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i++) {
			AnalysisImageEntity ent = list.get(i);
			// Every image id is kept, even when its drawable is not found below.
			idList.add(ent.getImageId());
			String imageName = ent.getImageName();
			int imageRes = getResource(imageName, 1);
			// 资源id放入
			if (imageRes != 0) {
				resList.add(imageRes);
			}
		}

		// 设置底部资源
		analysisGallery.setAdapter(new ImageAdapter(this, resList));
		// 点击跳转
		analysisGallery
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView parent, View v,
							int position, long id) {
						// 点击底部图片，转向其他页面
						Intent it = new Intent(Analysis.this, Touch.class);
						// The bundle carries only touchKey, not this screen's extras. This
						// activity is not finished, so Back returns to it.
						Bundle touchBundle = new Bundle();
						touchBundle.putString("touchKey", idList.get(position));
						it.putExtras(touchBundle);
						startActivity(it);
					}

				});
	}

	/**
	 * Uses reflection to read the named field from R.string when resourceType is 0, or from
	 * R.drawable otherwise. Returns 0 for an unknown or null name.
	 */
	private int getResource(String name, int resourceType) {
		int res = 0;
		try {
			if (resourceType == 0) {
				res = R.string.class.getField(name).getInt(R.string.class);
			} else {
				res = R.drawable.class.getField(name).getInt(R.drawable.class);
			}
		} catch (Exception e) {
			res = 0;
			e.printStackTrace();
		}
		return res;
	}

}
