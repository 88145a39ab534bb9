// Stand-in for droid-fu's BetterDefaultActivity, which no package registry serves. The app calls
// none of its own members, so it is a plain Activity.
package com.github.droidfu.activities;

import android.app.Activity;

public class BetterDefaultActivity extends Activity {
}
