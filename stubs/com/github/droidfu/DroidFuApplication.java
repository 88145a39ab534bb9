// Stand-in for droid-fu's DroidFuApplication, which no package registry serves. The app calls
// none of its own members, so it is a plain Application.
package com.github.droidfu;

import android.app.Application;

public class DroidFuApplication extends Application {
}
