/*
 * RecyclerView decoration that reserves a strip of dividerHeight pixels under every item and fills
 * that strip with a solid rectangle. The rectangle is inset horizontally by the parent's padding
 * plus dividerStart and dividerEnd.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.R;

/**
 * 界面分割线
 * <p>
 * 通过{@link android.support.v7.widget.RecyclerView.ItemDecoration}吧写好的分割形复写到RecyclerView中
 * <p>
 * 使用方法：
 * RecyclerView mView = ...;
 * mView.addItemDecoration(new VerticalItemDecoration(getContext()));
 */
public class VerticalItemDecoration extends RecyclerView.ItemDecoration {

    public int dividerHeight;//分割线高度
    public int dividerStart;//距离左侧的位置
    public int dividerEnd;//距离右侧的位置
    public Paint dividerPaint;//分割线画笔

    public VerticalItemDecoration(Context context) {
        // Defaults to a one-pixel gray line spanning the full padded width.
        this(1, ContextCompat.getColor(context, R.color.color_background_gray), 0, 0);
    }

    public VerticalItemDecoration(int dividerHeight, @ColorInt int dividerColor) {
        this(dividerHeight, dividerColor, 0, 0);
    }

    public VerticalItemDecoration(int dividerHeight, @ColorInt int dividerColor, int dividerStart, int dividerEnd) {
        this.dividerHeight = dividerHeight;
        this.dividerStart = dividerStart;
        this.dividerEnd = dividerEnd;
        dividerPaint = new Paint();
        dividerPaint.setColor(dividerColor);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Replaces any offsets from the base call, so only the bottom gets space and the last item
        // also has a divider below it.
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        int l = dividerStart + parent.getPaddingLeft();
        // For a parent 1080 wide with 16 padding on each side, dividerStart 20 and dividerEnd 0,
        // the line runs from 36 to 1064.
        int r = parent.getWidth() - parent.getPaddingRight() - dividerEnd;
        // Only attached children are visited, so only items currently laid out get a line.
        int childCount = parent.getLayoutManager() == null
                ? parent.getChildCount()
                : parent.getLayoutManager().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child == null) continue;
            // The rectangle starts at the child's bottom edge and fills the gap reserved by
            // getItemOffsets.
            int t = child.getBottom();
            int b = t + dividerHeight;
            c.drawRect(l, t, r, b, dividerPaint);
        }
    }
}
