/*
 * Drives the full-screen viewer through real touch events and checks the zoom state they leave
 * behind. Each test opens the activity on image 3. It then takes the ZoomState from the activity's
 * zoom control by reflection, so the assertions read the same state the view draws from. Gestures
 * go through dispatchTouchEvent, so they reach whatever touch listener the activity installed.
 * Expected pans use the same zoomX formula as the control, so they hold for any view and image
 * aspect.
 */
package com.dalsazo.skaterwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.sonyericsson.zoom.DynamicZoomControl;
import com.sonyericsson.zoom.ImageZoomView;
import com.sonyericsson.zoom.ZoomState;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FullscreenImageActivityTest {

    private ActivityController<FullscreenImageActivity> controller;
    private FullscreenImageActivity activity;
    private ImageZoomView view;
    private ZoomState state;

    @Before
    public void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullscreenImageActivity.class)
                .putExtra(FullscreenImageActivity.KEY_IMAGE_TO_SHOW, 3);
        // setup() runs the activity through resume and makes it visible, so the view is laid out
        // and has a real width and height before any test reads them.
        controller = Robolectric.buildActivity(FullscreenImageActivity.class, intent).setup();
        activity = controller.get();
        view = activity.findViewById(R.id.zoomview);
        // The field is private and found by its name, so renaming it in the activity breaks every
        // test here.
        DynamicZoomControl control = ReflectionHelpers.getField(activity, "mZoomControl");
        state = control.getZoomState();
    }

    private void touch(int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Presses at (x, y), holds for a long press when asked, moves to (toX, toY) and lifts. */
    private void gesture(float x, float y, boolean longPress, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        if (longPress) {
            // The listener posts its long press on the view. Idling the main looper for the
            // timeout plus 50 ms runs it before the move, so the move zooms rather than pans.
            shadowOf(Looper.getMainLooper())
                    .idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        }
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Zoom along x: how many view widths the image spans. */
    private float zoomX() {
        // Capping the aspect quotient at 1 gives the image's width in view widths, so a pan of dx
        // view widths moves panX by dx / zoomX.
        return state.getZoom() * Math.min(1f, view.getAspectQuotient().get());
    }

    @Test
    public void showsTheImageCentredAndUnzoomed() {
        assertEquals(0.5f, state.getPanX(), 0f);
        assertEquals(0.5f, state.getPanY(), 0f);
        assertEquals(1f, state.getZoom(), 0f);
        // The hint toast shows as soon as the viewer opens.
        assertEquals("Long-press with one finger to zoom.", ShadowToast.getTextOfLatestToast());

        Bitmap main3 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.main_3);
        // sameAs compares pixels, so this checks that extra 3 chose main_3.
        assertTrue(main3.sameAs(ReflectionHelpers.getField(activity, "mBitmap")));
    }

    @Test
    public void longPressThenMoveUpZoomsInAndDragPans() {
        float w = view.getWidth();
        float h = view.getHeight();
        // Moving up a quarter of the height gives dy = -0.25, and 16^0.25 = 2, so the zoom goes
        // from 1 to 2.
        gesture(w / 2, h / 2, true, w / 2, h / 4);
        assertEquals(2f, state.getZoom(), 1e-4f);

        // A 60 px move left, with no long press, is past the touch slop and pans. The listener
        // passes 60/w view widths, which moves panX by 60/w over zoomX.
        gesture(w / 2, h / 2, false, w / 2 - 60, h / 2);
        assertEquals(0.5f + 60 / w / zoomX(), state.getPanX(), 1e-4f);
    }

    @Test
    public void zoomKeepsWithinBoundsAndThePressedPointStill() {
        float w = view.getWidth();
        float h = view.getHeight();
        // A move from mid-height to -10h gives dy = -10.5 and a factor of 16^10.5, which is
        // clamped to 16. The move back down to 10h clamps to 1 in the same way.
        gesture(w / 2, h / 2, true, w / 2, -10 * h);
        assertEquals(16f, state.getZoom(), 0f);
        gesture(w / 2, h / 2, true, w / 2, 10 * h);
        assertEquals(1f, state.getZoom(), 0f);

        // The image can't be dragged out of the view.
        gesture(w / 2, h / 2, true, w / 2, 0);
        // Moving up to the top first gives dy = -0.5 and a zoom of 4. The drag left then asks for
        // a pan of 10.5 view widths, and limitPan stops it at 1 - half.
        gesture(w / 2, h / 2, false, -10 * w, h / 2);
        assertEquals(1f - 0.5f / zoomX(), state.getPanX(), 1e-4f);

        // imageX is the image point under the press at 0.4 of the width. Moving up 0.1h multiplies
        // the zoom by 16^0.1 ≈ 1.32, taking 4 to about 5.3, and that same image point must stay
        // under the finger.
        float x = 0.4f;
        float imageX = state.getPanX() + (x - 0.5f) / zoomX();
        gesture(x * w, h / 2, true, x * w, h / 2 - 0.1f * h);
        assertTrue(state.getZoom() > 4f);
        assertEquals(imageX, state.getPanX() + (x - 0.5f) / zoomX(), 1e-4f);
    }

    @Test
    public void resetZoomCentresAndRedraws() {
        // Zooms to 4 about a point off centre, so the pan is no longer 0.5 and the reset has
        // something to undo.
        gesture(view.getWidth() / 3f, view.getHeight() / 2f, true, view.getWidth() / 3f, 0);
        // Clearing the flag means wasInvalidated afterwards can only come from the reset.
        shadowOf(view).clearWasInvalidated();
        shadowOf(activity).clickMenuItem(0);
        assertEquals(0.5f, state.getPanX(), 0f);
        assertEquals(0.5f, state.getPanY(), 0f);
        assertEquals(1f, state.getZoom(), 0f);
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void closingFreesTheBitmapAndDetaches() {
        Bitmap bitmap = ReflectionHelpers.getField(activity, "mBitmap");
        // The full teardown must recycle the bitmap, remove the touch listener and leave no
        // observer on the state.
        controller.pause().stop().destroy();
        assertTrue(bitmap.isRecycled());
        assertNull(shadowOf(view).getOnTouchListener());
        assertEquals(0, state.countObservers());
    }
}
