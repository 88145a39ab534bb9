/*
 * Main screen: a horizontal gallery of numbered wallpaper thumbnails, whose count comes from the
 * number_of_images string, and a button that asks whether to set the selected image as wallpaper.
 * Both gallery selection and long-presses write mImagePosition, a 0-based position, and every
 * launch adds 1 to it so it matches the 1-based drawable names "main_N". Setting the wallpaper and
 * opening the full-screen view each pick a newer or a legacy activity by the SDK_VERSION in
 * WallpaperApplication. The options menu opens the full-screen view or a how-to dialog. A welcome
 * dialog appears on the first start only, tracked in default shared preferences.
 */
package com.dalsazo.skaterwallpapers;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.droidfu.activities.BetterDefaultActivity;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WallpaperActivity extends BetterDefaultActivity {

	private Context mContext;
	/**
	 * Holds the dialog that onCreateDialog built last, and mDialogOnClickListener cancels whatever
	 * this field holds when it is clicked.
	 */
	private Dialog mDialog;
	private View.OnClickListener mDialogOnClickListener;

	static String APP_NAME;
	static String KEYWORDS;
	/**
	 * initializeGallery fills this with the ids of main_1 to main_N in order, so index i holds the
	 * image that extra i+1 names.
	 */
	public ArrayList<Integer> imageIds = new ArrayList<Integer>();


	private Resources mResources;
	private WallpaperGallery gallery;
	private ThumbnailAdapter thumbnailAdapter;
	private boolean is3DModeEnabled;
	private SharedPreferences prefs;

	/**
	 * Screen density, used to turn dp sizes into pixels.
	 */
	private float scale;

	/**
	 * Static, so each onCreate overwrites it with the vibrator service from the current context.
	 */
	private static Vibrator mVibrator;
	/**
	 * Starts at 1 to match gallery.setSelection(1) in initializeGallery, which is the second
	 * thumbnail, "main_2".
	 */
	private int mImagePosition = 1;

	private static final int DIALOG_FIRST_TIME = 0;
	private static final int DIALOG_HOW_TO = 1;
	private static final String PREF_FIRST_TIME_SHOWN = "first_time_shown";
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
 
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar

      setContentView(R.layout.main);  
      
      APP_NAME = this.getString(R.string.app_name);
      
    mDialogOnClickListener = new View.OnClickListener() {
    	    public void onClick(View v) {
    	        mDialog.cancel();
    	    }
    	};
      
      mContext = this;
      
      // Resources
	  mResources = getResources();
	  
	  // Display metrics
	  scale = mResources.getDisplayMetrics().density;
	  
	  // Volume control
      setVolumeControlStream(AudioManager.STREAM_MUSIC);
      
      // Vibrator
      mVibrator = (Vibrator)mContext.getSystemService(Context.VIBRATOR_SERVICE);
      
      // Defaults
      prefs = PreferenceManager.getDefaultSharedPreferences(mContext);    
      
      initializeGallery();
	 
      initializeButtons();

      // The welcome dialog shows on the first start only.
      if (!prefs.getBoolean(PREF_FIRST_TIME_SHOWN, false)) {
          // The flag is committed before the dialog shows, so the welcome appears once even if the
          // app is closed while it is still open.
          prefs.edit().putBoolean(PREF_FIRST_TIME_SHOWN, true).commit();
          showDialog(DIALOG_FIRST_TIME);
      }
  }
  
/**
 * showDialog calls this only the first time an id is shown and reuses the returned dialog after
 * that, and unknown ids return null.
 */
