/*
 * Shows a full-screen page for one entry picked by the "touchKey" intent extra, read from the raw
 * touch XML into a TouchEntity by SaxReadxml. setActivity shows the entity's text, then swaps in a
 * string resource and sets an image when its fields name existing resources. Tapping the image,
 * text or layout closes the page.
 */
package com.prilerex.photography;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilerex.entity.TouchEntity;
import com.prilerex.util.SaxReadxml;

import java.io.InputStream;

//touch the screen page view activity
public class Touch extends Activity implements View.OnClickListener{
	private TextView touchText;
	private ImageView touchImage;
	private LinearLayout layout;
	private String key;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.touch);
		Intent intent=getIntent();
		// The key must be stored before readXml runs, since the XML lookup uses it.
		key=intent.getExtras().getString("touchKey");
		touchImage=(ImageView)findViewById(R.id.touchimage);
		touchImage.setOnClickListener(this);
		touchText=(TextView)findViewById(R.id.touchtext);
		touchText.setOnClickListener(this);
		touchText.setMovementMethod(ScrollingMovementMethod.getInstance());
		layout=(LinearLayout)findViewById(R.id.touchlayout);
		layout.setOnClickListener(this);
		// This must follow the findViewById calls, because setActivity writes to touchText and
		// touchImage.
		readXml();
	}
	@Override
	public void onClick(View v) {
		this.finish();
	}
	//read resource file
	private void readXml() {
		InputStream input = getResources().openRawResource(R.raw.touch);
		try {
			// Any exception here, including one thrown inside setActivity, is only printed, so the
			// views keep their layout defaults.
			TouchEntity entity = SaxReadxml.readTouchXml(input,key);
			setActivity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void setActivity(TouchEntity entity){
		// The raw text is shown first so it stays when it names no string resource and getResource
		// returns 0.
		touchText.setText(entity.getText());
		String imageStr=entity.getImageId();
		String textStr=entity.getText();
		int imageid =getResource(imageStr,1);
		int textid =getResource(textStr,0);
		if (imageid!=0) {
			touchImage.setImageResource(imageid);
		}
		if (textid!=0) {
			touchText.setText(textid);
		}
	}
	//look up a string (resourceType 0) or drawable resource id by field name via reflection, 0 if not found
	private int getResource(String name,int resourceType) {
        int res = 0;
        try {
            // For example, name "intro" with type 0 reads the static int field R.string.intro; if
            // no such field exists, the exception is printed and res stays 0.
            if (resourceType==0) {
            	res = R.string.class.getField(name).getInt(R.string.class);
			}else {
				res = R.drawable.class.getField(name).getInt(R.drawable.class);
			}
        }catch (Exception e) {
               e.printStackTrace();
        }
        return res;
	}
}
