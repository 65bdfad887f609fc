// Stand-in for MPAndroidChart (not served by Maven Central): a line chart: lines (straight or smoothed), fills, circles, axes and the highlighted point's marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Draws every data set against one Y range taken from the left axis, with plain axis lines and Y
 * value labels but no X labels, grid lines or legend, all of which the real LineChart draws by
 * default.
 */
public class LineChart extends Chart<LineData> {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drag and scale flags are only stored; this stub handles no touch, so the chart never pans,
     * zooms or highlights on a tap, unlike the real chart.
     */
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private float minX, maxX, minY, maxY;
    private RectF content = new RectF();

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleEnabled;
    }

    public boolean isScaleYEnabled() {
        return scaleEnabled;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        LineData data = getData();
        LineDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (Entry e : set.getEntries()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    /** The data's range, widened to the axes' custom minimum and maximum. */
    private void computeRange(LineData data) {
        minX = Float.MAX_VALUE;
        maxX = -Float.MAX_VALUE;
        minY = Float.MAX_VALUE;
        maxY = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getEntries()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
        }
        if (minX > maxX) {
            minX = 0f;
            maxX = 1f;
            minY = 0f;
            maxY = 1f;
        }
        // Only the left axis limits apply, and to all sets, and no space is added above or below;
        // the real chart gives each set the range of the axis it depends on and by default pads
        // the Y range by a tenth at each end.
        if (xAxis.isAxisMinCustom()) minX = xAxis.getAxisMinimum();
        if (xAxis.isAxisMaxCustom()) maxX = xAxis.getAxisMaximum();
        if (axisLeft.isAxisMinCustom()) minY = axisLeft.getAxisMinimum();
        if (axisLeft.isAxisMaxCustom()) maxY = axisLeft.getAxisMaximum();
        if (maxX == minX) maxX = minX + 1f;
        if (maxY == minY) maxY = minY + 1f;
    }

    public float toPixelX(float x) {
        return content.left + (x - minX) / (maxX - minX) * content.width();
    }

    public float toPixelY(float y) {
        return content.bottom - (y - minY) / (maxY - minY) * content.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        LineData data = getData();
        if (data == null) {
            return;
        }
        content = contentRect();
        float yOffset = Utils.convertDpToPixel(axisLeft.getYOffset());
        content.top += yOffset;
        computeRange(data);
        drawAxes(canvas);
        for (LineDataSet set : data.getDataSets()) {
            drawSet(canvas, set);
        }
        Highlight h = getHighlighted();
        if (h != null) {
            drawHighlight(canvas, data.getDataSetByIndex(h.getDataSetIndex()), h);
            drawMarker(canvas, toPixelX(h.getX()), toPixelY(h.getY()));
        }
        drawDescription(canvas);
    }

    private void drawAxes(Canvas canvas) {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setPathEffect(null);
        if (xAxis.isEnabled()) {
            linePaint.setColor(xAxis.getAxisLineColor());
            linePaint.setStrokeWidth(xAxis.getAxisLineWidth());
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP || xAxis.getPosition() == XAxis.XAxisPosition.TOP_INSIDE;
            float y = top ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        YAxis[] axes = {axisLeft, axisRight};
        for (YAxis axis : axes) {
            if (!axis.isEnabled()) {
                continue;
            }
            float x = axis == axisLeft ? content.left : content.right;
            linePaint.setColor(axis.getAxisLineColor());
            linePaint.setStrokeWidth(axis.getAxisLineWidth());
            canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            if (axis.isDrawLabelsEnabled()) {
                textPaint.setColor(axis.getTextColor());
                textPaint.setTextSize(Utils.convertDpToPixel(axis.getTextSize()));
                textPaint.setTextAlign(axis == axisLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
                DecimalFormat format = new DecimalFormat("#.##");
                int n = axis.getLabelCount();
                for (int i = 0; i < n; i++) {
                    // Labels sit at n evenly spaced raw values from the minimum to the maximum,
                    // whereas the real axis picks rounded intervals.
                    float value = minY + (maxY - minY) * i / (n - 1);
                    canvas.drawText(format.format(value), x, toPixelY(value), textPaint);
                }
            }
        }
    }

    private void drawSet(Canvas canvas, LineDataSet set) {
        List<Entry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        Path path = new Path();
        path.moveTo(toPixelX(entries.get(0).getX()), toPixelY(entries.get(0).getY()));
        float k = set.getCubicIntensity();
        for (int i = 1; i < entries.size(); i++) {
            Entry prev = entries.get(i - 1);
            Entry cur = entries.get(i);
            // HORIZONTAL_BEZIER is drawn the same as CUBIC_BEZIER here; the real chart puts both
            // control points at the horizontal midpoint, level with each end point.
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER || set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                Entry before = entries.get(Math.max(0, i - 2));
                Entry after = entries.get(Math.min(entries.size() - 1, i + 1));
                float c1x = toPixelX(prev.getX()) + (toPixelX(cur.getX()) - toPixelX(before.getX())) * k;
                float c1y = toPixelY(prev.getY()) + (toPixelY(cur.getY()) - toPixelY(before.getY())) * k;
                float c2x = toPixelX(cur.getX()) - (toPixelX(after.getX()) - toPixelX(prev.getX())) * k;
                float c2y = toPixelY(cur.getY()) - (toPixelY(after.getY()) - toPixelY(prev.getY())) * k;
                path.cubicTo(c1x, c1y, c2x, c2y, toPixelX(cur.getX()), toPixelY(cur.getY()));
            } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                path.lineTo(toPixelX(cur.getX()), toPixelY(prev.getY()));
                path.lineTo(toPixelX(cur.getX()), toPixelY(cur.getY()));
            } else {
                path.lineTo(toPixelX(cur.getX()), toPixelY(cur.getY()));
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(toPixelX(entries.get(entries.size() - 1).getX()), content.bottom);
            fill.lineTo(toPixelX(entries.get(0).getX()), content.bottom);
            fill.close();
            int save = canvas.save();
            canvas.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(canvas);
            } else {
                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(set.getColor());
                linePaint.setAlpha(85);
                canvas.drawRect(content, linePaint);
                linePaint.setAlpha(255);
            }
            canvas.restoreToCount(save);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(set.getLineWidth());
        linePaint.setPathEffect(set.getDashPathEffect());
        canvas.drawPath(path, linePaint);
        linePaint.setPathEffect(null);
        if (set.isDrawCirclesEnabled()) {
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(set.getCircleColor());
            for (Entry e : entries) {
                canvas.drawCircle(toPixelX(e.getX()), toPixelY(e.getY()), Utils.convertDpToPixel(set.getCircleRadius()), linePaint);
            }
        }
        if (set.isDrawValuesEnabled()) {
            textPaint.setColor(set.getColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (Entry e : entries) {
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getY(), e, 0)
                        : new DecimalFormat("#.##").format(e.getY());
                canvas.drawText(text, toPixelX(e.getX()), toPixelY(e.getY()) - Utils.convertDpToPixel(4f), textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, LineDataSet set, Highlight h) {
        if (set == null || set.getHighlightLineWidth() <= 0f) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(set.getHighLightColor());
        linePaint.setStrokeWidth(set.getHighlightLineWidth());
        linePaint.setPathEffect(set.getDashPathEffectHighlight());
        float x = toPixelX(h.getX());
        float y = toPixelY(h.getY());
        canvas.drawLine(x, content.top, x, content.bottom, linePaint);
        if (set.isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(content.left, y, content.right, y, linePaint);
        }
        linePaint.setPathEffect(null);
    }
}
