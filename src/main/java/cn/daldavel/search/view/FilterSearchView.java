/*
 * Shows a single-choice dropdown list of filter values and applies the picked value to the search
 * request. The constructor inflates the list layout into this view and gives the RecyclerView a
 * vertical layout manager. setFilterData then stores the dismiss listener and installs a fresh
 * adapter built from the values, the selected key, the filter type and the request bean. Tapping a
 * row writes its key into the bean, posts the bean on RxBus and dismisses the panel. Tapping
 * elsewhere on the root view only dismisses.
 */
package cn.daldavel.search.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.search.R;
import cn.daldavel.search.bean.SearchReqBean;
import cn.daldavel.search.bean.SearchResult;
import cn.daldavel.search.bean.enums.FilterType;
import cn.daldavel.search.port.OnExitSearchFilterPanelListener;

import java.util.List;

public class FilterSearchView extends RelativeLayout {

    public RecyclerView recyclerView;
    /**
     * Read by both the row clicks and the root click; it stays null until setFilterData runs,
     * which is why each use checks it.
     */
    public OnExitSearchFilterPanelListener listener;

    public FilterSearchView(Context context) {
        super(context);
        UiUtils.dpToPx(getResources(), 15.0F);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout to this view and returns this view, so the
        // click listener below covers the whole panel.
        View rootView = inflater.inflate(R.layout.view_filter_list, this);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.dismiss();
                }
            }
        });
    }

    public void setFilterData(List<SearchResult.AggrItem> dataList,
                              String selectedValue,
                              FilterType filterType, SearchReqBean reqBean,
                              OnExitSearchFilterPanelListener listener) {
        this.listener = listener;
        // Each call replaces the previous adapter, so the old list and old selection are dropped
        // together.
        recyclerView.setAdapter(new FilterAdapter(dataList, selectedValue, filterType, reqBean));
    }

    public class FilterAdapter extends RecyclerView.Adapter {

        public List<SearchResult.AggrItem> items;
        public String selectedValue;
        public FilterType filterType;
        public SearchReqBean reqBean;
        /**
         * Keeps the list as passed; getItemCount calls size() on it directly, so a null list fails
         * as soon as the adapter is measured.
         */
        public FilterAdapter(List<SearchResult.AggrItem> dataList, String selectedValue,
                             FilterType filterType, SearchReqBean reqBean) {
            this.items = dataList;
            this.selectedValue = selectedValue;
            this.filterType = filterType;
            this.reqBean = reqBean;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof FilterVH) {
                // The key sets the text and the colour, blue only when it equals selectedValue, so
                // a null selection leaves every row in the default colour; only the last row hides
                // its bottom divider.
                final String key = items.get(position).getKey();
                ((FilterVH) holder).valueView.setText(key);
                ((FilterVH) holder).valueView.setTextColor(
                        ContextCompat.getColor(getContext(),
                                key.equals(selectedValue) ? R.color.color_blue : R.color.color_black_lighter));
                ((FilterVH) holder).bottomLine.setVisibility(position == (items.size() - 1) ? GONE : VISIBLE);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Any type other than INDUSTRY_TYPE writes the area field, so this list
                        // serves exactly those two kinds of filter.
                        if (FilterType.INDUSTRY_TYPE == filterType) {
                            reqBean.setIndustry(key);
                        } else {
                            reqBean.setArea(key);
                        }
                        // Posts the same bean instance that was passed in, so the caller's request
                        // already holds the new value.
                        RxBus.getInstance().post(reqBean);

                        if (listener != null) {
                            listener.dismiss();
                        }
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterVH(LayoutInflater.from(getContext()).
                    inflate(R.layout.item_view_fliter, parent, false));
        }

        public class FilterVH extends RecyclerView.ViewHolder {

            public TextView valueView;
            public View bottomLine;

            public FilterVH(View itemView) {
                super(itemView);
                valueView = itemView.findViewById(R.id.tv_value);
                bottomLine = itemView.findViewById(R.id.view_bottom_line);
            }
        }
    }


}
