/*
 * Shows a company's chattel mortgage record as a timeline of five sections: registration, secured
 * claim, collateral, change and cancellation. Each row is an ExpandBean whose type string picks
 * its section. getDataItemViewType maps that string to one of the five TYPE_ ids.
 * onCreateDataViewHolder then builds a shared header layout with the matching section layout
 * placed under it, and returns the matching holder. onBindDataViewHolder fills the header, chooses
 * the header and divider visibility by comparing each row with the one before it, and hands the
 * row's detail object to one of the bind methods. Rows of one section must sit next to each other,
 * or each change of type starts a new visible header.
 */
package com.dorlania.module_monitor.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.base.TimeLineDetailBaseAdapter;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.MainMonitorBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.bean.response.MortAltItemInfo;
import com.dorlania.module_monitor.bean.response.MortCreditorRightInfo;
import com.dorlania.module_monitor.bean.response.MortGuaranteeInfo;
import com.dorlania.module_monitor.bean.response.MortRegCancelInfo;
import com.dorlania.module_monitor.bean.response.MovablesBean;

import java.util.List;

/**
 * @Summary:  动产抵押
 */
public class ChattelMortgageAdapter extends TimeLineDetailBaseAdapter<ExpandBean> {
    /**
     * View-type ids returned by getDataItemViewType and matched in onCreateDataViewHolder. Both
     * methods read these same fields, so the two sides always agree. The ids must stay distinct
     * from each other and from the values the base adapter returns, or a row would get the wrong
     * holder.
     */
    public static int TYPE_REGISTER = 17;
    public static int TYPE_SECURED = 19;
    public static int TYPE_PAWN = 20;
    public static int TYPE_CHANGE = 21;
    public static int TYPE_CANCEL = 22;

    /**
     * All arguments go straight to the base adapter; the data list and context used in this class
     * come from it.
     */
    public ChattelMortgageAdapter(CompanyInfo companyInfo, List<MainMonitorBean> eventList, List<ExpandBean> data, Context context, boolean isLoadFinish) {
        super(companyInfo, eventList, data, context, isLoadFinish);
    }

    @Override
    public int getDataItemViewType(int position) {
        // Computed first so it can be returned both for the last position and for any type string
        // outside the five sections.
        int superType = super.getDataItemViewType(position);
        //最后一项沿用父类的类型
        if (position == getItemCount() - 1) {
            return superType;
        } else {
            //动产类型 0.动产登记 1.被担保债权 2.抵押物 3.变更信息 4.注销信息
            String type = data.get(position).getType();
            int intType;
            switch (type) {
                case "登记信息":
                    intType = 0;
                    break;
                case "被担保债权":
                    intType = 1;
                    break;
                case "抵押物":
                    intType = 2;
                    break;
                case "变更信息":
                    intType = 3;
                    break;
                case "注销信息":
                    intType = 4;
                    break;
                default:
                    intType = -1;
            }

            switch (intType) {
                case 0:
                    return TYPE_REGISTER;
                case 1:
                    return TYPE_SECURED;
                case 2:
                    return TYPE_PAWN;
                case 3:
                    return TYPE_CHANGE;
                case 4:
                    return TYPE_CANCEL;
                default:
            }
        }
        // Reached only for index -1; indexes 0–4 all return inside the switch above.
        return superType;
    }

