/*
 * An Application subclass that stores itself as a static singleton when it is constructed and
 * parses the platform API level once. Activities reach it through getInstance() to branch on
 * SDK_VERSION.
 */
package com.dalsazo.skaterwallpapers;

import android.os.Build;

import com.github.droidfu.DroidFuApplication;

public class WallpaperApplication extends DroidFuApplication {
	
	static WallpaperApplication singleton;
	
	static final String COMPANY_NAME = "Example Studio";
	static final String CLIENT_ID = "ca-mb-app-pub-XXXXXXXXXXXXXXXX";
	static final String CHANNEL_ID = null;
	static final boolean AD_TEST_ENABLED = BuildConfig.DEBUG;
	public int SDK_VERSION;

	public WallpaperApplication() {
		singleton = this;
		// Build.VERSION.SDK is a string such as "8", which is parsed to 8.
		SDK_VERSION = Integer.parseInt(Build.VERSION.SDK);
	}
	
	/**
	 * Returns null if it is called before the application object has been constructed.
	 */
	public static WallpaperApplication getInstance() {
		return singleton;
	}
}
