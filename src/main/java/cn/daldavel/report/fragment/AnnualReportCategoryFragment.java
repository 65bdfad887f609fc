/*
 * Shows one tappable row per annual report year for a company, and opens the detail screen for the
 * year that is tapped. onCreate reads the company info from the fragment arguments.
 * createObservable uses its report id to request the year list on the io scheduler and unwraps the
 * response to a plain list. onContentViewCreated creates the backing list and the adapter, and
 * onDataLoaded replaces that list's contents in place and notifies the adapter, so the view must
 * exist before data arrives. Rows are plain TextViews built in code, and page start and end are
 * reported to the TCAgent analytics agent on resume and pause.
 */
package cn.daldavel.report.fragment;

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
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.AnnualReportDetailActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ReportYearBean;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 年度报告 - 年度报告分类页面
 */
public class AnnualReportCategoryFragment extends BasePageFragment<List<ReportYearBean>> {

    /**
     * Read from the "BUNDLE_KEY_COMPANY_INFO" argument; it stays null when the fragment has no
     * arguments, and createObservable then has no report id to call getReportId on.
     */
    public CompanyInfo companyInfo;
    /**
     * The adapter holds this same list instance, so onDataLoaded edits it in place instead of
     * assigning a new list.
     */
    public List<ReportYearBean> reportYears;
    public YearCategoryAdapter adapter;

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initViews() {
    }

    @Override
    public Observable<List<ReportYearBean>> createObservable() {
        // The request runs on the io scheduler, and the map unwraps the response envelope twice,
        // first data and then content, so only the year entries are emitted.
        return ApiHelper.getReportServiceApi().getAnnualReportList(companyInfo.getReportId()).subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<ReportYearBean>>, List<ReportYearBean>>() {
                    @Override
                    public List<ReportYearBean> apply(BaseResponse<BaseListResponse<ReportYearBean>> baseResponse) {
                        return baseResponse.getData().getContent();
                    }
                });
    }

    @Override
    public void onContentViewCreated(View rootView) {
        // The list and adapter are created here rather than at declaration, and onDataLoaded
        // assumes this has already run.
        reportYears = new ArrayList<>();
        adapter = new YearCategoryAdapter(reportYears, getContext());

        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<ReportYearBean> reportYearBeans) {
        // Clearing and refilling keeps the adapter's reference valid; assigning a fresh list would
        // leave the adapter showing the old one.
        reportYears.clear();
        reportYears.addAll(reportYearBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    /**
     * Binds each year entry to a single-line row that opens that year's report detail when tapped.
     */
    public class YearCategoryAdapter extends RecyclerView.Adapter<YearCategoryAdapter.YearCategoryVH> {

        public List<ReportYearBean> years;
        public Context context;

        public YearCategoryAdapter(List<ReportYearBean> years, Context context) {
            this.years = years;
            this.context = context;
        }

        @Override
        public void onBindViewHolder(YearCategoryVH holder, int position) {
            // Layout params are rebuilt on every bind because the top margin depends on position:
            // the first row gets 10dp and every later row 1dp, which leaves a thin gap between
            // rows that are 46dp high.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    UiUtils.dpToPx(context.getResources(), 46f));
            params.setMargins(0, UiUtils.dpToPx(context.getResources(), position == 0 ? 10f : 1f), 0, 0);
            holder.titleView.setLayoutParams(params);
            // Declared final so the click listener captures this bind's year, and the listener is
            // replaced on each rebind, so a recycled row opens the year it currently shows.
            final String year = years.get(position).getNbYear();
            // The year text is followed by the 年度报告 suffix, so a year value N is shown as N年度报告.
            holder.titleView.setText(String.format("%s年度报告", year));
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(AnnualReportDetailActivity.Companion.createIntentWithCompanyInfo(getContext(), companyInfo, year));
                }
            });
        }

        @Override
        public YearCategoryVH onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is a TextView created in code, and its id is set to txt_content so that the
            // holder's findViewById lookup resolves to the view itself.
            TextView textView = new TextView(context);
            textView.setBackgroundColor(Color.WHITE);
            textView.setId(R.id.txt_content);
            textView.setTextColor(context.getResources().getColor(R.color.color_black_main));
            textView.setTextSize(16f);
            textView.setPadding(UiUtils.dpToPx(context.getResources(), 15f), 0, UiUtils.dpToPx(context.getResources(), 15f), 0);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // The arrow is the only compound drawable and sits on the right, after the ellipsized
            // single line of text.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_right, 0);
            return new YearCategoryVH(textView);
        }

        @Override
        public int getItemCount() {
            return years.size();
        }

        public class YearCategoryVH extends RecyclerView.ViewHolder {
            public TextView titleView;

            public YearCategoryVH(View itemView) {
                super(itemView);
                // itemView is the TextView itself, and it is found through the id assigned in
                // onCreateViewHolder.
                titleView = itemView.findViewById(R.id.txt_content);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() == null) {
            return;
        }
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same label as onResume so the start and end calls pair up.
        TCAgent.onPageEnd(getContext(), "企业年报列表");
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), "企业年报列表");
    }
}
