/*
 * Shows the About screen and serves as one tab of a four-tab bar. Each icon and its label share a
 * tab number, and a click opens that tab's screen, forwards this activity's extras and closes this
 * one. For the trainer and in-depth tabs, keys in the extras decide whether a list screen or a
 * detail screen opens.
 */
package com.prilerex.photography;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilerex.util.ConstantValue;

public class About extends Activity implements View.OnClickListener {

	private ImageView trainer;
	private TextView trainerText;
	private ImageView photos;
	private TextView photoText;
	private TextView text;
	private ImageView inDepth;
	private TextView inDepthText;
	private ImageView about;
	private TextView aboutText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// ScrollingMovementMethod lets the title text scroll inside its own view when it is longer
		// than the space it has.
		text = (TextView) findViewById(R.id.abouttitle);
		text.setMovementMethod(ScrollingMovementMethod.getInstance());
		// findViewById must run before setId, because setId replaces the layout id that the lookup
		// uses. After this, the icon and its label both report 1, so onClick treats them as one
		// tab.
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
	}

	@Override
	public void onClick(View v) {
		// Tab 4 is this screen, so clicking its icon or label does nothing.
		if (v.getId() != 4) {
			Intent it;
			if (v.getId() == 1) {
				String trainerKey = this.getIntent().getExtras().getString(
						"trainerKey");
				// The characters from index 4 on are parsed as an int. A value above zero opens
				// TrainerDetail, and zero or less opens Trainer. A missing trainerKey or a
				// non-numeric tail throws.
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
				String inDepthKey = this.getIntent().getExtras().getString(
						"inDepthKey");
				if (inDepthKey == null || inDepthKey.equals("")
						|| inDepthKey.equals(ConstantValue.IN_DEPTH_DEFAULT_ID)) {
					it = new Intent(this, InDepth.class);
				} else {
					it = new Intent(this, InDepthDetail.class);
				}
			}
			// The extras pass on unchanged, so every tab's key survives the switch. finish()
			// removes this screen, so Back does not return to it.
			Bundle bundle = this.getIntent().getExtras();
			it.putExtras(bundle);
			this.startActivity(it);
			this.finish();
		}
	}

}
