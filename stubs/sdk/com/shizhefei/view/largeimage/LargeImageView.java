// Stand-in for LargeImageView (not served by Maven Central): shows one image fitted to the view's width, scrolled vertically by dragging.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.shizhefei.view.largeimage.factory.BitmapDecoderFactory;

/**
 * Decodes the whole image into one bitmap fitted to the width and scrolls it only by dragging; the
 * real view decodes the visible tiles on demand and can also zoom.
 */
public class LargeImageView extends View {
    /** Longest side decoded; larger images are sampled down to it. */
    private static final int MAX_DECODED_SIDE = 4096;

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap bitmap;
    private int imageWidth;
    private int imageHeight;
    private float lastY;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LargeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Reads the image now, so the source may go away afterwards. An unreadable source shows nothing. */
    public void setImage(BitmapDecoderFactory factory) {
        int[] size = factory == null ? null : factory.getImageSize();
        bitmap = null;
        imageWidth = 0;
        imageHeight = 0;
        if (size != null) {
            int sample = 1;
            // The sample doubles until the longest side fits, so a 10000 by 3000 image tests
            // 10000, 5000, then 2500 and is decoded at sample 4.
            while (Math.max(size[0], size[1]) / sample > MAX_DECODED_SIDE) {
                sample *= 2;
            }
            bitmap = factory.decode(sample);
            if (bitmap != null) {
                imageWidth = size[0];
                imageHeight = size[1];
            }
        }
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    private int scaledHeight() {
        if (imageWidth == 0) {
            return 0;
        }
        return Math.round((float) imageHeight * getWidth() / imageWidth);
    }

    private int maxScroll() {
        return Math.max(0, scaledHeight() - getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF dst = new RectF(0, 0, getWidth(), scaledHeight());
        canvas.drawBitmap(bitmap, src, dst, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int target = Math.round(getScrollY() + lastY - event.getY());
                scrollTo(0, Math.max(0, Math.min(maxScroll(), target)));
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
