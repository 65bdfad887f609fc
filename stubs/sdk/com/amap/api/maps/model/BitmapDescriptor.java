// Stand-in for the Amap 3D map SDK (not served by Maven Central; the real map renders natively): a marker image, from a bitmap or a drawable resource.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** The image, decoding a resource with the given context; null when there is none. */
    public Bitmap getBitmap(Context context) {
        if (bitmap != null || resourceId == 0 || context == null) {
            return bitmap;
        }
        return BitmapFactory.decodeResource(context.getResources(), resourceId);
    }
}
