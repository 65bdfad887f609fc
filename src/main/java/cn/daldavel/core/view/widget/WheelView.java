/*
 * A vertical picker wheel that draws a list of strings as rows, with a highlighted center row, two
 * divider lines around it and gradient masks over the rows above and below. Touch input and
 * animations only change scrollOffset, and updateItems maps that offset onto a window of
 * itemNumber + 2 ItemObjects in visibleItems, wrapping around in cyclic mode and clamping
 * otherwise. Flings and snap-back animations run on a background HandlerThread through GoOnHandler
 * messages and redraw with postInvalidate. Listener callbacks are posted to the main looper. The
 * handler thread exists only while the view is attached to a window, and visibleItems is the
 * shared state, locked by synchronizing on the array.
 */
package cn.daldavel.core.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import cn.daldavel.core.R;
import cn.daldavel.core.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {

    /**
     * Larger values show later items: with itemHeight 50, an offset of 120 puts item 2 in the top
     * slot. Drag and scroll helpers subtract the finger distance, so dragging down lowers it and
     * brings earlier items into view.
     */
    public int scrollOffset; // 滚动偏移
    public float itemHeight; // 项目高度
    public float lineHeight; // 线高度
    public float normalTextSize; // 普通文字的大小
    public float selectedTextSize; // 所选项目文本的大小
    public int normalTextColor; // 普通文本的颜色
    public int selectedTextColor; // 所选项目文字的颜色
    public int lineColor; // 线条颜色
    public int minFlingVelocity; // 最小飞移速度
    public int maxFlingVelocity; // 最大抛化速率
    public Paint linePaint;
    public int textMaxLines; // 允许显示文本的最大行数
    public float viewHeight;

    public float viewWidth;
    /**
     * Slot i is drawn at y = i * itemHeight minus the sub-row remainder; slot itemNumber / 2 is
     * the center row. Slots are null in non-cyclic mode where the window runs past either end of
     * the list.
     */
    public ItemObject[] visibleItems;
    public LinearGradient topShader;
    public LinearGradient bottomShader;
    public Paint maskPaint;
    public int maskLightColor; // 浅色半透明
    public int maskDarkColor; // 深半透明
    public float lastViewHeight;

    /**
     * Remembered even when it cannot be applied yet, so onMeasure can restore it after rebuilding
     * the items.
     */
    public int defaultIndex; // 默认指数
    public ArrayList<ItemObject> items = new ArrayList<>();
    public Interpolator scrollInterpolator;
    public ArrayList<String> dataList = new ArrayList<>();
    public WheelViewGravity gravity;
    public OnSelectListener listener;

    /**
     * Stays true after the finger lifts for a fling, until GoOnHandler handles
     * MESSAGE_SMOOTH_SCROLL or MESSAGE_STOP_FLING; ACTION_DOWN uses it to detect a wheel that is
     * still moving.
     */
    public boolean isTouching = false;

    public int lastY;
    public int downY;
    public long downTime = 0;
    public int tapTimeout;
    public int clickSlop;
    public int moveStep; // 每一步

    public enum WheelViewGravity {
        RIGHT, Center
    }

    /**
     * 选择侦听器
     */
    public interface OnSelectListener {

        /**
         * 在所选项目改变时调用
         *
         * @param index   该项目的索引
         * @param element 这个索引上的项目
         */
        void onItemSelected(int index, String element);

        /**
         * 项目滚动时调用
         *
         * @param index   该项目的索引
         * @param element 这个索引上的项目
         */
        void onItemScrolled(int index, String element);
    }

    /**
     * Message codes handled by GoOnHandler on the background thread.
     */
    private static final int MESSAGE_DO_FLING = 10010;
    private static final int MESSAGE_SMOOTH_SCROLL = 10011;
    private static final int MESSAGE_STOP_FLING = 10012;
    /**
     * Distance in pixels covered so far by the running fling; each DO_FLING step scrolls by its
     * change since the previous step.
     */
    public int animOffset;
    public Handler goOnHandler;
    public HandlerThread handlerThread;
    public VelocityTracker velocityTracker;
    /**
     * Holds the signed finger travel of the drag that started the fling; only its sign is read
     * later.
     */
    public int scrollDirection; // 正负表示滑动方向
    /**
     * Total pixels the current fling will travel; cleared only by MESSAGE_SMOOTH_SCROLL, so a
     * same-direction fling that starts before that adds to it.
     */
    public int flingDistance;
    /**
     * Fling step counter, reset by fling; a fling ends after at most 200 steps of 10 ms.
     */
    public int animStep = 0;
    public boolean isFlinging = false;

    public float density = 1;
    /**
     * When false, selectNearest returns at once, so rows are never snapped to the center and no
     * selection is reported from there.
     */
    public boolean noEmpty;
    public boolean enabled;
    /**
     * The cyclic mode the caller asked for; cyclic below is what is actually used after
     * updateCyclic checks the data size.
     */
    public boolean cyclicEnabled;
    public boolean cyclic;
    /**
     * Set while rebuildItems replaces the item list; drawItems skips drawing while it is true.
     */
    public boolean dataUpdating = false;
    public Handler mainHandler;
    /**
     * Number of rows shown; itemNumber / 2 (integer division) is the index of the center slot.
     */
    public int itemNumber;

    /**
     * Defaults are raw pixel values, overridden by any XML attributes that initAttributes reads;
     * rebuildItems then works on the still-empty dataList.
     */
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollInterpolator = new DecelerateInterpolator(2);
        scrollOffset = 0;

        itemHeight = 50;
        itemNumber = 7;

        normalTextSize = 14;
        selectedTextSize = 22;
        lineHeight = 2;

        normalTextColor = Color.BLACK;
        selectedTextColor = Color.RED;

        lineColor = Color.BLACK;

        maskDarkColor = 0xD8FFFFFF;
        maskLightColor = 0xC0FFFFFF;

        textMaxLines = 1;

        enabled = true;
        noEmpty = true;
        cyclicEnabled = true;
        cyclic = true;

        dataUpdating = false;

        gravity = WheelViewGravity.Center;

        initAttributes(context, attrs);
        rebuildItems();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.WheelView);

        // Truncated to whole pixels so row positions and the wrap period stay integral.
        itemHeight = (int) a.getDimension(
                R.styleable.WheelView_unitHeight, itemHeight);
        itemNumber = a.getInt(R.styleable.WheelView_itemNumber,
                itemNumber);
        normalTextSize = a.getDimension(
                R.styleable.WheelView_normalTextSize, normalTextSize);
        selectedTextSize = a.getDimension(
                R.styleable.WheelView_selectedTextSize, selectedTextSize);

        normalTextColor = a.getColor(
                R.styleable.WheelView_normalTextColor, normalTextColor);
        selectedTextColor = a.getColor(
                R.styleable.WheelView_selectedTextColor, selectedTextColor);
        textMaxLines = a.getInteger(
                R.styleable.WheelView_textMaxLines, 1);

        lineColor = a.getColor(
                R.styleable.WheelView_lineColor, lineColor);
        lineHeight = a.getDimension(
                R.styleable.WheelView_lineHeight, lineHeight);

        noEmpty = a.getBoolean(R.styleable.WheelView_noEmpty,
                true);
        enabled = a.getBoolean(R.styleable.WheelView_isEnable,
                true);
        cyclicEnabled = a.getBoolean(
                R.styleable.WheelView_isCyclic, true);

        maskDarkColor = a.getColor(
                R.styleable.WheelView_maskDarkColor, maskDarkColor);
        maskLightColor = a.getColor(
                R.styleable.WheelView_maskLightColor, maskLightColor);
        a.recycle();

        // Steps are scaled by screen density, e.g. density 2.75 gives moveStep 2 and clickSlop 5
        // pixels.
        density = context.getResources().getDisplayMetrics().density;
        moveStep = (int) (1 * density);
        clickSlop = (int) (2 * density);

        // Preferred height before measuring; onMeasure may shrink it or replace it and recompute
        // itemHeight from it.
        viewHeight = itemNumber * itemHeight;
        // Two extra slots hold the partly visible rows at the top and bottom while the wheel is
        // between positions.
        visibleItems = new ItemObject[itemNumber + 2];

        ViewConfiguration configuration = ViewConfiguration.get(context);
        tapTimeout = ViewConfiguration.getTapTimeout();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();

        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Each item's position is its index times itemHeight, so this must run again whenever
     * itemHeight changes, which onMeasure does. visibleItems is not refreshed here; callers run
     * updateItems afterwards.
     */
    public final void rebuildItems() {
        dataUpdating = true;
        items.clear();
        for (int i = 0; i < dataList.size(); ++i) {
            ItemObject newItem = new ItemObject();
            newItem.index = i;
            newItem.setText(dataList.get(i));
            newItem.horizontalOffset = 0;
            newItem.position = (int) (i * itemHeight);
            items.add(newItem);
        }
        dataUpdating = false;
        // Re-checked because the list size may have changed.
        updateCyclic(cyclicEnabled);
    }

    /**
     * Cyclic mode needs at least itemNumber + 2 entries so each slot maps to a distinct ItemObject
     * and one subtraction of the list size is enough to wrap an index in updateItems.
     */
    public final void updateCyclic(boolean cyclic) {
        if (dataList.size() < itemNumber + 2) {
            this.cyclic = false;
        } else {
            this.cyclic = cyclic;
        }
    }

    /**
     * Snaps the wheel so one row sits exactly in the center and reports it. An item passing
     * isSelected wins; otherwise the first item within one row of the center is used, scanning
     * from the top when lastOffset is positive and from the bottom otherwise.
     */
    public final void selectNearest(final int lastOffset) {
        if (!noEmpty) {
            return;
        }
        synchronized (visibleItems) {
            updateItems();
            ItemObject selectedItem = null;
            int offset = 0;
            for (ItemObject item : visibleItems) {
                if (item != null && item.isSelected()) {
                    selectedItem = item;
                    offset = (int) item.getCenterDistance();
                    break;
                }
            }
            if (selectedItem != null) {
                notifySelected(selectedItem);
                // Subtracting the center distance moves the rows down by that many pixels, landing
                // the item exactly on the center row.
                scrollByPostAgain(offset);
                return;
            }
            if (lastOffset > 0) {
                for (int j = 0; j < visibleItems.length; j++) {
                    if (visibleItems[j] != null && visibleItems[j].isInRange()) {
                        selectedItem = visibleItems[j];
                        offset = (int) selectedItem.getCenterDistance();
                        notifySelected(selectedItem);
                        scrollByPostAgain(offset);
                        return;
                    }
                }
            } else {
                for (int j = visibleItems.length - 1; j >= 0; j--) {
                    if (visibleItems[j] != null && visibleItems[j].isInRange()) {
                        selectedItem = visibleItems[j];
                        offset = (int) selectedItem.getCenterDistance();
                        notifySelected(selectedItem);
                        scrollByPostAgain(offset);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Captures the item and runs the callback later on the main thread, so it is safe to call from
     * the handler thread.
     */
    public final void notifySelected(final ItemObject item) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onItemSelected(item.index, item.getText());
                }
            });
        }
    }

    /**
     * Safe from the background thread because postInvalidate schedules the redraw on the UI
     * thread.
     */
    public final void scrollByPost(int distance) {
        scrollOffset -= distance;
        updateItems();
        postInvalidate();
    }

    public final void scrollByPostAgain(int distance) {
        scrollOffset -= distance;
        updateItems();
        postInvalidate();
    }

    /**
     * Uses invalidate, so it is only called from touch handling on the UI thread.
     */
    public final void scrollByInvalidate(int distance) {
        scrollOffset -= distance;
        updateItems();
        invalidate();
    }

    /**
     * Recomputes which item occupies each slot and its draw offset from scrollOffset, then reports
     * the center item as scrolled.
     */
    public final void updateItems() {
        if (items.isEmpty()) {
            return;
        }
        if (cyclic) {
            // Keeps scrollOffset within one full turn; with itemHeight 50 and 20 items the period
            // is 1000, so -120 becomes 880 and 1120 becomes 120.
            if (scrollOffset > itemHeight * items.size()) {
                scrollOffset %= (int) itemHeight * items.size();
            } else if (scrollOffset < 0) {
                scrollOffset = (int) itemHeight * items.size() + (scrollOffset % ((int) itemHeight * items.size()));
            }

            // skipCount is the first item in the window and round the pixels it is scrolled past
            // its row top: offset 120 with itemHeight 50 gives item 2 at y = -20.
            float newPosition = scrollOffset + items.get(0).position;
            int skipCount = (int) Math.abs(newPosition / itemHeight);
            int round = (int) (newPosition - (itemHeight * skipCount));
            synchronized (visibleItems) {
                for (int i = 0; i < visibleItems.length; i++) {
                    int index = (skipCount + i);
                    if (index < 0) {
                        index += items.size();
                    } else if (index >= items.size()) {
                        index -= items.size();
                    }
                    visibleItems[i] = items.get(index);
                    // Java's remainder keeps the wrapped case consistent: position + drawOffset
                    // always comes out as i * itemHeight - round, whether or not index was
                    // wrapped.
                    int itemPosition = ((i - index) % items.size());
                    visibleItems[i].setOffset((int) (itemHeight * itemPosition) - round);
                }
            }
        } else {
            // The upper bound puts the last item in the center slot and the lower bound,
            // -(itemNumber / 2) rows, puts item 0 there; e.g. 20 items, 7 rows, itemHeight 50
            // gives the range -150 to 800.
            if (scrollOffset > items.size() * itemHeight - (itemNumber / 2) * itemHeight - itemHeight) {
                scrollOffset = (int) (items.size() * itemHeight - (itemNumber / 2) * itemHeight - itemHeight);
                // Hitting either end cancels pending fling steps so the fling does not keep
                // pushing against the clamp.
                if (goOnHandler != null) {
                    goOnHandler.removeMessages(MESSAGE_DO_FLING);
                    goOnHandler.sendEmptyMessage(MESSAGE_STOP_FLING);
                }
            } else if (scrollOffset < -itemNumber / 2 * itemHeight) {
                scrollOffset = (int) (-itemNumber / 2 * itemHeight);
                if (goOnHandler != null) {
                    goOnHandler.removeMessages(MESSAGE_DO_FLING);
                    goOnHandler.sendEmptyMessage(MESSAGE_STOP_FLING);
                }
            }

            float newPosition = scrollOffset + items.get(0).position;
            // The cast truncates toward zero, so a negative offset of -120 gives skipCount -2 and
            // round -20; slot 2 then holds item 0 at y = 120 and the slots before it stay null.
            int skipCount = (int) (newPosition / itemHeight);
            int round = (int) (newPosition - (itemHeight * skipCount));
            synchronized (visibleItems) {
                for (int i = 0; i < visibleItems.length; i++) {
                    int index = (skipCount + i);
                    if (index < 0 || index >= items.size()) {
                        index = -1;
                    }
                    if (index == -1) {
                        visibleItems[i] = null;
                    } else {
                        visibleItems[i] = items.get(index);
                        int itemPosition = (i - index);
                        visibleItems[i].setOffset((int) (itemHeight * itemPosition) - round);
                    }
                }
            }
        }

        // notify listener
        if (listener != null && visibleItems[itemNumber / 2] != null) {
            // The runnable reads the center slot when it runs on the main thread, not when it is
            // posted, so it reports whatever is centered at that moment.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onItemScrolled(visibleItems[itemNumber / 2].index, visibleItems[itemNumber / 2].getText());
                }
            });
        }
    }

    /**
     * Animates the snap on the background thread: finds the distance of the selected or nearest
     * in-range row to the center, moves moveStep pixels every 10 ms, then lets selectNearest make
     * the final snap and notify. Does nothing while detached.
     */
    public final synchronized void smoothScroll(final int lastOffset) {
        if (goOnHandler == null) {
            return;
        }
        goOnHandler.post(new Runnable() {
            @Override
            public void run() {
                updateItems();

                int offset = 0;
                int selectedIndex = getSelected();
                if (selectedIndex != -1) {
                    offset = (int) items.get(selectedIndex).getCenterDistance();
                } else {
                    synchronized (visibleItems) {
                        if (lastOffset > 0) {
                            for (int i = 0; i < visibleItems.length; i++) {
                                if (visibleItems[i] != null && visibleItems[i].isInRange()) {
                                    offset = (int) visibleItems[i].getCenterDistance();
                                    break;
                                }
                            }
                        } else {
                            for (int i = visibleItems.length - 1; i >= 0; i--) {
                                if (visibleItems[i] != null && visibleItems[i].isInRange()) {
                                    offset = (int) visibleItems[i].getCenterDistance();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Example: offset 5 with moveStep 2 moves 2, then 2, then 1 pixel. An offset of 0
                // skips the loop.
                int distanceLeft = offset > 0 ? offset : -1 * offset;
                int direction = offset > 0 ? 1 : -1;
                int animOffsetStep = moveStep;
                while (distanceLeft != 0) {
                    distanceLeft -= animOffsetStep;
                    if (distanceLeft >= 0) {
                        scrollOffset -= direction * animOffsetStep;
                        updateItems();
                        postInvalidate();
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        // distanceLeft is negative here, so the last step covers only what was
                        // left of the distance.
                        scrollOffset -= direction * (animOffsetStep + distanceLeft);
                        updateItems();
                        postInvalidate();
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                }
                selectNearest(lastOffset);
            }
        });
    }

    /**
     * The fling distance is a tenth of the velocity in pixels per second, e.g. 3000 becomes 300
     * pixels. Requires the view to be attached, since it sends to goOnHandler.
     */
    public final synchronized void fling(int velocityY, long totalFlingDistance) {
        animStep = 0;
        int distance = Math.abs(velocityY / 10);
        // The product is positive only when the new drag has the same sign as the stored
        // direction.
        if (scrollDirection * totalFlingDistance > 0) {
            flingDistance = flingDistance + distance;
        } else {
            flingDistance = distance;
        }
        scrollDirection = (int) totalFlingDistance;
        isFlinging = true;

        goOnHandler.sendEmptyMessage(MESSAGE_DO_FLING);
    }

    /**
     * Runs fling steps and their hand-off to smoothScroll on the handler thread, so all messages
     * for one view are handled in order.
     */
    public class GoOnHandler extends Handler {

        public GoOnHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Value before this step; a fling step scrolls by the difference to the new
            // animOffset.
            int lastFlingY = animOffset;
            if (goOnHandler == null) {
                return;
            }
            switch (msg.what) {
                case MESSAGE_DO_FLING: {
                    animStep++;
                    // DecelerateInterpolator(2) is 1 - (1 - t)^4: with flingDistance 300 the first
                    // step gives about 5.9, cast to 5 pixels, and later steps shrink.
                    animOffset = (int) (flingDistance * scrollInterpolator
                            .getInterpolation(animStep / 200f));
                    scrollByPost(scrollDirection > 0 ? animOffset - lastFlingY : (animOffset - lastFlingY) * -1);
                    // Keeps going for at least 40 steps, then stops once a step moves less than
                    // moveStep, after 200 steps, or when isFlinging is cleared by a touch or the
                    // clamp.
                    if (animStep < 200
                            && isFlinging
                            && (animStep < 40 || Math.abs(lastFlingY
                            - animOffset) >= moveStep)) {
                        goOnHandler.sendEmptyMessageDelayed(MESSAGE_DO_FLING, 10);
                    } else {
                        isFlinging = false;
                        goOnHandler.sendEmptyMessage(MESSAGE_SMOOTH_SCROLL);
                    }
                    break;
                }
                case MESSAGE_SMOOTH_SCROLL: {
                    // Only the sign of the argument matters to smoothScroll; its runnable is
                    // queued behind this message on the same thread.
                    smoothScroll(scrollDirection > 0 ? moveStep : moveStep * -1);
                    isTouching = false;
                    isFlinging = false;
                    animOffset = 0;
                    flingDistance = 0;
                    break;
                }
                // Sent when a touch grabs a running fling or the list end is reached; it ends the
                // fling and redraws at the current offset.
                case MESSAGE_STOP_FLING: {
                    //adjust fling offset.
                    scrollOffset += scrollDirection > 0 ? animOffset - lastFlingY : (animOffset - lastFlingY) * -1;
                    //stop fling
                    animOffset = 0;
                    isFlinging = false;
                    isTouching = false;
                    updateItems();
                    postInvalidate();
                    break;
                }
                default:
                    break;
            }
        }
    }


    /**
     * The paint is built on the first draw from lineColor and lineHeight; each line is inset by
     * lineHeight toward the center row.
     */
    public final void drawLines(Canvas canvas) {
        if (linePaint == null) {
            linePaint = new Paint();
            linePaint.setColor(lineColor);
            linePaint.setAntiAlias(true);
            linePaint.setStrokeWidth(lineHeight);
        }
        canvas.drawLine(0, (viewHeight / 2 - itemHeight / 2) + lineHeight, viewWidth, (viewHeight / 2 - itemHeight / 2) + lineHeight, linePaint);
        canvas.drawLine(0, (viewHeight / 2 + itemHeight / 2) - lineHeight, viewWidth, (viewHeight / 2 + itemHeight / 2) - lineHeight, linePaint);
    }

    /**
     * Draws only the slots of the current window, passing the measured width used for ellipsizing.
     */
    public final synchronized void drawItems(Canvas canvas) {
        if (dataUpdating) return;
        synchronized (visibleItems) {
            for (ItemObject item : visibleItems) {
                if (item == null) continue;
                item.draw(canvas, getMeasuredWidth());
            }
        }
    }

    /**
     * The shaders are built once, on the first draw, from the heights at that time. Each gradient
     * spans one row and clamps beyond it: with 7 rows of 50, the top mask covers 0 to 150, fading
     * dark to light over 0 to 50.
     */
    public final void drawMasks(Canvas canvas) {
        if (maskPaint == null) {
            maskPaint = new Paint();

            topShader = new LinearGradient(0, 0, 0, itemHeight,
                    maskDarkColor, maskLightColor, Shader.TileMode.CLAMP);
            bottomShader = new LinearGradient(0, viewHeight - itemHeight, 0,
                    viewHeight, maskLightColor, maskDarkColor,
                    Shader.TileMode.CLAMP);
        }

        maskPaint.setShader(topShader);
        canvas.drawRect(0, 0, viewWidth, (itemNumber / 2) * itemHeight, maskPaint);

        maskPaint.setShader(bottomShader);
        canvas.drawRect(0, viewHeight - (itemNumber / 2) * itemHeight, viewWidth, viewHeight, maskPaint);
    }

    /**
     * 项目类
     */
    public class ItemObject {
        /**
         * Index into dataList, reported to the listener.
         */
        public int index = 0;
        public String text = "";
        public List<String> lines = new ArrayList<>();
        public TextPaint textPaint;
        public List<Rect> textBounds;

        public int horizontalOffset = 0; // 水平偏移量
        /**
         * Row top in list coordinates, index times itemHeight.
         */
        public int position = 0; // 位置

        /**
         * Added to position to get the row's on-screen y; set by updateItems through setOffset.
         */
        public int drawOffset = 0; //滚动偏移
        /**
         * Summed bound heights of the laid-out lines, used for vertical centering and by
         * isSelected.
         */
        public int textHeight = 0;

        /**
         * Cleared after layout only when both text sizes are equal, because otherwise the size
         * changes with scroll position and the lines must be measured again.
         */
        public boolean needsLayout = true;

        private ItemObject() {
        }

        /**
         * Chooses the text size from the distance to the center, splits the text into at most
         * textMaxLines lines that fit width, then draws them centered on the row.
         */
        public void draw(Canvas canvas, int width) {
            if (!isVisible()) {
                return;
            }
            if (textPaint == null) {
                textPaint = new TextPaint();
                textPaint.setAntiAlias(true);
            }
            if (textBounds == null) {
                textBounds = new ArrayList<>();
            }
            if (isInRange()) {
                textPaint.setColor(selectedTextColor);
                float ratio = getCenterDistance();
                ratio = ratio > 0 ? ratio : -1 * ratio;
                // Size grows linearly toward the center: normal 14, selected 22, itemHeight 50 and
                // distance 25 give 14 + 8 * 0.5 = 18.
                float size = normalTextSize + ((selectedTextSize - normalTextSize)) * (1 - (ratio / itemHeight));
                textPaint.setTextSize(size);
            } else {
                textPaint.setColor(normalTextColor);
                textPaint.setTextSize(normalTextSize);
            }

            // 当控件高度小于文本高度时
            if (itemHeight < Math.max(selectedTextSize, normalTextSize)) {
                // Overrides the size chosen above so text fits inside the row between the lines.
                float size = itemHeight - lineHeight * 2;
                textPaint.setTextSize(size);
            }

            if (needsLayout) {
                textHeight = 0;
                int line = text.length();
                int i = 0;
                lines.clear();
                textBounds.clear();
                for (int j = 0; j < textMaxLines && i < line; j++) {
                    String ellipsize = (String) TextUtils.ellipsize(text.substring(i, line), textPaint, width, TextUtils.TruncateAt.END);
                    // An ellipsized result keeps its fitting characters minus the ellipsis, and
                    // the next line starts after them.
                    if (ellipsize.endsWith("…")) {
                        lines.add(text.substring(i, i + ellipsize.length() - 1));
                        i += (ellipsize.length() - 1);
                    } else {
                        lines.add(ellipsize);
                        i += ellipsize.length();
                    }
                    Rect rect = new Rect();
                    textPaint.getTextBounds(lines.get(j), 0, lines.get(j).length(), rect);
                    textHeight += rect.height();
                    textBounds.add(rect);
                }
                if (selectedTextSize == normalTextSize) {
                    needsLayout = false;
                }
            }

            // With RIGHT gravity text starts at x = 0; otherwise each line is centered on the view
            // plus horizontalOffset. Lines stack with a 5 dp gap, and the block is shifted up by
            // half its height per extra line.
            float useHeight = 0;
            for (int k = 0; k < lines.size(); k++) {
                canvas.drawText(
                        lines.get(k),
                        (gravity == WheelViewGravity.RIGHT ? 0
                                : horizontalOffset + (viewWidth / 2)
                                - textBounds.get(k).width() / 2.0f),
                        position
                                + (drawOffset)
                                - (textHeight / 2 * (lines.size() - 1))
                                + (itemHeight / 2)
                                + (textBounds.get(k).height() / 2.0f) + useHeight,
                        textPaint
                );
                useHeight += textBounds.get(k).height() + UiUtils.dpToPx(getContext().getResources(), 5.0f);
            }
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            needsLayout = true;
            this.text = text;
        }

        /**
         * True when the row top lies strictly within one row height of the center row top, e.g.
         * between 100 and 200 for 7 rows of 50.
         */
        public synchronized boolean isInRange() {
            return !(position + drawOffset <= (itemNumber / 2) * itemHeight - itemHeight //
                    || position + drawOffset >= (itemNumber / 2) * itemHeight + itemHeight);
        }

        /**
         * True while any part of the row overlaps the view.
         */
        public synchronized boolean isVisible() {
            return !(position + drawOffset > viewHeight //
                    || position + drawOffset + itemHeight < 0);
        }

        public synchronized void setOffset(int offset) {
            this.drawOffset = offset;
        }

        /**
         * Positive when the row sits above the center; for an odd itemNumber the target equals
         * (itemNumber / 2) * itemHeight.
         */
        public synchronized float getCenterDistance() {
            return ((viewHeight / 2) - itemHeight / 2) - (position + drawOffset);
        }

        /**
         * The row top must be within itemHeight / 2 - textHeight / 2 of the center row top:
         * itemHeight 50 and textHeight 16 give 133 to 167 for a center at 150. Always false before
         * the item's first draw.
         */
        public synchronized boolean isSelected() {
            if (textBounds == null) {
                return false;
            }
            if ((position + drawOffset >= (itemNumber / 2) * itemHeight - itemHeight / 2 + textHeight / 2.0f)
                    && (position + drawOffset <= (itemNumber / 2) * itemHeight + itemHeight / 2 - textHeight / 2.0f)) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Creates the low-priority thread whose looper runs fling and snap animations; methods that
     * use goOnHandler check it for null while detached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        handlerThread = new HandlerThread("goOnHandlerThread");
        handlerThread.setPriority(Thread.MIN_PRIORITY);
        handlerThread.start();

        goOnHandler = new GoOnHandler(handlerThread.getLooper());
    }

    /**
     * Nulling the handler makes later messages, smoothScroll and clamp notifications do nothing.
     */
    @Override
    public void onDetachedFromWindow() {
        if (handlerThread != null && handlerThread.isAlive()) {
            handlerThread.quit();
            goOnHandler = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Masks are drawn last so they fade the rows above and below the center.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = getWidth();
        drawLines(canvas);
        drawItems(canvas);
        drawMasks(canvas);
    }

    /**
     * AT_MOST only shrinks the default height, EXACTLY takes the given height, and other modes
     * keep itemNumber * itemHeight; itemHeight is then the height divided by itemNumber, e.g. 350
     * over 7 rows gives 50.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            float size = MeasureSpec.getSize(heightMeasureSpec);
            if (size < viewHeight && size != 0) {
                viewHeight = size;
                itemHeight = (int) (viewHeight / itemNumber);
            }
        } else if (mode == MeasureSpec.EXACTLY) {
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            itemHeight = (int) (viewHeight / itemNumber);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) viewHeight);
        // A height change moves every row position, so items are rebuilt and the selected or
        // default index is restored.
        if (Math.abs(lastViewHeight - viewHeight) > 0.1) {
            int selectedIndex = getSelected();
            rebuildItems();
            if (selectedIndex != -1) {
                setDefault(selectedIndex);
            } else {
                setDefault(defaultIndex);
            }
            lastViewHeight = viewHeight;
        }
    }

    /**
     * Always consumes the event. Drags move the rows directly; on release a fast gesture flings, a
     * short tap steps the wheel, and anything else snaps to the nearest row.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);

        int moveY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A fling still running when the finger goes down is stopped so the new drag
                // starts from the current position.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (isTouching) {
                    isFlinging = false;
                    if (goOnHandler != null) {
                        goOnHandler.removeMessages(MESSAGE_DO_FLING);
                        goOnHandler.sendEmptyMessage(MESSAGE_STOP_FLING);
                    }
                }
                isTouching = true;
                downY = (int) event.getY();
                lastY = (int) event.getY();
                downTime = System.currentTimeMillis();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                isFlinging = false;
                isTouching = true;
                scrollByInvalidate(moveY - lastY);
                lastY = moveY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                long timeFromDown = System.currentTimeMillis() - downTime;
                VelocityTracker velocityTracker = this.velocityTracker;
                // Velocity in pixels per second, capped at the system maximum fling velocity.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int initialVelocity = (int) velocityTracker.getYVelocity();

                if (Math.abs(initialVelocity) > minFlingVelocity) {
                    fling(initialVelocity, moveY - downY);
                } else {
                    // A tap must stay within clickSlop pixels and tapTimeout milliseconds of the
                    // down event.
                    if (Math.abs(moveY - downY) <= clickSlop
                            && timeFromDown <= tapTimeout) {
                        // do click
                        if (downY < (itemNumber / 2) * itemHeight
                                + itemHeight * 1.0f / 3.0f
                                && downY > 0) {
                            // A tap on the upper rows nudges the rows a third of a row down, and
                            // the positive lastOffset makes the snap's fallback scan start from
                            // the top.
                            scrollByInvalidate((int) (itemHeight / 3));
                            smoothScroll((int) itemHeight / 3);
                        } else if (downY > viewHeight
                                - (itemNumber / 2) * itemHeight - (1.0f * itemHeight / 3.0f) && downY < viewHeight) {
                            // A tap on the lower rows does the opposite.
                            scrollByInvalidate(-(int) (itemHeight / 3));
                            smoothScroll(-(int) itemHeight / 3);
                        } else {
                            // A tap on the center row only snaps and reports it.
                            selectNearest(moveY - downY);
                        }
                    } else {
                        // A slow drag snaps, preferring the side it moved toward.
                        smoothScroll(moveY - downY);
                    }
                    isTouching = false;
                }

                // The tracker is released after every gesture and obtained again on the next
                // event.
                velocityTracker.recycle();
                this.velocityTracker = null;
                break;
            }
        }
        return true;
    }

    public boolean isTouching() {
        return isTouching;
    }

    public void setGravity(WheelViewGravity gravity) {
        this.gravity = gravity;
    }

    public void setOnSelectListener(OnSelectListener selectListener) {
        this.listener = selectListener;
    }

    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    /**
     * The request is kept even when the data is too short, so a later rebuildItems can enable it.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclicEnabled = cyclic;
        updateCyclic(cyclic);
    }

    public int getListSize() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    public int getItemNumber() {
        return itemNumber;
    }

    /**
     * A lastViewHeight of -1 forces the next onMeasure to rebuild items and restore the selection.
     */
    public void setItemNumber(int itemNumber) {
        this.itemNumber = itemNumber;
        viewHeight = itemNumber * itemHeight;
        visibleItems = new ItemObject[itemNumber + 2];
        lastViewHeight = -1;
        requestLayout();
    }

    /**
     * Returns -1 while no row passes isSelected, e.g. mid-scroll or before the first draw.
     */
    public int getSelected() {
        synchronized (visibleItems) {
            for (ItemObject item : visibleItems) {
                if (item != null && item.isSelected()) {
                    return item.index;
                }
            }
        }
        return -1;
    }

    public String getSelectedText() {
        synchronized (visibleItems) {
            for (ItemObject item : visibleItems) {
                if (item != null && item.isSelected()) {
                    return item.getText();
                }
            }
        }
        return "";
    }

    /**
     * Stores the caller's list itself, not a copy, and rebuilds items without changing
     * scrollOffset.
     */
    public void setData(ArrayList<String> dataList) {
        this.dataList = dataList;
        rebuildItems();
    }

    /**
     * Also refreshes the window and redraws; must be called on the UI thread because of
     * invalidate.
     */
    public void updateData(ArrayList<String> dataList) {
        setData(dataList);
        updateItems();
        invalidate();
    }

    /**
     * Centers the item at the given index; an index past the end is ignored.
     */
    public void setDefault(int selected) {
        this.defaultIndex = selected;
        if (items.isEmpty()) {
            return;
        }
        if (selected > items.size() - 1) {
            return;
        }
        // Items outside the window would keep old draw offsets, so all are reset to make position
        // + drawOffset equal index * itemHeight.
        scrollOffset = 0;
        for (ItemObject item : items) {
            item.drawOffset = 0;
        }
        updateItems();
        // Example: 7 rows of 50 and index 10 give a distance of 150 - 500 = -350, so scrollOffset
        // becomes 350 and item 10 lands in the center slot.
        scrollByPostAgain((int) items.get(selected).getCenterDistance());
    }
}
