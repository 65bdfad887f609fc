/*
 * Shows search filter groups in a vertical list, one row per group, and each row holds a grid of
 * value cells. setAggregations builds up to five groups in a fixed order from search aggregations
 * and the current request, then refreshes the list; it needs onFinishInflate to have created the
 * adapter first. Tapping a value cell toggles that group's selection, copies every group's
 * selection into the stored request and posts the request on the event bus. The overflow cell and
 * the confirm button report to the OnMoreListener instead, and cancel posts a new blank request.
 */
package cn.daldavel.tower.sc.views.widgets;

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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.daldavel.core.utils.BusProvider;
import cn.daldavel.core.utils.DensityUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.models.enums.FilterType;
import cn.daldavel.tower.sc.models.search.FilterItemBean;
import cn.daldavel.tower.sc.models.search.SearchReqBean;
import cn.daldavel.tower.sc.models.search.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class FilterSearchMoreView extends RelativeLayout {
    private FilterItemAdapter adapter;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filter groups shown by the adapter and rebuilt by setAggregations; a row's position in the
     * list equals its index here.
     */
    private List<FilterItemBean> filterItems = new ArrayList<>();
    private OnMoreListener moreListener;
    /**
     * The request passed to setAggregations; cell clicks write selections into this same object
     * before posting it.
     */
    private SearchReqBean searchReq;

    public FilterSearchMoreView(Context context) {
        super(context);
    }

    public FilterSearchMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSearchMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.moreListener = onMoreListener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        adapter = new FilterItemAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ignores the call when either argument is null, which leaves the previous groups shown. A
     * group is added only when its aggregation list is non-null and non-empty, and filterAggrItems
     * narrows its values to the value already selected in the request.
     */
    public void setAggregations(SearchResult.Aggr aggr, SearchReqBean searchReq) {
        if (aggr == null || searchReq == null) {
            return;
        }
        this.searchReq = searchReq;
        if (filterItems == null) filterItems = new ArrayList<>();
        //行业分类
        filterItems.clear();
        if (aggr.getIndustryType() != null && !aggr.getIndustryType().isEmpty()) {
            FilterItemBean industryType = new FilterItemBean(FilterType.INDUSTRY_TYPE,
                    searchReq.getIndustry(), filterAggrItems(searchReq.getIndustry(), aggr.getIndustryType()));
            filterItems.add(industryType);
        }
        //所属省份
        if (aggr.getProvince() != null && !aggr.getProvince().isEmpty()) {
            FilterItemBean province = new FilterItemBean(FilterType.PROVINCE, searchReq.getArea(),
                    filterAggrItems(searchReq.getArea(), aggr.getProvince()));
            filterItems.add(province);
        }
        //企业规模
        if (aggr.getScale() != null && !aggr.getScale().isEmpty()) {
            FilterItemBean scale = new FilterItemBean(FilterType.SCALE, searchReq.getScale(),
                    filterAggrItems(searchReq.getScale(), aggr.getScale()));
            filterItems.add(scale);
        }
        //运营状态
        if (aggr.getCompanyStatusMapping() != null && !aggr.getCompanyStatusMapping().isEmpty()) {
            FilterItemBean companyStatus = new FilterItemBean(FilterType.COMPANY_STATUS,
                    searchReq.getStatus(), filterAggrItems(searchReq.getStatus(), aggr.getCompanyStatusMapping()));
            filterItems.add(companyStatus);
        }

        //上市状态
        if (aggr.getStock() != null && !aggr.getStock().isEmpty()) {
            FilterItemBean stock = new FilterItemBean(FilterType.STOCK_MARKET, searchReq.getStock(),
                    filterAggrItems(searchReq.getStock(), aggr.getStock()));
            filterItems.add(stock);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * With nothing selected, returns items unchanged. Otherwise returns a new list holding only
     * the first item whose key equals the selection, or an empty list if none does, so a group
     * with a chosen value shows just that one cell.
     */
    private List<SearchResult.AggrItem> filterAggrItems(String selected, List<SearchResult.AggrItem> items) {
        if (selected == null || selected.isEmpty() || "".equals(selected)) {
            return items;
        } else {
            List<SearchResult.AggrItem> filterValues = new ArrayList<>();
            for (SearchResult.AggrItem item : items) {
                if (item.getKey().equals(selected)) {
                    filterValues.add(item);
                    break;
                }
            }
            return filterValues;
        }
    }

    /**
     * Rebuilds one group's grid with up to eight value cells. When there are more than eight
     * values, a ninth cell is added that opens the full list through the listener. Cells fill row
     * by row across the grid's column count.
     */
    private void fillValueGrid(GridLayout gridContainer, FilterItemBean filterItem) {
        List<SearchResult.AggrItem> values = filterItem.getValues();
        gridContainer.removeAllViews();
        // at most 8 values are shown, a ninth cell opens the full list
        int itemCount = values.size() > 8 ? 9 : values.size();

        // Rows needed, rounded up: 9 cells over 3 columns gives 3 rows, and 8 cells gives 2 plus 1
        // for the remainder, also 3.
        int gridLineCount = itemCount / gridContainer.getColumnCount() + (itemCount % gridContainer.getColumnCount() == 0 ? 0 : 1);
        int itemHeight = DensityUtils.dp2px(getResources(), 36);
        int itemMarginTB = DensityUtils.dp2px(getResources(), 10);

        // Screen width in pixels less 64 scaled by display density, rounded to nearest; for
        // example, 1080 pixels at density 3 gives 1080 - 192 + 0.5, truncated to 888.
        int realWidth = (int) (getResources().getDisplayMetrics().widthPixels - 64 * getResources().getDisplayMetrics().density + 0.5f);
        // Splits the remaining width three ways whatever the grid's column count is; if dp2px(50)
        // came to 150, 888 would give 246 per cell.
        int itemWidth = (realWidth - DensityUtils.dp2px(getResources(), 50)) / 3;

        int count = 0;
        for (int gridLine = 0; gridLine < gridLineCount; gridLine++) {
            for (int lineItem = 0; lineItem < gridContainer.getColumnCount(); lineItem++) {
                // The last row may be partly filled; columns past itemCount stay empty.
                if (count < itemCount) {
                    // Copied because count keeps changing, while the listener needs the index this
                    // cell was made for.
                    int itemIndex = count;
                    String text = values.get(itemIndex).getKey();
                    // selected is fixed when the cell is built, so a tap toggles relative to the
                    // state shown at that moment.
                    boolean selected = text.equals(filterItem.getSelectedValue());

                    FrameLayout itemView = (FrameLayout) LayoutInflater.from(getContext())
                            .inflate(R.layout.include_filter_more_item, gridContainer, false);
                    TextView txtContent = itemView.findViewById(R.id.txt_content);
                    TextView txtAll = itemView.findViewById(R.id.txt_all);
                    ImageView imgClose = itemView.findViewById(R.id.img_close);

                    // Index 8 is the overflow cell: it hides the value text, shows the all label
                    // and takes a plain background.
                    txtContent.setVisibility(itemIndex < 8 ? View.VISIBLE : View.GONE);
                    txtAll.setVisibility(itemIndex >= 8 ? View.VISIBLE : View.GONE);
                    itemView.setBackgroundResource(itemIndex >= 8 ? R.drawable.background_white : R.drawable.background_selector_filter_button);
                    txtContent.setText(text);
                    imgClose.setVisibility(selected ? View.VISIBLE : View.GONE);
                    itemView.setSelected(selected);

                    itemView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The overflow cell hands the whole group to the listener with action
                            // 20. Value cells toggle instead: tapping the selected value clears it
                            // to an empty string, and tapping another value selects it.
                            if (itemIndex >= 8) {
                                if (moreListener != null) {
                                    moreListener.onAction(20, filterItem);
                                }
                            } else {
                                filterItem.setSelectedValue(selected ? "" : text);
                                applySelectionsToRequest();
                            }
                        }
                    });

                    GridLayout.Spec rowSpec = GridLayout.spec(gridLine);
                    GridLayout.Spec columnSpec = GridLayout.spec(lineItem);
                    GridLayout.LayoutParams gridParams = new GridLayout.LayoutParams(rowSpec, columnSpec);
                    gridParams.width = itemWidth;
                    gridParams.height = itemHeight;
                    // The first column gets no left margin so rows line up with the grid's edge;
                    // every cell gets a top margin.
                    gridParams.setMargins(lineItem == 0 ? 0 : itemMarginTB, itemMarginTB, 0, 0);
                    gridContainer.addView(itemView, gridParams);
                    count++;
                }
            }
        }
    }

    /**
     * Copies each group's selection into the matching field of searchReq according to its
     * FilterType; a type without a case, such as EMPTY, is skipped. Groups absent from filterItems
     * leave their request field as it was. This is reached only from value cells, which exist only
     * after setAggregations has set searchReq.
     */
    private void applySelectionsToRequest() {
        for (FilterItemBean bean : filterItems) {
            switch (bean.getKey()) {
                case INDUSTRY_TYPE:
                    searchReq.setIndustry(bean.getSelectedValue());
                    break;
                case PROVINCE:
                    searchReq.setArea(bean.getSelectedValue());
                    break;
                case SCALE:
                    searchReq.setScale(bean.getSelectedValue());
                    break;
                case COMPANY_STATUS:
                    searchReq.setStatus(bean.getSelectedValue());
                    break;
                case STOCK_MARKET:
                    searchReq.setStock(bean.getSelectedValue());
                    break;
            }
        }
        BusProvider.getInstance().post(this.searchReq);
    }

    @OnClick(R.id.btn_confirm)
    public void onClickConfirm(TextView view) {
        if (moreListener != null) {
            // The listener receives action 18 with a placeholder group of type EMPTY that has no
            // values.
            FilterItemBean emptyItem = new FilterItemBean(FilterType.EMPTY, "", new ArrayList<>());
            moreListener.onAction(18, emptyItem);
        }

    }

    @OnClick(R.id.btn_cancel)
    public void onClickCancel(TextView view) {
        // Posts a fresh request rather than searchReq; the stored request and the groups here stay
        // unchanged.
        BusProvider.getInstance().post(new SearchReqBean());
    }


    /**
     * Binds each FilterItemBean to a row showing the group's label and its value grid, which is
     * rebuilt in full on every bind.
     */
    private class FilterItemAdapter extends RecyclerView.Adapter<FilterItemAdapter.FilterItemHolder> {
        @Override
        public FilterItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(FilterItemHolder holder, int position) {
            bindItemHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            int itemCount = 0;
            if (filterItems != null && !filterItems.isEmpty()) {
                itemCount = filterItems.size();
            }
            return itemCount;
        }

        public FilterItemHolder createItemHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_filter_searh_more, parent, false);
            return new FilterItemHolder(itemView);
        }

        public void bindItemHolder(FilterItemHolder holder, int position) {
            FilterItemBean bean = filterItems.get(position);
            holder.keyText.setText(bean.getKey().getValue());

            holder.valueGrid.removeAllViews();
            fillValueGrid(holder.valueGrid, bean);
        }

        class FilterItemHolder extends RecyclerView.ViewHolder {
            TextView keyText;
            GridLayout valueGrid;

            FilterItemHolder(View itemView) {
                super(itemView);
                keyText = itemView.findViewById(R.id.tv_filter_key);
                valueGrid = itemView.findViewById(R.id.filter_values);
            }
        }
    }

    /**
     * Receives an int action code along with a group; this view sends 20 from the overflow cell
     * and 18 from confirm.
     */
    public interface OnMoreListener {
        void onAction(int action, FilterItemBean bean);
    }

}
