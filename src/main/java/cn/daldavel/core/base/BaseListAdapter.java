/*
 * Base RecyclerView adapter that shows the caller's data rows plus an optional last footer row,
 * which holds a loading indicator and an info text. Subclasses build and bind the data rows; view
 * type 100 is kept for the footer. When the footer is bound with load-more on, the last scroll
 * moving down, and no load running or finished, it shows the spinner and calls the load-more
 * listener once. The owner later ends that state with cancelLoadMore, updateFooter or
 * setLoadComplete, which change the footer view already on screen. Those methods read
 * layoutManager and recyclerView, so both setters must be called first.
 */
package cn.daldavel.core.base;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.R;
import cn.daldavel.core.base.port.OnLoadMoreListener;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.view.AVLoadingIndicatorView;

import java.util.List;

@SuppressWarnings("unchecked")
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter {
    /**
     * View type of the footer row. getItemViewType maps any data type equal to this to 0, so a
     * data row never gets a footer holder.
     */
    private static final int FOOTER_TYPE = 100;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public boolean loadMoreEnabled;
    /**
     * True from the footer's onLoadMore call until updateFooter or showLoadCompleteText resets it.
     * This stops a rebound footer from asking for the same page twice.
     */
    public boolean loading;
    /**
     * When true, a bound footer shows loadCompleteText instead of asking for more data.
     */
    public boolean loadComplete;
    public Context context;
    /**
     * Starts as the string resource and is replaced only by non-null values from
     * setLoadCompleteText.
     */
    public String loadCompleteText;
    public OnLoadMoreListener loadMoreListener;
    public List<T> data;

    // Last vertical scroll offset; 0 until the list has been scrolled.
    public int scrollDy = 0;
    /**
     * Keeps the footer row in the item count even when load-more is off.
     */
    public boolean alwaysShowFooter = false;

    /**
     * A null list fails here, so later data.size() calls need no null check. The list is kept by
     * reference, so changes the caller makes to it show up after a notify. Context must be
     * non-null because resources are read at once.
     */
    public BaseListAdapter(List<T> data, Context context) {
        if (data == null) {
            throw new IllegalStateException(" data can't be null");
        }
        this.data = data;
        this.context = context;

        this.loadCompleteText = this.context.getResources().getString(
                R.string.code_info_bottom_all);
    }

    public abstract RecyclerView.ViewHolder createDataViewHolder(
            ViewGroup parent, int dataItemType);

    public abstract void bindDataViewHolder(RecyclerView.ViewHolder holder,
                                            int position);

    /**
     * Subclasses override this for several row types. A result of 100 is replaced by 0.
     */
    public int getDataItemType(int position) {
        return 0;
    }

    public void cancelLoadMore() {
        LogUtil.logError(BaseListAdapter.class.toString(),
                "cancelLoadMore()");
        // Null text hides both the spinner and the text of a visible footer.
        updateFooter(null);
    }

    /**
     * Takes the footer to be the last attached child. Its child index is lastVisible -
     * firstVisible, e.g. first 3 and last 9 give child 6. If that child is not a footer holder,
     * only the loading flag is reset, and the footer is drawn again from the flags when it is next
     * bound.
     */
    public void updateFooter(String text) {
        loading = false;
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        int pos = lastItemPosition - firstItemPosition;

        if (pos >= 0) {
            View footView = recyclerView.getChildAt(pos);

            if (footView != null) {
                RecyclerView.ViewHolder holder = recyclerView
                        .getChildViewHolder(footView);

                if (holder instanceof ListFooterViewHolder) {
                    ListFooterViewHolder footer = ((ListFooterViewHolder) holder);

                    footer.loadingView.setVisibility(View.GONE);
                    footer.loadingView.hide();
                    if (text == null) {
                        footer.infoText.setVisibility(View.GONE);
                    } else {
                        footer.infoText.setVisibility(View.VISIBLE);
                        footer.infoText.setText(text);
                    }

                }
            }
        }
    }

    public List<T> getData() {
        return data;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setLoadComplete() {
        LogUtil.logError(BaseListAdapter.class.toString(),
                "setLoadComplete()");
        showLoadCompleteText(loadCompleteText);
    }

    /**
     * Marks loading as finished, so any later footer bind shows the text. The visible footer is
     * changed now only when alwaysShowFooter is set or the last scroll moved down (scrollDy > 0).
     * So a list that was never scrolled keeps its footer as it was bound.
     */
    public final void showLoadCompleteText(String text) {
        LogUtil.logError(BaseListAdapter.class.toString(),
                "setLoadComplete(" + text + ")");
        loadComplete = true;
        loading = false;
        int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
        int lastItemPosition = layoutManager.findLastVisibleItemPosition();
        LogUtil.logError(BaseListAdapter.class.toString(),
                "firstItemPosition = " + firstItemPosition);
        LogUtil.logError(BaseListAdapter.class.toString(),
                "lastItemPosition = " + lastItemPosition);

        int pos = lastItemPosition - firstItemPosition;
        if (pos >= 0) {
            if (alwaysShowFooter || scrollDy > 0) {
                View footView = recyclerView.getChildAt(pos);
                if (footView != null) {
                    RecyclerView.ViewHolder footViewHolder = recyclerView
                            .getChildViewHolder(footView);

                    if (footViewHolder instanceof ListFooterViewHolder) {
                        LogUtil.logError(BaseListAdapter.class.toString(),
                                "ListFooterViewHolder 隐藏");
                        ListFooterViewHolder footer = ((ListFooterViewHolder) footViewHolder);

                        footer.loadingView.setVisibility(View.GONE);
                        footer.loadingView.hide();

                        footer.infoText.setVisibility(View.VISIBLE);
                        footer.infoText.setText(text);
                    }
                }
            }

        }
    }

    public void setLoadCompleteText(String string) {
        LogUtil.logError(BaseListAdapter.class.toString(),
                "setLoadCompleteString(" + string + ")");

        // A null value keeps the previous text.
        if (string == null) {
            return;
        }
        this.loadCompleteText = string;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Lets the footer ask for pages again. The loading flag is left unchanged.
     */
    public void clearLoadComplete() {
        loadComplete = false;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // Adds the listener again on every call, so calling this twice counts each scroll twice.
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    public void setAlwaysShowFooter(boolean isAlwaysShowFooter) {
        this.alwaysShowFooter = isAlwaysShowFooter;
    }

    /**
     * An empty list has no rows at all, not even a footer. Otherwise the footer adds one row, e.g.
     * 10 items with load-more give 11.
     */
    @Override
    public int getItemCount() {
        if (data == null || data.size() <= 0)
            return 0;
        if (!loadMoreEnabled && !alwaysShowFooter)
            return data.size();
        else
            return data.size() + 1;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the last position can be the footer, e.g. position 10 of 11 rows returns 100.
        if (position + 1 == getItemCount() && (data.size() > 0)) {
            // footer
            if (loadMoreEnabled || alwaysShowFooter) {
                return FOOTER_TYPE;
            }
        }
        return getDataItemType(position) == FOOTER_TYPE ? 0
                : getDataItemType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                 int position) {
        // Checked in order: load-more off with alwaysShowFooter shows the finished text. Finished
        // and (always shown or scrolled down) also shows it. Not finished, enabled and scrolled
        // down shows the spinner and loads. Anything else hides both, so the first bind before any
        // scroll starts no load.
        if (FOOTER_TYPE == holder.getItemViewType()) {
            ListFooterViewHolder footer = (ListFooterViewHolder) holder;
            if (!loadMoreEnabled && alwaysShowFooter) {
                footer.infoText.setVisibility(View.VISIBLE);
                footer.infoText.setText(loadCompleteText);

                footer.loadingView.setVisibility(View.GONE);
                footer.loadingView.hide();
            } else if (loadComplete && (alwaysShowFooter || scrollDy > 0)) {
                // 加载完毕
                footer.infoText.setVisibility(View.VISIBLE);
                footer.infoText.setText(loadCompleteText);

                footer.loadingView.setVisibility(View.GONE);
                footer.loadingView.hide();

            } else if (!loadComplete && loadMoreEnabled && scrollDy > 0) {
                // 加载更多
                footer.infoText.setVisibility(View.GONE);

                footer.loadingView.setVisibility(View.VISIBLE);
                footer.loadingView.show();
                // Requires loadMoreListener to be set whenever load-more is enabled; the guard
                // keeps each pending page to one callback.
                if (!loading) {
                    loading = true;
                    loadComplete = false;
                    loadMoreListener.onLoadMore();
                }
            } else {
                // 初始状态 不显示
                footer.infoText.setVisibility(View.GONE);

                footer.loadingView.setVisibility(View.GONE);
                footer.loadingView.hide();
            }
        } else {
            bindDataViewHolder(holder, position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType) {
        if (FOOTER_TYPE == viewType) {
            // The parent supplies layout params only; RecyclerView attaches the view itself.
            View view = LayoutInflater.from(context).inflate(
                    R.layout.bottom_progressbar, parent, false);
            return new ListFooterViewHolder(view);
        } else {
            return createDataViewHolder(parent, viewType);
        }
    }

    public RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(final RecyclerView recyclerView, final int dx,
                               final int dy) {
            // Keeps only the latest dy. Positive means scrolling down, so scrolling up just before
            // the footer binds stops the load.
            scrollDy = dy;
        }

        @Override
        public void onScrollStateChanged(final RecyclerView recyclerView,
                                         final int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

    };

    /**
     * Holds the footer's spinner and text, found by id in the inflated footer layout.
     */
    public static class ListFooterViewHolder extends
            RecyclerView.ViewHolder {
        public AVLoadingIndicatorView loadingView;
        public TextView infoText;

        public ListFooterViewHolder(View view) {
            super(view);
            loadingView = view.findViewById(R.id.loading_view);
            infoText = view.findViewById(R.id.txt_info_load);
        }
    }

}
