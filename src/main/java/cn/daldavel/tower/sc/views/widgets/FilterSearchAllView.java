/*
 * A panel listing every value of one search filter, from which the user picks one. setFilter
 * copies the values, the current selection, the shared search request and the filter type, then
 * rebuilds the list. Tapping a value hides the panel through the SearchActivity that hosts it.
 * After a delay it writes the value into the request field chosen by the filter type and posts the
 * request through EventDispatcher. Views are bound in onFinishInflate, so the panel must come from
 * XML and finish inflating before setFilter sets the title.
 */
package cn.daldavel.tower.sc.views.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.utils.EventDispatcher;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.activities.SearchActivity;
import cn.daldavel.tower.sc.models.enums.FilterType;
import cn.daldavel.tower.sc.models.search.FilterItemBean;
import cn.daldavel.tower.sc.models.search.SearchReqBean;
import cn.daldavel.tower.sc.models.search.SearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 展示某个筛选项全部取值的视图
 */
public class FilterSearchAllView extends LinearLayout{

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.image_back)
    ImageView imageBack;
    /**
     * Owned copy of the filter values; setFilter clears and refills it rather than keeping the
     * caller's list.
     */
    private List<SearchResult.AggrItem> data = new ArrayList<>();
    private String selectedValue = "";
    /**
     * The same request object is changed in place by applyFilterValue and then posted.
     */
    private SearchReqBean searchReq;
    private FilterType filterType;

    public FilterSearchAllView(Context context) {
        super(context);
    }

    public FilterSearchAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSearchAllView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding waits until the XML children exist; title and imageBack are null before this.
        ButterKnife.bind(this);
        // The cast needs the hosting context to be a SearchActivity; any other context throws
        // ClassCastException on tap.
        imageBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchActivity) getContext()).setAllFilterVisible(false);
            }
        });
    }

    private void setupRecycler() {
        // Any child at index 2 is removed before a new list is appended, so a list added there by
        // an earlier call is replaced rather than stacked.
        if(getChildAt(2) != null){
            removeViewAt(2);
        }

        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // A fresh adapter reads data directly, so data must be filled before this runs.
        recyclerView.setAdapter(new FilterAdapter());

        addView(recyclerView);
    }

    public void setFilter(FilterItemBean filter, SearchReqBean searchReq) {
        data.clear();
        data.addAll(filter.getValues());
        selectedValue = filter.getSelectedValue();
        this.searchReq = searchReq;
        this.filterType = filter.getKey();
        title.setText(filter.getKey().getValue());
        // Runs last so the adapter sees the new values and selection.
        setupRecycler();
    }

    private class FilterAdapter extends RecyclerView.Adapter {

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemHolder itemHolder = (ItemHolder) holder;
            bindHolder(itemHolder,position);

        }

        public ItemHolder createHolder(ViewGroup parent, int viewType) {
            return new ItemHolder(LayoutInflater.from(getContext())
                                         .inflate(R.layout.item_search_more_all_filter, parent, false));
        }

        public void bindHolder(ItemHolder holder, final  int position) {
            // item is captured at bind time, so the click handler posts the value shown in this
            // row.
            final SearchResult.AggrItem item = data.get(position);
            holder.valueView.setText(item.getKey());
            // Only the value equal to selectedValue is shown selected.
            holder.valueView.setSelected(selectedValue.equals(item.getKey()));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClick(View v) {
                    ((SearchActivity) getContext()).setAllFilterVisible(false);
                    // 关闭筛选页后延迟300ms发送新的搜索条件
                    a.a.d_2.b(300, TimeUnit.MILLISECONDS)
                            .a(a.a.a.b.a_2.yC())
                            .b(a.a.i.a_2.zs())
                            .a(new a.a.d.d_2<Long>() {
                                @Override
                                public void accept(Long aLong) {
                                    // Applies the tapped value to the shared request and posts it,
                                    // after the panel has been hidden.
                                    EventDispatcher.getInstance().post(applyFilterValue(item.getKey()));
                                }
                            });

                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero for a null or empty list.
            return data != null && !data.isEmpty() ? data.size() : 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent,viewType);
        }

        class ItemHolder extends RecyclerView.ViewHolder{
            TextView valueView;
            ItemHolder(View itemView) {
                super(itemView);
                valueView = itemView.findViewById(R.id.tv_value);
            }
        }
    }

    private SearchReqBean applyFilterValue(String value) {
        // filterType must be set by setFilter first, since a switch on a null enum throws
        // NullPointerException; types not listed leave the request unchanged, but it is still
        // returned.
        switch (filterType) {
            case INDUSTRY_TYPE:
                searchReq.setIndustry(value);
                break;
            case PROVINCE:
                searchReq.setArea(value);
                break;
            case SCALE:
                searchReq.setScale(value);
                break;
            case COMPANY_STATUS:
                searchReq.setStatus(value);
                break;
            case STOCK_MARKET:
                searchReq.setStock(value);
                break;
        }
        return searchReq;
    }
}
