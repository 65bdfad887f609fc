/*
 * Shows an expanded filter panel with one row per filter group in a vertical RecyclerView, and
 * lays out each row's values as tappable cells in a GridLayout. bindAggr turns an aggregation
 * result and the current SearchReqBean into filterItems, narrowing each group to its selected
 * value when there is one. It then refreshes the adapter, whose bind step calls renderValueGrid.
 * Tapping a value toggles that group's selection, and submitFilters copies every group's selection
 * into the shared reqBean and posts it on RxBus. onFinishInflate must run before bindAggr, because
 * it finds the RecyclerView and creates the adapter.
 */
package cn.daldavel.search.view;

import android.content.Context;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.search.R;
import cn.daldavel.search.bean.FilterItemBean;
import cn.daldavel.search.bean.SearchReqBean;
import cn.daldavel.search.bean.SearchResult;
import cn.daldavel.search.bean.enums.FilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多页面筛选
 */
public class FilterSearchMoreView extends RelativeLayout {
    /**
     * Created in setupRecycler; bindAggr calls notifyDataSetChanged on it without a null check, so
     * binding before inflation finishes would throw.
     */
    public FilterAdapter adapter;
    /**
     * Shared between the adapter, which renders it, and submitFilters, which reads the selections
     * back; bindAggr clears and rebuilds it in place.
     */
    public List<FilterItemBean> filterItems = new ArrayList<>();
    /**
     * Optional; every use checks for null first, so taps on the "all" cell or the confirm button
     * do nothing until a listener is set.
     */
    public OnMoreOprateListenser moreListener;
    /**
     * Set by bindAggr and changed in place by submitFilters, so submitting before any bind would
     * dereference null.
     */
    public SearchReqBean reqBean;
    public RecyclerView recyclerView;

