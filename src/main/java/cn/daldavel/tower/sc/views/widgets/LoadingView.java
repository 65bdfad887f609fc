/*
 * Animates three dots in a row whose colors rotate through the three positions. startLoading runs
 * a TimerTask on a background Timer that advances frame and posts message 123, WeakHandler turns
 * it into invalidate, and onDraw places each color by frame. Detaching stops a running timer and
 * sets resumeOnAttach so the next attach restarts it; an explicit stopLoading clears that flag.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.ThemeColors;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

public class LoadingView extends View {

    /**
     * Holds the view only weakly, so a queued message does not keep a detached view alive; once
     * the view is collected the message is ignored.
     */
    private static class WeakHandler extends Handler {

        WeakReference<LoadingView> viewRef;

        WeakHandler(LoadingView view) {
            super();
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

    int width;
    int height;
    int[] colors = new int[]{0xFFFFFFFF, ThemeColors.loadingDotColor, ThemeColors.loadingDotColor};

    int radius;
    int gap;

    Paint paint = new Paint();

    /**
     * Animation step 0 to 2, written by the timer thread and read by onDraw.
     */
    int frame = 0;

    TimerTask timerTask;

    Timer timer;

    boolean resumeOnAttach;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        mHandler = new WeakHandler(this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = measureDimension(DensityUtils.dp2px(getResources(), 40.0F), widthMeasureSpec);
        height = measureDimension(DensityUtils.dp2px(getResources(), 8.0F), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // Three dots of diameter 2r plus two gaps fill the width: at 40 by 8 px, r is 4 and gap is
        // (40 - 24) / 2 = 8, giving centers at 4, 20 and 36.
        radius = height / 2;
        gap = (width - radius * 6) / 2;

        // If the height is too large for three dots, the width is split into eight radii, six for
        // the dots and two for the gaps: width 40 and height 20 give r 5 and gap 5.
        if (radius * 6 > width) {
            radius = width / 8;
            gap = radius;
        }
    }

    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {//match_parent , accurate
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {//wrap_content
            result = Math.min(defaultSize, specSize);
        }

        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int f = frame;
        for (int i = 0; i < 3; i++) {
            paint.setColor(colors[i]);
            // Color i lands in slot (frame + i) mod 3: with frame 1, color 0 is drawn in the
            // middle, color 1 on the right and color 2 on the left.
            int offset = (f % 3) * (radius * 2 + gap);
            canvas.drawCircle(radius + offset, radius, radius, paint);
            f++;
        }
    }

    public void startLoading() {
        stopLoading();
        timerTask = new TimerTask() {

            int count = 0;

            @Override public void run() {
                count++;
                // count cycles 1, 2, 3, 4, 5, 0 and odd ticks return early, so frame becomes 1, 2,
                // 0 on every second 200 ms tick, one step per 400 ms.
                count = count % (6);
                //奇数帧跳过
                if (1 == count % 2) {
                    return;
                }

                frame = count / 2;
                mHandler.sendEmptyMessage(123);
            }
        };

        timer = new Timer();
        timer.schedule(timerTask, 300, 200);
    }

    public void stopLoading() {
        resumeOnAttach = false;
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private Handler mHandler;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (resumeOnAttach) {
            startLoading();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A non-null timer means the animation was running; the flag is set after stopLoading
        // because stopLoading resets it.
        if (timer != null) {
            stopLoading();
            resumeOnAttach = true;
        }
        if (mHandler != null) {
            // Drops 123 messages already posted, so no invalidate arrives after detach.
            mHandler.removeCallbacksAndMessages(null);
        }
        invalidate();
    }
}
