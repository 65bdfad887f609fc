/*
 * Renders an annual report as a flat list of rows, one ExpandBean per row, each with a header and,
 * for four known type strings, a body section. getItemViewType maps the bean's type string to a
 * view type. onCreateViewHolder places the matching body layout beneath the header of a shared row
 * layout. onBindViewHolder sets header, divider and arrow visibility by comparing each bean with
 * the one before it, then passes the detail to one of the bind*Info methods. One extra spacer row
 * follows the beans, and header taps are posted as OnClickExpandDetailEvent on RxBus for a
 * subscriber to handle.
 */
package cn.daldavel.report.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.WebViewActivity;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.ItemBean;
import cn.daldavel.core.event.OnClickExpandDetailEvent;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.IndividualAnnualReportDetail;

import java.util.List;

public class IndividualAnnualReportAdapter extends RecyclerView.Adapter<IndividualAnnualReportAdapter.BaseViewHolder> {

    /**
     * Rows in display order. The list is held by reference, so changes its owner makes are seen on
     * the next bind; a null or empty list gives zero rows.
     */
    public List<ExpandBean> expandList;
    public Context context;

    public IndividualAnnualReportAdapter(List<ExpandBean> data, Context context) {
        this.expandList = data;
        this.context = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every typed row starts from the same outer RelativeLayout that holds the header panel.
        // The body gets layout params placing it BELOW header_panel, so it stacks under the header
        // instead of overlapping it.
        final RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(context)
                .inflate(R.layout.item_chattel_basic_info, parent, false);
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.header_panel);

