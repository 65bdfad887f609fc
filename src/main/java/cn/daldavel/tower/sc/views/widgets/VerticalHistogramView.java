/*
 * Draws one horizontal bar per entry, stacked top to bottom: a background track across the padded
 * width, a colored fill proportional to the value read as a percentage, the label under its left
 * end and the formatted value right-aligned under its right end. setData fixes the row count,
 * onMeasure turns it into a height and a pixels-per-percent scale, and onDraw walks the rows. The
 * number of rows drawn is the smaller of count and colors.length.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.ThemeColors;

public class VerticalHistogramView extends View {

    int width;
    int height;
    int paddingLeft;
    int paddingTop;
    int paddingRight;
    int paddingBottom;

    String[] labels;
    double[] values;
    int count;

    int topY;
    int startY;
    float pixelsPerPercent;

    /**
     * One color per row, the first highlighted; rows past this array's length are not drawn, so
     * setColors also limits how many appear.
     */
    int[] colors = new int[]{
            ThemeColors.highlightBarColor,
            ThemeColors.barColor,
            ThemeColors.barColor,
            ThemeColors.barColor,
            ThemeColors.barColor
    };


    final int barHeight = DensityUtils.dp2px(getResources(), 35.0F);

    final int labelOffset = DensityUtils.dp2px(getResources(), 15.0F);

    final int barGap = DensityUtils.dp2px(getResources(), 26.0F);

    Paint barPaint = new Paint();

    Paint textPaint;

    public VerticalHistogramView(Context context) {
        this(context, null);
    }

    public VerticalHistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalHistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DensityUtils.sp2px(getResources(), 13.0F));
        textPaint.setColor(ThemeColors.textColor);
    }

    public void setData(String[] labels, double[] values) {
        this.labels = labels;
        this.values = values;
        // Stores the arrays without requesting layout or a redraw, so a view already measured
        // keeps its old height until the caller triggers one; before any call count is 0 and only
        // the padding is measured.
        this.count = Math.max(labels.length, values.length);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        paddingTop = getPaddingTop();
        paddingLeft = getPaddingLeft();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        //full width
        width = measureDimension(getResources().getDisplayMetrics().widthPixels, widthMeasureSpec);
        // (barHeight + barGap) per bar plus vertical padding
        height = measureDimension((barHeight + barGap) * count + paddingTop + paddingBottom, heightMeasureSpec);
        setMeasuredDimension(width, height);

        topY = paddingTop;

        // Maps 0 to 100 onto the padded width: 1080 px with 40 px padding each side gives 10 px
        // per percent.
        pixelsPerPercent = (width - paddingLeft - paddingRight) / 100f;
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at it, and UNSPECIFIED keeps the
     * default.
     */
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
        // Reset on each draw so repeated onDraw calls start again at the top padding.
        startY = topY;
        //count: larger of labels and values length
        for (int i = 0; i < count && i < colors.length; i++) {

            //no data area
            barPaint.setColor(ThemeColors.barBackgroundColor);
            canvas.drawRect(paddingLeft, startY, width - paddingRight, startY + barHeight, barPaint);

            barPaint.setColor(colors[i]);
            // With 10 px per percent and left padding 40, a value of 37.5 fills to x = 415.
            float right = paddingLeft + (float) values[i] * pixelsPerPercent;
            canvas.drawRect(paddingLeft, startY, right, startY + barHeight, barPaint);

            //draw label
            canvas.drawText(labels[i], paddingLeft, startY + barHeight + labelOffset, textPaint);

            // Label and value share a baseline labelOffset below the bar, inside the gap before
            // the next row.
            String text = StringUtils.formatDouble(values[i]);
            //draw right-justified text
            canvas.drawText(text, rightAlignX(text), startY + barHeight + labelOffset, textPaint);

            // Each row advances barHeight + barGap, matching the per-row height onMeasure
            // reserved.
            startY += barGap + barHeight;
        }

    }

    /**
     * Gives the x where the text must start to end at the track's right edge; the local width is
     * the text's, so the view width is read as this.width.
     */
    private int rightAlignX(String text) {
        int width = (int)textPaint.measureText(text);
        return this.width - paddingRight - width;
    }
}
