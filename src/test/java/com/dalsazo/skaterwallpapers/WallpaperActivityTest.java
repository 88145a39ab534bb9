/*
 * Tests the main screen and the screens it starts. It covers the gallery's contents, the
 * set-as-wallpaper confirmation dialog, the two ways of setting a wallpaper that
 * WallpaperApplication's SDK_VERSION field chooses between, the zoom menu's two viewers, and the
 * welcome and how-to dialogs. A started activity is not launched for the test: each test reads the
 * recorded Intent from the application's shadow and builds the next activity from it. SDK_VERSION
 * is changed only after start(), once the application instance exists.
 */
package com.dalsazo.skaterwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

@RunWith(RobolectricTestRunner.class)
public class WallpaperActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() drives the activity through resume, so the layout and any first-start dialog exist
     * before the test runs.
     */
    private WallpaperActivity start() {
        return Robolectric.buildActivity(WallpaperActivity.class).setup().get();
    }

    private static Gallery gallery(WallpaperActivity activity) {
        LinearLayout wrapper = activity.findViewById(R.id.thumbnails_wrapper);
        return (Gallery) wrapper.getChildAt(0);
    }

    /** Answers the set-wallpaper dialog and returns the activity that it started, if any. */
    private Intent answer(int button) {
        // This takes the last dialog shown anywhere, so the title check confirms it is the
        // set-wallpaper dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.wallpaper_dialog_title),
                shadowOf(dialog).getTitle().toString());
        dialog.getButton(button).performClick();
        // Idling runs the posted work, so the dismissal and any startActivity finish before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Returns null when nothing was started, which noSetsNothing relies on, and consumes the
        // recorded Intent.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startShowsGalleryOnSecondThumbnail() {
        WallpaperActivity activity = start();
        assertNotNull(WallpaperApplication.getInstance());
        // 35 is the platform level the runner emulates, reported unchanged.
        assertEquals(35, WallpaperApplication.getInstance().SDK_VERSION);
        Gallery gallery = gallery(activity);
        assertEquals(25, gallery.getCount());
        // Position 1 is the second thumbnail, main_2.
        assertEquals(1, gallery.getSelectedItemPosition());
        assertEquals(app.getString(R.string.set_as_wallpaper),
                ((Button) activity.findViewById(R.id.set_as_wallpaper)).getText().toString());
    }

    @Test
    public void browsingShowsImagesInOrderAndSelectsTheCurrentOne() {
        WallpaperActivity activity = start();
        Gallery gallery = gallery(activity);
        for (int i = 0; i < 25; i++) {
            // The adapter is called directly with a null convertView. The name lookup requires
            // thumbnail i to show main_(i+1).
            ImageView thumbnail = (ImageView) gallery.getAdapter().getView(i, null, gallery);
            assertEquals(app.getResources().getIdentifier("main_" + (i + 1), "drawable",
                    app.getPackageName()), shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        }
        // Selecting position 4 must yield extra 5, so the extra is the one-based image number.
        gallery.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.set_as_wallpaper).performClick();
        Intent started = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(5, started.getIntExtra(SetWallpaperActivity.KEY_IMAGE_TO_SET, 0));
    }

    @Test
    public void yesSetsTheSelectedImageAsWallpaper() {
        WallpaperActivity activity = start();
        activity.findViewById(R.id.set_as_wallpaper).performClick();
        Intent started = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SetWallpaperActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());

        SetWallpaperActivity set = Robolectric.buildActivity(SetWallpaperActivity.class, started)
                .setup().get();
        // On the SDK 35 route the wallpaper is set by resource id, and main_2 because the default
        // selection is position 1.
        assertTrue(WallpaperManager.getInstance(app).hasResourceWallpaper(R.drawable.main_2));
        assertEquals(app.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.back).performClick();
        assertTrue(set.isFinishing());
    }

    @Test
    public void noSetsNothing() {
        WallpaperActivity activity = start();
        activity.findViewById(R.id.set_as_wallpaper).performClick();
        // No answer and no activity started, only the cancel toast.
        assertNull(answer(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(app.getString(R.string.toast_cancel), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void longPressSetsThePressedImage() {
        Gallery gallery = gallery(start());
        // The listener is called directly, with position 7 and no view, and must ask to set image
        // 8.
        gallery.getOnItemLongClickListener().onItemLongClick(gallery, null, 7, 7);
        Intent started = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(8, started.getIntExtra(SetWallpaperActivity.KEY_IMAGE_TO_SET, 0));
    }

    @Test
    public void olderPlatformsSetTheBitmapThroughTheLegacyActivity() {
        WallpaperActivity activity = start();
        // At SDK_VERSION 4 the legacy activity sets a decoded bitmap rather than a resource, so
        // the check compares pixels.
        WallpaperApplication.getInstance().SDK_VERSION = 4;
        activity.findViewById(R.id.set_as_wallpaper).performClick();
        Intent started = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SetWallpaperActivityLegacy.class.getName(),
                started.getComponent().getClassName());

        Robolectric.buildActivity(SetWallpaperActivityLegacy.class, started).setup();
        Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(app))
                .getBitmap(WallpaperManager.FLAG_SYSTEM);
        Bitmap main2 = android.graphics.BitmapFactory.decodeResource(app.getResources(),
                R.drawable.main_2);
        assertTrue(main2.sameAs(wallpaper));
        assertEquals(app.getString(R.string.toast_success), ShadowToast.getTextOfLatestToast());
    }

    /** A wallpaper service whose writes fail, as on a full or read-only store. */
    @Implements(WallpaperManager.class)
    public static class FailingWallpaperManager extends ShadowWallpaperManager {
        /**
         * Both write routes fail, so each SDK branch below meets an IOException.
         */
        @Implementation
        protected int setResource(int resid) throws IOException {
            throw new IOException("write failed");
        }

        @Implementation
        protected void setBitmap(Bitmap bitmap) throws IOException {
            throw new IOException("write failed");
        }
    }

    @Test
    @Config(shadows = FailingWallpaperManager.class)
    public void aFailedWriteIsToldAsNotChanged() {
        // Runs both routes: 35 sets by resource, 4 by bitmap. The toast reset makes the count
        // cover one round only.
        for (int sdk : new int[] {35, 4}) {
            WallpaperActivity activity = start();
            WallpaperApplication.getInstance().SDK_VERSION = sdk;
            ShadowToast.reset();
            activity.findViewById(R.id.set_as_wallpaper).performClick();
            Intent started = answer(DialogInterface.BUTTON_POSITIVE);
            // Builds whichever activity the dialog should have started for this SDK level.
            Class<? extends Activity> set = sdk >= 5
                    ? SetWallpaperActivity.class : SetWallpaperActivityLegacy.class;
            Robolectric.buildActivity(set, started).setup();
            // Exactly one toast, the cancel one, so a failed write is never also reported as
            // success.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(app.getString(R.string.toast_cancel), ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void zoomMenuOpensTheViewerOnTheSelectedImage() {
        WallpaperActivity activity = start();
        // The viewer gets extra 2, the one-based number of the default selection, and a vibration.
        shadowOf(activity).clickMenuItem(R.id.menuZoom);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra(FullscreenImageActivity.KEY_IMAGE_TO_SHOW, 0));
        assertTrue(shadowOf(app.getSystemService(android.os.Vibrator.class)).isVibrating());

        // At level 3 the zoom menu opens the legacy viewer, whose content view holds an ImageView
        // of main_2.
        WallpaperApplication.getInstance().SDK_VERSION = 3;
        shadowOf(activity).clickMenuItem(R.id.menuZoom);
        started = shadowOf(app).getNextStartedActivity();
        assertEquals(FullscreenImageActivityLegacyMode.class.getName(),
                started.getComponent().getClassName());
        FullscreenImageActivityLegacyMode legacy = Robolectric
                .buildActivity(FullscreenImageActivityLegacyMode.class, started).setup().get();
        ViewGroup content = legacy.findViewById(android.R.id.content);
        ImageView image = (ImageView) content.getChildAt(0);
        assertEquals(R.drawable.main_2, shadowOf(image.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void welcomeShowsOnTheFirstStartOnly() {
        start();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        assertTrue(((TextView) welcome.findViewById(R.id.text)).getText().toString()
                .startsWith("Thanks for choosing this app!"));
        welcome.findViewById(R.id.confirm).performClick();
        assertFalse(welcome.isShowing());

        // After a second start, only the one welcome dialog has ever been shown.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void howToMenuShowsTheHowTo() {
        WallpaperActivity activity = start();
        // Each test begins as a first run, so the welcome dialog is dismissed before the menu is
        // used.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        shadowOf(activity).clickMenuItem(R.id.menuHowTo);
        Dialog howTo = ShadowDialog.getLatestDialog();
        assertTrue(howTo.isShowing());
        assertEquals("How To Use", shadowOf(howTo).getTitle().toString());
        assertTrue(((TextView) howTo.findViewById(R.id.text)).getText().toString()
                .startsWith("One Finger Zoom"));
        howTo.findViewById(R.id.confirm).performClick();
        assertFalse(howTo.isShowing());
    }
}
