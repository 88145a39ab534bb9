package com.dalsazo.skaterwallpapers;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.github.droidfu.activities.BetterDefaultActivity;

import java.io.IOException;

/**
 * Works like SetWallpaperActivity but for SDK versions below 5. The decoded bitmap is passed to
 * Context.setWallpaper.
 */
public class SetWallpaperActivityLegacy extends BetterDefaultActivity {

	static String APP_NAME;
	static String KEYWORDS;
	protected static final String KEY_IMAGE_TO_SET = "com.dalsazo.skaterwallpapers.image_to_set";
	protected static final int IMAGE_TO_SET = 1; // Default image to set if no intent extras

	@Override
	public void onCreate(Bundle savedInstanceState) {
 
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
	    
	    setContentView(R.layout.set_wallpaper_activity);  
	    
	    APP_NAME = this.getString(R.string.app_name);
	    
	    // Get image from intent
	    Intent intent = getIntent();
	    int imagePosition = intent.getIntExtra(KEY_IMAGE_TO_SET, IMAGE_TO_SET);
	    Resources r = getResources();
	    String name = "main_"+imagePosition;
	    int identifier = r.getIdentifier(name, "drawable", "com.dalsazo.skaterwallpapers");
	    
	    // Set wallpaper from decoded resource bitmap
	    try {
			// Errors are printed and told as "not changed", and the activity stays open either way.
			getApplicationContext().setWallpaper(BitmapFactory.decodeResource(getResources(), identifier));
			Toast.makeText(this, R.string.toast_success, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.toast_cancel, Toast.LENGTH_SHORT).show();
		}        
		
	}

}
