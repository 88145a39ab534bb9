// Stand-in for the zoom control of Sony Ericsson's one-finger zoom sample, which no package
// registry serves; written for this app from its callers.
package com.sonyericsson.zoom;

import java.util.Observable;
import java.util.Observer;

/**
 * Owns a zoom state and changes it: zooms about a point and pans, keeping the zoom between
 * MIN_ZOOM and MAX_ZOOM and the image over the view. Where the image is smaller than the view
 * along an axis, it stays centred on that axis.
 */
public class DynamicZoomControl implements Observer {

    static final float MIN_ZOOM = 1f;
    static final float MAX_ZOOM = 16f;

    private final ZoomState mState = new ZoomState();
    private AspectQuotient mAspectQuotient = new AspectQuotient();

    public ZoomState getZoomState() {
        return mState;
    }

    public void setAspectQuotient(AspectQuotient aspectQuotient) {
        mAspectQuotient.deleteObserver(this);
        mAspectQuotient = aspectQuotient;
        mAspectQuotient.addObserver(this);
    }

    /**
     * Multiplies the zoom by f about the view point (x, y), given as fractions of the view's
     * width and height: the image point under it stays there unless the pan limits move it.
     */
    public void zoom(float f, float x, float y) {
        float zoomX = zoomX();
        float zoomY = zoomY();
        mState.setZoom(Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, mState.getZoom() * f)));
        mState.setPanX(mState.getPanX() + (x - 0.5f) * (1 / zoomX - 1 / zoomX()));
        mState.setPanY(mState.getPanY() + (y - 0.5f) * (1 / zoomY - 1 / zoomY()));
        limitPan();
        mState.notifyObservers();
    }

    /**
     * Moves the visible part by dx and dy view widths and heights: positive values show more of
     * the image's right and bottom.
     */
    public void pan(float dx, float dy) {
        mState.setPanX(mState.getPanX() + dx / zoomX());
        mState.setPanY(mState.getPanY() + dy / zoomY());
        limitPan();
        mState.notifyObservers();
    }

    /** Applies the pan limits again when the aspect quotient changes. */
    public void update(Observable observable, Object data) {
        limitPan();
        mState.notifyObservers();
    }

    /** How many view widths the image spans at the current zoom. */
    private float zoomX() {
        return mState.getZoom() * Math.min(1f, mAspectQuotient.get());
    }

    /** How many view heights the image spans at the current zoom. */
    private float zoomY() {
        return mState.getZoom() * Math.min(1f, 1f / mAspectQuotient.get());
    }

    private void limitPan() {
        mState.setPanX(limitPan(mState.getPanX(), zoomX()));
        mState.setPanY(limitPan(mState.getPanY(), zoomY()));
    }

    private static float limitPan(float pan, float zoom) {
        // Half the view, as a fraction of the image.
        float half = 0.5f / zoom;
        if (half >= 0.5f) {
            return 0.5f;
        }
        return Math.max(half, Math.min(1f - half, pan));
    }
}
