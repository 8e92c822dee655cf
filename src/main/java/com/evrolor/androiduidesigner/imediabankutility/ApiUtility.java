/*
 * Scales sizes and positions from a fixed reference device to the current display and bundles
 * drawing, logging and date helpers around that. Every scaling method reads the live
 * DisplayMetrics through getMetrics, which asks the held Activity's window, so an instance built
 * with the no-argument constructor has no Activity and cannot use them. The results divide by the
 * constants in developDevice and multiply by the matching current value. The nested StatusTracker
 * is one process-wide instance that records lifecycle calls, and showDebugStatus later logs what
 * it holds.
 */
package com.evrolor.androiduidesigner.imediabankutility;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiUtility {

	/**
	 * Log tag shared by every logging method here; istag switches the one-argument showTag and
	 * showTagE on or off.
	 */
	String tagName = "Sanki";
	Boolean istag = true;
	Boolean isDebugSteps = true;
	Activity activity;
	
	public ApiUtility()
	{
		super();

	}
	public ApiUtility(Activity iactivity)
	{
		super();
		activity = iactivity;
	}
	
	/**
	 * Logs only the simple class name: "a.b.Foo" becomes "Foo", and a name with no dot is kept
	 * whole because lastIndexOf gives -1.
	 */
	public void showDebugSteps (boolean showNow,String className,String methodName)
	{
		if (showNow)
			Log.e(tagName, "Process : "+className.substring(className.lastIndexOf(".")+1)+ " --> " + methodName);
		
	}
	
	
	/**
	 * Returns one row per input string holding the text, an x and a y. A posX or posY of 999 means
	 * automatic placement rather than a coordinate. With posX 999 on a 480-pixel-wide screen,
	 * "Hello" with xOffSet 0 gets (480 - 120 - 5) / 2 = 177 by integer division. With posY 999,
	 * the first line starts a third of the way down, and each later line moves down by the scaled
	 * textGap times its index.
	 */
	public Object[][] cDrawText(String[] iString,int posX,int xOffSet,int posY,int yOffSet,int textGap)
	{
		Object[][] retString = new Object[iString.length][3];

		DisplayMetrics dm = getMetrics();

		for (int i=0 ; i < iString.length ; i++)
		{
			retString[i][0] = iString[i];
			retString[i][1] = (posX == 999 ? xOffSet + ((dm.widthPixels - (dm.widthPixels/4) - iString[i].length() )/2) : xOffSet + posX );
			retString[i][2] = (posY == 999 ? (int) (dm.heightPixels/3  + ScreenScale(yOffSet) + (i*ScreenScale(textGap)) ) : (int) (posY + ScreenScale(yOffSet) + (i* ScreenScale(textGap)) ));
		}
		return retString;
		
	}

	/**
	 * A textColor or shadowColor of 0 selects the built-in default, so fully transparent black
	 * cannot be requested. The STROKE style draws only the glyph outlines, two pixels wide.
	 */
	public Paint setFormatTextPaint(int textSize,int textColor,int shadowColor)
	{
		Paint mTextPaintOutline = new Paint();
   
		mTextPaintOutline.setAntiAlias(true);            
		mTextPaintOutline.setTextSize(ScreenScale(textSize));            
		mTextPaintOutline.setColor( (textColor == 0 ? 0xFF0000B8 : textColor) );            
		mTextPaintOutline.setStyle(Paint.Style.STROKE);            
		mTextPaintOutline.setStrokeWidth(2);            
		mTextPaintOutline.setShadowLayer(2f, 2f, 2f, (shadowColor == 0 ? 0xFFFFFF00 : shadowColor) );            
		mTextPaintOutline.setTypeface(Typeface.SANS_SERIF);
        
		return mTextPaintOutline;
	}

	/**
	 * Same defaults as setFormatTextPaint, but Paint keeps its default fill style and the typeface
	 * is bold, so glyphs are solid.
	 */
	public Paint setFormatTextPaint2(int textSize,int textColor,int shadowColor)
	{
		Paint mTextPaintOutline = new Paint();
    
		mTextPaintOutline.setAntiAlias(true);            
		mTextPaintOutline.setTextSize(ScreenScale(textSize));            
		mTextPaintOutline.setColor( (textColor == 0 ? 0xFF0000B8 : textColor) );        
 	    mTextPaintOutline.setStrokeWidth(2);            
		mTextPaintOutline.setShadowLayer(2f, 2f, 2f, (shadowColor == 0 ? 0xFFFFFF00 : shadowColor) );            
		mTextPaintOutline.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD ));
        
		return mTextPaintOutline;
	}

	
	/**
	 * Converts a size given for the 240 dpi reference device, for example 24 on a 480 dpi screen
	 * becomes 24 / 240 * 480 = 48.
	 */
	public float ScreenScale (double d)
	{
		DisplayMetrics dm = getMetrics();
		
		return (  ( (float) d / developDevice.screenDensityDpi)  * dm.densityDpi);
		
	}

	/**
	 * Maps a reference-screen coordinate proportionally to the current pixel size. Width uses 480
	 * and height uses 800 as the reference. For example, x = 100 on a 720-pixel-wide screen gives
	 * 100 * 720 / 480 = 150. Both branches compute the same ratio; only the log output differs.
	 */
	public float getLocalPos (double d,boolean isWidth ){
		DisplayMetrics dm = getMetrics();
		
		
		float _temp;
		showTagE("Screen : dm-"+dm.widthPixels+" / Deve : "+developDevice.screenWidthScale) ;

		if (dm.widthPixels >= developDevice.screenWidthScale)
		{
			showTagE("------------- >= ---------------------");
			if (isWidth)
			{
				_temp = (float) (dm.widthPixels*d / developDevice.screenWidthScale); 
				showTagE("<<< Width From : "+d+" to "+_temp);
			}
			else
			{
				_temp = (float) (dm.heightPixels*d / developDevice.screenHeightScale); 
				showTagE("<<< Height From : "+d);
				showTagE("<<< Height From : d * "+dm.heightPixels+" to "+ (dm.heightPixels*d)  );
				showTagE("<<< Height From : d * "+dm.heightPixels+" / 800 to "+ (dm.heightPixels*d / developDevice.screenHeightScale)  );
				showTagE("<<< Height From : "+d+" to "+_temp);
			}
		}
		else 
		{
			showTagE("------------- <= ---------------------");
			if (isWidth)
			{
				_temp = (float) (d * dm.widthPixels / developDevice.screenWidthScale ); 
				showTagE(">>> Width From : "+d+" to "+_temp);
			}
			else
			{
				_temp = (float) (d * dm.heightPixels / developDevice.screenHeightScale );
				showTagE(">>> Height From : "+d+" to "+_temp);
			}
		}
		
		return _temp;
		
	}
	
	
	public float ScreenScaleDPI (double d)
	{
		DisplayMetrics dm = getMetrics();
		
		// For example, 20 at a scaledDensity of 3.0 gives 30.
		return (float) (  ((float) d/developDevice.scaledDensity)  * dm.scaledDensity );
		
	}
	
	/**
	 * Scales by physical dots per inch on one axis, for example x = 100 on a screen with twice the
	 * reference xdpi gives 200.
	 */
	public float ScreenXYScale (String ixy,double d)
	{
		DisplayMetrics dm = getMetrics();

		float _temp ;
		
		// Any ixy other than "x" (case-insensitive) uses ydpi.
		if (ixy.toLowerCase().equals("x"))
		{
			_temp = (float) (((float) d / developDevice.xdpi) * dm.xdpi);
		}
		else
		{
			_temp = (float) (((float) d / developDevice.ydpi) * dm.ydpi);
		}
		
		return _temp;
		
	}
	/**
	 * Needs a non-null activity with an attached window, and builds a fresh DisplayMetrics on each
	 * call, so rotation changes are seen on the next call.
	 */
	public DisplayMetrics getMetrics()
	{
		
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}
	
	/**
	 * Logs the current metrics next to the reference constants, through showTag, so nothing
	 * appears when istag is false.
	 */
	public void showMetrics (DisplayMetrics dm)
	{
		showTag("......Current Device DisplayMetics ......");
		showTag("Width : "+dm.widthPixels);
		showTag("Height : "+dm.heightPixels);
		showTag("xdpi : "+dm.xdpi);
		showTag("ydpi : "+dm.ydpi);
		showTag("density : "+dm.density);
		showTag("densityDpi : "+dm.densityDpi);
		showTag("scaledDensity : "+dm.scaledDensity);
		showTag("......Developer Device DisplayMetics ......");
		showTag("Width : " +developDevice.screenWidthScale); 
		showTag("Height : " +developDevice.screenHeightScale); 
		showTag("xdpi : " +developDevice.xdpi);
		showTag("ydpi : " +developDevice.ydpi); 
		showTag("density : " +developDevice.screenDensity); 
		showTag("densityDpi : " +developDevice.screenDensityDpi); 
		showTag("scaledDensity : " +developDevice.scaledDensity); 
		
		
	}

	
	public void showTag (String tagMsg)
	{
		if (istag){
			Log.i(tagName, tagMsg);
		}
	}

	public void showTagE (String tagMsg)
	{
		if (istag){
			Log.e(tagName, tagMsg);
		}
	}

	/**
	 * These overloads ignore istag and log whenever showNow is true.
	 */
	public void showTag (boolean showNow,String tagMsg)
	{
		if (showNow){
			Log.i(tagName, tagMsg);
		}
	}

	public void showTagE (boolean showNow,String tagMsg)
	{
		if (showNow){
			Log.e(tagName, tagMsg);
		}
	}
	/**
	 * Inner (non-static) class, so instances need an enclosing ApiUtility. The resource id must
	 * name a nine-patch drawable, or the cast throws ClassCastException.
	 */
	public class draw9patch
	{       
		Activity activity;
		NinePatchDrawable img;
		int px,py;
		int pxx,pyy;

		public draw9patch(Activity activity,int imgInt,int px,int py,int pxx,int pyy)
		{
			this.img = (NinePatchDrawable) activity.getResources().getDrawable(imgInt);
			this.px = px;
			this.pxx = pxx;
			this.py = py;
			this.pyy = pyy;
    	
		}
		/**
		 * Bounds fields stay 0 here, so drawCanvas(Canvas) would set an empty rectangle; use the
		 * overload that takes bounds.
		 */
		public draw9patch(Activity activity,int imgInt)
		{
			this.img = (NinePatchDrawable) activity.getResources().getDrawable(imgInt);
    	
		}

    
		public NinePatchDrawable getNinePatchDrawable()
		{
			return img;
		}
		/**
		 * Nothing is drawn when no drawable was loaded.
		 */
		public void drawCanvas(Canvas cv)
		{
			if (this.img!=null){
				this.img.setBounds(this.px,this.py,this.pxx,this.pyy);
				this.img.draw(cv);
			}
		}
    
		public void drawCanvas(Canvas cv,int px,int py,int pxx,int pyy)
		{
			if (this.img!=null){
				this.img.setBounds(px,py,pxx,pyy);
				this.img.draw(cv);
			}
		}
    

    
	}

	//Static내부 class로서 내부, 외부에서 하나만 존재
	public static class StatusTracker 
	{
		private static final String STATUS_SUFFIX = "ed";
	
		/**
		 * Created eagerly when the class loads; the constructor is private, so getInstance is the
		 * only way to reach it.
		 */
		private static StatusTracker ourInstance = new StatusTracker();

		public static StatusTracker getInstance() 
		{
			return ourInstance;
		}

		/**
		 * Insertion-ordered map from name to its latest status; mMethodList keeps every call in
		 * order.
		 */
		private Map<String, String> mStatusMap = new LinkedHashMap<String, String>();
		private List<String> mMethodList = new ArrayList<String>();
	
		private StatusTracker()
		{
		}
		public List<String> getMethodList() 
		{
			return mMethodList;
		}
	
		public void clear()
		{
			mMethodList.clear();
			mStatusMap.clear();
		}
	
		/**
		 * Removing before put moves a repeated name to the end, since put on an existing key would
		 * keep its old position in a LinkedHashMap.
		 */
		public void setStatus(String activityName, String status)
		{
			mMethodList.add(activityName + "." + status + "()");
			if ( mStatusMap.containsKey(activityName) )
			{
				mStatusMap.remove(activityName);
			}
			mStatusMap.put(activityName, status);
		}

		// Turns a method name such as "onStop" into a past form such as "Stopped"
		public String getStatus(String activityName) 
		{
			// The name must already have a status of at least two characters, or the lookup and
			// substring fail. For example, "onPause" becomes "Pause", then "Paus", then "Paused",
			// and "onResume" becomes "Resumed".
			String status = mStatusMap.get(activityName);
			status = status.substring(2, status.length());
			if ( status.endsWith("e") ) 
			{
				status = status.substring(0, status.length() -1);
			}
			if ( status.endsWith("p") )
			{
				status = status + "p";
			}
			return status + STATUS_SUFFIX;
		}

		/**
		 * Returns the live key view in insertion order, so changes to the map show through it.
		 */
		public Set<String> keySet() 
		{
			return mStatusMap.keySet();
		}
	}

	/**
	 * new Handler() binds to the calling thread's Looper, so this must run on such a thread, for
	 * example the UI thread. After 750 ms it logs the tracker contents; insert(0) puts the newest
	 * entries first.
	 */
	public void showDebugStatus()
	{
		Handler handler = new Handler(); 
		handler.postDelayed(new Runnable()
		{
			@Override
			public void run() 
			{
				StringBuilder sbMethods = new StringBuilder();
				List<String> listMethods = mStatusTracker.getMethodList();
				for ( String method : listMethods )
				{
					sbMethods.insert(0, method+ " -- \r");
				}
				showTag("Method : " + sbMethods.toString());
	        
				StringBuilder sbStatus = new StringBuilder();
				for ( String key : mStatusTracker.keySet() )
				{
					sbStatus.insert(0, key + ": " + mStatusTracker.getStatus(key) + " -- ");
				}
				showTag("Activity Class : " + sbStatus.toString());
			}
		}, 750);
	}

	/**
	 * Same shared tracker for every ApiUtility instance.
	 */
	private StatusTracker mStatusTracker = StatusTracker.getInstance();

	 /**
	  * Returns the dialog already showing on the given activity; the caller must dismiss it.
	  */
	 public ProgressDialog showProgressDialog(Activity activity,String title,String Message)
	 {
        return ProgressDialog.show(activity, "\u2030\u220f\u00e3\u00cb\u03a9\u03a9", "\u00ca\u2260\u00a3\u00c2\u00fa\u00ae\u2030\u220f\u00e3\u00cb\u03a9\u03a9,\u00cb\u00d8\u2211\u00c1\u00ae\u00e7\u00c2\u00c4\u00f4\u00d4\u00ba\u00c5" ); 
	 }
	
	/**
	 * Reference display the scaling methods divide by: 480x800 pixels at 240 dpi.
	 */
	public class developDevice
	{
		final static int screenWidthScale = 480;
		final static int screenHeightScale = 800;
		final static double xdpi = 239.05;
		final static double ydpi = 239.05;
		final static double screenDensity = 1.5;
		final static int screenDensityDpi = 240;
		final static double scaledDensity = 2.0;
		
	}

	/**
	 * nrate picks the target size. 0 uses the screen size, 1 the source size, 2 or any other value
	 * below 5 uses nw and nh. A value of 5 or more is a percentage of the source size, for example
	 * 200x100 at 50 gives 100x50 and a scale of 0.5.
	 */
	public Bitmap resizedBitmap(Activity activity, int BitmapSource,int nw, int nh , float nrate , int nrota )
	{
		DisplayMetrics dm = getMetrics();
    	Bitmap bitmapOrg = BitmapFactory.decodeResource(activity.getResources(), BitmapSource);
    	
    	int width = bitmapOrg.getWidth(); 
    	int height = bitmapOrg.getHeight();
    	int newWidth = nw;
    	int newHeight = nh;
    	
    	if (nrate>=5.00) {
        	newWidth = (int)(bitmapOrg.getWidth()*nrate/100);
        	newHeight = (int)(bitmapOrg.getHeight()*nrate/100);
    	}
    	
    	if (nrate == 0) {newWidth = dm.widthPixels; newHeight = dm.heightPixels;}
    	if (nrate == 1) {newWidth = bitmapOrg.getWidth(); newHeight = bitmapOrg.getHeight();}
    	if (nrate == 2) {newWidth = nw; newHeight = nh;}
    	
    	float scaleWidth = ((float) newWidth) / width; 
    	float scaleHeight = ((float) newHeight) / height; 
    	// CREATE A MATRIX FOR THE MANIPULATION 
    	Matrix matrix = new Matrix(); 
    	// RESIZE THE BIT MAP 
    	matrix.postScale(scaleWidth, scaleHeight); 
    	// RECREATE THE NEW BITMAP 
        
    	if ( nrota != 0)
    	{
    		// Rotation applies after scaling, so the result's width and height swap for 90 or 270
    		// degrees.
    		matrix.postRotate(nrota); 
    	}
    			
			// With an identity matrix at full size this can return the source object itself, which
			// is why recycling is guarded by the identity check below.
			Bitmap resizedBitmap = Bitmap.createBitmap(bitmapOrg, 0, 0, width, height, matrix, true); 
		

    	
    	// Bitmap 객체 재사용을 위해 기존 Bitmap 객체는 메모리 해제 
    	if (resizedBitmap != bitmapOrg) bitmapOrg.recycle(); 

    	return resizedBitmap;
    }

	/**
	 * A null pattern gives time then date, while "D", "T" and "FN" are shorthand for date-only,
	 * time-only and a compact date-time pattern. A null calendar formats the current time. Other
	 * strings go straight to SimpleDateFormat, which throws IllegalArgumentException on an invalid
	 * pattern.
	 */
	public String dtformat(Calendar ical,String dateFormat)
	{
		Calendar nowcal;
		if (dateFormat == null) dateFormat = "' at' HH:mm:ss 'on' yyyy.MM.dd";
		if ("D".equals(dateFormat)) dateFormat =  "dd.MM.yy";
		if ("T".equals(dateFormat)) dateFormat= "HH:mm:ss";
		if ("FN".equals(dateFormat)) dateFormat= "yyMMdd-HHmmss";
		
		nowcal = Calendar.getInstance();              
		SimpleDateFormat sdf = new SimpleDateFormat (dateFormat);
		if (ical==null) 
			return sdf.format(nowcal.getTime());
		else
			return sdf.format(ical.getTime());
		
		

	}
}
