/*
 * Feeds an adapter view one ImageView per drawable resource id in the given list, so item count,
 * order and pictures all follow that list.
 */
package com.prilerex.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Gallery adapter: each position shows its drawable id in an ImageView.
 */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Kept by reference, so later changes to the caller's list show up in getCount and getView.
	 */
	private List<Integer> mImageIds;

	public ImageAdapter(Context context, List<Integer> imageIds) {
		mContext = context;
		mImageIds = imageIds;
	}

	public int getCount() {
		return mImageIds.size();
	}

	public Object getItem(int position) {
		return mImageIds.get(position);
	}

	/**
	 * The item id is the position itself, since the list holds only resource ids.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new ImageView on every call; convertView is never reused.
		ImageView imageView = new ImageView(mContext);
		imageView.setImageResource(mImageIds.get(position));
		// Lets the view resize to keep the drawable's aspect ratio.
		imageView.setAdjustViewBounds(true);
		return imageView;
	}
}
