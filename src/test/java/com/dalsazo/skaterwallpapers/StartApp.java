/*
 * Finds the launcher activity through Robolectric's package manager and builds it by reflection
 * from its class name. It then prints the app name, the gallery's count and selection, and the
 * button label. It asserts nothing, so it passes whenever the launch and the view lookups succeed.
 */
package com.dalsazo.skaterwallpapers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Opens the app as Android does: finds the launcher activity in the manifest, starts it and
 * prints what its screen shows. Run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) takes the first match and throws if no activity declares the launcher category.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(context, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch)
                .setup().get();

        LinearLayout wrapper = activity.findViewById(R.id.thumbnails_wrapper);
        // The gallery is reached as the wrapper's first child, so the cast fails if some other
        // view sits first.
        Gallery gallery = (Gallery) wrapper.getChildAt(0);
        Button button = activity.findViewById(R.id.set_as_wallpaper);
        System.out.println(activity.getString(R.string.app_name) + ": " + launcher.activityInfo.name);
        // Positions count from 0 and drawables from 1, so position 1 prints main_2.
        System.out.println("thumbnails: " + gallery.getCount() + ", selected: main_"
                + (gallery.getSelectedItemPosition() + 1));
        System.out.println("button: " + button.getText());
    }
}
