/*
 * Shows the chattel-mortgage detail sections as one flat RecyclerView list of ExpandBean rows,
 * plus one trailing spacer row. getItemViewType maps each bean's type text to one of five
 * view-type ids. onCreateViewHolder builds the matching holder by placing a section layout under a
 * shared header layout. onBindViewHolder compares each bean with the one before it to decide
 * whether the header, top divider and body show, then passes the bean's detail to the matching
 * bind method. Consecutive rows with the same type form a group, and only the first row of a group
 * shows the header.
 */
package cn.daldavel.detail.adapter;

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

import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.core.bean.event.MovablesDetailBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.detail.R;

import java.util.List;

/**
 * Each row's header comes from item_chattel_basic_info. The body is added below header_panel, so
 * one holder class serves one section type.
 */
public class ChattelMortgageAdapter extends RecyclerView.Adapter<ChattelMortgageAdapter.BaseViewHolder> {

    /**
     * Used for every inflation and for the dp-to-px conversion of the spacer height.
     */
    public Context context;
    /**
     * View-type ids returned by getItemViewType. None of them is 0, the value
     * super.getItemViewType returns, so 0 marks the spacer and unknown types.
     */
    public static int registerType = 17;
    public static int securedType = 19;
    public static int pawnType = 20;
    public static int changeType = 21;
    public static int cancelType = 22;

    /**
     * The list is kept by reference, not copied, and is read again on every count, type and bind
     * call.
     */
    public ChattelMortgageAdapter(List<ExpandBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * One bean per data row, in display order. Rows with the same type must be next to each other
     * to share a header.
     */
    public List<ExpandBean> items;

    @Override
    public ChattelMortgageAdapter.BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 获得整体的base_layout
        RelativeLayout base = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_chattel_basic_info, parent, false);
        // One LayoutParams object per call, applied to whichever section view is inflated below.
        // The BELOW rule keeps the body under the header inside the RelativeLayout.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.BELOW, R.id.header_panel);

