/*
 * Arranges child views in rows that wrap. onMeasure walks the visible children, starting a new row
 * whenever the next child's margin-inclusive width would pass the width from the spec, and sums
 * each row's tallest child into the height. onLayout repeats the same row breaking against the
 * width actually assigned, fills the lines and lineHeights fields with the result, then places
 * each child left-aligned at the top of its row. Both passes skip GONE children, so hidden views
 * take neither width nor a place in a row.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Places children left to right and wraps them into lines. Every child's params must be
 * MarginLayoutParams. generateLayoutParams supplies these for XML children and
 * generateDefaultLayoutParams for children added without params; any other type fails the casts
 * below.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Rows of children from the last onLayout pass; entry i of lineHeights is the height of row i
     * here, and both lists are cleared and rebuilt on every pass.
     */
    private List<List<View>> lines = new ArrayList<>();//存放行
    private List<Integer> lineHeights = new ArrayList<>();//存放行高

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取当前ViewGroup的实际大小
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        //存储子View的宽
        int lineWidth = 0;
        //存储子View的高
        int lineHeight = 0;

        //用于父控件的布局
        int parentWidth = 0;
        int parentHeight = 0;

        //获取我们子View的个数
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            //测量子View的宽和高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            MarginLayoutParams margin = (MarginLayoutParams) child.getLayoutParams();
            //子View占据的宽度
            int childWidth = child.getMeasuredWidth() + margin.leftMargin + margin.rightMargin;
            //子View占据的高度
            int childHeight = child.getMeasuredHeight() + margin.topMargin + margin.bottomMargin;
            // Breaks before this child when it would overflow. For example, with sizeWidth 300 and
            // three children each 120 wide with margins, the first two make 240 and the third
            // would make 360, so it starts row two. A first child wider than sizeWidth also lands
            // here, adding a row of height 0 before its own.
            if (lineWidth + childWidth > sizeWidth) {
                //当前组件的宽填满了
                //当前lineWidth超过我们给定的sizeWidth,所以需要换行，
                //首先要知道组件最大的宽
                parentWidth = Math.max(parentWidth, Math.max(lineWidth, childWidth));
                //当前组件的高就要加上新的高
                parentHeight += lineHeight;
                //换行后重新制定新行的lineHeight和lineWidth
                lineHeight = childHeight;
                lineWidth = childWidth;
            } else {
                //未进行行高的叠加，因此需要不断将每一行的高存储（选取一行中最大的高）
                lineHeight = Math.max(lineHeight, childHeight);
                lineWidth += childWidth;
            }
        }
        //记录最后一组
        parentWidth = Math.max(parentWidth, lineWidth);
        parentHeight += lineHeight;

        //高度就是所有行号加起来的高度
        parentHeight = heightMode == MeasureSpec.EXACTLY ? sizeHeight : parentHeight;
        parentWidth = widthMode == MeasureSpec.EXACTLY ? sizeWidth : parentWidth;
        setMeasuredDimension(parentWidth, parentHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        lines.clear();
        lineHeights.clear();
        //当前控件的宽度
        int width = getWidth();
        int lineWidth = 0;
        int lineHeight = 0;

        //存储每一行的View
        List<View> lineViews = new ArrayList<>();
        //获取子View的个数
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            //子View的实际宽
            int childWidth = child.getMeasuredWidth();
            //子View的实际高
            int childHeight = child.getMeasuredHeight();
            //需要考虑子View之间的margin和当前子View两边的margin
            if (lineWidth + lp.leftMargin + lp.rightMargin + childWidth > width) {
                //换行后将上一行的view和行高整理保存
                lineHeights.add(lineHeight);
                // The finished list is stored and a new one is made below, so later children don't
                // join a stored row.
                lines.add(lineViews);
                //子View占据的总宽度
                lineWidth = 0;
                lineHeight = 0;
                //重新开启一行，新建集合
                lineViews = new ArrayList<>();
            }

            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin + lp.bottomMargin);
            lineViews.add(child);
        }
        //记录最后一行的View
        lineHeights.add(lineHeight);
        lines.add(lineViews);

        int left = 0;
        int top = 0;
        //布局整理
        //获取行数
        int lineCount = lines.size();
        // Rows stack from this view's own top-left corner, and padding plays no part. Each row's
        // height is its largest margin-inclusive child height.
        for (int i = 0; i < lineCount; i++) {
            List<View> views = lines.get(i);
            int lineHeight1 = lineHeights.get(i);
            for (int j = 0; j < views.size(); j++) {
                View child = views.get(j);
                // GONE children are skipped here as well as when breaking lines above.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                //布局
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();
                child.layout(lc, tc, rc, bc);
                // Advances past this child plus both its margins, matching the width the row
                // breaking counted for it.
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            left = 0;
            top += lineHeight1;
        }
    }

}