    @Override
    public void onBindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Binds only positions backed by data and holders built by this adapter; any other row
        // keeps the state it had when created.
        if (position < data.size() && holder instanceof BaseViewHolder) {
            BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
            ExpandBean info = data.get(position);
            String type = data.get(position).getType();
            baseViewHolder.headerText.setText(type);
            // The arrow is hidden on every row, but its icon still follows isExpand(): the up
            // arrow when expanded, the down arrow when collapsed.
            baseViewHolder.arrowImage.setVisibility(View.GONE);
            baseViewHolder.arrowImage.setImageResource(info.isExpand() ? R.mipmap.ic_arrow_up_expand : R.mipmap.ic_arrow_down_expand);
            // The header panel is tagged with the section name. The item view gets tag 1, 2 or 3
            // to record which case applied: the first row, the first row of a new section, or a
            // row continuing a section.
            baseViewHolder.headerPanel.setTag(info.getType());
            // Only position 0 sets expandText to GONE. Other rows keep the holder's existing
            // value, which is INVISIBLE from the constructor, or GONE if the holder last showed
            // position 0.
            if (position == 0) {
                //第一个item 直接显示粘性头部
                baseViewHolder.expandText.setVisibility(View.GONE);
                baseViewHolder.headerPanel.setVisibility(View.VISIBLE);
                baseViewHolder.topDivider.setVisibility(View.VISIBLE);
                baseViewHolder.itemView.setTag(1);
            } else if (!TextUtils.equals(type, data.get(position - 1).getType())) {
                //如果当前和上一个item 的type 不等 粘性头显示 当前头显示 分线视上一个item而定
                baseViewHolder.headerPanel.setVisibility(View.VISIBLE);
                // The top divider shows above a new section when the previous row ends its
                // section, has a typeCount of 0, or is collapsed. For example, a previous row that
                // is expanded, not last and has typeCount 3 hides it; the same row collapsed shows
                // it.
                baseViewHolder.topDivider.setVisibility(data.get(position - 1).isLastItem() || data.get(position - 1).getTypeCount() == 0 || !data.get(position - 1).isExpand() ? View.VISIBLE : View.GONE);
                baseViewHolder.itemView.setTag(2);
            } else {
                //如果当前和上一个item 的type 相等 粘性头不显示 当前头不显示 分线也不显示
                baseViewHolder.headerPanel.setVisibility(View.GONE);
                baseViewHolder.topDivider.setVisibility(View.GONE);
                baseViewHolder.itemView.setTag(3);
            }
            // Every row's content description is its section name, whichever header case applied.
            baseViewHolder.itemView.setContentDescription(type);
            //判读是否隐藏展开项
            if (!info.isExpand()) {
                ((ViewGroup) baseViewHolder.itemView).getChildAt(1).setVisibility(View.GONE);
                return;
            }
            ((ViewGroup) baseViewHolder.itemView).getChildAt(1).setVisibility(View.VISIBLE);

            //动产类型 0.动产登记 1.被担保债权 2.抵押物 3.变更信息 4.注销信息
            if (baseViewHolder instanceof RegisterViewHolder) {
                RegisterViewHolder viewHolder = (RegisterViewHolder) baseViewHolder;
                // Registration rows set no divider because RegisterViewHolder has none.
                bindRegisterInfo(viewHolder, (MovablesBean) info.getDetail());
            } else if (baseViewHolder instanceof SecuredViewHolder) {
                SecuredViewHolder viewHolder = (SecuredViewHolder) baseViewHolder;
                // The non-registration sections hide their bottom divider on the section's last
                // item and show it on every other item.
                viewHolder.getDivider().setVisibility(info.isLastItem() ? View.GONE : View.VISIBLE);
                bindSecuredInfo(viewHolder, (MortCreditorRightInfo) info.getDetail());
            } else if (baseViewHolder instanceof PawnViewHolder) {
                PawnViewHolder viewHolder = (PawnViewHolder) baseViewHolder;
                viewHolder.getDivider().setVisibility(info.isLastItem() ? View.GONE : View.VISIBLE);
                bindPawnInfo(viewHolder, (MortGuaranteeInfo) info.getDetail());
            } else if (baseViewHolder instanceof ChangeViewHolder) {
                ChangeViewHolder viewHolder = (ChangeViewHolder) baseViewHolder;
                viewHolder.getDivider().setVisibility(info.isLastItem() ? View.GONE : View.VISIBLE);
                bindChangeInfo(viewHolder, (MortAltItemInfo) info.getDetail());
            } else if (baseViewHolder instanceof CancelViewHolder) {
                CancelViewHolder viewHolder = (CancelViewHolder) baseViewHolder;
                viewHolder.getDivider().setVisibility(info.isLastItem() ? View.GONE : View.VISIBLE);
                bindCancelInfo(viewHolder, (MortRegCancelInfo) info.getDetail());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateDataViewHolder(ViewGroup parent, int viewType) {
        //外层的 头部
        RelativeLayout basicInfoLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_chattel_basic_info, parent, false);
        //因为引入的头布局有id为 header_panel  然后子布局有约束布局 位置要相对他 所以添加一个约束样式
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The BELOW rule places the added section under header_panel inside the outer
        // RelativeLayout. The same params object is used for whichever single section is added.
        layoutParams.addRule(RelativeLayout.BELOW, R.id.header_panel);

        //动产类型 0.动产登记 1.被担保债权 2.抵押物 3.变更信息 4.注销信息
        if (TYPE_REGISTER == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_register, parent, false);
            view.setLayoutParams(layoutParams);
            basicInfoLayout.addView(view);
            // The holder wraps basicInfoLayout, not the inner view, so BaseViewHolder can find the
            // header ids.
            return new RegisterViewHolder(basicInfoLayout);
        } else if (TYPE_SECURED == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_secured, parent, false);
            view.setLayoutParams(layoutParams);
            basicInfoLayout.addView(view);
            return new SecuredViewHolder(basicInfoLayout);
        } else if (TYPE_PAWN == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_pawn, parent, false);
            view.setLayoutParams(layoutParams);
            basicInfoLayout.addView(view);
            return new PawnViewHolder(basicInfoLayout);
        } else if (TYPE_CHANGE == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_change, parent, false);
            view.setLayoutParams(layoutParams);
            basicInfoLayout.addView(view);
            return new ChangeViewHolder(basicInfoLayout);
        } else if (TYPE_CANCEL == viewType) {
            // Cancellation rows inflate the change layout; CancelViewHolder swaps its hint labels.
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_change, parent, false);
            view.setLayoutParams(layoutParams);
            basicInfoLayout.addView(view);
            return new CancelViewHolder(basicInfoLayout);
        }
        // Any view type outside the five gets a plain TextView row 30dp high, converted to pixels
        // with the context's resources.
        TextView tView = new TextView(context);
        tView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 30.0F)));

        return new BaseViewHolder(tView);
    }

    /**
     * 绑定注销信息
     *
     * @param holder 注销 viewholder
     * @param info   注销信息
     */
    public final void bindCancelInfo(CancelViewHolder holder, MortRegCancelInfo info) {
        // From onBindDataViewHolder this is reached only for expanded cancellation rows. info is
        // the unchecked getDetail() object of that row.
        holder.getDateText().setText(StringUtils.trimOrPlaceholder(info.getCanDate()));
        holder.getContentText().setText(StringUtils.trimOrPlaceholder(info.getMorCanReaCN()));
    }

    /**
     * 绑定变更信息
     *
     * @param holder 变更 viewholder
     * @param info   变更信息
     */
    public final void bindChangeInfo(ChangeViewHolder holder, MortAltItemInfo info) {
        // Reached only for expanded change rows; both values go through
        // StringUtils.trimOrPlaceholder like the cancellation fields.
        holder.getDateText().setText(StringUtils.trimOrPlaceholder(info.getAltDate()));
        holder.getContentText().setText(StringUtils.trimOrPlaceholder(info.getAlt()));
    }

    /**
     * 绑定抵押物信息
     *
     * @param holder 抵押物 viewholder
     * @param info   抵押物信息
     */
    public final void bindPawnInfo(PawnViewHolder holder, MortGuaranteeInfo info) {
        // The holder's view names come from layout ids shared with other sections. Here the
        // register-number view shows getGuaName, the person-name view shows getOwn, and the status
        // view shows getGuaDes.
        holder.getRegisterNumberText().setText(StringUtils.trimOrPlaceholder(info.getGuaName()));
        holder.getPersonNameText().setText(StringUtils.trimOrPlaceholder(info.getOwn()));
        holder.getStatusText().setText(StringUtils.trimOrPlaceholder(info.getGuaDes()));
    }

    /**
     * 绑定被担保债权信息
     *
     * @param holder  被担保债权viewbholder
     * @param info   被担保债权信息
     */
    public final void bindSecuredInfo(SecuredViewHolder holder, MortCreditorRightInfo info) {
        // Same id reuse as the collateral section: the register-number view shows
        // getPriClaSecKindCN and the register-date view shows getPriClaSecAm. The person-name view
        // shows getWarCov, and the start and end views show getPefPerForm and getPefPerTo.
        holder.getRegisterNumberText().setText(StringUtils.trimOrPlaceholder(info.getPriClaSecKindCN()));
        holder.getRegisterDateText().setText(StringUtils.trimOrPlaceholder(info.getPriClaSecAm()));
        holder.getPersonNameText().setText(StringUtils.trimOrPlaceholder(info.getWarCov()));
        holder.getStartTimeText().setText(StringUtils.trimOrPlaceholder(info.getPefPerForm()));
        holder.getEndDateText().setText(StringUtils.trimOrPlaceholder(info.getPefPerTo()));
    }

    /**
     * 绑定登记信息
     *
     * @param holder 登记信息viewbholder
     * @param info   登记信息
     */
    public final void bindRegisterInfo(RegisterViewHolder holder, MovablesBean info) {
        holder.getRegisterNumberText().setText(StringUtils.trimOrPlaceholder(info.getMorRegCNo()));
        // The registration date goes through DateUtils.toRelativeDay and the publication date
        // through DateUtils.formatDateOrEmpty instead of trimOrPlaceholder. These two views
        // therefore use the date helpers' output.
        holder.getRegisterDateText().setText(DateUtils.toRelativeDay(info.getRegiDate()));
        holder.getRegisterPlaceText().setText(StringUtils.trimOrPlaceholder(info.getRegOrgCN()));
        // The status view shows this bean's own getType() value.
        holder.getRegisterStatusText().setText(StringUtils.trimOrPlaceholder(info.getType()));
        holder.getPublicDateText().setText(DateUtils.formatDateOrEmpty(info.getPublicDate()));
        // A null mortregpersonInfo is replaced by StringUtils.placeholderDash() before getMore()
        // is called, so the view gets a placeholder instead of a NullPointerException.
        holder.getRegisterMoreNameText().setText(StringUtils.trimOrPlaceholder(info.getMortregpersonInfo() == null ? StringUtils.placeholderDash() : info.getMortregpersonInfo().getMore()));
    }


    /**
     * Header views shared by every section holder, looked up from the outer row. Any view passed
     * in must contain all five ids, because expandText is used straight away in the constructor.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout headerPanel;
        public TextView headerText;
        public ImageView arrowImage;
        public TextView expandText;
        public TextView topDivider;

        /**
         * The constructors of this holder and its subclasses are private, so holders are only
         * created inside this adapter.
         */
        private BaseViewHolder(View itemView) {
            super(itemView);
            headerPanel = itemView.findViewById(R.id.header_panel);
            headerText = itemView.findViewById(R.id.basic_stick_header);
            arrowImage = itemView.findViewById(R.id.img_arrow);
            expandText = itemView.findViewById(R.id.txt_expand);
            topDivider = itemView.findViewById(R.id.txt_top_divider);

            // expandText starts INVISIBLE; onBindDataViewHolder changes it to GONE only for
            // position 0.
            expandText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 登记信息
     */
    public class RegisterViewHolder extends BaseViewHolder {
        /**
         * The only section holder without a divider field, so registration rows never toggle one.
         */
        private TextView registerNumberText;
        private TextView registerDateText;
        private TextView registerPlaceText;
        private TextView registerStatusText;
        private TextView publicDateText;
        private TextView registerMoreNameText;

        private RegisterViewHolder(View itemView) {
            super(itemView);
            registerNumberText = itemView.findViewById(R.id.txt_register_number);
            registerDateText = itemView.findViewById(R.id.txt_register_date);
            registerPlaceText = itemView.findViewById(R.id.txt_register_place);
            registerStatusText = itemView.findViewById(R.id.txt_register_status);
            publicDateText = itemView.findViewById(R.id.txt_public_date);
            registerMoreNameText = itemView.findViewById(R.id.txt_register_more_name);
        }

        public TextView getRegisterNumberText() {
            return registerNumberText;
        }

        public TextView getRegisterDateText() {
            return registerDateText;
        }

        public TextView getRegisterPlaceText() {
            return registerPlaceText;
        }

        public TextView getRegisterStatusText() {
            return registerStatusText;
        }

        public TextView getPublicDateText() {
            return publicDateText;
        }

        public TextView getRegisterMoreNameText() {
            return registerMoreNameText;
        }
    }

    /**
     * 被担保债权
     */
    public class SecuredViewHolder extends BaseViewHolder {
        /**
         * Field names follow the shared layout ids, not the values bindSecuredInfo puts in them.
         */
        private TextView registerNumberText;
        private TextView registerDateText;
        private TextView personNameText;
        private TextView startTimeText;
        private TextView endDateText;
        private View divider;

        private SecuredViewHolder(View itemView) {
            super(itemView);
            registerNumberText = itemView.findViewById(R.id.txt_register_number);
            registerDateText = itemView.findViewById(R.id.txt_register_date);
            personNameText = itemView.findViewById(R.id.txt_person_name);
            startTimeText = itemView.findViewById(R.id.txt_start_time);
            endDateText = itemView.findViewById(R.id.txt_end_date);
            // view_divider is toggled per row from ExpandBean.isLastItem() in
            // onBindDataViewHolder.
            divider = itemView.findViewById(R.id.view_divider);
        }

        public TextView getRegisterNumberText() {
            return registerNumberText;
        }

        public TextView getRegisterDateText() {
            return registerDateText;
        }

        public TextView getPersonNameText() {
            return personNameText;
        }

        public TextView getStartTimeText() {
            return startTimeText;
        }

        public TextView getEndDateText() {
            return endDateText;
        }

        public View getDivider() {
            return divider;
        }
    }

    /**
     * 抵押物
     */
    public class PawnViewHolder extends BaseViewHolder {
        private TextView registerNumberText;
        private TextView personNameText;
        private TextView statusText;
        private View divider;

        private PawnViewHolder(View itemView) {
            super(itemView);
            registerNumberText = itemView.findViewById(R.id.txt_register_number);
            personNameText = itemView.findViewById(R.id.txt_person_name);
            statusText = itemView.findViewById(R.id.txt_status);
            divider = itemView.findViewById(R.id.view_divider);
        }

        public TextView getRegisterNumberText() {
            return registerNumberText;
        }

        public TextView getPersonNameText() {
            return personNameText;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public View getDivider() {
            return divider;
        }
    }

    /**
     * 变更信息
     */
    public class ChangeViewHolder extends BaseViewHolder {
        private TextView dateText;
        private TextView contentText;
        private View divider;

        private ChangeViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_change_date);
            contentText = itemView.findViewById(R.id.txt_change_content);
            divider = itemView.findViewById(R.id.view_divider);
        }

        public TextView getDateText() {
            return dateText;
        }

        public TextView getContentText() {
            return contentText;
        }

        public View getDivider() {
            return divider;
        }
    }

    /**
     * 注销信息
     */
    public class CancelViewHolder extends BaseViewHolder {
        private TextView dateText;
        private TextView contentText;
        private View divider;

        private CancelViewHolder(View itemView) {
            super(itemView);
            // The change layout's hint labels are overwritten with cancellation wording once per
            // holder. Recycling happens per view type, so these labels stay on cancel holders and
            // never reach change rows.
            TextView dateTextHint = itemView.findViewById(R.id.txt_change_date_hint);
            dateTextHint.setText("注销日期");
            TextView contentTextHint = itemView.findViewById(R.id.txt_change_content_hint);
            contentTextHint.setText("注销内容");
            dateText = itemView.findViewById(R.id.txt_change_date);
            contentText = itemView.findViewById(R.id.txt_change_content);
            divider = itemView.findViewById(R.id.view_divider);
        }

        public TextView getDateText() {
            return dateText;
        }

        public TextView getContentText() {
            return contentText;
        }

        public View getDivider() {
            return divider;
        }
    }
}
