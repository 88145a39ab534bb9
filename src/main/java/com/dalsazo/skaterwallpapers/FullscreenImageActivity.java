/*
 * Shows one numbered wallpaper full screen with one-finger zoom. onCreate turns the intent's image
 * number into a drawable, decodes it to a bitmap and wires three zoom pieces together: the touch
 * listener drives the DynamicZoomControl, the ImageZoomView draws from that control's zoom state,
 * and the view's aspect quotient is fed back to the control. The zoom state is then centred at 1x,
 * the same reset the options menu offers. onDestroy releases the bitmap and unhooks the listener
 * and the state's observers.
 */
package com.dalsazo.skaterwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.sonyericsson.zoom.DynamicZoomControl;
import com.sonyericsson.zoom.ImageZoomView;
import com.sonyericsson.zoom.LongPressZoomListener;

public class FullscreenImageActivity extends Activity
{
  private ImageZoomView mZoomView;
  private LongPressZoomListener mZoomListener;
  private DynamicZoomControl mZoomControl;
  private Bitmap mBitmap;
  private Context mContext;
  private static final int MENU_ID_RESET = 0;
  protected static final String KEY_IMAGE_TO_SHOW = "com.dalsazo.skaterwallpapers.image_to_show";
  protected static final int IMAGE_TO_SHOW = 1; // Default image to show if no intent extras


  @Override
  public void onCreate(Bundle savedInstanceState) {
  		
  	super.onCreate(savedInstanceState);
  	
  	setContentView(R.layout.fullscreen_image);
  	mContext = this;       
	
  	// Create zoom control with default zoom state.
  	mZoomControl = new DynamicZoomControl();
  	
  	// Get image to show
  	Intent intent = getIntent();
  	// The number is 1-based, and with no extra it is 1, which resolves to "main_1".
  	int imagePosition = intent.getIntExtra(KEY_IMAGE_TO_SHOW, IMAGE_TO_SHOW);
  	Resources r = getResources();
    String name = "main_"+imagePosition;
    // The name is looked up at runtime, so number 7 gives the id of drawable main_7.
    int identifier = r.getIdentifier(name, "drawable", "com.dalsazo.skaterwallpapers");
  	
  	// Decode image
    mBitmap = BitmapFactory.decodeResource(getResources(), identifier);
    
    // Setup the zoom listener.
    mZoomListener = new LongPressZoomListener(getApplicationContext());
    mZoomListener.setZoomControl(mZoomControl);
    
    // Set up the ImageZoomView.
    mZoomView = (ImageZoomView) findViewById(R.id.zoomview);
    mZoomView.setZoomState(mZoomControl.getZoomState());
    mZoomView.setImage(mBitmap);
    mZoomView.setOnTouchListener(mZoomListener);
    mZoomControl.setAspectQuotient(mZoomView.getAspectQuotient());
    
    // Pan 0.5 on both axes centres the image, and zoom 1 shows it unzoomed before the first touch.
    resetZoomState();
    
    makeToast("Long-press with one finger to zoom.");
  }
  
  private void makeToast(CharSequence content) {
		int duration = Toast.LENGTH_SHORT;
		// Text longer than 30 characters gets the long duration, so the 35-character zoom hint
		// above is shown long.
		if (content.length() > 30) {
			duration = Toast.LENGTH_LONG;
		}
		Toast.makeText(mContext, content, duration).show();
	}

    
	@Override 
    protected void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixels, so the view must not draw it after this point.
        mBitmap.recycle();
        mZoomView.setOnTouchListener(null);
        // Drops every observer of the zoom state, so nothing is notified after the activity is
        // gone.
        mZoomControl.getZoomState().deleteObservers();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
	  menu.add(0, MENU_ID_RESET, 2, "Reset Zoom");
	  return super.onCreateOptionsMenu(menu);
	}
	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) { 
	  switch (item.getItemId()) {
	    
	    case MENU_ID_RESET:
	      resetZoomState();
	      break;
	  }
	  return super.onOptionsItemSelected(item);
	}
	
	private void resetZoomState() {
      mZoomControl.getZoomState().setPanX(0.5f);
      mZoomControl.getZoomState().setPanY(0.5f);
      mZoomControl.getZoomState().setZoom(1f);
      // Without this call the observers are not told of the reset values.
      mZoomControl.getZoomState().notifyObservers();
	}

}
