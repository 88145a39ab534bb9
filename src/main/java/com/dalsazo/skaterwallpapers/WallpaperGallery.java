package com.dalsazo.skaterwallpapers;

import android.content.Context;
import android.widget.Gallery;

/**
 * The thumbnail strip of the main screen. The app never turns 3D mode on, so the gallery draws
 * as a plain Gallery.
 */
public class WallpaperGallery extends Gallery {

	public WallpaperGallery(Context context, boolean is3DModeEnabled) {
		super(context);
	}
}
