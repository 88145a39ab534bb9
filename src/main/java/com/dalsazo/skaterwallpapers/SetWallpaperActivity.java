/*
 * Sets the device wallpaper through WallpaperManager from a numbered drawable as soon as it is
 * created. It then stays open on its own layout until the back button finishes it. The image
 * number comes from the intent extra, is 1-based, defaults to 1, and names drawable "main_N". A
 * toast reports success or failure, and the screen is shown in both cases.
 */
package com.dalsazo.skaterwallpapers;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.github.droidfu.activities.BetterDefaultActivity;

import java.io.IOException;

public class SetWallpaperActivity extends BetterDefaultActivity implements View.OnClickListener {

	static String APP_NAME;
	static String KEYWORDS;
	protected static final String KEY_IMAGE_TO_SET = "com.dalsazo.skaterwallpapers.image_to_set";
	protected static final int IMAGE_TO_SET = 1; // Default image to set if no intent extras

	@Override
	public void onCreate(Bundle savedInstanceState) {
 
	    super.onCreate(savedInstanceState);
	    // Must come before setContentView, because Android rejects window feature requests once
	    // content has been set.
	    requestWindowFeature(Window.FEATURE_NO_TITLE); //Remove title bar
	    
	    setContentView(R.layout.set_wallpaper_activity);  
	    
	    Button backButton = (Button) findViewById(R.id.back);
	    backButton.setOnClickListener(this);
	    APP_NAME = this.getString(R.string.app_name);

	    // Get image from intent
	    Intent intent = getIntent();
	    int imagePosition = intent.getIntExtra(KEY_IMAGE_TO_SET, IMAGE_TO_SET);
	    Resources r = getResources();
	    String name = "main_"+imagePosition;
	    // An extra of 12 resolves to drawable main_12.
	    int identifier = r.getIdentifier(name, "drawable", "com.dalsazo.skaterwallpapers");
	    
	    // Set wallpaper from resource
	    try {
			// A failed write is printed and told as "not changed"; the screen opens either way.
			WallpaperManager.getInstance(getApplicationContext()).setResource(identifier);
			Toast.makeText(this, R.string.toast_success, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.toast_cancel, Toast.LENGTH_SHORT).show();
		}        
		
	}

	

	/**
	 * Every click that reaches this listener finishes the activity, and only the back button
	 * registers it.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

}