protected Dialog onCreateDialog(int id) {
    switch(id) {
    
        case DIALOG_FIRST_TIME:
            mDialog = new Dialog(mContext);
            mDialog.setContentView(R.layout.first_time);
            mDialog.setTitle("Welcome");
            TextView text1 = (TextView) mDialog.findViewById(R.id.text);
            String content = "Thanks for choosing this app!<br><br>Here are some things you can do:<br><br><b>One Finger Zoom</b><br>Long-press on any image to enter One Finger Zoom mode. Then long-press again anywhere on the image to zoom in.<br><br><b>Settings</b><br>Hit the menu key to open settings where you can configure the app.<br><br>Enjoy!";
            // Html.fromHtml turns the br and b tags into line breaks and bold text.
            text1.setText(Html.fromHtml(content));
            Button confirmButton = (Button) mDialog.findViewById(R.id.confirm);
            confirmButton.setOnClickListener(mDialogOnClickListener);
            break;
        case DIALOG_HOW_TO:
            mDialog = new Dialog(mContext);
            mDialog.setContentView(R.layout.how_to);
            mDialog.setTitle("How To Use");
            TextView text2 = (TextView) mDialog.findViewById(R.id.text);
            String content2 = "<b>One Finger Zoom</b><br>Long-press on any image to enter One Finger Zoom mode. Then long-press again anywhere on the image to zoom in.<br><br><b>Settings</b><br>Hit the menu key to open settings where you can configure the app.";
            text2.setText(Html.fromHtml(content2));
            Button confirmButton2 = (Button) mDialog.findViewById(R.id.confirm);
            confirmButton2.setOnClickListener(mDialogOnClickListener);
            break;
        default:
            mDialog = null;
    }
    return mDialog;
}
  

/**
 * Keeps only ASCII letters and digits by joining every alphanumeric run, so "skate, park 2!"
 * becomes "skatepark2", and empty input gives an empty string.
 */
