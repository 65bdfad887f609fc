/*
 * Lists company search results through BaseListAdapter, placing one 10dp spacer row above the
 * results whenever there is data. Adapter positions are shifted down by one to skip that spacer.
 * Each result row is a SearchResultItemView bound with the adapter's search type, tagged with its
 * Detail, and wired to the single click listener the caller passes in.
 */
package cn.daldavel.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.search.bean.SearchResult;
import cn.daldavel.search.view.SearchResultItemView;

import java.util.List;

/**
 * 搜索数据
 *
 */
public class SearchResultAdapter extends BaseListAdapter<SearchResult.Detail> {

    public View.OnClickListener clickListener;
    public SearchType searchType;

    public SearchResultAdapter(List<SearchResult.Detail> datas, Context context, View.OnClickListener clickListener, SearchType searchType) {
        super(datas, context);
        this.clickListener = clickListener;
        this.searchType = searchType;
    }

    /**
     * Type 5 marks the spacer at position 0, which exists only when data is non-empty; all result
     * rows use type 0.
     */
    @Override
    public int getDataItemType(int position) {
        // 有数据时第一项为顶部间隔
        return data.size() > 0 && position == 0 ? 5 : 0;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof SearchViewHolder) {
            // With data present, adapter position 1 maps to data[0]; the unshifted branch only
            // applies when data is empty.
            int position = data.size() > 0 ? i - 1 : i;
            ((SearchViewHolder) holder).resultItem.bindData(data.get(position), searchType);
            ((SearchViewHolder) holder).resultItem.setTag(data.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup viewGroup, int i) {
        // The spacer is a bare TextView whose height of 10dp is converted to pixels for the
        // current screen density.
        if (5 == i) {
            TextView textView = new TextView(context);
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 10.0F)));
            return new RecyclerView.ViewHolder(textView) {
            };
        }
        return new SearchViewHolder(new SearchResultItemView(context));
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the spacer on top of the base count, but only when there is data,
        // matching getDataItemType.
        return super.getItemCount() + (data.size() > 0 ? 1 : 0);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        public SearchResultItemView resultItem;

        private SearchViewHolder(final View view) {
            super(view);
            // createDataViewHolder always passes a SearchResultItemView, so resultItem is set in
            // that path. Any other view would leave it null and unwired.
            if (view instanceof SearchResultItemView) {
                resultItem = (SearchResultItemView) view;
                resultItem.setOnClickListener(clickListener);
            }
        }
    }
}
