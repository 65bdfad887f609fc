// Stand-in for MPAndroidChart (not served by Maven Central): the base chart view: data, description, legend, highlight and marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

/**
 * Stores settings, data and highlight but handles no touch input and has no value-selected
 * listener, unlike the real chart base, so the touch and drag-deceleration flags change nothing
 * here.
 */
public abstract class Chart<T extends ChartData<?>> extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private T data;
    private Highlight highlighted;
    private IMarker marker;
    private boolean touchEnabled = true;
    private boolean dragDecelerationEnabled = true;
    private final float[] extraOffsets = new float[4];
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public T getData() {
        return data;
    }

    /** New data drops the highlight. */
    public void setData(T data) {
        this.data = data;
        highlighted = null;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setDragDecelerationEnabled(boolean enabled) {
        dragDecelerationEnabled = enabled;
    }

    public boolean isDragDecelerationEnabled() {
        return dragDecelerationEnabled;
    }

    /** Extra space around the chart, in dp. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        extraOffsets[0] = left;
        extraOffsets[1] = top;
        extraOffsets[2] = right;
        extraOffsets[3] = bottom;
    }

    public void highlightValue(Highlight highlight) {
        highlightValue(highlight, false);
    }

    /** A highlight whose data set or entry does not exist clears the highlight. */
    public void highlightValue(Highlight highlight, boolean callListener) {
        // The callListener argument is ignored; the real chart calls its value-selected listener
        // when it is true.
        highlighted = highlight != null && entryFor(highlight) != null ? highlight : null;
        invalidate();
    }

    public Highlight getHighlighted() {
        return highlighted;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public IMarker getMarker() {
        return marker;
    }

    /** The entry a highlight points at, or null. */
    protected abstract Entry entryFor(Highlight highlight);

    /** The area left for the plot after padding and extra offsets. */
    protected RectF contentRect() {
        return new RectF(getPaddingLeft() + Utils.convertDpToPixel(extraOffsets[0]),
                getPaddingTop() + Utils.convertDpToPixel(extraOffsets[1]),
                getWidth() - getPaddingRight() - Utils.convertDpToPixel(extraOffsets[2]),
                getHeight() - getPaddingBottom() - Utils.convertDpToPixel(extraOffsets[3]));
    }

    protected void drawDescription(Canvas canvas) {
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setColor(description.getTextColor());
            textPaint.setTextSize(Utils.convertDpToPixel(description.getTextSize()));
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - Utils.convertDpToPixel(description.getXOffset()),
                    getHeight() - Utils.convertDpToPixel(description.getYOffset()), textPaint);
        }
    }

    protected void drawMarker(Canvas canvas, float x, float y) {
        if (marker != null && highlighted != null) {
            marker.refreshContent(entryFor(highlighted), highlighted);
            marker.draw(canvas, x, y);
        }
    }
}
