// Stand-in for the zoom state of Sony Ericsson's one-finger zoom sample, which no package
// registry serves; written for this app from its callers.
package com.sonyericsson.zoom;

import java.util.Observable;

/**
 * Pan and zoom of an image in a view. Pan x and y give the image point, as fractions of its
 * width and height, that shows at the view's centre; zoom 1 fits the whole image into the view.
 * The setters only mark the state changed: observers hear of it on notifyObservers().
 */
public class ZoomState extends Observable {

    private float mPanX = 0.5f;
    private float mPanY = 0.5f;
    private float mZoom = 1f;

    public float getPanX() {
        return mPanX;
    }

    public float getPanY() {
        return mPanY;
    }

    public float getZoom() {
        return mZoom;
    }

    public void setPanX(float panX) {
        mPanX = panX;
        setChanged();
    }

    public void setPanY(float panY) {
        mPanY = panY;
        setChanged();
    }

    public void setZoom(float zoom) {
        mZoom = zoom;
        setChanged();
    }
}
