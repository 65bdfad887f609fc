/*
 * Makes a ViewPager scroll endlessly. setAdapter wraps the caller's adapter in
 * LoopPagerAdapterWrapper, and every position that crosses the public API is converted between the
 * wrapper's inner positions and the caller's real positions. An internal listener, registered in
 * init, is the only listener handed to the superclass. It turns callbacks into real positions,
 * snaps the pager from the edge inner positions back to the matching real page once scrolling
 * rests, and forwards events to the listener stored by setOnPageChangeListener.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 无限循环滚动控件
 */

public class LoopViewPager extends ViewPager {
    private LoopPagerAdapterWrapper loopAdapter;
    /**
     * Kept on the view because the wrapper may not exist yet; setAdapter copies it into every new
     * wrapper.
     */
    private boolean boundaryCaching = false;
    /**
     * Caller's listener: it only ever sees real positions and is never registered on the
     * superclass.
     */
    OnPageChangeListener externalPageListener;

    public LoopViewPager(Context context) {
        super(context);
        init();
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setBoundaryCaching(boolean flag) {
        boundaryCaching = flag;
        if (loopAdapter != null)
            loopAdapter.setBoundaryCaching(flag);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        loopAdapter = new LoopPagerAdapterWrapper(adapter);
        loopAdapter.setBoundaryCaching(boundaryCaching);
        super.setAdapter(loopAdapter);
        // Goes through the overriding setCurrentItem, so real page 0 is converted to its inner
        // position before the pager starts there.
        setCurrentItem(0, false);
    }

    @Override
    public PagerAdapter getAdapter() {
        // Hands back the caller's adapter rather than the wrapper, or null before any adapter is
        // set.
        return loopAdapter != null ? loopAdapter.getRealAdapter() : loopAdapter;
    }

    @Override
    public int getCurrentItem() {
        // Returns 0 when no adapter is set.
        return loopAdapter != null ? loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Requires setAdapter to have run first, since loopAdapter is dereferenced here.
        final int position = loopAdapter.toInnerPosition(item);
        super.setCurrentItem(position, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Compares real positions and animates only when the page actually changes.
        if (getCurrentItem() != item) {
            setCurrentItem(item, true);
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Reports the click as handled whatever the superclass returns.
        return true;
    }

    private OnPageChangeListener internalPageListener = new OnPageChangeListener() {
        // Starts at -1 so the first scroll callback can never count as a resting offset.
        private float lastScrollOffset = -1;
        private float lastSelectedPosition = -1;

        @Override
        public void onPageSelected(int position) {
            position = loopAdapter.toRealPosition(position);
            // Drops repeats: snapping from an edge inner position to the real page it maps to
            // keeps the same real position, so the caller is not told twice.
            if (lastSelectedPosition == position)
                return;
            lastSelectedPosition = position;

            if (externalPageListener != null) {
                externalPageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (loopAdapter != null) {
                // The snap below fires only when this callback and the previous one both report
                // offset 0, meaning the pager has settled on the edge position rather than passing
                // through it.
                int realPosition = loopAdapter.toRealPosition(position);

                // 停在首尾的占位页时跳回对应的真实页面
                if (positionOffset == 0 && lastScrollOffset == 0 && (position == 0 || position == loopAdapter.getCount() - 1))
                    setCurrentItem(realPosition, false);
                position = realPosition;
            }
            // Saved after the check so the next callback compares against this one.
            lastScrollOffset = positionOffset;

            if (externalPageListener != null) {
                // On the last real page the offset is not passed on. With a real count of 4, a
                // callback at position 3 with offset 0.7 is reported as onPageScrolled(0, 0, 0),
                // and with offset 0.3 as (3, 0, 0).
                if (position != loopAdapter.getRealCount() - 1) {
                    externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                } else {
                    if (positionOffset > .5)
                        externalPageListener.onPageScrolled(0, 0.0f, 0);
                    else
                        externalPageListener.onPageScrolled(position, 0.0f, 0);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (loopAdapter != null) {
                // Reads the superclass position because the overriding getCurrentItem already
                // returns a real position.
                int position = LoopViewPager.super.getCurrentItem();
                int adaptedPosition = loopAdapter.toRealPosition(position);
                // State 0 is SCROLL_STATE_IDLE; once idle on an edge inner position, the pager
                // jumps there without animation.
                if (state == 0 && (position == 0 || position == loopAdapter.getCount() - 1))
                    setCurrentItem(adaptedPosition, false);
            }
            if (externalPageListener != null)
                externalPageListener.onPageScrollStateChanged(state);
        }
    };

    private void init() {
        // Calls super directly so the overriding setOnPageChangeListener does not store the
        // internal listener as the external one.
        super.setOnPageChangeListener(internalPageListener);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // Only stores the listener, replacing any earlier one; the internal listener forwards
        // events to it.
        this.externalPageListener = listener;
    }
}