private String sanitize(String keywords) {
		String sanitizedKeywords = new String();
		Pattern p = Pattern.compile("[A-Za-z0-9]+");
		Matcher m = p.matcher(keywords);
		while(m.find()) {
			sanitizedKeywords += m.group();
		}
		return sanitizedKeywords;
	}

	
	private void makeToast(CharSequence content) {
		int duration = Toast.LENGTH_SHORT;
		if (content.length() > 30) {
			duration = Toast.LENGTH_LONG;
		}
		Toast.makeText(mContext, content, duration).show();
	}
	
	/**
	 * SDK 5 and up use the WallpaperManager activity, and older versions use the legacy one. The
	 * extra is 1-based, so gallery position 0 sets "main_1". The started activity shows whether
	 * the wallpaper was set.
	 */
	private void setCurrentImageAsWallpaper() {
			if(WallpaperApplication.getInstance().SDK_VERSION >= 5) {
				Intent intent = new Intent(this, SetWallpaperActivity.class);
				intent.putExtra(SetWallpaperActivity.KEY_IMAGE_TO_SET, mImagePosition+1);
				// A 50 ms buzz confirms the choice before the activity starts.
				mVibrator.vibrate(50);
			    mContext.startActivity(intent);
			} else {
				Intent intent = new Intent(this, SetWallpaperActivityLegacy.class);
				intent.putExtra(SetWallpaperActivityLegacy.KEY_IMAGE_TO_SET, mImagePosition+1);
				mVibrator.vibrate(50);
			    mContext.startActivity(intent);
			}
		
	}
	
	private void initializeGallery() {
		
		// The count is stored as a string resource and must parse as an integer, or parseInt
		// throws.
		int numberOfImages = Integer.parseInt(getString(R.string.number_of_images));
		 
		Resources r = getResources();
		
		// With number_of_images of 25, the ids of main_1 through main_25 are added in that order,
		// so list index p holds main_(p+1).
		for (int i = 1; i <= numberOfImages; i++) {
			String name = "main_"+i;
		    int identifier = r.getIdentifier(name, "drawable", "com.dalsazo.skaterwallpapers");
		    imageIds.add(identifier);
		}

		 
		thumbnailAdapter = new ThumbnailAdapter(mContext, this, imageIds);
		
		LinearLayout thumbnailsWrapper = (LinearLayout) findViewById(R.id.thumbnails_wrapper);
	    
	    gallery = new WallpaperGallery(mContext, is3DModeEnabled);
 
        gallery.setLayoutParams(new Gallery.LayoutParams(
                Gallery.LayoutParams.FILL_PARENT, Gallery.LayoutParams.FILL_PARENT));
        gallery.setAdapter(thumbnailAdapter);
        gallery.setAnimationDuration(500);
        // Converts 8 dp to pixels with rounding: at density 1.5, 8*1.5+0.5 = 12.5, which truncates
        // to 12 px.
        gallery.setSpacing((int) (8.0f * scale + 0.5f));

        gallery.setSelection(1, false);
        // Selection callbacks wait until a fling stops, so mImagePosition moves only to the item
        // the gallery settles on.
        gallery.setCallbackDuringFling(false); 
        
        gallery.setOnItemLongClickListener(new WallpaperOnItemLongClickListener());
        
        // Keep track of current image
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {           

        	@Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
	        	mImagePosition = position;
	        }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        
        thumbnailsWrapper.addView(gallery);

	}
	
	private void initializeButtons() {	  
	  // Set Wallpaper Button
	  Button setAsWallpaperButton = (Button) findViewById(R.id.set_as_wallpaper);
	  setAsWallpaperButton.setOnClickListener(new View.OnClickListener() {   
		  @Override
		  public void onClick(View v) {
			  openSetWallpaperDialog();
		  }
	  });
	  
	}
	
	private void openSetWallpaperDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		// The dialog is not cancelable, so Back does not dismiss it and the user must answer Yes
		// or No.
		builder.setMessage(getString(R.string.wallpaper_dialog_message))
				.setCancelable(false)
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(
							@SuppressWarnings("unused") final DialogInterface dialog,
							@SuppressWarnings("unused") final int id) {
						setCurrentImageAsWallpaper();
					}
				})
				.setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(final DialogInterface dialog,
							@SuppressWarnings("unused") final int id) {
						dialog.cancel();
						// Declining shows toast_cancel, the same message that a failed set shows.
						makeToast(getString(R.string.toast_cancel));
						
					}
				});
		AlertDialog alert = builder.create();
		alert.setTitle(getString(R.string.wallpaper_dialog_title));
		alert.show();
	}
  
  @Override
  public boolean onCreateOptionsMenu (Menu menu) {
      MenuInflater inflater = getMenuInflater();
      inflater.inflate(R.menu.menu, menu);
      return true;
  }

  @Override
  public boolean onOptionsItemSelected (MenuItem item) {
  	Intent intent;
      switch(item.getItemId()) {
          //This is where we get the selected menu item
      case R.id.menuZoom:
  			try {
				// SDK 4 and up get the zoomable view and older versions the plain one, and both
				// read the same extra key.
				if(WallpaperApplication.getInstance().SDK_VERSION >= 4) {
					intent = new Intent(this, FullscreenImageActivity.class);
				} else {
					intent = new Intent(this, FullscreenImageActivityLegacyMode.class);
				}
	    		intent.putExtra(FullscreenImageActivity.KEY_IMAGE_TO_SHOW, mImagePosition+1);
				mVibrator.vibrate(50);
			    mContext.startActivity(intent);
  			} catch (Exception e) {
	    			Log.e("MyTag","Failure to get drawable id.", e);
	    		}
          break;
      case R.id.menuHowTo:
          showDialog(DIALOG_HOW_TO);
          break;
      }
      // Returns true for every item, unknown ids included, so the superclass never handles a menu
      // item.
      return true;
  }
  
  private final class WallpaperOnItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	/**
	 * Makes the pressed image the current one, mImagePosition, and opens the dialog for it.
	 * Returning false leaves the long press unconsumed.
	 */
	public boolean onItemLongClick(
			@SuppressWarnings("unused") AdapterView<?> parent,
			@SuppressWarnings("unused") View view, int position,
			@SuppressWarnings("unused") long id) {
		mImagePosition = position;
		openSetWallpaperDialog();
		return false;
	}
}

  
}
