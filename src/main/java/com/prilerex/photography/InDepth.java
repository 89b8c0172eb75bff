/*
 * Shows a list of in-depth topics for the inDepthKey extra. onCreate falls back to the default
 * key, wires the tab bar and calls readXml, which parses the raw indepth XML and passes the entity
 * to setActivity. setActivity builds one list row per link and records each link's id by row.
 * Picking a row stores that id as the new key and replaces this screen with InDepthDetail. Picking
 * another tab forwards the extras with the current key.
 */
package com.prilerex.photography;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.prilerex.entity.InDepthEntity;
import com.prilerex.entity.InDepthLinkEntity;
import com.prilerex.util.ConstantValue;
import com.prilerex.util.SaxReadxml;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class InDepth extends Activity implements View.OnClickListener {

	private ImageView trainer;
	private TextView trainerText;
	private ImageView photos;
	private TextView photoText;
	private ImageView inDepth;
	private TextView inDepthText;
	private ImageView about;
	private TextView aboutText;
	private TextView depthTitle;
	private ListView depthList;
	/**
	 * Link ids in row order. The row click reads this list by position, so it must stay in step
	 * with the adapter data built alongside it.
	 */
	private List<Integer> linkIdList;
	/**
	 * The key currently shown; an item click overwrites it with the chosen link id.
	 */
	private String key;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.indepth);

		depthTitle = (TextView) findViewById(R.id.depthtitle);
		depthList = (ListView) findViewById(R.id.depthlist);
		// 获得key值，判断是否有值，若没有，key为30000000
		Intent it = getIntent();
		key = it.getExtras().getString("inDepthKey");
		if (key == null || key.equals("")) {
			key = ConstantValue.IN_DEPTH_DEFAULT_ID;
		}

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

		readXml();
	}

	@Override
	public void onClick(View v) {
		// Tab 3 is this screen, so its icon and label do nothing here.
		if (v.getId() != 3) {
			Intent it;
			if (v.getId() == 1) {
				// 针对Trainer
				String trainerKey = this.getIntent().getExtras().getString(
						"trainerKey");
				// The digits from index 4 on decide the target: above zero opens TrainerDetail,
				// otherwise Trainer. A missing or non-numeric trainerKey throws.
				int trainId = Integer.parseInt(trainerKey.substring(4,
						trainerKey.length()));
				if (trainId > 0) {
					it = new Intent(this, TrainerDetail.class);
				} else {
					it = new Intent(this, Trainer.class);
				}
			} else if (v.getId() == 2) {
				it = new Intent(this, Analysis.class);
			} else {
				it = new Intent(this, About.class);
			}
			// 返回时，给key值
			Bundle bundle = this.getIntent().getExtras();
			// Other screens choose between InDepth and InDepthDetail by comparing this key with
			// the default, so the stored value decides where the in-depth tab leads next.
			bundle.putString("inDepthKey", key);
			it.putExtras(bundle);
			this.startActivity(it);
			this.finish();
		}
	}

	private void readXml() {
		// Parse or display failures are only printed, and the title and list then stay as the
		// layout defines them.
		InputStream input = getResources().openRawResource(R.raw.indepth);
		try {
			InDepthEntity entity = SaxReadxml.readInDepthXml(input, key);
			setActivity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setActivity(InDepthEntity entity) {
		depthTitle.setText(entity.getTitle());
		List<InDepthLinkEntity> list = entity.getList();
		List<HashMap<String, Object>> links = new ArrayList<HashMap<String, Object>>();
		linkIdList = new ArrayList<Integer>();

		for (int i = 0; i < list.size(); i++) {
			InDepthLinkEntity ent = list.get(i);
			// The map keys match the from-array given to the SimpleAdapter below, which binds text
			// and icon to the row's two views.
			HashMap<String, Object> linkMap = new HashMap<String, Object>();
			linkMap.put("depthtext", ent.getText());
			// Every row uses the same drawable; only the text differs.
			linkMap.put("depthimage", R.drawable.zk);
			links.add(linkMap);
			linkIdList.add(ent.getLinkId());
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, links,
				R.layout.indepthlist, new String[] { "depthtext",
						"depthimage" }, new int[] { R.id.depthtext,
						R.id.depthimage });
		depthList.setAdapter(simpleAdapter);

		depthList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The link id becomes the new key as a decimal string (for example, 42 becomes
				// "42"), and InDepthDetail reads it as inDepthKey.
				key = linkIdList.get(position) + "";
				Bundle bundle = getIntent().getExtras();
				// 跳转到列表详细页面
				Intent it = new Intent(InDepth.this, InDepthDetail.class);
				bundle.putString("inDepthKey", key);
				it.putExtras(bundle);
				InDepth.this.startActivity(it);
				// finish() replaces the list with the detail screen. Its back button and tab 3
				// start a new InDepth instead of returning here.
				InDepth.this.finish();
			}
		});
	}

}
