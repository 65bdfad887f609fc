/*
 * Draws five colored vertical bars spread across the width over five horizontal grid lines, with
 * each bar's percentage above it and its label in a strip at the bottom. setData stores the
 * arrays, onMeasure computes sizes, spacing and scale into fields, and onDraw reads them. Data
 * with at least five labels and values must therefore be set before the first draw. Values are
 * fractions: 0.42 is drawn as 42 on a scale of 100.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.NumberFormatUtils;
import cn.daldavel.core.utils.ThemeColors;

public class HorizontalHistogramView extends View {
    String[] labels;
    double[] values;

    /**
     * One color per bar, indexed by bar position; the array needs at least barCount entries.
     */
    int barColors[] = new int[]{
            Color.parseColor("#9ddbd0"),
            Color.parseColor("#95b9f4"),
            Color.parseColor("#959ef4"),
            Color.parseColor("#e0d2b0"),
            Color.parseColor("#7cc4a9"),
    };

    final int barCount = 5;
    final int barWidth = DensityUtils.dp2px(getResources(), 30);
    int barSpacing;

    final int labelMargin = DensityUtils.dp2px(getResources(), 20);

    Paint fillPaint;
    Paint textPaint;
    Paint linePaint;
    DashPathEffect dashEffect;
    Path linePath;

    int height;
    int width;
    int paddingLeft;
    int paddingRight;
    int paddingTop;
    int paddingBottom;

    int startX;
    int startY;
    int baseY;
    float unitHeight;

    public HorizontalHistogramView(Context context) {
        this(context, null);
    }

    public HorizontalHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(getResources(), 11));

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(ThemeColors.gridLineColor);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(DensityUtils.dp2px(getResources(), 1) / 2f);
        dashEffect = new DashPathEffect(new float[]{5, 10}, 1);
        linePath = new Path();
    }

    public void setData(String[] labels, double[] values) {
        this.labels = labels;
        this.values = values;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = measureDimension(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        height = measureDimension(DensityUtils.dp2px(getResources(), 188), heightMeasureSpec);
        setMeasuredDimension(width, height);

        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();

        // Spreads the space left after five bars into four equal gaps, so the last bar ends at the
        // right padding; for example, width 1000, no padding and 90-pixel bars give (1000 - 450) /
        // 4 = 137.
        barSpacing = (width - paddingLeft - paddingRight - barWidth * barCount) / (barCount - 1);

        // Bottom line of the bars, leaving labelMargin above the bottom padding for the labels.
        baseY = height - labelMargin - paddingBottom;
        // Pixels per unit on a scale of 100; with baseY 500 and top padding 0, each unit is 5
        // pixels, so 100 reaches the top padding.
        unitHeight = (baseY - paddingTop) / 100f;
        startY = height - paddingBottom - paddingTop;
        startX = paddingLeft;
    }

    /**
     * EXACTLY uses the spec size, AT_MOST the smaller of default and spec, and UNSPECIFIED the
     * default.
     */
    public int measureDimension(int defaultSize, int measureSpec) {
        int result = defaultSize;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The bar loop advances startX, so it is reset before each draw.
        startX = paddingLeft;

        //draw grid lines, solid at bottom and top, dashed in between
        for (int i = 0; i < barCount; i++) {
            // Lines sit at 0, 25, 50, 75 and 100 units up; the first and last are solid, and the
            // three between use the 5-on, 10-off dash.
            float y = baseY - unitHeight * 25 * i;
            if (0 == i || barCount - 1 == i) {
                linePaint.setPathEffect(null);
            } else {
                linePaint.setPathEffect(dashEffect);
            }
            linePath.moveTo(startX, y);
            linePath.lineTo(width - paddingRight, y);
            canvas.drawPath(linePath, linePaint);
            // Reset so the next drawPath doesn't draw the earlier lines again.
            linePath.reset();
        }

        //draw columns
        for (int i = 0; i < barCount; i++) {
            fillPaint.setColor(barColors[i]);
            textPaint.setColor(barColors[i]);

            // A value of 0.42 gives 42 units, so a bar 42 times unitHeight tall rising from baseY.
            float barHeight = (float) (values[i] * 100) * unitHeight;
            canvas.drawRect(startX, baseY - barHeight, startX + barWidth, baseY, fillPaint);

            float y = baseY - barHeight - labelMargin / 3;
            String valueText = NumberFormatUtils.format(values[i] * 100);
            canvas.drawText(valueText, clampTextX(startX, valueText), y, textPaint);

            textPaint.setColor(ThemeColors.labelTextColor);
            String labelText = labels[i];
            canvas.drawText(labelText, clampTextX(startX, labelText), height - paddingBottom - labelMargin / 3, textPaint);

            startX += barSpacing + barWidth;
        }
    }

    /**
     * Text starts at the bar's left edge unless it would pass the right padding, in which case it
     * is pulled left to end there; for example, width 1000, right padding 0, startX 910 and text
     * 120 wide give 880.
     */
    private int clampTextX(int startX, String text) {
        int textWidth = (int) textPaint.measureText(text);
        return (startX + textWidth > width - paddingRight) ? width - paddingRight - textWidth : startX;
    }
}
