/*
 * Shows one entry of the trainerdetail.xml raw resource, looked up by the trainerKey from the
 * intent: readXml parses it, and setActivity sets the title and back button and installs a one-row
 * detailAdapter holding the text and up to two scaled images. Clicks from the tab bar, the back
 * button and both images all reach onClick, which tells them apart by view id, since each image is
 * given its link id. Each target except Touch receives the shared bundle, and this activity
 * finishes.
 */
package com.prilerex.photography;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.prilerex.entity.TrainerDetailEntity;
import com.prilerex.entity.TrainerDetailLinkEntity;
import com.prilerex.util.ConstantValue;
import com.prilerex.util.SaxReadxml;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户点某一个tab的时候，会跳到该类来
 * Shows one trainerdetail.xml entry: title, text, and up to two image links.
 */
public class TrainerDetail extends Activity implements View.OnClickListener {
	
	private Button detailBack;      //返回按钮
	private TextView detailTitle;  //标题
	private TextView empText;
	private ListView listview;		
	private ImageView trainer;  //底部标签栏的图片
	private TextView trainerText;
	private ImageView photos;
	private TextView photoText;
	private ImageView about;
	private TextView aboutText;
	private ImageView inDepth;
	private TextView inDepthText;
	private String key;  
	/**
	 * Link ids of the images shown, rebuilt on each getView call.
	 */
	private List<Integer> linkIdList;
	private Bundle bundle;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainerdetail);
		
		Intent it = getIntent();
		bundle = it.getExtras();
		// The starting intent must carry extras with trainerKey; Trainer adds both before starting
		// this page.
		key = bundle.getString("trainerKey");
		
		detailBack = (Button)findViewById(R.id.detailBack);
		detailTitle = (TextView)findViewById(R.id.detailTitle);
		listview = (ListView)findViewById(R.id.detail_list);
		trainer = (ImageView)findViewById(R.id.trainer); 
		trainer.setOnClickListener(this);
		// Ids 1 to 4 mark the tabs for onClick, on both the image and its label.
		trainer.setId(1);
		trainerText = (TextView)findViewById(R.id.traintext);
		trainerText.setId(1);
		trainerText.setOnClickListener(this);
		photos = (ImageView)findViewById(R.id.photos);
		photos.setOnClickListener(this);
		photos.setId(2);
		photoText = (TextView)findViewById(R.id.phototext);
		photoText.setId(2);
		photoText.setOnClickListener(this);
		inDepth = (ImageView)findViewById(R.id.indepth);
		inDepth.setOnClickListener(this);  
		inDepth.setId(3);
		inDepthText = (TextView)findViewById(R.id.indepthtext);
		inDepthText.setId(3);
		inDepthText.setOnClickListener(this);
		about = (ImageView)findViewById(R.id.about);  
		about.setOnClickListener(this);
		about.setId(4);
		aboutText = (TextView)findViewById(R.id.abouttext);
		aboutText.setId(4);
		aboutText.setOnClickListener(this);
		readXml();
	}
	
	public void onClick(View v) {
		Intent it;
		// Ids below 5 are tabs; the Trainer tab resets trainerKey to the default page, while the
		// other tabs store the current key in the bundle.
		if(v.getId()<5){
			if(v.getId() == 1){
				it = new Intent(this, Trainer.class);
				bundle.putString("trainerKey", ConstantValue.TRAINER_DEFAULT_ID);
			}else{
				if(v.getId() == 2){
					it = new Intent(this, Analysis.class);
				}else if(v.getId() == 3){
					String inDepthKey = bundle.getString("inDepthKey");
					if(inDepthKey == null || inDepthKey.equals("") || inDepthKey.equals(ConstantValue.IN_DEPTH_DEFAULT_ID)){
						it = new Intent(this, InDepth.class);
					}else{
						it = new Intent(this, InDepthDetail.class);
					}
				} else {
					it = new Intent(this, About.class);
				}
				bundle.putString("trainerKey", key);
			}
			it.putExtras(bundle);
			startActivity(it);
			finish();
		}
		//判断是否是TOUCH按钮，如果是，进入TOUCH首页
		else if(v.getId() > 90000000){
			Intent touchIt = new Intent(this, Touch.class);
			Bundle touchBundle = new Bundle();
			touchBundle.putString("touchKey", String.valueOf(v.getId()));
			touchIt.putExtras(touchBundle);
			startActivity(touchIt);
		}
		//否则跳转到Trainer页面，显示所点击id对应的内容
		else{
			// Covers the back button and image links below the Touch range; the clicked id becomes
			// Trainer's key.
			Intent trainerIndexIt = new Intent(this, Trainer.class);
			bundle.putString("trainerKey", String.valueOf(v.getId()));
			trainerIndexIt.putExtras(bundle);
			startActivity(trainerIndexIt);
			finish();
		}
		
	}
	
	private void readXml(){
		InputStream input = getResources()
				.openRawResource(R.raw.trainerdetail);
		try {
			// Parsing failures print a trace and leave the views unchanged.
			TrainerDetailEntity entity = SaxReadxml.readTrainerDetailXml(input, key);
			setActivity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//根据TrainerDetailEntity刷新页面内容
	private void setActivity(TrainerDetailEntity entity){
		detailTitle.setText(entity.getTitle());
		// The back button takes the parent entry's id, which onClick sends to Trainer as a key.
		if(entity.isButtonStatus()){
			detailBack.setVisibility(View.VISIBLE);
			detailBack.setOnClickListener(this);
			detailBack.setId(entity.getButtonId());
		}else{
			detailBack.setVisibility(View.GONE);
			detailBack.setClickable(false);
		}		
		String textString = entity.getText();
		// 0 means no string resource of that name; the adapter then leaves the text view as
		// inflated.
		int textRes = getResource(textString,0);
		List<TrainerDetailLinkEntity> list = entity.getList();
		detailAdapter mdAdapter = new detailAdapter(TrainerDetail.this,list,textRes);
		listview.setAdapter(mdAdapter);
	}
	
	/**
	 * Finds a resource id by field name through reflection: type 0 reads R.string, any other value
	 * R.drawable; a missing or null name returns 0.
	 */
	private int getResource(String name,int resourceType) {
        int res = 0;        
        try {
        	if(resourceType ==0){
        		Field field1 = R.string.class.getField(name);
        		res = field1.getInt(R.string.class);
        	}else{
        		Field field1 = R.drawable.class.getField(name);
        		res = field1.getInt(R.drawable.class);
        	}
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
	
	/**
	 * Shows the whole entry as a single list row, so getCount is fixed at 1 and position is not
	 * used.
	 */
	class detailAdapter extends BaseAdapter{
		Activity mActivity;
		int rid;
		List<TrainerDetailLinkEntity> mlists;
		LayoutInflater inflater;
		ViewHolder holder;
		
		public detailAdapter(Activity activity,List<TrainerDetailLinkEntity> list,int reID){
			mActivity = activity;
			mlists = list;
			rid = reID;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
			return 1;
		}
		public Object getItem(int position) {
			return null;
		}
		public long getItemId(int position) {
			return -1;
		}
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = convertView;
			if(view == null){
				view = inflater.inflate(R.layout.detail_item, null);
				holder = new ViewHolder();
				holder.detailTXT = (TextView)view.findViewById(R.id.detailText_item);
				holder.empTXT = (TextView)view.findViewById(R.id.emptext_item);
				holder.img1 = (ImageView)view.findViewById(R.id.detailimg1_item);
				holder.img2 = (ImageView)view.findViewById(R.id.detailimg2_item);
				holder.linearLayout = (LinearLayout)view.findViewById(R.id.detailimagelinear_item);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}
			
			if(rid != 0){
				holder.detailTXT.setText(rid);
			}
			linkIdList = new ArrayList<Integer>();
			//根据屏幕大小适配图片大小
			int bmpHeight;
			// Images are scaled to 90 pixels high on screens exactly 480 pixels high and to 150
			// pixels elsewhere, with their container 20 pixels taller.
			int screenHeight = getApplicationContext().getResources()
					.getDisplayMetrics().heightPixels;
			if(screenHeight == 480){
				bmpHeight = 90;
			}else{
				bmpHeight = 150;
			}
			// Only lists of 0, 1 and 2 entries change the image area; with none, both images and
			// empTXT are hidden.
			if(mlists.size()==0){
				holder.img1.setVisibility(View.GONE);
				holder.img2.setVisibility(View.GONE);
				holder.empTXT.setVisibility(View.GONE);
			}
			if(mlists.size()==1){
				TrainerDetailLinkEntity ent = mlists.get(0);
				// Giving the image its link id routes its click to the last two branches of
				// onClick, where the id becomes a Touch or Trainer key.
				holder.img1.setId(ent.getLinkId());
				String imageId = ent.getImageId();
				// If no drawable of that name exists, the image keeps its inflated size and
				// picture but still takes clicks.
				int imageRes = getResource(imageId, 1);
				if(imageRes != 0){
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), imageRes);
					int height = bmp.getHeight();
					// Width keeps the aspect ratio with integer division: a 300 by 200 bitmap at
					// bmpHeight 150 becomes 300*150/200 = 225 wide.
					int width = (bmp.getWidth() * bmpHeight) / height;
					bmp = resizeBmp(bmp, width, bmpHeight);
					
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, bmpHeight);
					holder.img1.setLayoutParams(lp1);
					holder.img1.setImageBitmap(bmp);						
				}
				holder.img1.setOnClickListener(TrainerDetail.this);
				LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, bmpHeight+20);
				holder.linearLayout.setLayoutParams(lp3);
				linkIdList.add(ent.getLinkId());
				holder.img2.setVisibility(View.GONE);
				holder.empTXT.setVisibility(View.GONE);
			}
			if(mlists.size()==2){
				TrainerDetailLinkEntity ent = mlists.get(0);
				holder.img1.setId(ent.getLinkId());
				String imageId = ent.getImageId();
				int imageRes = getResource(imageId, 1);
				if(imageRes != 0){
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), imageRes);
					int height = bmp.getHeight();
					int width = (bmp.getWidth() * bmpHeight)  / height;
					bmp = resizeBmp(bmp, width, bmpHeight);
					
					LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(width, bmpHeight);
					holder.img1.setLayoutParams(lp1);
					holder.img1.setImageBitmap(bmp);						
				}
				holder.img1.setOnClickListener(TrainerDetail.this);
				linkIdList.add(ent.getLinkId());
				
				// The second entry repeats the first entry's steps for img2.
				TrainerDetailLinkEntity ent1 = mlists.get(1);
				holder.img2.setId(ent1.getLinkId());
				imageId = ent1.getImageId();
				imageRes = getResource(imageId, 1);
				if(imageRes != 0){
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), imageRes);
					int height = bmp.getHeight();
					int width = (bmp.getWidth() * bmpHeight ) / height;
					bmp = resizeBmp(bmp, width, bmpHeight);
					
					LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(width, bmpHeight);
					holder.img2.setLayoutParams(lp2);
					holder.img2.setImageBitmap(bmp);						
				}
				holder.img2.setOnClickListener(TrainerDetail.this);
				linkIdList.add(ent1.getLinkId());
				
				LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, bmpHeight+20);
				holder.linearLayout.setLayoutParams(lp3);
			}
			return view;
		}
		class ViewHolder{			 
			TextView detailTXT;//描述文本
			TextView empTXT;//描述文本
			ImageView img1;
			ImageView img2;
			LinearLayout linearLayout;
		}
	}
	
	/**
	 * 根据屏幕尺寸适配图片大小
	 * @param bmp(原始图片大小)
	 * @param width(宽)
	 * @param height(高)
	 * @return缩放后的bitmap
	 */
	private Bitmap resizeBmp(Bitmap bmp,int width,int height){
		int bmpWidth = bmp.getWidth();
		int bmpHeight = bmp.getHeight();
		// Scales each axis on its own to reach exactly width by height; for 300 by 200 to 225 by
		// 150 both factors are 0.75, so the aspect ratio holds only because callers derive width
		// from it.
		float scaleWidth = (float)width/bmpWidth;
		float scaleHeight = (float)height/bmpHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap resizeBmp = Bitmap.createBitmap(bmp,0,0,bmpWidth,bmpHeight,matrix,true);
		return resizeBmp;		
	}		
	
}
