/*
 * Shows a company's paged list of registration change records, each with its matter, date, and
 * before and after texts. Refresh and load-more both fetch a page for the report id of the
 * CompanyInfo read at attach time, record the server's total count and return the content list.
 * For each bound row the adapter measures how many lines the before and after texts need at their
 * column widths and stores that count on the bean. It shows a toggle once either text goes past
 * six lines; the expanded flag is also kept on the bean, so a recycled holder shows the state of
 * the item it is bound to.
 */
package cn.daldavel.tower.sc.report.fragment;

import a.a.h_2;
import a.a.d.e_2;
import a.a.i.a_2;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.daldavel.core.ErrorCode;
import cn.daldavel.core.a.ErrorMessages;
import cn.daldavel.core.b.DateFormatUtil;
import cn.daldavel.core.b.DensityUtils;
import cn.daldavel.core.b.StringUtils;
import cn.daldavel.core.b.ThemeColors;
import cn.daldavel.core.base.BaseRecyclerAdapter;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseListFragment;
import cn.daldavel.tower.sc.f.ApiClient;
import cn.daldavel.tower.sc.models.BaseListResponse;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.event.CorpAlterBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 计算字体宽度的方法：
 * 算出布局的具体宽度，然后减去两个TextView前面控件(TextiView\ImageView)的最大宽度
 * 然后剩下的为显示赚宽度，然后算出这个宽度显示的最大行数
 * 之所以每个Item要单独算一下，因为在RecyclerView复用中，要根据不同的内容加载大小和行数
 */
public class CorpAlterChangeFragment extends BaseListFragment<CorpAlterBean> {
    /**
     * Set in onAttach before super.onAttach runs; when the fragment has no arguments, a blank
     * instance is used.
     */
    private CompanyInfo companyInfo;

    @Override
    public void onAttach(Context context) {
        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        } else {
            companyInfo = new CompanyInfo();
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setErrorType(ErrorCode.ERROR_TYPE_LIST);
    }

    @Override
    public int getSpanCount() {
        return DensityUtils.dp2px(getResources(), 10);
    }

    @Override
    public int getListBackgroundColor() {
        return ThemeColors.PAGE_BACKGROUND;
    }

    @Override
    public String getFooterText() {
        // The footer counts the items loaded so far, not the server total: with 25 rows loaded it
        // reads 共25条信息, and with no data it falls back to the base footer.
        if (getData() != null && getData().size() > 0) {
            return "共" + getData().size() + "条信息";
        }
        return super.getFooterText();
    }

    @Override
    public void handleError(Throwable throwable) {
        showErrorFullScreen(ErrorMessages.fromThrowable(throwable, ErrorCode.DEFAULT_ERROR));
    }

    @Override
    public h_2<List<CorpAlterBean>> createRefreshObservable() {
        // Refresh and load-more share one request, so which page comes back depends only on the
        // index and pageSize values at the moment of the call.
        return loadChanges();
    }

    @Override
    public h_2<List<CorpAlterBean>> createLoadMoreObservable() {
        return loadChanges();
    }

    /**
     * The mapping function in the chain records getTotalElements() through setTotalCount as a side
     * effect and then passes on only the content list.
     */
    private h_2<List<CorpAlterBean>> loadChanges() {
        return ApiClient.getInstance()
                .getCorpAlterList(companyInfo.getReportId(), index, pageSize)
                .d(a_2.zs())
                .b(new e_2<BaseListResponse<CorpAlterBean>, List<CorpAlterBean>>() {
                    @Override
                    public List<CorpAlterBean> apply(BaseListResponse<CorpAlterBean> response) {
                        setTotalCount(response.getTotalElements());
                        return response.getContent();
                    }
                });
    }

    @Override
    public BaseRecyclerAdapter<CorpAlterBean> createAdapter() {
        return new CorpAlterChangeAdapter(new ArrayList<CorpAlterBean>(), getContext());
    }


    @Override
    public boolean isRefreshOnStart() {
        return true;
    }

    @Override
    public boolean isItemDecorationEnabled() {
        return true;
    }

