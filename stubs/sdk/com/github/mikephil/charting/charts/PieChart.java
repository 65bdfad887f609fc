// Stand-in for MPAndroidChart (not served by Maven Central): a pie or ring chart with centre text and a legend; the highlighted slice moves outward.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class PieChart extends Chart<PieData> {
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean usePercentValues;
    private boolean drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private CharSequence centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;
    private boolean drawCenterText = true;
    private boolean drawEntryLabels = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return drawHole;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    /** Percent of the pie's radius. */
    public float getHoleRadius() {
        return holeRadius;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public void setCenterTextColor(int color) {
        centerTextColor = color;
    }

    /** In dp. */
    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        drawEntryLabels = enabled;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        PieData data = getData();
        PieDataSet set = data == null ? null : data.getDataSetByIndex(h.getDataSetIndex());
        int index = (int) h.getX();
        return set != null && index >= 0 && index < set.getEntryCount() ? set.getEntryForIndex(index) : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PieData data = getData();
        PieDataSet set = data == null ? null : data.getDataSet();
        RectF content = contentRect();
        float shiftMax = set == null ? 0f : Utils.convertDpToPixel(set.getSelectionShift());
        float radius = Math.min(content.width(), content.height()) / 2f - shiftMax;
        float cx = content.centerX();
        float cy = content.centerY();
        if (set != null && radius > 0) {
            drawSlices(canvas, set, cx, cy, radius);
        }
        // Only the hole is filled in this stub; MPAndroidChart also draws a semi-transparent
        // circle around the hole, by default at 55 percent of the radius.
        if (drawHole && radius > 0) {
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, radius * holeRadius / 100f, slicePaint);
        }
        if (drawCenterText && centerText.length() > 0) {
            textPaint.setColor(centerTextColor);
            textPaint.setTextSize(Utils.convertDpToPixel(centerTextSize));
            textPaint.setTextAlign(Paint.Align.CENTER);
            String[] lines = centerText.toString().split("\n");
            float lineHeight = textPaint.getFontSpacing();
            float top = cy - lineHeight * (lines.length - 1) / 2f;
            for (int i = 0; i < lines.length; i++) {
                canvas.drawText(lines[i], cx, top + i * lineHeight, textPaint);
            }
        }
        if (set != null) {
            drawLegend(canvas, set);
        }
        drawDescription(canvas);
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius) {
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry e : entries) {
            total += Math.abs(e.getValue());
        }
        if (total == 0f) {
            return;
        }
        Highlight h = getHighlighted();
        int selected = h == null ? -1 : (int) h.getX();
        float gapDegrees = (float) Math.toDegrees(Utils.convertDpToPixel(set.getSliceSpace()) / radius);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry e = entries.get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            float shift = i == selected ? Utils.convertDpToPixel(set.getSelectionShift()) : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = (float) (Math.cos(mid) * shift);
            float dy = (float) (Math.sin(mid) * shift);
            RectF oval = new RectF(cx - radius + dx, cy - radius + dy, cx + radius + dx, cy + radius + dy);
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(set.getColor(i));
            float drawn = Math.max(0f, sweep - (entries.size() > 1 ? gapDegrees : 0f));
            canvas.drawArc(oval, angle, drawn, true, slicePaint);
            if (set.isDrawValuesEnabled() || drawEntryLabels) {
                float labelRadius = radius * (drawHole ? (1f + holeRadius / 100f) / 2f : 0.6f);
                float lx = cx + dx + (float) Math.cos(mid) * labelRadius;
                float ly = cy + dy + (float) Math.sin(mid) * labelRadius;
                // Values and entry labels are both white in this stub; MPAndroidChart draws values
                // in the data set's value colour, which is black by default.
                textPaint.setColor(Color.WHITE);
                textPaint.setTextAlign(Paint.Align.CENTER);
                if (set.isDrawValuesEnabled()) {
                    float value = usePercentValues ? Math.abs(e.getValue()) / total * 100f : e.getValue();
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(value, e, 0)
                            : new DecimalFormat("#.##").format(value);
                    canvas.drawText(text, lx, ly, textPaint);
                }
                if (drawEntryLabels && e.getLabel() != null) {
                    canvas.drawText(e.getLabel(), lx, ly + textPaint.getFontSpacing(), textPaint);
                }
            }
            angle += sweep;
        }
    }

    private void drawLegend(Canvas canvas, PieDataSet set) {
        Legend legend = getLegend();
        if (!legend.isEnabled()) {
            return;
        }
        textPaint.setColor(legend.getTextColor());
        textPaint.setTextSize(Utils.convertDpToPixel(legend.getTextSize()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        float box = textPaint.getTextSize();
        float step = box + legend.getYEntrySpace();
        boolean vertical = legend.getOrientation() == Legend.LegendOrientation.VERTICAL;
        int count = set.getEntryCount();
        // RIGHT starts the legend at half the view's width, and CENTER is placed like LEFT in this
        // stub; MPAndroidChart puts a right-aligned legend against the right edge and centres a
        // centred one.
        float x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                ? getWidth() / 2f : Utils.convertDpToPixel(legend.getXOffset());
        float y;
        if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
            y = Utils.convertDpToPixel(legend.getYOffset());
        } else if (legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.CENTER) {
            y = (getHeight() - (vertical ? count * step : box)) / 2f;
        } else {
            y = getHeight() - Utils.convertDpToPixel(legend.getYOffset()) - (vertical ? count * step : box);
        }
        for (int i = 0; i < count; i++) {
            PieEntry e = set.getEntryForIndex(i);
            slicePaint.setStyle(Paint.Style.FILL);
            slicePaint.setColor(set.getColor(i));
            canvas.drawRect(x, y, x + box, y + box, slicePaint);
            String label = e.getLabel() == null ? "" : e.getLabel();
            canvas.drawText(label, x + box * 1.5f, y + box * 0.85f, textPaint);
            if (vertical) {
                y += step;
            } else {
                x += box * 2.5f + textPaint.measureText(label);
            }
        }
    }
}
