/*
 * Binds event-type beans into rows grouped under section headers, where a header appears only on
 * the first row of each run of equal type strings. Each row's tag records its role (first row,
 * later section start or continuation), and the header panel's tag carries the type string. A
 * header click posts an expand event on RxBus; the adapter itself never changes a bean's expand
 * flag. A click on an expanded row's detail panel opens a list screen for the main company.
 * Court-related types are routed through ARouter, and every other type starts the module's event
 * list activity.
 */
package cn.daldavel.module_anti_fraud.adapter;

import android.annotation.SuppressLint;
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
import cn.daldavel.module_anti_fraud.bean.AntiFraudMainEventTypeBean;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class AntiFraudMainAdapter extends RecyclerView.Adapter<AntiFraudMainAdapter.AntiFraudMainVH> {
    private Context context;
    private List<AntiFraudMainEventTypeBean> eventTypes;
    private CompanyInfo companyInfo;

    public AntiFraudMainAdapter(Context context, List<AntiFraudMainEventTypeBean> eventTypes, CompanyInfo companyInfo) {
        this.context = context;
        this.eventTypes = eventTypes;
        this.companyInfo = companyInfo;
    }

    public class AntiFraudMainVH extends RecyclerView.ViewHolder {
        View headerPanel, detailPanel;
        TextView stickyHeader, expandText, typeText, countText;
        ImageView arrowImage, typeImage;

        AntiFraudMainVH(View rootView) {
            super(rootView);
            headerPanel = rootView.findViewById(R.id.header_panel);
            detailPanel = rootView.findViewById(R.id.detail_panel);
            stickyHeader = rootView.findViewById(R.id.basic_stick_header);
            expandText = rootView.findViewById(R.id.txt_expand);
            arrowImage = rootView.findViewById(R.id.img_arrow);
            typeImage = rootView.findViewById(R.id.img_type);
            typeText = rootView.findViewById(R.id.txt_type);
            countText = rootView.findViewById(R.id.txt_count);

            headerPanel.setOnClickListener(clickListener);
            detailPanel.setOnClickListener(clickListener);
        }

        private View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int adapterPosition = getAdapterPosition();
                // A holder that has been removed or not yet laid out reports NO_POSITION, and
                // indexing the list with it would fail.
                if (adapterPosition == RecyclerView.NO_POSITION) return;
                if (v.getId() == R.id.header_panel) {
                    // Posts only when the group has entries and RxBus has a subscriber. The event
                    // carries the clicked view, the position and the type string stored as the
                    // header's tag in onBindViewHolder.
                    if (eventTypes.get(adapterPosition).getTypeCount() > 0
                            && RxBus.getInstance().hasSubscribers()) {
                        RxBus.getInstance().post(new OnClickExpandDetailEvent(v, getAdapterPosition(), (String) v.getTag()));
                    }
                } else if (v.getId() == R.id.detail_panel) {
                    // A zero count does nothing, matching rows whose count text is hidden.
                    if (eventTypes.get(adapterPosition).getCount() > 0) {
                        openDetail(adapterPosition);
                    }
                }
            }
        };

        private void openDetail(int adapterPosition) {
            // The true flag and the company's own name mark this as the main-company view. The
            // related adapter builds the same bundle with false and the related company's name.
            Bundle bundle = BaseFilterActivity.createArguments(CompanyType.ANTI_FRAUD_COMPANY, companyInfo);
            bundle.putBoolean("ANTI_FRAUD_IS_MAIN_COMPANY", true);
            bundle.putString("BUNDLE_KEY_COMPANY_NAME", companyInfo.getCompanyName());

            // COURT_LITIGATION is sent to the auction list path. The default branch gets the main
            // type and company name as intent arguments, and the bundle is not used there.
            switch (eventTypes.get(adapterPosition).getMainType()) {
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
                            eventTypes.get(adapterPosition).getMainType(),
                            companyInfo,
                            companyInfo.getCompanyName(), true);
                    context.startActivity(intent);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public AntiFraudMainVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_anti_fraud_main, parent, false);
        return new AntiFraudMainVH(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AntiFraudMainVH holder, int position) {
        AntiFraudMainEventTypeBean bean = eventTypes.get(position);
        String type = bean.getType();
        // Row 0 always starts a section, and its header is hidden only when the type string is
        // empty. Tags are 1 for row 0, 2 for a later section start and 3 for a continuation row.
        if (position == 0) {
            holder.headerPanel.setVisibility(type.isEmpty() ? View.GONE : View.VISIBLE);
            holder.stickyHeader.setText(type);
            holder.itemView.setTag(1);
        } else {
            String previous = eventTypes.get(position - 1).getType();
            // Example: types A, A, B give tags 1, 3 and 2, with headers on rows 0 and 2.
            // TextUtils.equals also treats two nulls as equal.
            if (!TextUtils.equals(type, previous)) {
                holder.headerPanel.setVisibility(type.isEmpty() ? View.GONE : View.VISIBLE);
                holder.stickyHeader.setText(type);
                holder.itemView.setTag(2);
            } else {
                // Continuation rows must hide the header explicitly, because a recycled holder may
                // still show one from an earlier bind.
                holder.headerPanel.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }

        // For example, a count of 3 shows 发现3条. INVISIBLE keeps the text's space when nothing was
        // found.
        if (bean.getCount() > 0) {
            holder.countText.setVisibility(View.VISIBLE);
            holder.countText.setText("发现" + bean.getCount() + "条");
        } else {
            holder.countText.setVisibility(View.INVISIBLE);
        }

        // The type count is written on every bind, but only beans with the expand flag set show
        // it.
        holder.expandText.setText(bean.getTypeCount() + "条");
        holder.expandText.setVisibility(bean.isShowExpand() ? View.VISIBLE : View.GONE);
        holder.headerPanel.setTag(bean.getType());
        // The arrow shows only when expanding is offered and the group has entries, the same
        // condition that lets a header click post its event.
        holder.arrowImage.setVisibility(bean.isShowExpand() && bean.getTypeCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.arrowImage.setImageResource(bean.isExpand() ? R.mipmap.ic_arrow_up : R.mipmap.ic_arrow_down);
        // Collapsed rows stop here, so the content description, type icon and type text are set
        // only for expanded rows.
        if (!bean.isExpand()) {
            holder.detailPanel.setVisibility(View.GONE);
            return;
        } else {
            holder.detailPanel.setVisibility(View.VISIBLE);
        }
        holder.itemView.setContentDescription(type);
        holder.typeImage.setImageResource(bean.getMainType().getImgResId());
        holder.typeText.setText(bean.getMainType().getDesc());
    }

    @Override
    public int getItemCount() {
        return eventTypes.size();
    }
}
