// Stand-in for the LargeImageView image source type (not served by Maven Central): where the view reads its image from.
package com.shizhefei.view.largeimage.factory;

import android.graphics.Bitmap;

public interface BitmapDecoderFactory {
    /** Width and height of the image, or null when it cannot be read. */
    int[] getImageSize();

    /** The image decoded at 1/sampleSize of its size, or null. */
    Bitmap decode(int sampleSize);
}
