package cn.daldavel.core.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 横向列表的间距: space pixels to the right of every item but the last.
 * <p>
 * 使用方法：
 * mView.addItemDecoration(new HorizontalItemDecoration(UiUtils.dpToPx(getResources(), 5)));
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    public int space;//间距

    public HorizontalItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        boolean last = parent.getAdapter() != null && position == parent.getAdapter().getItemCount() - 1;
        outRect.set(0, 0, last ? 0 : space, 0);
    }
}
