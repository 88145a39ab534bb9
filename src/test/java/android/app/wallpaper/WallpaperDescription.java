// Stand-in for the host: Robolectric's wallpaper shadow names this Android 16 class, which the
// SDK 35 platform lacks, so WallpaperManager can't load without it.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        return new SparseArray<Rect>();
    }
}
