/*
 * Binds related-company event-type beans into rows grouped under section headers, with a header on
 * the first row of each run of equal type strings. A header click posts an expand event on RxBus,
 * and the rows' expand flags are read but never changed here. A click on an expanded row's detail
 * panel opens a list screen for the related company named by that bean. Court-related types are
 * routed through ARouter, and every other type starts the module's event list activity. Unlike the
 * main-company list, headers show even for empty types, and detail clicks are not gated by a
 * count.
 */
package cn.daldavel.module_anti_fraud.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.base.BaseFilterActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.event.OnClickExpandDetailEvent;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.module_anti_fraud.AntiFraudEventListActivity;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.bean.AntiFraudRelatedEventTypeBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class AntiFraudRelatedAdapter extends RecyclerView.Adapter<AntiFraudRelatedAdapter.AntiFraudMainVH> {
    private Context context;
    private CompanyInfo companyInfo;
    private List<AntiFraudRelatedEventTypeBean> relatedTypes;

    public AntiFraudRelatedAdapter(Context context, List<AntiFraudRelatedEventTypeBean> relatedTypes, CompanyInfo companyInfo) {
        this.context = context;
        this.relatedTypes = relatedTypes;
        this.companyInfo = companyInfo;
    }

    public class AntiFraudMainVH extends RecyclerView.ViewHolder {
        View headerPanel, detailPanel;
        TextView stickyHeader, expandText, companyNameText, relationText;
        ImageView arrowImage;

        AntiFraudMainVH(View rootView) {
            super(rootView);
            headerPanel = rootView.findViewById(R.id.header_panel);
            detailPanel = rootView.findViewById(R.id.detail_panel);
            stickyHeader = rootView.findViewById(R.id.basic_stick_header);
            expandText = rootView.findViewById(R.id.txt_expand);
            arrowImage = rootView.findViewById(R.id.img_arrow);
            companyNameText = rootView.findViewById(R.id.txt_company_name);
            relationText = rootView.findViewById(R.id.txt_related_ship);

            headerPanel.setOnClickListener(clickListener);
            detailPanel.setOnClickListener(clickListener);
        }

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = getAdapterPosition();
                // A holder that has been removed or not yet laid out reports NO_POSITION, which
                // cannot index the list.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                if (v.getId() == R.id.header_panel) {
                    // Posts only when the group has entries and RxBus has a subscriber; the type
                    // string comes from the header tag set during binding.
                    if (relatedTypes.get(adapterPosition).getTypeCount() > 0
                            && RxBus.getInstance().hasSubscribers()) {
                        RxBus.getInstance().post(new OnClickExpandDetailEvent(v, getAdapterPosition(), (String) v.getTag()));
                    }
                } else if (v.getId() == R.id.detail_panel) {
                    // No count check here, so any visible detail panel opens; the panel is visible
                    // only for expanded rows.
                    openDetail(adapterPosition);
                }
            }
        };

        private void openDetail(int adapterPosition) {
            Bundle bundle = BaseFilterActivity.createArguments(CompanyType.ANTI_FRAUD_COMPANY, companyInfo);
            // The searched company's info is still passed, while the false flag and the bean's
            // company name point the screen at the related company.
            bundle.putBoolean("ANTI_FRAUD_IS_MAIN_COMPANY", false);
            bundle.putString("BUNDLE_KEY_COMPANY_NAME", relatedTypes.get(adapterPosition).getCompanyName());

            // The routing matches the main adapter, with COURT_LITIGATION going to the auction
            // path. The default branch passes the related company's name and false directly, and
            // does not use the bundle.
            switch (relatedTypes.get(adapterPosition).getMainType()) {
                case COURT_CASE_SCAN:
                    ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtCaseListPath())
                            .with(bundle).navigation();
                    break;
                case COURT_ANNOUNCEMENT:
                    ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtAnnouncementListPath())
                            .with(bundle)
                            .navigation();
                    break;
                case COURT_NOTICE:
                    ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtNoticeListPath())
                            .with(bundle)
                            .navigation();
                    break;
                case COURT_LITIGATION:
                    ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtAuctionListPath())
                            .with(bundle)
                            .navigation();
                    break;
                case JUDGEMENT:
                    ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getCourtJudgmentListPath())
                            .with(bundle)
                            .navigation();
                    break;
                default:
                    Intent intent = AntiFraudEventListActivity.newIntent(context,
                            relatedTypes.get(adapterPosition).getMainType(),
                            companyInfo,
                            relatedTypes.get(adapterPosition).getCompanyName(), false);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public AntiFraudMainVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anti_fraud_related, parent, false);
        return new AntiFraudMainVH(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AntiFraudMainVH holder, int position) {
        AntiFraudRelatedEventTypeBean bean = relatedTypes.get(position);
        String type = bean.getType();
        // Header text and icon are set on every bind, even when the header ends up hidden. A zero
        // resource id leaves the top, right and bottom drawable slots empty.
        holder.stickyHeader.setText(type);
        holder.stickyHeader.setCompoundDrawablesWithIntrinsicBounds(bean.getMainType().getImgResId(), 0, 0, 0);
        // Every row gets the type as its content description, whether collapsed or not.
        holder.itemView.setContentDescription(type);

        // Row 0 always shows its header here, even for an empty type. Tags are 1 for row 0, 2 for
        // a later section start and 3 for a continuation row.
        if (position == 0) {
            holder.headerPanel.setVisibility(View.VISIBLE);
            holder.itemView.setTag(1);
        } else {
            String previous = relatedTypes.get(position - 1).getType();
            // Example: types A, B, B give tags 1, 2 and 3, with headers on rows 0 and 1.
            if (!TextUtils.equals(type, previous)) {
                holder.headerPanel.setVisibility(View.VISIBLE);
                holder.itemView.setTag(2);
            } else {
                // Continuation rows must hide the header explicitly, because a recycled holder may
                // still show one.
                holder.headerPanel.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }

        // Only the bare number is shown, unlike the main list, which adds a suffix to the count.
        holder.expandText.setText(String.valueOf(bean.getTypeCount()));
        holder.expandText.setVisibility(bean.isShowExpand() ? View.VISIBLE : View.GONE);
        holder.headerPanel.setTag(bean.getType());
        // The arrow shows only when expanding is offered and the group has entries, the same
        // condition as the header click.
        holder.arrowImage.setVisibility(bean.isShowExpand() && bean.getTypeCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        // A red down arrow marks an expanded row and a large red right arrow marks a collapsed
        // one.
        holder.arrowImage.setImageResource(bean.isExpand() ? R.mipmap.ic_arrow_down_red : R.mipmap.ic_arrow_right_red_big);

        // Collapsed rows return early, so the company name and relation are bound only for
        // expanded rows.
        if (!bean.isExpand()) {
            holder.detailPanel.setVisibility(View.GONE);
            return;
        } else {
            holder.detailPanel.setVisibility(View.VISIBLE);
        }

        holder.companyNameText.setText(bean.getCompanyName());
        holder.relationText.setText(bean.getConnectType());
    }

    @Override
    public int getItemCount() {
        return relatedTypes.size();
    }
}
