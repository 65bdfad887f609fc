/*
 * Builds a horizontal row of TextView tabs from a list of titles, colours the one at
 * selectPosition and paints a short bar under it in onDraw. A tap, a call from code and a page
 * change of a bound ViewPager all end in setClicked, which stores the index, recolours the tabs,
 * moves the pager when it shows another page and tells the listener. Tab widths come from layout
 * weights: each tab weighs 1 and the row's weight sum is the larger of the tab count and
 * customMaxTab. Titles should be set before a position is selected, since recolouring and drawing
 * read the current children.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 标签栏: one text tab per title, the selected one in the selected colour and underlined. With setCustomMaxTab(n)
 * each tab takes 1/n of the width; bindViewPager keeps the tabs and a ViewPager in step.
 */
public class MyTabIndicator extends LinearLayout implements View.OnClickListener {

    private int normalColor = Color.parseColor("#333333");
    private int selectedColor = Color.parseColor("#2D7BF4");
    /**
     * Zero until setCustomMaxTab is called, so by default the weight sum equals the tab count and
     * the tabs share the full width.
     */
    private int customMaxTab;
    /**
     * Index of the selected child; it is never checked against the child count, and an index with
     * no child leaves every tab in the normal colour and draws no bar.
     */
    private int selectPosition;
    private final Paint linePaint = new Paint();
    private TabSelectedListener tabSelectedListener;
    private ViewPager viewPager;

    public MyTabIndicator(Context context) {
        this(context, null);
    }

    public MyTabIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // LinearLayout skips onDraw by default; without this call the underline would never be
        // painted.
        setWillNotDraw(false);
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        this.normalColor = normalColor;
        this.selectedColor = selectedColor;
        updateTabs();
    }

    public void setCustomMaxTab(int customMaxTab) {
        this.customMaxTab = customMaxTab;
        // Taking the max keeps the sum from dropping below the tabs already added: with 3 tabs and
        // n = 5 each tab gets 1/5 and 2/5 stays empty, while with n = 2 the sum stays 3.
        setWeightSum(Math.max(customMaxTab, getChildCount()));
    }

    /**
     * Replaces the tabs with one per title, the text textSizePx pixels high; the selection is kept.
     */
    public void setTabTitles(List<String> titles, int textSizePx) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
            // onClick reads this index back to select the tab.
            tab.setTag(i);
            tab.setOnClickListener(this);
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setWeightSum(Math.max(customMaxTab, titles.size()));
        updateTabs();
    }

    public void setTabSelectedListener(TabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Selects the tab as a tap on it does: the listener hears of it and a bound ViewPager turns to it.
     */
    public void setClicked(int position) {
        selectPosition = position;
        updateTabs();
        // When the call came from the pager's own page change, the item already matches, so it is
        // not set again.
        if (viewPager != null && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position);
        }
        if (tabSelectedListener != null) {
            tabSelectedListener.onTabSelected(position);
        }
    }

    public void bindViewPager(ViewPager viewPager, int position) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This guard stops an echo: a tap sets selectPosition, then calls setCurrentItem,
                // the pager reports that same page, and since it already equals selectPosition the
                // listener is not told a second time.
                if (position != selectPosition) {
                    setClicked(position);
                }
            }
        });
        // Applies the starting page at once, so the listener hears of it even when the pager
        // already shows that page.
        setClicked(position);
    }

    @Override
    public void onClick(View v) {
        setClicked((Integer) v.getTag());
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == selectPosition ? selectedColor : normalColor);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = getChildAt(selectPosition);
        if (tab != null) {
            linePaint.setColor(selectedColor);
            // Two density-independent pixels, so on a density 3 screen the bar is 6 pixels tall.
            float lineHeight = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRect(tab.getLeft(), getHeight() - lineHeight, tab.getRight(), getHeight(), linePaint);
        }
    }

    public interface TabSelectedListener {
        void onTabSelected(int position);
    }
}