    public FilterSearchMoreView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Builds the cells for one group row by row, filling columns left to right until
     * displayValueCount cells exist. Each cell is inflated fresh and its selected state comes from
     * comparing its key with the bean's selected value.
     */
    public final void renderValueGrid(GridLayout valuesGrid, final FilterItemBean bean) {
        List<SearchResult.AggrItem> values = bean.getValues();
        valuesGrid.removeAllViews();
        // At most 8 values plus one "all" entry are shown
        int displayValueCount = values.size() > 8 ? 9 : values.size();

        int col = valuesGrid.getColumnCount();
        // Rows are the ceiling of count over columns: 9 values in 3 columns give 3 + 0 = 3 rows,
        // and 7 values give 2 + 1 = 3 rows with the last row partly empty.
        int row = displayValueCount / col + (displayValueCount % col == 0 ? 0 : 1);
        int itemHeight = UiUtils.dpToPx(getResources(), 36.0F);
        int itemRightMargin = UiUtils.dpToPx(getResources(), 10.0F);
        // Usable width is the screen width minus 64dp, rounded to the nearest pixel: 1080px at
        // density 3 gives 1080 - 192 + 0.5, truncated to 888.
        int screenWidth = (int) (getResources().getDisplayMetrics().widthPixels - (64 * getResources().getDisplayMetrics().density) + 0.5f);
        // Splits the remaining width into three equal cells after taking 50dp off for margins and
        // padding.
        int itemWidth = (screenWidth - UiUtils.dpToPx(getResources(), 50.0F)) / 3;

        int index = 0;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                if (index < displayValueCount) {
                    // Copied into its own local so the click listener keeps this cell's slot while
                    // index keeps advancing.
                    int position = index;
                    final String value = values.get(index).getKey();
                    final boolean selected = value.equals(bean.getSelectedValue());
                    FrameLayout itemView = (FrameLayout)
                            LayoutInflater.from(getContext()).inflate(R.layout.include_filter_more_item, valuesGrid, false);
                    TextView txtContent = itemView.findViewById(R.id.txt_content);
                    TextView txtAll = itemView.findViewById(R.id.txt_all);
                    ImageView imgClose = itemView.findViewById(R.id.img_close);
                    // Slot 8 is the ninth cell, which exists only when more than 8 values came in;
                    // it shows the "all" text on a plain background instead of a value.
                    txtContent.setVisibility(position >= 8 ? View.GONE : View.VISIBLE);
                    txtAll.setVisibility(position >= 8 ? View.VISIBLE : View.GONE);
                    itemView.setBackgroundResource(
                            position >= 8 ? R.drawable.background_white
                                    : R.drawable.background_selector_filter_button);
                    txtContent.setText(value);

                    imgClose.setVisibility(selected ? View.VISIBLE : View.GONE);
                    itemView.setSelected(selected);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The "all" cell hands the whole group to the listener with action 20
                            // instead of changing any selection.
                            if (position >= 8) {
                                if (moreListener != null) {
                                    moreListener.onMoreOperate(20, bean);
                                }
                            } else {
                                // Tapping a selected value clears it to "", and tapping any other
                                // value selects it; the full set of groups is then submitted, not
                                // only this one.
                                bean.setSelectedValue(selected ? "" : value);
                                submitFilters();
                            }
                        }
                    });

                    GridLayout.LayoutParams params =
                            new GridLayout.LayoutParams(GridLayout.spec(i), GridLayout.spec(j));
                    params.width = itemWidth;
                    params.height = itemHeight;
                    // Only the first column has no left margin, so cells line up with the row
                    // edge, while every cell gets the same top spacing.
                    int leftMargin = j == 0 ? 0 : itemRightMargin;
                    params.setMargins(leftMargin, itemRightMargin, 0, 0);
                    valuesGrid.addView(itemView, params);
                    index++;
                }
            }
        }
    }

    /**
     * Returns the caller's list itself when nothing is selected. Otherwise it returns a new list
     * holding only the first item whose key matches, or an empty list if none matches, so a bound
     * selection collapses the group to that single value.
     */
    public final List<SearchResult.AggrItem> filterByValue(String value, List<SearchResult.AggrItem> rawList) {
        if (value == null || value.isEmpty() || "".equals(value)) {
            return rawList;
        } else {
            List<SearchResult.AggrItem> newList = new ArrayList<>();
            for (SearchResult.AggrItem item : rawList) {
                if (item.getKey().equals(value)) {
                    newList.add(item);
                    break;
                }
            }
            return newList;
        }
    }

    /**
     * Needs recyclerView to be found already, which onFinishInflate does just before calling this.
     */
    public final void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(manager);
        adapter = new FilterAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Maps each group type to its request field and skips types it does not handle. It then posts
     * the same reqBean instance, so the panel's and the receiver's views of the request stay
     * shared.
     */
    public final void submitFilters() {
        for (FilterItemBean itemBean : filterItems) {
            if (FilterType.INDUSTRY_TYPE == itemBean.getKey()) {
                reqBean.setIndustry(itemBean.getSelectedValue());
            } else if (FilterType.PROVINCE == itemBean.getKey()) {
                reqBean.setArea(itemBean.getSelectedValue());
            } else if (FilterType.SCALE == itemBean.getKey()) {
                reqBean.setScale(itemBean.getSelectedValue());
            } else if (FilterType.COMPANY_STATUS == itemBean.getKey()) {
                reqBean.setStatus(itemBean.getSelectedValue());
            } else if (FilterType.STOCK_MARKET == itemBean.getKey()) {
                reqBean.setStock(itemBean.getSelectedValue());
            }
        }
        RxBus.getInstance().post(reqBean);
    }

    /**
     * Does nothing when either argument is null. Otherwise it keeps the request and rebuilds the
     * groups in a fixed order (industry, province, scale, status, stock), which becomes the
     * display order.
     */
    public void bindAggr(SearchResult.Aggr aggr, SearchReqBean reqBean) {
        if (aggr == null || reqBean == null) {
            return;
        }
        this.reqBean = reqBean;
        if (filterItems == null) {
            filterItems = new ArrayList<>();
        }
        filterItems.clear();

        // A group is added only when the aggregation has values for it, so empty groups produce no
        // row at all.
        if (aggr.getIndustryType() != null && !aggr.getIndustryType().isEmpty()) {
            FilterItemBean typeItem = new FilterItemBean(FilterType.INDUSTRY_TYPE,
                    reqBean.getIndustry(),
                    filterByValue(reqBean.getIndustry(), aggr.getIndustryType()));

            filterItems.add(typeItem);
        }
        if (aggr.getProvince() != null && !aggr.getProvince().isEmpty()) {
            FilterItemBean provinceItem = new FilterItemBean(FilterType.PROVINCE,
                    reqBean.getArea(),
                    filterByValue(reqBean.getArea(), aggr.getProvince()));

            filterItems.add(provinceItem);
        }
        if (aggr.getScale() != null && !aggr.getScale().isEmpty()) {
            FilterItemBean scaleItem = new FilterItemBean(FilterType.SCALE,
                    reqBean.getScale(),
                    filterByValue(reqBean.getScale(), aggr.getScale()));

            filterItems.add(scaleItem);
        }
        if (aggr.getCompanyStatusMapping() != null && !aggr.getCompanyStatusMapping().isEmpty()) {
            FilterItemBean companyStatusItem = new FilterItemBean(FilterType.COMPANY_STATUS,
                    reqBean.getStatus(),
                    filterByValue(reqBean.getStatus(), aggr.getCompanyStatusMapping()));

            filterItems.add(companyStatusItem);
        }
        if (aggr.getStock() != null && !aggr.getStock().isEmpty()) {
            FilterItemBean stockMarketItem = new FilterItemBean(FilterType.STOCK_MARKET,
                    reqBean.getStock(),
                    filterByValue(reqBean.getStock(), aggr.getStock()));

            filterItems.add(stockMarketItem);
        }
        // Triggers onBindViewHolder for every row, which redraws each value grid from the new
        // filterItems.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Looked up before setupRecycler runs below, which depends on it.
        recyclerView = findViewById(R.id.recycler_view);
        findViewById(R.id.btn_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreListener != null) {
                    // Confirm reports action 18 with a placeholder bean of type EMPTY and no
                    // values, since no particular group is involved.
                    moreListener.onMoreOperate(18,
                            new FilterItemBean(FilterType.EMPTY, "", new ArrayList<SearchResult.AggrItem>()));
                }
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel posts a brand-new request rather than the bound reqBean, so none of the
                // current selections are sent.
                RxBus.getInstance().post(new SearchReqBean());
            }
        });

        setupRecycler();
    }

    public void setOnMoreListener(OnMoreOprateListenser listener) {
        this.moreListener = listener;
    }

    public interface OnMoreOprateListenser {
        void onMoreOperate(int action, FilterItemBean bean);
    }

    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterVH> {
        /**
         * Private, so only this view creates it, in setupRecycler.
         */
        private FilterAdapter() {}

        @Override
        public FilterVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FilterVH(LayoutInflater.from(getContext())
                    .inflate(R.layout.item_filter_searh_more, parent, false));
        }

        @Override
        public int getItemCount() {
            // Reports zero rows when the list is null or empty.
            return filterItems != null && !filterItems.isEmpty() ? filterItems.size() : 0;
        }

        @Override
        public void onBindViewHolder(FilterVH holder, int position) {
            FilterItemBean itemBean = filterItems.get(position);
            // The row title is the display value carried by the group's FilterType.
            holder.titleView.setText(itemBean.getKey().getValue());
            holder.valuesGrid.removeAllViews();
            renderValueGrid(holder.valuesGrid, itemBean);
        }

        /**
         * Holds the title and the grid that renderValueGrid fills, and looks both up once per
         * inflated row.
         */
        public class FilterVH extends RecyclerView.ViewHolder {
            public TextView titleView;
            public GridLayout valuesGrid;

            public FilterVH(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.tv_filter_key);
                valuesGrid = itemView.findViewById(R.id.filter_values);
            }
        }
    }
}
