/*
 * Lists one category of report events, where the category comes from a Pattern set on the adapter.
 * That Pattern decides which holder class createDataViewHolder builds for every row, and
 * bindDataViewHolder then dispatches on the holder class to fill it from the matching field of
 * each ContentBean. Clicks also read the Pattern: DISHONESTY and EXECUTE rows navigate through
 * ARouter with a bundle from the detail provider, while other rows start a ReportDetailsActivity
 * intent. The company info and company type given at construction are passed into each detail
 * screen.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.event.CorpCheckBean;
import cn.daldavel.core.bean.event.CorpIllegalBean;
import cn.daldavel.core.bean.event.Pattern;
import cn.daldavel.core.bean.event.TaxationBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.ReportDetailsActivity;
import cn.daldavel.report.bean.ReportEventInfo;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.view.CorpAbnormalItemView;
import cn.daldavel.report.view.ReportEventTypeItemView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class ReportEventTypeAdapter extends BaseListAdapter<ReportEventInfo.ContentBean> {

    /**
     * Selects both the holder kind in createDataViewHolder and the detail target on click. It must
     * be set through setPattern before the first holder is created, since a switch on a null enum
     * throws NullPointerException.
     */
    public Pattern pattern;

    /**
     * Passed into each detail screen; openDetail also reads its report id for the dishonesty and
     * execute routes.
     */
    public CompanyInfo companyInfo;

    /**
     * Forwarded to createPatternDetailIntent; the routed dishonesty and execute screens receive
     * CompanyType.REPORT_MAIN instead.
     */
    public CompanyType companyType;

    public ReportEventTypeAdapter(List<ReportEventInfo.ContentBean> data, Context context, CompanyType companyType, CompanyInfo companyInfo) {
        super(data, context);
        this.companyType = companyType;
        this.companyInfo = companyInfo;
    }

    @Override
    public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Positions outside data are ignored instead of throwing from data.get.
        if (position >= data.size() || position < 0) {
            return;
        }
        // Dispatch is by holder class, which createDataViewHolder fixed from pattern, so every row
        // in one list binds the same way.
        if (holder instanceof CorpAbnormalViewHolder) {
            ((CorpAbnormalViewHolder) holder).abnormalView.setCropAbnormal(data.get(position).getCorpAbnormal());
        } else if (holder instanceof InfoTypeViewHolder) {
            ((InfoTypeViewHolder) holder).eventItemView.bindEventInfo(pattern, data.get(position));
        } else if (holder instanceof CorpCheckViewHolder) {
            bindCorpCheck((CorpCheckViewHolder) holder, data.get(position).getCorpCheck());
        } else if (holder instanceof TaxationViewHolder) {
            bindTaxation((TaxationViewHolder) holder, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, so every holder in the list is the same kind, chosen by
        // pattern. TAXATION and ILLEGAL share one inflated layout and are told apart later in
        // bindTaxation.
        RecyclerView.ViewHolder viewHolder = null;
        switch (pattern) {
            case CORP_ABNORMAL:
                viewHolder = new CorpAbnormalViewHolder(new CorpAbnormalItemView(context));
                break;
            case CORP_CHECK:
                viewHolder = new CorpCheckViewHolder(LayoutInflater.from(context).inflate(R.layout.item_corp_check, parent,
                        false));
                break;
            case TAXATION:
            case ILLEGAL:
                viewHolder = new TaxationViewHolder(LayoutInflater.from(context).inflate(R.layout.item_normal_list, parent,
                        false));
                break;
            default:
                // Every other pattern, including DISHONESTY, EXECUTE and BIDDING that openDetail
                // handles specially, uses the generic event item view.
                viewHolder = new InfoTypeViewHolder(new ReportEventTypeItemView(context));
                break;
        }
        return viewHolder;
    }

    /**
     * Each line is a plain label followed by the value in the main black color, with each value
     * passed through trimOrPlaceholder and the date through formatDateOrPlaceholder.
     */
    public final void bindCorpCheck(CorpCheckViewHolder holder, CorpCheckBean bean) {
        holder.institution.setText("检查实施机关：");
        holder.institution.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_main),
                StringUtils.trimOrPlaceholder(bean.getInstitution())));
        holder.result.setText("结果：");
        holder.result.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_main),
                StringUtils.trimOrPlaceholder(bean.getCheckResult())));
        holder.checkDate.setText(DateUtils.formatDateOrPlaceholder(bean.getCheckDate()));
        holder.checkType.setText("类型：");
        holder.checkType.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_main),
                StringUtils.trimOrPlaceholder(bean.getCheckType())));
    }


    public final void bindTaxation(TaxationViewHolder holder, int position) {
        // Reset first because bindCorpIllegal hides the subtitle and holders are recycled between
        // rows.
        holder.subtitle.setVisibility(View.VISIBLE);
        switch (pattern) {
            case TAXATION:
                // The tag holds the screen title, built as the pattern's resource string plus
                // "详情"; the click handler in TaxationViewHolder reads it back as the detail title.
                holder.title.setTag(context.getResources().getString(ReportHomeInfoType.TAXATION.getStrResId()) + "详情");
                bindTaxationInfo(holder, data.get(position).getTaxationBean());
                break;
            case ILLEGAL:
                holder.title.setTag(context.getResources().getString(ReportHomeInfoType.ILLEGAL.getStrResId()) + "详情");
                bindCorpIllegal(holder, data.get(position).getCorpIllegalBean());
                break;
        }
    }


    /**
     * Call before the list creates any holder. Holders already created keep their kind, but click
     * handlers read the current value at click time.
     */
    public void setPattern(Pattern pattern) {
        this.pattern = pattern;
    }

    public class InfoTypeViewHolder extends RecyclerView.ViewHolder {

        public ReportEventTypeItemView eventItemView;

        public InfoTypeViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof ReportEventTypeItemView) {
                this.eventItemView = (ReportEventTypeItemView) itemView;
                this.eventItemView.setId(R.id.top_item_view);
                // Full width and wrap-content height, because the view is built in code
                // rather than inflated into the parent.
                this.eventItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Title and subtitle for the detail screen are read from the clicked view itself,
                // not from the data entry.
                this.eventItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int index = getAdapterPosition();
                        // NO_POSITION occurs while the holder is being removed or the adapter is
                        // mid-update, so the click is dropped.
                        if (index == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // Checks the index against data and that a context exists before building
                        // a detail screen.
                        if (v instanceof ReportEventTypeItemView && index >= 0 && index < data.size()) {
                            if (context != null) {
                                openDetail(pattern, index, ((ReportEventTypeItemView) v).getTitle(), ((ReportEventTypeItemView) v).getSubTitle());
                            }
                        }
                    }
                });
            }
        }

        /**
         * DISHONESTY and EXECUTE navigate through ARouter and leave intent null. BIDDING and every
         * other pattern build an Intent for ReportDetailsActivity, which is started at the end.
         */
        public final void openDetail(Pattern pattern, int position, String title, String subTitle) {
            Intent intent = null;
            switch (pattern) {
                case DISHONESTY:
                    // Path and bundle both come from IDetailProvider; the bundle carries the entry
                    // converted by EventDetailListUtil, the report id, and the entry's
                    // getRelatedJudgedocId and getRelatedZhixingId values.
                    Postcard dishonestyPostCard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getDishonestyDetailPath());
                    dishonestyPostCard.with(ARouter.getInstance().navigation(IDetailProvider.class).createDishonestyDetailBundle(context,
                            CompanyType.REPORT_MAIN, EventDetailListUtil.getDishonesty(data.get(position).getDishonesty()), companyInfo.getReportId(), data.get(position).getDishonesty().getRelatedJudgedocId(), data.get(position).getDishonesty().getRelatedZhixingId()));
                    dishonestyPostCard.navigation();
                    break;
                case EXECUTE:
                    Postcard executePostCard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getExecuteDetailPath());
                    // Same flow as DISHONESTY, using the execute path, the converted execute entry
                    // and its getRelatedJudgedocId and getRelatedShixinId values.
                    executePostCard.with(ARouter.getInstance().navigation(IDetailProvider.class).createExecuteDetailBundle(context,
                            CompanyType.REPORT_MAIN, EventDetailListUtil.getEventExecute(data.get(position).getExecute()), companyInfo.getReportId(), data.get(position).getExecute().getRelatedJudgedocId(), data.get(position).getExecute().getRelatedShixinId()));
                    executePostCard.navigation();
                    break;
                case BIDDING:
                    intent = ReportDetailsActivity.createBiddingDetailIntent(context,
                            companyInfo, data.get(position).getBidding(), title, subTitle);
                    break;
                default:
                    intent = ReportDetailsActivity.createPatternDetailIntent(context,
                            pattern, companyInfo, data.get(position), title, companyType, subTitle);
                    break;
            }
            // Null only for the two routed cases, which have already navigated.
            if (intent != null) {
                context.startActivity(intent);
            }
        }
    }

    public final void bindCorpIllegal(TaxationViewHolder
                                         holder, CorpIllegalBean bean) {
        // Illegal rows show a single line, so the subtitle is hidden.
        holder.subtitle.setVisibility(View.GONE);
        holder.title.setText("工商违法行为：");
        holder.title.append(StringUtils.trimOrPlaceholder((bean.getIllegalActivities())));
    }

    public final void bindTaxationInfo(TaxationViewHolder
                                          holder, TaxationBean bean) {
        holder.dividerView.setVisibility(View.GONE);
        // Labels are drawn in this light gray, and each value is appended after its label in the
        // view's default text color.
        int gray = ContextCompat.getColor(context, R.color.color_black_lightest);
        holder.title.setText(UiUtils.colorSpan(gray, "公告类型："));
        holder.title.append(StringUtils.trimOrPlaceholder((bean.getBlackType())));

        holder.subtitle.setText(UiUtils.colorSpan(gray, "公告时间："));
        holder.subtitle.append(DateUtils.formatDateOrEmpty(
                "yc".equals(bean.getSource()) ? bean.getEvalDate() : bean.getEvalDate()));
    }


    public class TaxationViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView subtitle;
        public View dividerView;

        public TaxationViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt_title_0);
            subtitle = (TextView) itemView.findViewById(R.id.txt_title_1);
            dividerView = itemView.findViewById(R.id.view_divider);
            // Clicking anywhere on the row opens the pattern detail screen, titled by the tag that
            // bindTaxation stored on title, with an empty subtitle.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int i = getAdapterPosition();
                    if (i == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (i >= 0 && i < data.size() && context != null) {
                        Intent intent = ReportDetailsActivity.createPatternDetailIntent(context, pattern, companyInfo, data.get(i), (String) title.getTag(), companyType, "");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    public class CorpAbnormalViewHolder extends RecyclerView.ViewHolder {

        public CorpAbnormalItemView abnormalView;

        public CorpAbnormalViewHolder(View itemView) {
            super(itemView);
            if (itemView instanceof CorpAbnormalItemView) {
                abnormalView = (CorpAbnormalItemView) itemView;
                // The view is created in code and has no layout params from a parent, so full
                // width and wrap-content height are set here.
                abnormalView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public class CorpCheckViewHolder extends RecyclerView.ViewHolder {

        public TextView institution;
        public TextView result;
        public TextView checkDate;
        public TextView checkType;
        public TextView divider;

        public CorpCheckViewHolder(View itemView) {
            super(itemView);
            divider = (TextView) itemView.findViewById(R.id.txt_divider);
            institution = (TextView) itemView.findViewById(R.id.txt_decorg);
            result = (TextView) itemView.findViewById(R.id.txt_result);
            checkDate = (TextView) itemView.findViewById(R.id.txt_time);
            checkType = (TextView) itemView.findViewById(R.id.txt_type);
        }
    }
}
