/*
 * Shows a scrollable list of annual-report years for one business, identified by a credit code,
 * and opens the detail screen for the year the user taps. onCreate reads the credit code from the
 * fragment arguments, and onContentViewCreated builds the list and adapter around one shared
 * ArrayList. createObservable fetches the year list on the io scheduler and unwraps it, and
 * onDataLoaded refills that shared list and refreshes the adapter. The nested adapter builds each
 * row as a plain TextView in code and binds its year text, spacing and click target. onResume and
 * onPause bracket the screen with analytics page start and end calls under the same page name.
 */
package cn.daldavel.report.individual.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.AnnualReportDetailActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.IndividualReportYearBean;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个体工商户年报目录
 */

public class IndividualAnnualReportCategoryFragment extends BasePageFragment<List<IndividualReportYearBean>> {

    public String creditCode;

    public List<IndividualReportYearBean> years;

    public YearCategoryAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        // The adapter keeps this same list object, so onDataLoaded only has to clear and refill
        // it; years and adapter must exist before onDataLoaded runs, since it dereferences both.
        years = new ArrayList<>();
        adapter = new YearCategoryAdapter(years, getContext());
        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public Observable<List<IndividualReportYearBean>> createObservable() {
        // The map step sits after subscribeOn with no observeOn, so it runs on an io thread; it
        // strips the two response wrappers down to the content list, whose element type is what
        // onDataLoaded receives.
        return ApiHelper.getIndividualServiceApi()
                .getAnnualReportList(creditCode)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<IndividualReportYearBean>>, List<IndividualReportYearBean>>() {
                    @Override
                    public List<IndividualReportYearBean> apply(BaseResponse<BaseListResponse<IndividualReportYearBean>> response) {
                        return response.getData().getContent();
                    }
                });
    }

    @Override
    public void onDataLoaded(List<IndividualReportYearBean> data) {
        // Clearing first replaces the previous load instead of appending to it, so a repeat
        // refresh does not duplicate years.
        years.clear();
        years.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments creditCode stays null, and that null is what the request sends.
        if (getArguments() == null) return;
        creditCode = getArguments().getString("creditCode");
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name here must match the one in onResume so the start and end events pair up.
        TCAgent.onPageEnd(getContext(), "个体工商户年报列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "个体工商户年报列表");
    }

    /**
     * Binds each IndividualReportYearBean to one row; it reads items directly, so changes to the
     * shared list show only after a notify call.
     */
    public class YearCategoryAdapter extends RecyclerView.Adapter<YearCategoryAdapter.YearCategoryVH> {

        public List<IndividualReportYearBean> items;

        public Context context;

        public YearCategoryAdapter(List<IndividualReportYearBean> items, Context context) {
            this.items = items;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(YearCategoryVH holder, int position) {

            //设置外边距
            ViewGroup.MarginLayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 46));
            // Layout params are rebuilt on every bind because a recycled view can move between
            // position 0 and later positions: the first row gets a 10dp top gap, every other row
            // 1dp, and all rows are 46dp high.
            layoutParams.setMargins(0, UiUtils.dpToPx(context.getResources(), position == 0 ? 10 : 1), 0, 0);
            holder.textView.setLayoutParams(layoutParams);

            // year is final so the click listener can capture it; a year of "2019" shows as
            // "2019年度报告" and opens the detail screen with that year and this fragment's
            // creditCode.
            final String year = items.get(position).getAncheYear();
            holder.textView.setText(String.format("%s年度报告", year));
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(AnnualReportDetailActivity.Companion.createIntentWithCreditCode(getContext(), creditCode, year));
                }
            });
        }

        @Override
        public YearCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView textView = new TextView(context);
            textView.setBackgroundColor(Color.WHITE);
            // The id lets YearCategoryVH find this TextView with findViewById, which returns the
            // view itself when its own id matches.
            textView.setId(R.id.txt_content);
            textView.setTextColor(context.getResources().getColor(R.color.color_black_main));
            textView.setTextSize(16);
            textView.setPadding(UiUtils.dpToPx(context.getResources(), 15), 0, UiUtils.dpToPx(context.getResources(), 15), 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // One line with end ellipsis keeps long labels within the fixed 46dp row height, and
            // the right-side arrow drawable marks the row as tappable.
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);

            return new YearCategoryVH(textView);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class YearCategoryVH extends RecyclerView.ViewHolder {

            public TextView textView;

            public YearCategoryVH(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.txt_content);
            }
        }
    }
}
