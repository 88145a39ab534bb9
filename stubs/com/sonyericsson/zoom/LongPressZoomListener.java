// Stand-in for the touch listener of Sony Ericsson's one-finger zoom sample, which no package
// registry serves; written for this app from its callers.
package com.sonyericsson.zoom;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * One-finger touch control of a DynamicZoomControl. A drag pans. A finger held still for the
 * long-press time switches to zoom until it lifts: moving it up zooms in about the pressed point,
 * and moving it down zooms out.
 */
public class LongPressZoomListener implements View.OnTouchListener {

    /** The zoom factor for a move over the whole view height. */
    private static final float ZOOM_PER_VIEW_HEIGHT = 16f;

    private enum Mode { UNDEFINED, PAN, ZOOM }

    private final int mTouchSlop;
    private DynamicZoomControl mZoomControl;
    private Mode mMode = Mode.UNDEFINED;
    private float mDownX;
    private float mDownY;
    private float mX;
    private float mY;

    private final Runnable mLongPress = new Runnable() {
        public void run() {
            mMode = Mode.ZOOM;
        }
    };

    public LongPressZoomListener(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setZoomControl(DynamicZoomControl control) {
        mZoomControl = control;
    }

    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mX = x;
                mY = y;
                mMode = Mode.UNDEFINED;
                v.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mMode == Mode.UNDEFINED
                        && Math.hypot(x - mDownX, y - mDownY) > mTouchSlop) {
                    v.removeCallbacks(mLongPress);
                    mMode = Mode.PAN;
                }
                float dx = (x - mX) / v.getWidth();
                float dy = (y - mY) / v.getHeight();
                if (mMode == Mode.PAN) {
                    mZoomControl.pan(-dx, -dy);
                } else if (mMode == Mode.ZOOM) {
                    mZoomControl.zoom((float) Math.pow(ZOOM_PER_VIEW_HEIGHT, -dy),
                            mDownX / v.getWidth(), mDownY / v.getHeight());
                }
                if (mMode != Mode.UNDEFINED) {
                    mX = x;
                    mY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.removeCallbacks(mLongPress);
                mMode = Mode.UNDEFINED;
                break;
        }
        return true;
    }
}
