/*
 * Shows one in-depth article, chosen by the inDepthKey extra and built at run time from the raw
 * indepthdetail XML. readXml parses the entry, and setActivity appends a text or image view to a
 * LinearLayout for each content item, in list order. getResource uses reflection to turn resource
 * names into ids. Tab 3 and the back button reset the key to the default, so the list shows next.
 * The other tabs keep this article's key, so tab 3 on About or Analysis comes back here.
 */
package com.prilerex.photography;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilerex.entity.InDepthDetailContentEntity;
import com.prilerex.entity.InDepthDetailEntity;
import com.prilerex.util.ConstantValue;
import com.prilerex.util.SaxReadxml;

import java.io.InputStream;
import java.util.List;

public class InDepthDetail extends Activity implements View.OnClickListener {

	private LinearLayout linearLayout;
	private Button back;
	private TextView title;
	private ImageView trainer;
	private TextView trainerText;
	private ImageView photos;
	private TextView photoText;
	private ImageView inDepth;
	private TextView inDepthText;
	private ImageView about;
	private TextView aboutText;
	/**
	 * Read from the extras without a default, and written back when switching to tabs 1, 2 or 4.
	 */
	private String key;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indepthdetail);

		linearLayout = (LinearLayout) findViewById(R.id.indepthdetaillinear);
		back = (Button) findViewById(R.id.indepthdetailback);
		// Tabs use ids 1 to 4, so 5 marks the back button, and onClick tells it apart with a
		// less-than-5 test.
		back.setId(5);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.indepthdetailtitle);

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

		// Read after the views are set up and before readXml, which needs both the key and the
		// views.
		key = this.getIntent().getExtras().getString("inDepthKey");
		readXml();
	}

	@Override
	public void onClick(View v) {
		// Ids 1 to 4 are tab clicks. Anything else, here only the back button, goes to the
		// in-depth list.
		if (v.getId() < 5) {
			Bundle bundle = this.getIntent().getExtras();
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
				// Keeping this article's key lets the in-depth tab on the next screen open this
				// detail again.
				bundle.putString("inDepthKey", key);
			} else if (v.getId() == 2) {
				it = new Intent(this, Analysis.class);
				bundle.putString("inDepthKey", key);
			} else if (v.getId() == 3) {
				it = new Intent(this, InDepth.class);
				// 返回时，给key值
				bundle.putString("inDepthKey", ConstantValue.IN_DEPTH_DEFAULT_ID);
			} else {
				it = new Intent(this, About.class);
				bundle.putString("inDepthKey", key);
			}
			it.putExtras(bundle);
			this.startActivity(it);
			this.finish();
		} else {
			// 返回时，给key值
			Intent it = new Intent(this, InDepth.class);
			Bundle bundle = this.getIntent().getExtras();
			// Same reset as tab 3, so the list screen opens with its default entry.
			bundle.putString("inDepthKey", ConstantValue.IN_DEPTH_DEFAULT_ID);
			it.putExtras(bundle);
			this.startActivity(it);
			this.finish();
		}
	}

	private void readXml() {
		// Parse or display errors are only printed, and the page then shows only what the layout
		// defines.
		InputStream input = getResources().openRawResource(R.raw.indepthdetail);
		try {
			InDepthDetailEntity entity = SaxReadxml.readInDepthDetailXml(input,
					key);
			setActivity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setActivity(InDepthDetailEntity entity) {
		title.setText(entity.getTitle());
		List<InDepthDetailContentEntity> list = entity.getList();
		for (int i = 0; i < list.size(); i++) {
			InDepthDetailContentEntity ent = list.get(i);
			// 0代表文字，1代表图片
			if (ent.getType() == 0) {
				// Text items fill the width and wrap their height. They are black on white, size
				// 18, with 5 of padding on each side and 10 above.
				TextView tv = new TextView(InDepthDetail.this);
				LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				tv.setTextColor(Color.BLACK);
				tv.setBackgroundColor(Color.WHITE);
				tv.setLayoutParams(lp_tv);
				// getResource returns 0 when the name has no R.string field.
				int textRes = getResource(ent.getContentName(), 0);
				tv.setText(textRes);
				tv.setTextSize(18);
				tv.setPadding(5,10,5,0);
				// Views are appended, so content appears in the XML's order after any children the
				// layout already has.
				linearLayout.addView(tv);
			} else {
				// Image items wrap their content, and setAdjustViewBounds keeps the drawable's
				// aspect ratio when the view is resized.
				ImageView iv = new ImageView(InDepthDetail.this);
				LinearLayout.LayoutParams lp_iv = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				iv.setLayoutParams(lp_iv);
				iv.setAdjustViewBounds(true);
				// getResource returns 0 when the name has no R.drawable field.
				int imageRes = getResource(ent.getContentName(), 1);
				iv.setImageResource(imageRes);
				iv.setBackgroundColor(Color.WHITE);
				iv.setPadding(0,10,0,0);
				linearLayout.addView(iv);
			}
		}
	}

	/**
	 * A resourceType other than 0 or 1 looks nothing up and returns 0. Unknown or null names also
	 * give 0.
	 */
	private int getResource(String name, int resourceType) {
		int res = 0;
		try {
			if (resourceType == 0) {
				res = R.string.class.getField(name).getInt(R.string.class);
			}
			if (resourceType == 1) {
				res = R.drawable.class.getField(name).getInt(R.drawable.class);
			}
		} catch (Exception e) {
			res = 0;
			e.printStackTrace();
		}
		return res;
	}

}
