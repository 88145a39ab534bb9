// Stand-in for the aspect quotient of Sony Ericsson's one-finger zoom sample, which no package
// registry serves; written for this app from its callers.
package com.sonyericsson.zoom;

import java.util.Observable;

/**
 * The image's aspect ratio divided by the view's: above 1 the image is the wider of the two.
 * Observers hear of each change.
 */
public class AspectQuotient extends Observable {

    private float mAspectQuotient = 1f;

    public float get() {
        return mAspectQuotient;
    }

    public void updateAspectQuotient(float viewWidth, float viewHeight, float imageWidth,
            float imageHeight) {
        float aspectQuotient = (imageWidth / imageHeight) / (viewWidth / viewHeight);
        if (aspectQuotient != mAspectQuotient) {
            mAspectQuotient = aspectQuotient;
            setChanged();
            notifyObservers();
        }
    }
}
