/*
 * Shows the numbered wallpaper full screen in a plain ImageView with no zoom, for devices below
 * SDK 4 (see WallpaperActivity). It reads the same 1-based extra as the zoom activity, defaults to
 * 1, and resolves the number to drawable "main_N" by name.
 */
package com.dalsazo.skaterwallpapers;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.ImageView;

public class FullscreenImageActivityLegacyMode extends Activity
{
 
  protected static final String KEY_IMAGE_TO_SHOW = "com.dalsazo.skaterwallpapers.image_to_show";
  protected static final int IMAGE_TO_SHOW = 1; // Default image to show if no intent extras


  @Override
  public void onCreate(Bundle savedInstanceState) {
  		
  	super.onCreate(savedInstanceState);
  	
  	ImageView imageView = new ImageView(getApplicationContext());
  	
  	// Get image to show
  	Intent intent = getIntent();
  	int imagePosition = intent.getIntExtra(KEY_IMAGE_TO_SHOW, IMAGE_TO_SHOW);
  	Resources r = getResources();
    String name = "main_"+imagePosition;
    int identifier = r.getIdentifier(name, "drawable", "com.dalsazo.skaterwallpapers");
  	// setImageResource loads the drawable itself, so this activity keeps no bitmap to release in
  	// onDestroy.
  	imageView.setImageResource(identifier);
  	this.setContentView(imageView); 
    
  }
  
    
	@Override 
    protected void onDestroy() {
        super.onDestroy();
	}
}
