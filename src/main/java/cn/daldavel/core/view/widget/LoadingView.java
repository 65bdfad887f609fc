/*
 * Draws three dots in a row and moves a highlighted dot across them in a loop. startAnimation runs
 * a Timer on a background thread that advances currentDot and posts message 123 to a Handler,
 * which invalidates the view so onDraw repaints. Detaching stops the Timer, and attaching again
 * restarts it only if it was running at detach.
 */
package cn.daldavel.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.daldavel.core.utils.UiUtils;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingView extends View {

    /**
     * Redraws on the thread of the Looper the handler was created on, since the Timer thread only
     * posts messages. The weak reference lets a collected view make queued messages a no-op.
     */
    public static class CustomHandler extends Handler {
        public WeakReference<LoadingView> viewRef;

        public CustomHandler(LoadingView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingView view = viewRef.get();
            if (123 == msg.what && view != null) {
                view.invalidate();
            }
        }
    }

    /**
     * Only the first entry is opaque white, so that one dot stands out while the other two are
     * drawn translucent.
     */
    public int dotColors[] = new int[]{0xFFFFFFFF, Color.parseColor("#4dffffff"), Color.parseColor("#4dffffff")};

    public int viewWidth;
    public int viewHeight;
    public int dotRadius;
    public int dotSpacing;
    public TimerTask animationTask;
    private Timer animationTimer;
    private boolean resumeOnAttach;
    public int currentDot = 0;
    public Paint dotPaint;
    public Handler handler;

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dotPaint = new Paint();
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setAntiAlias(true);
        handler = new CustomHandler(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Colour j goes to slot (currentDot + j) % 3, so the white dot sits at slot currentDot.
        // With currentDot 2, slot 2 is white and slots 0 and 1 are dimmed.
        for (int i = currentDot, j = 0; j < 3; i++, j++) {
            dotPaint.setColor(dotColors[j]);
            canvas.drawCircle(i % 3 * (dotRadius * 2 + dotSpacing) + dotRadius, dotRadius, dotRadius, dotPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = measureDimension(UiUtils.dpToPx(getResources(), 40), widthMeasureSpec);
        viewHeight = measureDimension(UiUtils.dpToPx(getResources(), 6), heightMeasureSpec);
        setMeasuredDimension(viewWidth, viewHeight);
        dotRadius = viewHeight / 2;
        // This spreads the three dots evenly across the full width. With width 100 and height 6,
        // the radius is 3 and the spacing (100 - 18) / 2 = 41, giving centres at 3, 50 and 97.
        dotSpacing = (viewWidth - dotRadius * 2 * 3) / 2;
        // If the dots don't fit, both radius and spacing become width / 8. For a 40 by 40 view
        // that gives 5, with centres at 5, 20 and 35.
        if (dotRadius * 2 * 3 > viewWidth) {
            dotSpacing = viewWidth / 8;
            dotRadius = dotSpacing;
        }
    }


    /**
     * EXACTLY takes the given size, AT_MOST caps the default at it, and UNSPECIFIED uses the
     * default.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, size);
        } else {
            result = defaultSize;
        }
        return result;
    }

    public void startAnimation() {
        stopAnimation();
        animationTask = new TimerTask() {
            int index = 0;

            @Override
            public void run() {
                // Index cycles through 0 to 5, and odd ticks are skipped. With a 200 ms period the
                // dot therefore moves every 400 ms, through currentDot 1, 2, 0.
                index = ++index % 6;
                if (1 == index % 2) {
                    return;
                }
                currentDot = index / 2;
                handler.sendEmptyMessage(123);
            }
        };
        // Each call replaces any running Timer. stopAnimation cancels the task and its Timer.
        animationTimer = new Timer();
        animationTimer.schedule(animationTask, 300, 200);
    }

    public void stopAnimation() {
        // An explicit stop also cancels any resume pending for the next attach.
        resumeOnAttach = false;
        if (animationTask != null) {
            animationTask.cancel();
        }
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            startAnimation();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This is read before stopAnimation clears the Timer, so the running state survives into
        // resumeOnAttach.
        boolean running = animationTimer != null;
        stopAnimation();
        resumeOnAttach = running;
        if (handler != null) {
            // Drops queued redraw messages. A running animation resumes when the view is attached
            // again.
            handler.removeCallbacksAndMessages(null);
        }
        invalidate();
    }
}