        // Each branch appends its section view to base and returns base as the holder's itemView.
        // The section view therefore sits after base's own children, and onBindViewHolder hides or
        // shows it by child index.
        if (viewType == registerType) {
            // 登记信息
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_register, parent, false);
            view.setLayoutParams(params);
            base.addView(view);
            return new RegisterViewHolder(base);
        } else if (viewType == securedType) {
            // 被担保的债权
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_secured, parent, false);
            view.setLayoutParams(params);
            base.addView(view);
            return new SecuredViewHolder(base);
        } else if (viewType == pawnType) {
            // 抵押物
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_pawn, parent, false);
            view.setLayoutParams(params);
            base.addView(view);
            return new PawnViewHolder(base);
        } else if (viewType == changeType) {
            // 变更信息
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_change, parent, false);
            view.setLayoutParams(params);
            base.addView(view);
            return new ChangeViewHolder(base);
        } else if (viewType == cancelType) {
            // 注销信息
            View view = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage_change, parent, false);
            view.setLayoutParams(params);
            base.addView(view);
            return new CancelViewHolder(base);
        } else {
            // Fallback for view type 0, meaning the trailing spacer or a bean with an unrecognised
            // type. It is a bare 30dp TextView with no header views.
            TextView spaceView = new TextView(context);
            spaceView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 30.0F)));
            return new BaseViewHolder(spaceView);
        }
    }

    /**
     * The extra row is the bottom spacer. For example, 3 beans give a count of 4, and position 3
     * is the spacer.
     */
    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows, not a lone spacer. Because of this, getItemViewType
        // and onBindViewHolder are never called with a null list.
        if (items != null && !items.isEmpty()) {
            return items.size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Starts from the adapter default of 0. Any position that matches no case below keeps that
        // value and gets the spacer holder.
        int itemType = super.getItemViewType(position);

        // The last position has no bean behind it. For example, with 3 beans, position 3 returns 0
        // before items.get(3) could throw.
        if (position == getItemCount() - 1) {
            return itemType;
        }

        // A data row's type must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (items.get(position).getType()) {
            case "抵押物":
                itemType = pawnType;
                break;
            case "登记信息":
                itemType = registerType;
                break;
            case "变更信息":
                itemType = changeType;
                break;
            case "注销信息":
                itemType = cancelType;
                break;
            case "被担保债权":
                itemType = securedType;
                break;
        }

        return itemType;
    }

    /**
     * Binding runs in a fixed order: header text and count first, then header and divider
     * visibility from the neighbouring bean, then body visibility, and last the type-specific
     * fields.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Skips the trailing spacer, which has no bean behind it, and any row of an unknown type,
        // which gets a spacer holder with no header views.
        if (position >= items.size() || holder.getItemViewType() == 0) {
            return;
        }

        // The spacer and unknown types returned above, so this index is always a real bean with a
        // header panel.
        ExpandBean expandBean = items.get(position);
        final String currentType = expandBean.getType();

        holder.headerTitle.setText(currentType);
        // The arrow stays hidden, but its icon still tracks the expand state.
        holder.arrowImage.setVisibility(View.GONE);
        holder.arrowImage.setImageResource(expandBean.isExpand() ? R.mipmap.ic_arrow_up_expand : R.mipmap.ic_arrow_down_expand);

        // Shows the section's count, or "无" when the count is 0 or negative.
        holder.expandText.setText(expandBean.getTypeCount() > 0 ? String.valueOf(expandBean.getTypeCount()) : "无");
        holder.headerPanel.setTag(expandBean.getType());

        // The first row always starts a group. It shows its header without a count and without a
        // top divider.
        if (position == 0) {
            holder.expandText.setVisibility(View.GONE);
            holder.headerPanel.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.GONE);
            holder.itemView.setTag(1);
        } else {
            // Later rows show the count only when the bean asks for it through isShowExpand.
            holder.expandText.setVisibility(expandBean.isShowExpand() ? View.VISIBLE : View.GONE);

            // A type change marks the first row of a new group. The tags 1, 2 and 3 record which
            // of the three cases applied.
            if (!TextUtils.equals(currentType, items.get(position - 1).getType())) {
                // 不与上一个相同
                holder.headerPanel.setVisibility(View.VISIBLE);
                // A divider separates the new group only when the row above it ended with no
                // visible body. Example: the previous bean is expanded, has a typeCount above 0
                // and is not the last item, so the divider is GONE. If that bean is collapsed, the
                // divider is VISIBLE.
                holder.topDivider.setVisibility(items.get(position - 1).isLastItem() || items.get(position - 1).getTypeCount() == 0
                        || !items.get(position - 1).isExpand() ? View.VISIBLE : View.GONE);
                holder.itemView.setTag(2);
            } else {
                // A continuation row in the same group shows neither header nor divider, so it
                // reads as part of the group above.
                holder.headerPanel.setVisibility(View.GONE);
                holder.topDivider.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }

        holder.itemView.setContentDescription(currentType);

        // Child index 1 is the body view. It is hidden when the row is collapsed, and the detail
        // is bound only when the row is expanded.
        if (!expandBean.isExpand()) {
            ((ViewGroup) holder.itemView).getChildAt(1).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.itemView).getChildAt(1).setVisibility(View.VISIBLE);
            // 展开item
            if (holder instanceof RegisterViewHolder) {
                // 登记信息
                bindRegisterViewHolder((RegisterViewHolder) holder, (MovablesBeanV2) expandBean.getDetail());
            } else if (holder instanceof MortgageeViewHolder) {
                // Each branch hides the bottom divider on the bean flagged as the last item. The
                // cast of getDetail must match the holder's type, or a ClassCastException follows.
                MortgageeViewHolder mortgageeViewHolder = (MortgageeViewHolder) holder;
                mortgageeViewHolder.divider.setVisibility(expandBean.isLastItem() ? View.GONE : View.VISIBLE);
                bindMortgageeViewHolder((MortgageeViewHolder) holder, (MovablesDetailBean.MortHolderInfo) expandBean.getDetail());
            } else if (holder instanceof SecuredViewHolder) {
                // 被担保的债权
                SecuredViewHolder securedViewHolder = (SecuredViewHolder) holder;
                securedViewHolder.divider.setVisibility(expandBean.isLastItem() ? View.GONE : View.VISIBLE);
                bindSecuredViewHolder((SecuredViewHolder) holder, (MovablesDetailBean.MortCreditorRightInfo) expandBean.getDetail());
            } else if (holder instanceof PawnViewHolder) {
                PawnViewHolder pawnViewHolder = (PawnViewHolder) holder;
                pawnViewHolder.divider.setVisibility(expandBean.isLastItem() ? View.GONE : View.VISIBLE);
                // 抵押物
                bindPawnViewHolder((PawnViewHolder) holder, (MovablesDetailBean.MortGuaranteeInfo) expandBean.getDetail());
            } else if (holder instanceof ChangeViewHolder) {
                ChangeViewHolder changeViewHolder = (ChangeViewHolder) holder;
                changeViewHolder.divider.setVisibility(expandBean.isLastItem() ? View.GONE : View.VISIBLE);
                // 变更信息
                bindChangeViewHolder((ChangeViewHolder) holder, (MovablesDetailBean.MortAlterInfo) expandBean.getDetail());
            } else if (holder instanceof CancelViewHolder) {
                CancelViewHolder cancelViewHolder = (CancelViewHolder) holder;
                cancelViewHolder.divider.setVisibility(expandBean.isLastItem() ? View.GONE : View.VISIBLE);
                // 注销信息
                bindCancelViewHolder((CancelViewHolder) holder, (MovablesDetailBean.MortCancelInfo) expandBean.getDetail());
            }
        }
    }

    /**
     * Header views every row shares. For the spacer TextView these lookups find nothing, which is
     * why onBindViewHolder skips type 0.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public TextView headerTitle;
        public TextView expandText;
        public ImageView arrowImage;
        public ConstraintLayout headerPanel;
        public TextView topDivider;

        /**
         * The ids are looked up in the whole row, header and body together.
         */
        private BaseViewHolder(View itemView) {
            super(itemView);
            headerPanel = itemView.findViewById(R.id.header_panel);
            headerTitle = itemView.findViewById(R.id.basic_stick_header);
            arrowImage = itemView.findViewById(R.id.img_arrow);
            expandText = itemView.findViewById(R.id.txt_expand);
            topDivider = itemView.findViewById(R.id.txt_top_divider);
        }
    }

    /**
     * Body views of the registration-information section.
     */
    public class RegisterViewHolder extends BaseViewHolder {
        public TextView numberText;
        public TextView dateText;
        public TextView placeText;
        public TextView statusText;
        public TextView publicDateText;
        public TextView moreNameText;

        private RegisterViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txt_register_number);
            dateText = itemView.findViewById(R.id.txt_register_date);
            placeText = itemView.findViewById(R.id.txt_register_place);
            statusText = itemView.findViewById(R.id.txt_register_status);
            publicDateText = itemView.findViewById(R.id.txt_public_date);
            moreNameText = itemView.findViewById(R.id.txt_register_more_name);
        }
    }

    /**
     * Holder for mortgagee rows. Its constructor finds no views, and onCreateViewHolder never
     * creates it.
     */
    public class MortgageeViewHolder extends BaseViewHolder {
        public TextView moreText;
        public TextView licTypeText;
        public View divider;

        protected MortgageeViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Body views of the secured-claim section.
     */
    public class SecuredViewHolder extends BaseViewHolder {
        public TextView numberText;
        public TextView dateText;
        public TextView nameText;
        public TextView startTimeText;
        public TextView endDateText;
        public View divider;

        private SecuredViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txt_register_number);
            dateText = itemView.findViewById(R.id.txt_register_date);
            nameText = itemView.findViewById(R.id.txt_person_name);
            startTimeText = itemView.findViewById(R.id.txt_start_time);
            endDateText = itemView.findViewById(R.id.txt_end_date);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * Body views of the collateral section.
     */
    public class PawnViewHolder extends BaseViewHolder {
        public TextView numberText;
        public TextView dateText;
        public TextView nameText;
        public TextView statusText;
        public View divider;

        private PawnViewHolder(View itemView) {
            super(itemView);
            numberText = itemView.findViewById(R.id.txt_register_number);
            dateText = itemView.findViewById(R.id.txt_register_date);
            nameText = itemView.findViewById(R.id.txt_person_name);
            statusText = itemView.findViewById(R.id.txt_status);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * Body views of the change-information section.
     */
    public class ChangeViewHolder extends BaseViewHolder {
        public TextView dateText;
        public TextView contentText;
        public View divider;

        private ChangeViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.txt_change_date);
            contentText = itemView.findViewById(R.id.txt_change_content);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * Uses the same layout as ChangeViewHolder, built in the cancelType branch of
     * onCreateViewHolder.
     */
    public class CancelViewHolder extends BaseViewHolder {
        public TextView dateText;
        public TextView contentText;
        public View divider;

        /**
         * Relabels the shared hints to "cancellation date" and "cancellation content". The other
         * field lookups stay the same as in the change section.
         */
        private CancelViewHolder(View itemView) {
            super(itemView);
            ((TextView) itemView.findViewById(R.id.txt_change_date_hint)).setText("注销日期");
            ((TextView) itemView.findViewById(R.id.txt_change_content_hint)).setText("注销内容");
            dateText = itemView.findViewById(R.id.txt_change_date);
            contentText = itemView.findViewById(R.id.txt_change_content);
            divider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * bind views
     */
    public final void bindRegisterViewHolder(RegisterViewHolder viewHolder, MovablesBeanV2 bean) {
        // The text fields go through StringUtils.trimOrPlaceholder. The two dates go through the
        // DateUtils helpers instead: the registration date as a relative day, the public date
        // formatted or left empty.
        viewHolder.numberText.setText(StringUtils.trimOrPlaceholder(bean.getMortRegNo()));
        viewHolder.dateText.setText(DateUtils.toRelativeDay(bean.getRegDate()));
        viewHolder.placeText.setText(StringUtils.trimOrPlaceholder(bean.getRegOrg()));
        viewHolder.statusText.setText(StringUtils.trimOrPlaceholder(bean.getStatus()));
        viewHolder.publicDateText.setText(DateUtils.formatDateOrEmpty(bean.getPublicDate()));
        viewHolder.moreNameText.setText(StringUtils.trimOrPlaceholder(bean.getMoreName()));
    }

    /**
     * Fills the two mortgagee text views from the bean, each through trimOrPlaceholder.
     */
    public final void bindMortgageeViewHolder(MortgageeViewHolder viewHolder, MovablesDetailBean.MortHolderInfo bean) {
        viewHolder.moreText.setText(StringUtils.trimOrPlaceholder(bean.getMore()));
        viewHolder.licTypeText.setText(StringUtils.trimOrPlaceholder(bean.getLicType()));
    }

    /**
     * Fills the five secured-claim views in order from the bean's type, amount, coverage and
     * period start and end getters.
     */
    public final void bindSecuredViewHolder(SecuredViewHolder viewHolder, MovablesDetailBean.MortCreditorRightInfo bean) {
        viewHolder.numberText.setText(StringUtils.trimOrPlaceholder(bean.getWarType()));
        viewHolder.dateText.setText(StringUtils.trimOrPlaceholder(bean.getWarAm()));
        viewHolder.nameText.setText(StringUtils.trimOrPlaceholder(bean.getWarCov()));
        viewHolder.startTimeText.setText(StringUtils.trimOrPlaceholder(bean.getPefPerFrom()));
        viewHolder.endDateText.setText(StringUtils.trimOrPlaceholder(bean.getPefPerTo()));
    }

    /**
     * Sets three of the collateral views from the bean. The date view is not set here.
     */
    public final void bindPawnViewHolder(PawnViewHolder viewHolder, MovablesDetailBean.MortGuaranteeInfo bean) {
        viewHolder.numberText.setText(StringUtils.trimOrPlaceholder(bean.getGuaName()));
        viewHolder.nameText.setText(StringUtils.trimOrPlaceholder(bean.getOwn()));
        viewHolder.statusText.setText(StringUtils.trimOrPlaceholder(bean.getGuaDes()));
    }

    /**
     * The change date is shown through trimOrPlaceholder like plain text, not through DateUtils.
     */
    public final void bindChangeViewHolder(ChangeViewHolder viewHolder, MovablesDetailBean.MortAlterInfo bean) {
        viewHolder.dateText.setText(StringUtils.trimOrPlaceholder(bean.getAltDate()));
        viewHolder.contentText.setText(StringUtils.trimOrPlaceholder(bean.getAlt()));
    }

    /**
     * Fills the relabelled change layout with the cancellation date and reason.
     */
    public final void bindCancelViewHolder(CancelViewHolder viewHolder, MovablesDetailBean.MortCancelInfo bean) {
        viewHolder.dateText.setText(StringUtils.trimOrPlaceholder(bean.getCanDate()));
        viewHolder.contentText.setText(StringUtils.trimOrPlaceholder(bean.getMorCanRea()));
    }
}
