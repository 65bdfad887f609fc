/*
 * Lists every value of one filter category, marks the selected one, and turns a tap into an
 * updated search request posted on RxBus. bind copies the values and keeps the caller's request
 * object, and rebuildList swaps in a fresh RecyclerView. A tap closes the panel, waits 300 ms, and
 * then writes the value into that request through applyFilterValue. The view must live in a
 * SearchActivity, because both the back button and row taps cast the context to it.
 */
package cn.daldavel.search.view;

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

import cn.daldavel.core.utils.RxBus;
import cn.daldavel.search.R;
import cn.daldavel.search.SearchActivity;
import cn.daldavel.search.bean.FilterItemBean;
import cn.daldavel.search.bean.SearchReqBean;
import cn.daldavel.search.bean.SearchResult;
import cn.daldavel.search.bean.enums.FilterType;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class FilterSearchAllView extends LinearLayout {

    public TextView titleView;
    public ImageView backButton;
    public SearchReqBean request;
    public FilterType filterType;

    public List<SearchResult.AggrItem> items = new ArrayList<>();
    /**
     * Compared with each item's key to set the selected state. It starts empty, so nothing is
     * selected before bind.
     */
    public String selectedValue = "";

    public FilterSearchAllView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The child views exist only after inflation finishes, so the lookups happen here rather
        // than in the constructor.
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageView) findViewById(R.id.image_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchActivity)getContext()).animateFilterPanel(false);
            }
        });
    }

    public void bind(FilterItemBean filterItemBean, SearchReqBean request) {
        items.clear();
        // The list is replaced, not appended to, so values from a previous category never linger.
        items.addAll(filterItemBean.getValues());
        selectedValue = filterItemBean.getSelectedValue();
        // The same request object is kept and later changed by applyFilterValue, so the caller's
        // object carries the chosen value.
        this.request = request;
        filterType = filterItemBean.getKey();
        titleView.setText(filterItemBean.getKey().getValue());
        rebuildList();
    }

    public final void rebuildList() {
        // Replace the list added by a previous bind, if any
        if (getChildAt(2) != null) {
            // This relies on the list being the third child. Each bind then adds a new
            // RecyclerView and adapter over the shared items list.
            removeViewAt(2);
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new AllAdapter());
        addView(recyclerView);
    }

    public class AllAdapter extends RecyclerView.Adapter<AllAdapter.AllVH> {

        private AllAdapter() {
        }

        @Override
        public AllAdapter.AllVH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new AllVH(LayoutInflater.from(getContext()).inflate(R.layout.item_search_more_all_filter, parent, false));
        }

        @Override
        public int getItemCount() {
            // A null or empty items list gives zero rows.
            return items != null && !items.isEmpty() ? items.size() : 0;
        }

        @Override
        public void onBindViewHolder(AllVH holder, int position) {
            final SearchResult.AggrItem item = items.get(position);
            holder.textView.setText(item.getKey());
            // With selectedValue "A", for example, only the row keyed "A" is shown as selected.
            holder.textView.setSelected(selectedValue.equals(item.getKey()));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClick(View v) {
                    ((SearchActivity) getContext()).animateFilterPanel(false);

                    // Post the updated request after a short delay
                    Flowable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    // Runs on the main thread 300 ms after the tap, once the panel
                                    // has started closing, and builds the request from the tapped
                                    // key at that moment.
                                    RxBus.getInstance().post(applyFilterValue(item.getKey()));
                                }
                            });

                }
            });
        }

        public class AllVH extends RecyclerView.ViewHolder {

            public TextView textView;

            public AllVH(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.tv_value);
            }
        }
    }

    public final SearchReqBean applyFilterValue(String value) {
        // Each known filter type writes the value to its matching field; for example, SCALE with
        // "A" calls setScale("A"). Any other type leaves the request unchanged but still returns
        // it.
        if (FilterType.INDUSTRY_TYPE == filterType) {
            request.setIndustry(value);
        } else if (FilterType.PROVINCE == filterType) {
            request.setArea(value);
        } else if (FilterType.SCALE == filterType) {
            request.setScale(value);
        } else if (FilterType.COMPANY_STATUS == filterType) {
            request.setStatus(value);
        } else if (FilterType.STOCK_MARKET == filterType) {
            request.setStock(value);
        }

        return request;
    }

}