    @Override
    public boolean isEmptyViewEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Binds CorpAlterBean rows into item_corp_alter_change views and handles the line measuring
     * behind each row's expand and collapse toggle.
     */
    class CorpAlterChangeAdapter extends BaseRecyclerAdapter<CorpAlterBean> {
        CorpAlterChangeAdapter(List<CorpAlterBean> list, Context context) {
            super(list, context);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            return new CorpAlterChangeVH(LayoutInflater.from(context).inflate(R.layout.item_corp_alter_change, parent, false));
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof CorpAlterChangeVH) {
                final CorpAlterChangeVH viewHolder = (CorpAlterChangeVH) holder;
                final CorpAlterBean bean = data.get(position);
                if (bean != null) {
                    viewHolder.changeMatter.setText(StringUtils.orPlaceholder(bean.getAltItem()));
                    viewHolder.changeTime.setText(DateFormatUtil.formatDate(bean.getAltDate()));

                    // The before and after texts go through the same steps: normalizeText, then
                    // orPlaceholder, then replaceLineBreaks with "<br>", and finally highlightTag
                    // for em tags in #D35252.
                    Spanned sp_bf = DensityUtils.highlightTag(
                            DensityUtils.replaceLineBreaks(
                                    StringUtils.orPlaceholder(DensityUtils.normalizeText(bean.getAltBe())), "<br>"),
                            "em", "#D35252");
                    Spanned sp_af = DensityUtils.highlightTag(
                            DensityUtils.replaceLineBreaks(
                                    StringUtils.orPlaceholder(DensityUtils.normalizeText(bean.getAltAf())), "<br>"),
                            "em", "#D35252");

                    viewHolder.changeBFContent.setText(sp_bf);
                    viewHolder.changeAFContent.setText(sp_af);
                    //展示更多
                    bean.setTextLineCount(measureMaxLines(sp_bf, sp_af));
                    // The stored count is the larger of the two texts, so the toggle appears as
                    // soon as either column needs a seventh line; at exactly 6 it stays hidden.
                    viewHolder.showMore.setVisibility(bean.getTextLineCount() > 6 ? View.VISIBLE : View.GONE);
                    // The listener is replaced on every bind, so it captures this position's bean
                    // and holder; a tap flips the bean's flag and reapplies the limits without a
                    // rebind.
                    viewHolder.showMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            bean.setFlog(!bean.isFlog());
                            updateExpandState(bean, viewHolder.changeBFContent, viewHolder.changeAFContent, viewHolder.showMore);
                        }
                    });
                    // This also runs on every bind, because a recycled holder may still carry
                    // another item's max lines and label.
                    updateExpandState(bean, viewHolder.changeBFContent, viewHolder.changeAFContent, viewHolder.showMore);
                }
            }
        }


        /**
         * Expanded shows the full measured number of lines with the collapse label and up arrow;
         * collapsed caps both texts at 6 lines with the more label and down arrow.
         */
        private void updateExpandState(CorpAlterBean bean, TextView tvBefore, TextView tvAfter, TextView tvBtn) {
            tvBtn.setText(bean.isFlog() ? R.string.info_pack_up : R.string.info_new_alter_more);
            tvBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, bean.isFlog()
                    ? R.mipmap.ic_arrow_up_blue_small : R.mipmap.ic_arrow_down_blue_small, 0);//显示更多-->收起
            tvBefore.setMaxLines(bean.isFlog() ? bean.getTextLineCount() : 6);
            tvAfter.setMaxLines(bean.isFlog() ? bean.getTextLineCount() : 6);
        }

        private int measureMaxLines(Spanned sp_bf, Spanned sp_af) {
            // The columns get different widths: half the screen minus 25 dp for the before text,
            // and minus 30 dp for the after text. On a 1080 px screen where dp2px gives 75 and 90,
            // the widths are 465 and 450 px.
            int widthPx = CorpAlterChangeFragment.this.getResources().getDisplayMetrics().widthPixels / 2
                    - DensityUtils.dp2px(CorpAlterChangeFragment.this.getResources(), 25);
            int linesC1 = measureLineCount(sp_bf, widthPx);
            int widthPx_2 = CorpAlterChangeFragment.this.getResources().getDisplayMetrics().widthPixels / 2
                    - DensityUtils.dp2px(CorpAlterChangeFragment.this.getResources(), 30);
            int linesC2 = measureLineCount(sp_af, widthPx_2);

            if (linesC1 > linesC2)
                return linesC1;
            return linesC2;
        }

        /**
         * Measures off screen with a throwaway TextView at the font_normal_1 pixel size. The width
         * is capped at the given value and the height is left unbounded, so getLineCount() reports
         * how many lines the text wraps to at that width.
         */
        private int measureLineCount(Spanned sp, int width) {
            TextView tv = new TextView(CorpAlterChangeFragment.this.getContext());
            tv.setText(sp);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    CorpAlterChangeFragment.this.getResources().getDimensionPixelSize(R.dimen.font_normal_1));
            tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            return tv.getLineCount();
        }


        class CorpAlterChangeVH extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_change_matter)
            TextView changeMatter;
            @BindView(R.id.tv_change_time)
            TextView changeTime;
            @BindView(R.id.tv_change_bf_content)
            TextView changeBFContent;
            @BindView(R.id.tv_change_af_content)
            TextView changeAFContent;
            @BindView(R.id.tv_more)
            TextView showMore;

            CorpAlterChangeVH(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
