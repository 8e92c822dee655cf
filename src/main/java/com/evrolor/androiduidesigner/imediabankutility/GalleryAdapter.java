/*
 * List adapter that shows one black, padded tile per image, holding that image and the caption at
 * the same index. The image array sets the count, so the text array must be at least as long.
 */
package com.evrolor.androiduidesigner.imediabankutility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GalleryAdapter extends BaseAdapter {
	
	private Context mContext; 
	private Bitmap[] mImageArray;
	private String[] mTextArray;

	public GalleryAdapter(Context context, Bitmap[] imgArray, String[] textArray)
	{
		mContext = context;
		mImageArray = imgArray;
		mTextArray = textArray;
	}
	
	@Override
	public int getCount() {
		return mImageArray.length;
	}
	
	@Override
	public Object getItem(int position) {
		// Item and id are both just the position, so callers index the arrays themselves.
		return position;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Builds new views on every call without using convertView. The caption is added after the
		// image, so in the RelativeLayout it sits on top of the image at the top-left.
		ImageView imgView = new ImageView(mContext);
		TextView textView = new TextView(mContext);		

		imgView.setImageBitmap(mImageArray[position]);
		textView.setText(mTextArray[position]);
				
		RelativeLayout borderImg = new RelativeLayout(mContext);
		borderImg.setPadding(20, 20, 20, 20);
		borderImg.setBackgroundColor(Color.BLACK);
		borderImg.addView(imgView);
		borderImg.addView(textView);
				
		return borderImg;
	}
}
