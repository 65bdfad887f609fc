/*
 * Shows a paged list of registration change records for one individual business, whose credit code
 * is read from the fragment arguments on attach. Refresh and load-more both build the same request
 * through loadAlterList, which fetches the page given by the inherited pageIndex and pageSize on
 * the io scheduler. It unwraps the response, stores the reported total with setLastListSize and
 * emits the content list. The inner adapter binds each record and measures the before and after
 * texts at about half the screen width. Both columns are capped at six lines, and a toggle expands
 * them to the measured count; the expanded flag and line count live on the record, so a rebind
 * restores its state.
 */
package cn.daldavel.report.individual.fragment;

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
import cn.daldavel.core.bean.event.CorpAlterBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IndividualCorpAlterChangeFragment extends BaseListFragment<CorpAlterBean> {

    /**
     * Set in onAttach and never null after it: an empty string when there are no arguments or the
     * key is absent, and sent unchanged as the request path segment.
     */
    public String creditCode;

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public BaseListAdapter<CorpAlterBean> createAdapter() {
        return new CorpAlterChangeAdapter(new ArrayList<>(), getContext());
    }

    @Override
    public int getDividerPaddingEnd() {
        return UiUtils.dpToPx(getResources(), 10.0F);
    }

    @Override
    public String getLoadCompleteText() {
        // With items loaded, the footer shows their count, for example three items give "共3条信息"; a
        // null or empty list falls back to the base text.
        if (getItems() != null && getItems().size() > 0) {
            return "共" + getItems().size() + "条信息";
        }
        return super.getLoadCompleteText();
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public void onAttach(Context context) {

        // Assigned before super.onAttach, so creditCode is already set while the base class runs
        // its attach handling.
        if (getArguments() != null) {
            creditCode = getArguments().getString("BUNDLE_KEY_CREDIT_CODE", "");
        } else {
            creditCode = "";
        }

        super.onAttach(context);
    }

    @Override
    public Observable<List<CorpAlterBean>> createRefreshObservable() {

        // pageIndex is read when this is called, not when the observable is subscribed, so the
        // base class must set the page before asking for the observable.
        return loadAlterList();
    }

    @Override
    public Observable<List<CorpAlterBean>> createLoadMoreObservable() {

        return loadAlterList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same label so the analytics agent can pair them into one page
        // view.
        TCAgent.onPageStart(getContext(), "个体工商户 - 工商变更");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), "个体工商户 - 工商变更");
    }

    @Override
    public void showError(Throwable e) {

        // The error is mapped to an error type, with the no-data type passed as the second
        // argument, and shown in the error panel.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoData()));
    }

    public final Observable<List<CorpAlterBean>> loadAlterList() {

        // creditCode, pageIndex and pageSize are captured now; subscribeOn moves the request to
        // the io scheduler, and the observing thread is left to the caller.
        return ApiHelper.getIndividualServiceApi()
                .getAlterList(creditCode, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<CorpAlterBean>>, BaseListResponse<CorpAlterBean>>() {
                    @Override
                    public BaseListResponse<CorpAlterBean> apply(BaseResponse<BaseListResponse<CorpAlterBean>> response) {
                        return response.getData();
                    }
                })
                .map(new Function<BaseListResponse<CorpAlterBean>, List<CorpAlterBean>>() {
                    @Override
                    public List<CorpAlterBean> apply(BaseListResponse<CorpAlterBean> response) {
                        // The total from the page info is stored before the content is emitted,
                        // and this runs on the io thread, not the main thread.
                        setLastListSize(response.getPage().getTotal());
                        return response.getContent();
                    }
                });
    }


    public class CorpAlterChangeAdapter extends BaseListAdapter<CorpAlterBean> {

        public CorpAlterChangeAdapter(List<CorpAlterBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder vh, int position) {

            if (vh instanceof CorpAlterChangeVH) {
                final CorpAlterChangeVH holder = (CorpAlterChangeVH) vh;
                // A null record returns early and leaves the holder with whatever it showed
                // before.
                final CorpAlterBean item = data.get(position);
                if (item == null) {
                    return;
                }

                holder.matterView.setText(StringUtils.trimOrPlaceholder(item.getAltItem()));
                holder.timeView.setText(DateUtils.toRelativeDay(item.getAltDate()));

                // The raw text goes through the calls in this order: newlines converted, trimmed
                // or replaced by a placeholder, repeated "<br>" collapsed, then parsed with "em"
                // and the color "#D35252".
                Spanned beforeText = UiUtils.fromHtmlColored(UiUtils.collapseRepeated(StringUtils.trimOrPlaceholder(
                        UiUtils.newlinesToBr(item.getAltBe())), "<br>"), "em", "#D35252");

                Spanned afterText = UiUtils.fromHtmlColored(UiUtils.collapseRepeated(StringUtils.trimOrPlaceholder(
                        UiUtils.newlinesToBr(item.getAltAf())), "<br>"), "em", "#D35252");

                holder.beforeView.setText(beforeText);
                holder.afterView.setText(afterText);

                // Measured on every bind, before updateExpandState reads it. The more button
                // appears only above six lines: seven lines show it, six hide it.
                item.setTextLineCount(measureMaxLineCount(beforeText, afterText));
                holder.moreView.setVisibility(item.getTextLineCount() > 6 ? View.VISIBLE : View.GONE);

                // The listener is replaced on each bind and captures this record and holder, so a
                // recycled holder toggles the record it now shows.
                holder.moreView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setFlog(!item.isFlog());
                        updateExpandState(item, holder.beforeView, holder.afterView, holder.moreView);
                    }
                });

                // Applied on every bind because a recycled holder may still carry another record's
                // max lines and button state.
                updateExpandState(item, holder.beforeView, holder.afterView, holder.moreView);
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {

            return new CorpAlterChangeVH(LayoutInflater.from(context).inflate(R.layout.item_corp_alter_change,
                    parent, false));
        }

        /**
         * Before text gets half the screen width minus 25dp, after text half minus 30dp; on a
         * 1080px screen where those come to 75px and 90px, the widths are 465px and 450px. The
         * larger count wins.
         */
        public final int measureMaxLineCount(Spanned beforeText, Spanned afterText) {

            int left = measureLineCount(beforeText, (getResources().getDisplayMetrics().widthPixels
                    / 2) - UiUtils.dpToPx(getResources(), 25.0F));
            int right = measureLineCount(afterText, (getResources().getDisplayMetrics().widthPixels
                    / 2) - UiUtils.dpToPx(getResources(), 30.0F));

            return left > right ? left : right;
        }

        // Lays the text out off-screen at the given width to count its lines.
        public final int measureLineCount(Spanned text, int avaliableWidth) {

            // A fresh TextView is built for each call, which means two per bind, with the text
            // size set from the same dimension used for measuring.
            TextView textView = new TextView(getContext());
            textView.setText(text);
            // Pixels, matching the pixel size from getDimensionPixelSize.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_normal_1));

            // AT_MOST caps the width so the text wraps there, and the UNSPECIFIED height lets it
            // grow to every line, so getLineCount covers the whole text.
            textView.measure(View.MeasureSpec.makeMeasureSpec(avaliableWidth,
                    View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED));

            return textView.getLineCount();
        }

        /**
         * A true flag means expanded: the pack-up label, an up arrow and max lines equal to the
         * measured count. A false flag gives the more label, a down arrow and six lines.
         */
        public final void updateExpandState(CorpAlterBean data, TextView beforeView, TextView afterView, TextView moreView) {

            moreView.setText(data.isFlog() ? R.string.info_pack_up : R.string.info_new_alter_more);
            moreView.setCompoundDrawablesWithIntrinsicBounds(0, 0, data.isFlog() ?
                    R.mipmap.ic_arrow_up_blue_small : R.mipmap.ic_arrow_down_blue_small, 0);
            beforeView.setMaxLines(data.isFlog() ? data.getTextLineCount() : 6);
            afterView.setMaxLines(data.isFlog() ? data.getTextLineCount() : 6);
        }

        /**
         * Holds the five text views, looked up once per inflated row so binds reuse them.
         */
        public class CorpAlterChangeVH extends RecyclerView.ViewHolder {

            public TextView matterView;
            public TextView timeView;
            public TextView beforeView;
            public TextView afterView;
            public TextView moreView;

            public CorpAlterChangeVH(View itemView) {
                super(itemView);

                this.matterView = itemView.findViewById(R.id.tv_change_matter);
                this.timeView = itemView.findViewById(R.id.tv_change_time);
                this.beforeView = itemView.findViewById(R.id.tv_change_bf_content);
                this.afterView = itemView.findViewById(R.id.tv_change_af_content);
                this.moreView = itemView.findViewById(R.id.tv_more);
            }
        }
    }
}
