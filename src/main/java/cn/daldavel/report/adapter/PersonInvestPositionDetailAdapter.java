/*
 * Shows a person's investment and position records as a list of company cards grouped by title,
 * with a blank 30dp spacer as the last row. Each row binds one PersonInvestOfficeDetail: either
 * company details or an empty-state view, plus one or two value lines whose kind depends on which
 * literal the row's title contains. A row shows its title as a group header only when it starts a
 * new title run; other rows show a divider instead. Clicking a non-empty card routes through
 * ARouter providers to open that company.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.PersonInvestOfficeDetail;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

public class PersonInvestPositionDetailAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, read by adapter position in binding, in the group-header check and in the
     * click handler; one row per entry plus the trailing spacer.
     */
    public List<PersonInvestOfficeDetail> items;
    public Context context;
    /**
     * When true, rows whose title contains "作为高管" show getOtherPosition() instead of
     * getPosition().
     */
    public boolean useOtherPosition;

    public PersonInvestPositionDetailAdapter(List<PersonInvestOfficeDetail> items, Context context, boolean useOtherPosition) {
        this.items = items;
        this.context = context;
        this.useOtherPosition = useOtherPosition;
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer spacer, so an empty list still has a count of 1 and shows
        // only the spacer.
        return items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is a blank footer spacer
        if (position == getItemCount() - 1) {
            // Type 1 marks the spacer, and onCreateViewHolder checks for the same value; every
            // other position keeps the superclass's default type.
            return 1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The spacer's holder is not a DetailVH, so the footer position, which has no entry in
        // items, never reaches items.get.
        if (holder instanceof DetailVH) {
            DetailVH vh = (DetailVH) holder;
            PersonInvestOfficeDetail item = items.get(position);
            String title = item.getTitle();
            boolean empty = item.isEmpty();

            vh.title.setText(title);

            // Child 0 of detailPanel holds the company details and child 1 the empty-state view;
            // both visibilities are set on every bind because holders are recycled.
            if (empty) {
                vh.detailPanel.getChildAt(0).setVisibility(View.GONE);
                vh.detailPanel.getChildAt(1).setVisibility(View.VISIBLE);
            } else {
                vh.detailPanel.getChildAt(0).setVisibility(View.VISIBLE);
                vh.detailPanel.getChildAt(1).setVisibility(View.GONE);
                vh.companyName.setText(item.getEntName());
                UiUtils.setTextOrHide(item.getEntStatus(), vh.companyStatus);
                vh.capitalContent.setText("注册资本  ");
                vh.capitalContent.append(StringUtils.formatMoneyUnit(item.getRegCap(), "万", item.getRegCapCur()));
                vh.dateContent.setText("成立日期  ");
                vh.dateContent.append(DateUtils.formatDateOrPlaceholder(item.getEsDate()));
            }
            // Hidden before the title checks so that only the shareholder branch shows it, and a
            // recycled holder from such a row does not keep its old value visible.
            vh.secondaryContent.setVisibility(View.GONE);
            // The first matching literal in the title decides which value lines are filled.
            if (title.contains("作为法人")) {
                vh.primaryContent.setText("法人名称  ");
                String name = StringUtils.trimOrPlaceholder(item.getName());
                vh.primaryContent.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_orange), name));
            } else if (title.contains("作为股东")) {
                vh.secondaryContent.setVisibility(View.VISIBLE);
                vh.secondaryContent.setText("认缴出资额  ");
                String subConam = StringUtils.formatMoneyUnit(item.getSubConam(), "万", item.getCurrency());
                // The value is drawn in the hint color when the formatted text equals "暂无",
                // otherwise in orange; the ratio and position lines below follow the same rule.
                vh.secondaryContent.append(UiUtils.colorSpan(ContextCompat.getColor(context, "暂无".equals(subConam) ?
                        R.color.color_hint : R.color.color_orange), subConam));

                vh.primaryContent.setText("出资比例  ");
                String ratio = StringUtils.formatPercentOrDefault(item.getFundedRatio());
                vh.primaryContent.append(UiUtils.colorSpan(ContextCompat.getColor(context, "暂无".equals(ratio) ?
                        R.color.color_hint : R.color.color_orange), ratio));
            } else if (title.contains("作为高管")) {
                vh.primaryContent.setText("担任职位  ");
                String positionText = StringUtils.trimOrPlaceholder(useOtherPosition ? item.getOtherPosition() : item.getPosition());
                vh.primaryContent.append(UiUtils.colorSpan(ContextCompat.getColor(context, "暂无".equals(positionText) ?
                        R.color.color_hint : R.color.color_orange), positionText));
            }
            // Group headers: a row shows its title and hides the divider when it is first or its
            // title differs from the previous row's. For titles [A, A, B] the tags are 1, 3, 2 and
            // titles show on rows 0 and 2.
            if (position == 0) {
                vh.title.setVisibility(View.VISIBLE);
                vh.divider.setVisibility(View.GONE);
                vh.itemView.setTag(1);
            } else if (!TextUtils.equals(title, items.get(position - 1).getTitle())) {
                vh.title.setVisibility(View.VISIBLE);
                vh.divider.setVisibility(View.GONE);
                vh.itemView.setTag(2);
            } else {
                vh.title.setVisibility(View.GONE);
                vh.divider.setVisibility(View.VISIBLE);
                vh.itemView.setTag(3);
            }
            vh.itemView.setContentDescription(title);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            TextView t = new TextView(context);
            // A full-width spacer 30dp tall with no content.
            t.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 30.0F)));
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(t) {
            };
        }
        // attachToRoot is false so the parent's layout params apply while RecyclerView attaches
        // the view itself.
        return new DetailVH(LayoutInflater.from(context).inflate(R.layout.item_person_invest_detail, parent, false));
    }

    public class DetailVH extends RecyclerView.ViewHolder {

        public TextView companyName;
        public TextView companyStatus;
        public TextView secondaryContent;
        public TextView primaryContent;
        public TextView capitalContent;
        public TextView dateContent;
        public TextView title;
        public TextView divider;
        public FrameLayout detailPanel;

        public DetailVH(View view) {
            super(view);
            divider = (TextView) view.findViewById(R.id.txt_divider);
            title = (TextView) view.findViewById(R.id.txt_title);
            detailPanel = (FrameLayout) view.findViewById(R.id.detail_panel);
            companyName = (TextView) view.findViewById(R.id.txt_company_name);
            companyStatus = (TextView) view.findViewById(R.id.txt_company_status);
            secondaryContent = (TextView) view.findViewById(R.id.txt_content);
            primaryContent = (TextView) view.findViewById(R.id.txt_content_0);
            capitalContent = (TextView) view.findViewById(R.id.txt_content_1);
            dateContent = (TextView) view.findViewById(R.id.txt_content_2);
            ((ViewGroup) view).getChildAt(2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = getAdapterPosition();
                    // NO_POSITION occurs while the holder is being removed or the adapter is
                    // mid-update; returning avoids indexing items with -1.
                    if (index == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Empty-state rows carry no company, so clicking them opens nothing.
                    if (items.get(index).isEmpty()) {
                        return;
                    }
                    // Opens the company through the routed application provider, passing the
                    // permission taken from the user-info provider and a CompanyInfo built from
                    // the enterprise name only.
                    ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(
                            ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(), new CompanyInfo(items.get(index).getEntName()));
                }
            });
        }
    }
}
