/*
 * Shows one node of the trainer.xml raw resource as a list page: onCreate resolves the key from
 * the intent, falling back to the default trainer id, and readXml parses that node and hands it to
 * setActivity, which builds the rows and installs a new myListAdapter. The key field is shared
 * state that the tab bar, the back button and the list rows rewrite before calling readXml again,
 * so the page moves between nodes without starting a new activity. The other tabs and rows that
 * lead to a detail entry start another activity, pass the shared bundle along and finish this one.
 */
package com.prilerex.photography;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilerex.entity.TrainerEntity;
import com.prilerex.entity.TrainerLinkEntity;
import com.prilerex.util.ConstantValue;
import com.prilerex.util.PreferUtil;
import com.prilerex.util.SaxReadxml;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Trainer页面，根据key显示trainer.xml中对应的教程列表
 * 未开启Quick Guide时，列表前会显示说明文本
 * 列表底部有Quick Guide的开关
 */
public class Trainer extends Activity implements View.OnClickListener{
	
	private float textSize; 		//文本的大小
	/**
	 * Read from PreferUtil on create and changed by the Quick Guide checkbox; when false, an intro
	 * row is added at position 0, which shifts every link row down by one in getView.
	 */
	private boolean isQuickGuide;  	//是否开启Quick Guide
	private int screenHeight;		//屏幕的高度，根据高度自动适配
	private int blueBackRes = R.drawable.zk_big;//背景资源
	private Button back;    			//返回按钮
	private TextView title; 			//标题
	private TextView text;
	private ListView listView;		//显示具体内容的ListView
	private RelativeLayout parentLayout; //整个ListView的父容器
	private ImageView trainer; 		//四个选项的图片
	private TextView trainerText; 	//Trainer的选项名

	private ImageView photos;
	private TextView photoText;

	private ImageView about;
	private TextView aboutText;

	private ImageView inDepth;
	private TextView inDepthText;