        // These numbers must match getItemViewType: 1 basic info, 2 website, 3 licence, 4 change
        // info. Anything else, including the trailing extra row and unrecognised types, becomes a
        // bare 30dp TextView.
        if (1 == viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_individual_annual_report_basic, parent, false);
            view.setLayoutParams(params);
            itemView.addView(view);
            return new BasicViewHolder(itemView);
        } else if (2 == viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_individual_annual_report_website, parent, false);
            view.setLayoutParams(params);
            itemView.addView(view);
            return new WebsiteViewHolder(itemView);
        } else if (3 == viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_individual_annual_report_license, parent, false);
            view.setLayoutParams(params);
            itemView.addView(view);
            return new LicenseViewHolder(itemView);
        } else if (4 == viewType) {
            final View view = LayoutInflater.from(context).inflate(R.layout.item_individual_annual_report_change, parent, false);
            view.setLayoutParams(params);
            itemView.addView(view);
            return new ChangeInfoViewHolder(itemView);
        } else {
            // The spacer has none of the header ids, so its BaseViewHolder fields stay null.
            // onBindViewHolder returns at once for it because headerPanel is null.
            TextView emptyView = new TextView(context);
            emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 30.0F)));
            return new BaseViewHolder(emptyView);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {

        // The extra row at position expandList.size() has no bean, and spacer rows have no header
        // views; neither gets binding.
        if (position >= expandList.size() || holder.headerPanel == null) {
            return;
        }

        final ExpandBean expandBean = expandList.get(position);
        final String type = expandBean.getType();
        holder.stickHeaderText.setText(type);

        // The arrow shows only when the bean allows expanding and has at least one entry. It
        // points up while expanded and down while collapsed.
        holder.arrowImage.setVisibility(expandBean.isShowExpand() && expandBean.getTypeCount() > 0
                ? View.VISIBLE : View.INVISIBLE);
        holder.arrowImage.setImageResource(expandBean.isExpand()
                ? R.mipmap.ic_arrow_up_expand : R.mipmap.ic_arrow_down_expand);
        // For example, a typeCount of 3 shows "3" and a typeCount of 0 shows "无".
        holder.expandText.setText(expandBean.getTypeCount() > 0
                ? String.valueOf(expandBean.getTypeCount()) : "无");
        // The header's tag carries the type string. headerClickListener checks for this tag and
        // forwards it in the event.
        holder.headerPanel.setTag(expandBean.getType());

        // The tag on itemView records the row's role: 1 for the first row of the list, 2 for the
        // first row of a later type group, 3 for a following row of the same group. Row 0 always
        // shows its header and divider but never the count.
        if (position == 0) {
            holder.expandText.setVisibility(View.GONE);
            holder.headerPanel.setVisibility(View.VISIBLE);
            holder.topDividerText.setVisibility(View.VISIBLE);
            holder.itemView.setTag(1);
        } else {
            // The count is hidden for these two types and for any bean that disables expanding.
            boolean isNotShowExpand = "企业资产状况信息（万元）".equals(type) || "社保信息".equals(type);
            holder.expandText.setVisibility(!expandBean.isShowExpand() || isNotShowExpand ? View.GONE : View.VISIBLE);
            //不是第0条&&与相邻条不相同,即该类型的第一条,显示头部
            if (!TextUtils.equals(type, expandList.get(position - 1).getType())) {
                holder.headerPanel.setVisibility(View.VISIBLE);
                // A new group gets a divider above it when the previous row is marked last, has no
                // entries, or is collapsed. For example, if the previous group is expanded, has
                // entries and is not last, no divider is drawn.
                holder.topDividerText.setVisibility(expandList.get(position - 1).isLastItem()
                        || expandList.get(position - 1).getTypeCount() == 0
                        || !expandList.get(position - 1).isExpand() ? View.VISIBLE : View.GONE);
                holder.itemView.setTag(2);
            } else {
                // Rows that continue a group hide both the header and the divider, so the group
                // reads as one block.
                holder.headerPanel.setVisibility(View.GONE);
                holder.topDividerText.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }
        // The type string is set as the content description on every typed row, whether it is
        // expanded or collapsed.
        holder.itemView.setContentDescription(type);

        // A collapsed row hides the row's child at index 1 and returns before the section binding,
        // so its body views are not refreshed until it is expanded again.
        if (!expandBean.isExpand()) {
            ((ViewGroup) holder.itemView).getChildAt(1).setVisibility(View.GONE);
            return;
        } else {
            ((ViewGroup) holder.itemView).getChildAt(1).setVisibility(View.VISIBLE);
        }

        // The detail is cast to whatever each holder needs, so a bean's detail object must match
        // its type string. That means BaseInfo for 基本信息 and List<ItemBean> for the three other
        // types.
        if (holder instanceof BasicViewHolder) {
            bindBasicInfo(((BasicViewHolder) holder), (IndividualAnnualReportDetail.BaseInfo) expandBean.getDetail());
        } else if (holder instanceof WebsiteViewHolder) {
            bindWebsiteInfo(((WebsiteViewHolder) holder), (List<ItemBean>) expandBean.getDetail());
        } else if (holder instanceof LicenseViewHolder) {
            bindLicenseInfo((LicenseViewHolder) holder, (List<ItemBean>) expandBean.getDetail());
        } else if (holder instanceof ChangeInfoViewHolder) {
            bindChangeInfo((ChangeInfoViewHolder) holder, (List<ItemBean>) expandBean.getDetail());
        }
    }

    /**
     * Each text view receives one field of info through trimOrPlaceholder. The last three views
     * show money amounts, formatted in 万 with 人民币 as the fixed currency.
     */
    public final void bindBasicInfo(final BasicViewHolder holder, final IndividualAnnualReportDetail.BaseInfo info) {
        holder.creditCodeText.setText(StringUtils.trimOrPlaceholder(info.getEntName()));
        holder.statusText.setText(StringUtils.trimOrPlaceholder(info.getUniscId()));
        holder.employeeNumText.setText(StringUtils.trimOrPlaceholder(info.getName()));
        holder.isGqzrText.setText(StringUtils.trimOrPlaceholder(info.getTel()));
        holder.isGmgqText.setText(StringUtils.trimOrPlaceholder(info.getRegNo()));
        holder.emailText.setText(StringUtils.trimOrPlaceholder(info.getEmpNum()));
        holder.telText.setText(StringUtils.trimOrPlaceholder(info.getIsWeb()));
        holder.moneyText.setText(StringUtils.formatMoneyUnit(info.getFundAm(), "万", "人民币"));
        holder.incomeText.setText(StringUtils.formatMoneyUnit(info.getVendInc(), "万", "人民币"));
        holder.taxesText.setText(StringUtils.formatMoneyUnit(info.getRatgro(), "万", "人民币"));

        // A tap passes the getTel value to UiHelper.showCallDialog, but only when that value is
        // non-empty. The listener is replaced on every bind, so it always reads the info bound
        // most recently.
        holder.isGqzrText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(info.getTel())) {
                    UiHelper.showCallDialog(context, info.getTel());
                }
            }
        });

    }

    /**
     * The group label comes from values[2] of the first item, so that item needs at least three
     * values and every other item at least two. A null or empty list gives a blank label and no
     * rows.
     */
    public final void bindChangeInfo(ChangeInfoViewHolder holder, List<ItemBean> list) {
        holder.typeNameText.setText(list == null || list.isEmpty() ? "" : list.get(0).getValues()[2]);
        // Rows are rebuilt from scratch on each bind. Without this clear, a recycled holder would
        // keep the previous bean's rows and append new ones after them.
        holder.itemContainer.removeAllViews();
        int size = list == null || list.isEmpty() ? 0 : list.size();
        for (int index = 0; index < size; index++) {
            final ItemBean bean = list.get(index);
            final View view = LayoutInflater.from(context).inflate(R.layout.item_individual_report, null);
            final TextView leftHintText = (TextView) view.findViewById(R.id.txt_left_hint);
            final TextView rightInfoText = (TextView) view.findViewById(R.id.txt_right);
            final View lineView = view.findViewById(R.id.line_diver);
            leftHintText.setText(bean.getValues()[0]);
            rightInfoText.setText(bean.getValues()[1]);
            // Every row but the last shows its divider. With 3 items, indices 0 and 1 show it and
            // index 2 is INVISIBLE, which still takes its space.
            lineView.setVisibility(index == size - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.itemContainer.addView(view);
        }
    }

    /**
     * Builds its rows the same way as bindChangeInfo: label from the first item's values[2], a
     * cleared container, and one inflated row per ItemBean.
     */
    public final void bindLicenseInfo(LicenseViewHolder holder, List<ItemBean> list) {
        holder.typeNameText.setText(list == null || list.isEmpty() ? "" : list.get(0).getValues()[2]);
        holder.itemContainer.removeAllViews();
        int size = list == null || list.isEmpty() ? 0 : list.size();
        for (int index = 0; index < size; index++) {
            final ItemBean bean = list.get(index);
            final View view = LayoutInflater.from(context).inflate(R.layout.item_individual_report, null);
            final TextView leftHintText = (TextView) view.findViewById(R.id.txt_left_hint);
            final TextView rightInfoText = (TextView) view.findViewById(R.id.txt_right);
            final View lineView = view.findViewById(R.id.line_diver);
            leftHintText.setText(bean.getValues()[0]);
            rightInfoText.setText(bean.getValues()[1]);
            lineView.setVisibility(index == size - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.itemContainer.addView(view);
        }
    }

    /**
     * Builds its rows like bindChangeInfo, except that the row at index 2 acts as a link. Tapping
     * its right-hand text opens WebViewActivity with that row's values[1] and an empty string, and
     * the text gets a right arrow.
     */
    public final void bindWebsiteInfo(WebsiteViewHolder holder, List<ItemBean> list) {
        holder.typeNameText.setText(list == null || list.isEmpty() ? "" : list.get(0).getValues()[2]);
        holder.itemContainer.removeAllViews();
        int size = list == null || list.isEmpty() ? 0 : list.size();
        for (int index = 0; index < size; index++) {
            final ItemBean bean = list.get(index);
            final View view = LayoutInflater.from(context).inflate(R.layout.item_individual_report, null);
            final TextView leftHintText = (TextView) view.findViewById(R.id.txt_left_hint);
            final TextView rightInfoText = (TextView) view.findViewById(R.id.txt_right);
            final View lineView = view.findViewById(R.id.line_diver);
            // Whether a row is a link depends only on its index, not its content. A list with
            // fewer than three items therefore has no link row, and every other row gets a null
            // listener and no drawable.
            final boolean hasLink = 2 == index;
            rightInfoText.setOnClickListener(hasLink ? new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(WebViewActivity.createIntent(context
                            , bean.getValues()[1], ""));
                }
            } : null);
            rightInfoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, hasLink ? R.mipmap.ic_arrow_right : 0, 0);
            leftHintText.setText(bean.getValues()[0]);
            rightInfoText.setText(bean.getValues()[1]);
            lineView.setVisibility(index == size - 1 ? View.INVISIBLE : View.VISIBLE);
            holder.itemContainer.addView(view);
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row past the beans; for example, 4 beans give 5 items. A null or empty list
        // gives 0, so a spacer never shows on its own.
        return expandList == null || expandList.isEmpty() ? 0 : expandList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // RecyclerView.Adapter's default type is 0, which onCreateViewHolder turns into the
        // spacer.
        final int superType = super.getItemViewType(position);
        // The last position is the extra row that has no bean, so it must not index expandList.
        if (position == getItemCount() - 1) {
            return superType;
        }
        final String type = expandList.get(position).getType();
        // The numbers do not follow case order: 行政许可 maps to 3 and 网站网店信息 to 2, matching the
        // licence and website branches in onCreateViewHolder.
        switch (type) {
            case "基本信息":
                return 1;
            case "行政许可":
                return 3;
            case "网站网店信息":
                return 2;
            case "修改信息":
                return 4;
            default:
                //未识别的type沿用默认类型
                return superType;
        }
    }

    public class BasicViewHolder extends BaseViewHolder {

        public TextView creditCodeText;
        public TextView statusText;
        public TextView employeeNumText;
        public TextView isGqzrText;
        public TextView isGmgqText;
        public TextView telText;
        public TextView emailText;
        public TextView moneyText;
        public TextView incomeText;
        public TextView taxesText;

        private BasicViewHolder(View itemView) {
            super(itemView);
            creditCodeText = (TextView) itemView.findViewById(R.id.txt_shxydm);
            statusText = (TextView) itemView.findViewById(R.id.txt_status);
            employeeNumText = (TextView) itemView.findViewById(R.id.txt_empNum);
            isGqzrText = (TextView) itemView.findViewById(R.id.txt_isgqzr);
            isGmgqText = (TextView) itemView.findViewById(R.id.txt_isgmgq);
            telText = (TextView) itemView.findViewById(R.id.txt_tel);
            emailText = (TextView) itemView.findViewById(R.id.txt_email);
            moneyText = (TextView) itemView.findViewById(R.id.txt_money);
            incomeText = (TextView) itemView.findViewById(R.id.txt_income);
            taxesText = (TextView) itemView.findViewById(R.id.txt_taxes);
        }
    }


    /**
     * Holds the header views that every row type shares. For the spacer, all of these fields are
     * null because its view contains none of the ids.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout headerPanel;
        public TextView stickHeaderText;
        public ImageView arrowImage;
        public TextView expandText;
        public TextView topDividerText;

        /**
         * One listener per holder, attached to headerPanel when the holder has one.
         */
        public View.OnClickListener headerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the holder has no adapter position, on the extra row, on
                // views other than the tagged header panel, and on groups with no entries.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                final int position = getAdapterPosition();
                if (position >= expandList.size()) {
                    return;
                }
                if (v.getTag() != null && v.getTag() instanceof String && R.id.header_panel == v.getId()) {
                    if (expandList.get(position).getTypeCount() <= 0) {
                        return;
                    }
                    //有订阅者时才发送展开事件
                    if (RxBus.getInstance().hasSubscribers()) {
                        // The event carries the tapped view, the current adapter position and the
                        // type string read from the header's tag.
                        RxBus.getInstance().post(new OnClickExpandDetailEvent(v, getAdapterPosition(), (String) v.getTag()));
                    }
                }
            }
        };

        private BaseViewHolder(View headerItemView) {
            super(headerItemView);
            headerPanel = (ConstraintLayout) headerItemView.findViewById(R.id.header_panel);
            stickHeaderText = (TextView) headerItemView.findViewById(R.id.basic_stick_header);
            arrowImage = (ImageView) headerItemView.findViewById(R.id.img_arrow);
            expandText = (TextView) headerItemView.findViewById(R.id.txt_expand);
            topDividerText = (TextView) headerItemView.findViewById(R.id.txt_top_divider);
            // The spacer row has no header panel, so no listener is attached to it.
            if (headerPanel == null) {
                return;
            }
            headerPanel.setOnClickListener(headerClickListener);
        }
    }

    /**
     * The website, licence and change-info holders each hold only a group label and a container.
     * Their bind*Info methods rebuild the container's rows on every bind.
     */
    public class WebsiteViewHolder extends BaseViewHolder {

        public TextView typeNameText;
        public LinearLayout itemContainer;

        private WebsiteViewHolder(View itemView) {
            super(itemView);
            typeNameText = (TextView) itemView.findViewById(R.id.txt_type_name);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
        }
    }

    public class LicenseViewHolder extends BaseViewHolder {

        public TextView typeNameText;
        public LinearLayout itemContainer;

        private LicenseViewHolder(View itemView) {
            super(itemView);
            typeNameText = (TextView) itemView.findViewById(R.id.txt_type_name);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
        }
    }

    public class ChangeInfoViewHolder extends BaseViewHolder {

        public TextView typeNameText;
        public LinearLayout itemContainer;

        private ChangeInfoViewHolder(View itemView) {
            super(itemView);
            typeNameText = (TextView) itemView.findViewById(R.id.txt_type_name);
            itemContainer = (LinearLayout) itemView.findViewById(R.id.item_container);
        }
    }
}
