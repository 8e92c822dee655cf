/*
 * Builds a help dialog that lists the help drawables through GalleryAdapter, each shown with its
 * resource entry name as the caption. The constructor decodes every image and creates the dialog
 * up front, so show only displays it. The static field keeps the last activity passed in, and
 * goBack relies on it. A HelpDialog must therefore have been created before goBack is called.
 */
package com.evrolor.androiduidesigner.imediabankutility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.evrolor.androiduidesigner.R;
import com.evrolor.androiduidesigner.SPen_Example_AnimationEditor;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class HelpDialog {
	
	/**
	 * Static, so it is shared by all instances and replaced by each new HelpDialog.
	 */
	static SPen_Example_AnimationEditor spen;
	
	String imagelist [];
	GalleryAdapter adapter = null;
	/**
	 * Drawable ids in display order; the bitmap and caption arrays are sized from this list and
	 * filled at the same indexes.
	 */
	int helpmsg [] = {
		R.drawable.helpimage0,
		R.drawable.helpimage1
	};
	AlertDialog alert;
	ApiUtility apiut;
	Bitmap [] mBitArray;
	AlertDialog.Builder builder;
	AssetManager assetManager;
	private Map<Integer, Bitmap> _bitmapCache = new HashMap<Integer, Bitmap>();
	
	public HelpDialog(SPen_Example_AnimationEditor activity)
	{
		
		spen = activity;
	  this.builder = new AlertDialog.Builder(spen);
	  
	  mBitArray = new Bitmap[this.helpmsg.length];
	  imagelist = new String[this.helpmsg.length];

	  for (int i=0;i<this.helpmsg.length;i++){
	  	mBitArray[i] = BitmapFactory.decodeResource(activity.getResources(), helpmsg[i]);
	  	imagelist[i] = activity.getResources().getResourceEntryName(helpmsg[i]);
	  	
	  }
	  assetManager = activity.getAssets();
	  
	  adapter = new GalleryAdapter(activity, this.mBitArray,imagelist);
	  builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
	       
	  	public void onClick(DialogInterface dialog, int item) {
	    }
	});
	    builder.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
	    	public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
	    	}
	    	public void onNothingSelected(AdapterView<?> parent) {
	       }
	   	 });
	  	alert = builder.create();
	}  
	
	public void show()
	{
	  alert.show();
	}
	
	 /**
     * Insert the pattern at the given index of the assets' pattern folder
     * @param activity
     * @param item
     */
    public static void goBack(Activity activity, int item)
    {
        // Get the pattern name
	try
	{
	    // Names come in the order AssetManager.list returns. An item outside that range throws
	    // ArrayIndexOutOfBoundsException, which the IOException catch does not handle.
	    String pName[] = activity.getAssets().list("pattern");
	    Log.i ("Sanki","Return : " + pName[item]);
            spen.insertPattern(pName[item]);
	}
	catch(IOException e)
	{
	    e.printStackTrace();
	}
    }    
    /**
     * Get a bitmap object from assets directory
     * @param activity
     * @param strName
     * @return Bitmap Object
     * @throws IOException
     */
    public static Bitmap getBitmapFromAsset(Activity activity, String strName)
            throws IOException
    {
        AssetManager assetManager = activity.getAssets();
        // Throws IOException if the asset is missing. BitmapFactory returns null when the data
        // cannot be decoded.
        InputStream inputStream = assetManager.open(strName);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        
        return bitmap;
    }
	
}