	private String key; 				//当前页面在trainer.xml中的key
	/**
	 * Row height in pixels for link and Quick Guide rows, set in setActivity.
	 */
	private int tabheight; 			//tab_view的高度
	/**
	 * Holds only the entity's link ids in XML order, without the intro and Quick Guide rows, so
	 * getView must map a list position back to an index here.
	 */
	private List<Integer> linkIdList; //存放关于每个具体TAB信息的id
	/**
	 * Passed on to each activity started from here; trainerKey is overwritten before each start,
	 * and other entries such as inDepthKey pass through unchanged.
	 */
	private Bundle bundle;			//页面之间传递的key信息

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trainer);
		screenHeight = getApplicationContext().getResources()
				.getDisplayMetrics().heightPixels;
		Intent it = getIntent();
		bundle = it.getExtras();
		if(bundle == null){
			bundle = new Bundle();
		}
		key = bundle.getString("trainerKey");
		if("".equals(key) || key == null){
			key = ConstantValue.TRAINER_DEFAULT_ID; //初始状态，用户没有点选任何trainer按钮
		}
		isQuickGuide = PreferUtil.isQuickGuide(this);
		back = (Button) findViewById(R.id.back);
		title = (TextView) findViewById(R.id.title);
		
		listView = (ListView) findViewById(R.id.listview);
		parentLayout = (RelativeLayout) findViewById(R.id.relatlelayout);
		
		//四个底部图片及文字刷新
		trainer = (ImageView) findViewById(R.id.trainer);
		trainer.setOnClickListener(this);
		// Replacing the layout ids with 1 to 4 gives each image and its label the same id, which
		// onClick uses to tell the four tabs apart; any other id reaching onClick is treated as a
		// back-button target.
		trainer.setId(1);
		trainerText = (TextView) findViewById(R.id.traintext);
		trainerText.setId(1);
		trainerText.setText("Trainer");
		trainerText.setOnClickListener(this);
		
		photos = (ImageView) findViewById(R.id.photos);
		photos.setOnClickListener(this);
		photos.setId(2);
		photoText = (TextView) findViewById(R.id.phototext);
		photoText.setId(2);
		photoText.setText("Photos");
		photoText.setOnClickListener(this);

		inDepth = (ImageView) findViewById(R.id.indepth);
		inDepth.setOnClickListener(this);
		inDepth.setId(3);
		inDepthText = (TextView) findViewById(R.id.indepthtext);
		inDepthText.setId(3);
		inDepthText.setText("In-Depth");
		inDepthText.setOnClickListener(this);

		about = (ImageView) findViewById(R.id.about);
		about.setOnClickListener(this);
		about.setId(4);
		aboutText = (TextView) findViewById(R.id.abouttext);
		aboutText.setId(4);
		aboutText.setText("About");
		aboutText.setOnClickListener(this);
		
		readXml();
	}

	@Override
	public void onClick(View v) {
		Intent it;
		// Ids below 5 are the tabs set in onCreate; any other id comes from the back button, whose
		// id setActivity sets from the entity.
		if(v.getId() < 5 ){ //点击四个不同选项
			if(v.getId() == 1){
				if(!key.equals(ConstantValue.TRAINER_DEFAULT_ID)){
					key = ConstantValue.TRAINER_DEFAULT_ID;
					readXml();
				}
			}else{				
				if(v.getId() == 2){
					it = new Intent(this, Analysis.class);
				}else if(v.getId() == 3){
					String inDepthKey = bundle.getString("inDepthKey");
					// In-Depth opens InDepthDetail while the bundle holds a non-empty, non-default
					// inDepthKey, and InDepth otherwise.
					if(inDepthKey == null || inDepthKey.equals("") || inDepthKey.equals(ConstantValue.IN_DEPTH_DEFAULT_ID)){
						it = new Intent(this, InDepth.class);
					}else{
						it = new Intent(this, InDepthDetail.class);
					}
				} else {
					it = new Intent(this, About.class);
				}				
				// Storing the current key lets the bundle carry this node onward; finish then
				// removes this page from the back stack.
				bundle.putString("trainerKey", key);
				it.putExtras(bundle);
				startActivity(it);
				finish();
			}
		}else{
			key = String.valueOf(v.getId());//点击返回按钮，读取对应页面的内容
			readXml();
		}
	}
	/**
	 * 通过key来存取trainer.xml中的数据
	 */
	private void readXml(){
		// The raw resource is reopened and parsed from the start on each call; if parsing throws,
		// the trace is printed and the current views stay as they were.
		InputStream input = getResources()
				.openRawResource(R.raw.trainer);
		try {
			TrainerEntity entity = SaxReadxml.readTrainerXml(input, key);
			setActivity(entity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 根据TrainerEntity的内容，吧该Activity刷新为所对应的节目内容
	 * @param entity
	 */
	private void setActivity(TrainerEntity entity){
		//整个活动的标题名
		title.setText(entity.getTitle());
		// The back button takes the id of the entry it leads to, so onClick can turn that id back
		// into a key.
		if(entity.isButtonStatus()){
			back.setVisibility(View.VISIBLE);
			back.setOnClickListener(this);
			back.setId(entity.getButtonId());
		}else{
			back.setVisibility(View.GONE);
			back.setClickable(false);
		}
				
		ArrayList<TrainerLinkEntity> list = new ArrayList<TrainerLinkEntity>();
		// Without Quick Guide, an intro row with the sentinel id -100 goes first; its text is
		// looked up by resource name and left unset when no string of that name exists.
		if(!isQuickGuide){
			TrainerLinkEntity textEntity = new TrainerLinkEntity();
			String textString = entity.getText();
			int textRes = getResource(textString);
			if(textRes != 0){
				textEntity.setLinkText(getString(textRes));
			}
			textEntity.setId(-100);
			list.add(textEntity);
		}
		for(TrainerLinkEntity tle : entity.getList()){
			list.add(tle);
		}	
		// Defaults for other screen heights; for example a screen exactly 480 pixels high with
		// Quick Guide off gets 16 sp text and 50-pixel rows, and a 320-pixel one gets 40-pixel
		// rows either way.
		tabheight = 80;
		textSize = 18;
		if(screenHeight == 480){
			blueBackRes = R.drawable.zk;
			if(isQuickGuide){
				blueBackRes = R.drawable.zk_big;
				tabheight = 65;
			}else{
				textSize = 16;
				tabheight = 50;
			}
		}else if(screenHeight == 320){
			blueBackRes = R.drawable.zk;
			textSize = 18;
			tabheight = 40;
		}else{
			blueBackRes = R.drawable.zk;
			if(isQuickGuide){
				blueBackRes = R.drawable.zk_big;
				textSize = 20;	
				tabheight = 110;
			}
		}
		//没有返回按钮时，在列表末尾显示Quick Guide开关
		if(back.getVisibility() == View.GONE){
			TrainerLinkEntity qgEntity = new TrainerLinkEntity();
			qgEntity.setLinkText("QUICK GUIDE");
			qgEntity.setId(-101);
			list.add(qgEntity);
		}
		linkIdList = new ArrayList<Integer>();//各个链接的id列表
		for(int i = 0; i < entity.getList().size();i++){
			TrainerLinkEntity linkEntity = entity.getList().get(i);
			linkIdList.add(linkEntity.getId());
		}	
		// A new adapter on each refresh makes the list pick up the current textSize, tabheight and
		// row set.
		myListAdapter adapter = new myListAdapter(this, list, entity);
		listView.setAdapter(adapter);
		listView.setClickable(false);	
		
	}

	/**
	 * Finds a string resource id by field name on R.string through reflection; a missing or null
	 * name is caught and yields 0, which callers treat as no text.
	 */
	private int getResource(String name) {
        int res = 0;
        try {
            Field field1 = R.string.class.getField(name);
            res = field1.getInt(R.string.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }
	
	/**
	 * Caches the child views of one tab_item row; each row holds all three forms (intro text, link
	 * tab, Quick Guide switch) and getView shows one of them.
	 */
	public class ViewHolder{
		public TextView contentText;//存放content文本的view
		public TextView tab_txt;//存放tab文本的view
		public TextView qg_text;//存放quick guide text的view
		CheckBox cb;//quick guide 的checkbox
		RelativeLayout parent;//tab的父view
		RelativeLayout content_view;//显示Content的view，就是显示content文本
		RelativeLayout tab_view;//显示Tab view,显示tab栏
		RelativeLayout qg_view;//显示quick guide
	}
	
	class myListAdapter extends BaseAdapter{
		Activity mActivity;
		ArrayList<TrainerLinkEntity> mlists;
		LayoutInflater inflater;
		TrainerEntity mentity;
		ViewHolder holder;
		public myListAdapter(Activity activity,ArrayList<TrainerLinkEntity> list,TrainerEntity entity){
			mActivity = activity;
			mlists = list;
			inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
			return mlists.size();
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
				view = LayoutInflater.from(Trainer.this).inflate(R.layout.tab_item, null);
				holder = new ViewHolder();
				holder.content_view = (RelativeLayout) view.findViewById(R.id.content_view);
				holder.contentText = (TextView) view.findViewById(R.id.text_tab);
				holder.tab_view = (RelativeLayout) view.findViewById(R.id.tab_view);
				holder.tab_txt = (TextView) view.findViewById(R.id.tab_txt);
				holder.tab_txt.setTextSize(textSize);
				holder.qg_view = (RelativeLayout)view.findViewById(R.id.qg_parent);
				holder.cb = (CheckBox) view.findViewById(R.id.cb_qucik);
				holder.cb.setChecked(isQuickGuide);
				holder.qg_text = (TextView) view.findViewById(R.id.quick_quide_text);
				holder.qg_text.setTextSize(textSize);
				holder.parent = (RelativeLayout) view.findViewById(R.id.tab_parent);
				view.setTag(holder);
			}else{
				holder = (ViewHolder) view.getTag();
			}					
			// Maps the list position to linkIdList: with the intro row present, position 1 is link
			// 0, so one is subtracted.
			int index;
			if(isQuickGuide){
				index = position;
			}else{
				index = position - 1;
			}
			final TrainerLinkEntity tle = mlists.get(position);
			// Each branch sets the visibility of all three forms because a recycled row may last
			// have shown a different one.
			if(tle.getId() != -100){
				if(tle.getId() != -101){
					final String keyString = String.valueOf(linkIdList.get(index));
					holder.tab_view.setVisibility(View.VISIBLE);
					holder.qg_view.setVisibility(View.GONE);
					holder.contentText.setVisibility(View.GONE);
					
					RelativeLayout.LayoutParams params;
					if((tle.getLinkText().length() >= 28) && (tabheight == 32)){
						params = new RelativeLayout.LayoutParams(
								RelativeLayout.LayoutParams.FILL_PARENT, tabheight+10);
					}else{
						params = new RelativeLayout.LayoutParams(
								   RelativeLayout.LayoutParams.FILL_PARENT, tabheight);
					}
					
					holder.tab_view.setLayoutParams(params);

					holder.tab_txt.setText(tle.getLinkText());
					holder.parent.setBackgroundResource(R.drawable.click_back);
					holder.parent.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							key = keyString;
							// Drops the first four characters of the id string and parses the
							// rest: 12340005 gives 5 and opens TrainerDetail for that key, while
							// 12340000 gives 0 and reloads this list for the new key. The id needs
							// at least five digits for the parse to succeed.
							int id = Integer.parseInt(key.substring(4, key.length()));
							if(id > 0){
								Intent detailIt = new Intent(Trainer.this,TrainerDetail.class);
								bundle.putString("trainerKey", key);
								detailIt.putExtras(bundle);
								Trainer.this.startActivity(detailIt);
								finish();
							}else{
								readXml();
							}
						}
					});
				}else{
					holder.qg_view.setVisibility(View.VISIBLE);
					holder.tab_view.setVisibility(View.GONE);
					holder.contentText.setVisibility(View.GONE);
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
							   RelativeLayout.LayoutParams.FILL_PARENT, tabheight);
					holder.qg_view.setLayoutParams(params);
					// Toggling saves the choice and rebuilds the whole list, which adds or removes
					// the intro row and changes row heights.
					holder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
							if(isChecked){
								isQuickGuide = true;
								PreferUtil.setQuickGuide(Trainer.this, true);
								readXml();
							}
							else {
								isQuickGuide = false;
								PreferUtil.setQuickGuide(Trainer.this, false);
								readXml();
							}
						}
					});
				}
			}else{
				holder.tab_view.setVisibility(View.GONE);
				holder.qg_view.setVisibility(View.GONE);
				holder.contentText.setVisibility(View.VISIBLE);
				holder.contentText.setText(tle.getLinkText());
			}
			return view;
		}	
	}	
}
