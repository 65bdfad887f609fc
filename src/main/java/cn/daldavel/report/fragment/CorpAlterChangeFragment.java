/*
 * Shows a paged list of one company's business registration changes, fetched from the report
 * service, with before and after text that folds at six lines. The base list fragment drives
 * loading: refresh and load-more both call requestAlterList, which reads companyInfo (set in
 * onAttach) and the inherited pageIndex and pageSize. For each item, the adapter turns the before
 * and after text into styled Spanned text and measures how many lines each takes at about half the
 * screen width. It stores the larger count on the item, and the item's flag then switches both
 * columns between six lines and that full count.
 */
package cn.daldavel.report.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 工商变更
 *
 */
public class CorpAlterChangeFragment extends BaseListFragment<CorpAlterBean> {
    /**
     * Supplies the report id for every request. When the fragment has no arguments it falls back
     * to a new CompanyInfo, so requests use whatever report id that empty object returns.
     */
    public CompanyInfo companyInfo;

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public BaseListAdapter<CorpAlterBean> createAdapter() {
        return new CorpAlterChangeAdapter(new ArrayList<CorpAlterBean>(),getContext());
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public int getDividerHeight() {
        return UiUtils.dpToPx(getResources(), 10f);
    }

    @Override
    public String getLoadCompleteText() {
        // Footer text after loading: with 3 loaded items it reads 共3条信息; with no items the base
        // class text is used.
        if (getItems() != null && getItems().size() > 0) {
            return "共" + getItems().size() + "条信息";

        } else {
            return super.getLoadCompleteText();
        }
    }

    @Override
    public Observable<List<CorpAlterBean>> createLoadMoreObservable() {
        return requestAlterList();
    }

    @Override
    public void onAttach(Context context) {
        // Assigned before super.onAttach, so the field is already set when any base-class work in
        // onAttach runs.
        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        } else {
            companyInfo = new CompanyInfo();
        }
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page name is built from two string resources joined by "-", the same as in onResume,
        // so onPageStart and onPageEnd bracket the same page.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-"
                + getString(ReportHomeInfoType.CORP_ALTER.getStrResId()));
    }
    public class CorpAlterChangeAdapter extends BaseListAdapter<CorpAlterBean> {

        public CorpAlterChangeAdapter(List<CorpAlterBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CorpAlterChangeVH) {
                final CorpAlterChangeVH viewHolder = (CorpAlterChangeVH) holder;
                // A null bean leaves the holder showing whatever a previously bound item put
                // there.
                final CorpAlterBean bean = data.get(position);
                if (bean != null) {
                    viewHolder.alterMatter.setText(StringUtils.trimOrPlaceholder(bean.getAltItem()));
                    viewHolder.alterTime.setText(DateUtils.toRelativeDay(bean.getAltDate()));
                    // Newlines become <br> first, then blank text gets a placeholder, repeated
                    // <br> runs are passed through collapseRepeated, and the result is parsed as
                    // HTML with em text colored #D35252.
                    Spanned before = UiUtils.fromHtmlColored(UiUtils.collapseRepeated(StringUtils.trimOrPlaceholder(UiUtils.newlinesToBr(bean.getAltBe())), "<br>"), "em", "#D35252");
                    Spanned after = UiUtils.fromHtmlColored(UiUtils.collapseRepeated(StringUtils.trimOrPlaceholder(UiUtils.newlinesToBr(bean.getAltAf())), "<br>"), "em", "#D35252");
                    viewHolder.alterBefore.setText(before);
                    viewHolder.alterAfter.setText(after);
                    // Recomputed on every bind by building and measuring throwaway TextViews; the
                    // count is kept on the bean so the toggle knows the full height.
                    bean.setTextLineCount(maxLineCount(before,after));
                    // The toggle only appears above six lines, the same limit applyFoldState uses
                    // when folded.
                    viewHolder.moreTv.setVisibility(bean.getTextLineCount() > 6 ? View.VISIBLE : View.GONE);
                    // Re-set on each bind because holders are recycled; the listener captures this
                    // bind's bean and holder.
                    viewHolder.moreTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The flag lives on the bean rather than the holder, so an item's
                            // folded or expanded state survives scrolling and recycling.
                            bean.setFlog(!bean.isFlog());
                            applyFoldState(bean, viewHolder.alterBefore, viewHolder.alterAfter, viewHolder.moreTv);
                        }
                    });
                    // Applied right away so a recycled holder drops the max-lines setting of the
                    // item it showed before.
                    applyFoldState(bean, viewHolder.alterBefore, viewHolder.alterAfter, viewHolder.moreTv);
                }
            }
        }

        /**
         * 统计行数
         *
         * @param before 变更前
         * @param after  变更后
         * @return 行数
         */
        public final int maxLineCount(Spanned before, Spanned after) {
            // The before column is measured at half the screen width minus 25dp and the after
            // column at half minus 30dp; on a 1080 px wide screen both start from 540 px before
            // the margin is subtracted.
            int beforeLineCount = measureLineCount(before, CorpAlterChangeFragment.this.getResources().getDisplayMetrics().widthPixels / 2 - UiUtils.dpToPx(CorpAlterChangeFragment.this.getResources(), 25));
            int afterLineCount = measureLineCount(after, CorpAlterChangeFragment.this.getResources().getDisplayMetrics().widthPixels / 2 - UiUtils.dpToPx(CorpAlterChangeFragment.this.getResources(), 30));
            // The larger count is returned so both columns expand to the same height.
            return beforeLineCount > afterLineCount ? beforeLineCount : afterLineCount;
        }

        public final int measureLineCount(Spanned spanned, int width) {
            // The TextView is never attached to a window. Its text size comes from the
            // font_normal_1 dimension in pixels. Measuring with an AT_MOST width and an
            // UNSPECIFIED height lets the text wrap freely, after which getLineCount reports the
            // wrapped line count.
            TextView textView = new TextView(CorpAlterChangeFragment.this.getContext());
            textView.setText(spanned);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, CorpAlterChangeFragment.this.getResources().getDimensionPixelSize(R.dimen.font_normal_1));
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return textView.getLineCount();
        }

        public final void applyFoldState(CorpAlterBean bean, TextView tvAlterBefore, TextView tvAfterAlter, TextView moreTv) {
            // An expanded bean shows the collapse label and an up arrow, with max lines set to its
            // measured count; a folded bean shows the more label and a down arrow, capped at 6
            // lines.
            moreTv.setText(bean.isFlog() ? R.string.info_pack_up : R.string.info_new_alter_more);
            moreTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.isFlog() ? R.mipmap.ic_arrow_up_blue_small : R.mipmap.ic_arrow_down_blue_small, 0);
            tvAlterBefore.setMaxLines(bean.isFlog() ? bean.getTextLineCount() : 6);
            tvAfterAlter.setMaxLines(bean.isFlog() ? bean.getTextLineCount() : 6);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the adapter's own context field, not the fragment's.
            return new CorpAlterChangeAdapter.CorpAlterChangeVH(LayoutInflater.from(this.context).inflate(R.layout.item_corp_alter_change, parent, false));
        }

        /**
         * Looks up the row's views once, so binding does not search the layout again.
         */
        public class CorpAlterChangeVH extends RecyclerView.ViewHolder {
            public TextView alterMatter;// 变更事项
            public TextView alterTime;// 变更时间
            public TextView alterBefore;// 变更前
            public TextView alterAfter;// 变更后
            public TextView moreTv;

            public CorpAlterChangeVH(View itemView) {
                super(itemView);
                alterMatter = (TextView) itemView.findViewById(R.id.tv_change_matter);
                alterTime = (TextView) itemView.findViewById(R.id.tv_change_time);
                alterBefore = (TextView) itemView.findViewById(R.id.tv_change_bf_content);
                alterAfter = (TextView) itemView.findViewById(R.id.tv_change_af_content);
                moreTv = (TextView) itemView.findViewById(R.id.tv_more);
            }
        }
    }

    @Override
    public Observable<List<CorpAlterBean>> createRefreshObservable() {
        return requestAlterList();
    }

    public final Observable<List<CorpAlterBean>> requestAlterList() {
        // pageIndex and pageSize are read when the request is built. The call runs on the io
        // scheduler, and the first map unwraps the response envelope.
        return ApiHelper.getReportServiceApi().getCorpAlertHighlight(companyInfo.getReportId(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<CorpAlterBean>>, BaseListResponse<CorpAlterBean>>() {
                    @Override
                    public BaseListResponse<CorpAlterBean> apply(BaseResponse<BaseListResponse<CorpAlterBean>> baseListResponseBaseResponse) {
                        return baseListResponseBaseResponse.getData();
                    }
                })
                .map(new Function<BaseListResponse<CorpAlterBean>, List<CorpAlterBean>>() {
                    @Override
                    public List<CorpAlterBean> apply(BaseListResponse<CorpAlterBean> baseListResponse) {
                        // Runs on the io thread and passes the server's total to setLastListSize.
                        // A null data or page object throws here, which RxJava turns into an error
                        // that reaches showError.
                        setLastListSize(baseListResponse.getPage().getTotal());
                        return baseListResponse.getContent();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-"
                + getString(ReportHomeInfoType.CORP_ALTER.getStrResId()));
    }

    @Override
    public void showError(Throwable throwable) {
        // Errors that ShowErrorHelper does not map to a specific type fall back to the no-data
        // panel.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

}
