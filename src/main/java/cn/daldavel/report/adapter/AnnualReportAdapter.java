/*
 * Renders a company annual report as a RecyclerView list of grouped sections, where each row has a
 * collapsible header and a body specific to its section. getItemViewType maps each ExpandBean's
 * type string to one of eight view types. onCreateViewHolder wraps the matching body layout under
 * a shared header layout. onBindViewHolder sets header and divider visibility by comparing each
 * row with the row before it, then calls a bind method chosen by the holder's class. One extra
 * trailing position produces a plain 30dp TextView spacer, and header taps only post an
 * OnClickExpandDetailEvent on RxBus while binding reads isExpand from each ExpandBean.
 */
package cn.daldavel.report.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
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
import android.widget.Toast;

import cn.daldavel.core.AMapActivity;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.WebViewActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.ExpandBean;
import cn.daldavel.core.bean.ItemBean;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.event.OnClickExpandDetailEvent;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.AnnualReportDetail;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

/**
 * Every holder type extends BaseViewHolder, so onBindViewHolder can fill the shared header fields
 * before it casts to the concrete holder for the section body.
 */
public class AnnualReportAdapter extends RecyclerView.Adapter<AnnualReportAdapter.BaseViewHolder> {

    /**
     * Rows in display order. Binding, view-type lookup and the header click listener all index
     * this list by adapter position, so index and position must stay aligned.
     */
    public List<ExpandBean> items;
    /**
     * Used to inflate layouts, start the map and web activities, and show toasts, dialogs and the
     * clipboard copy.
     */
    public Context context;

    /**
     * Holds the given list by reference. Whenever that list is non-empty, getItemCount reports one
     * more row than it holds, for the trailing spacer.
     */
    public AnnualReportAdapter(List<ExpandBean> items, Context context) {
        this.items = items;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // The spacer position equals items.size() and has no ExpandBean. Its TextView holder also
        // has no header views, so binding stops here.
        if (position >= items.size()) {
            return;
        }
        ExpandBean data = items.get(position);
        String headerTitle = data.getType();
        holder.stickHeader.setText(headerTitle);
        // The arrow shows only when the bean allows expanding and has at least one entry.
        // INVISIBLE keeps its space so the header text does not shift; for example showExpand true
        // with typeCount 0 hides it.
        holder.arrowImage.setVisibility(data.isShowExpand() ? (data.getTypeCount() > 0 ? View.VISIBLE : View.INVISIBLE) : View.INVISIBLE);
        holder.arrowImage.setImageResource(data.isExpand() ? R.mipmap.ic_arrow_up_expand : R.mipmap.ic_arrow_down_expand);
        // A count of zero shows "无" instead of a number.
        holder.expandText.setText(data.getTypeCount() > 0 ? String.valueOf(data.getTypeCount()) : "无");
        // The header panel's String tag is what clickListener checks before it posts the expand
        // event.
        holder.headerPanel.setTag(data.getType());
        // The first row always opens a group, so it shows its header and top divider and hides the
        // count text.
        if (position == 0) {
            holder.expandText.setVisibility(View.GONE);
            holder.headerPanel.setVisibility(View.VISIBLE);
            holder.topDivider.setVisibility(View.VISIBLE);
            // The item tag marks the row's role: 1 for the first row, 2 for the first row of a
            // later group, and 3 for a continuation row in the same group.
            holder.itemView.setTag(1);
        } else {
            // Later rows show the count only for expandable sections other than the assets and
            // social security groups.
            holder.expandText.setVisibility(data.isShowExpand() && !("企业资产状况信息（万元）".equals(headerTitle) || "社保信息".equals(headerTitle)) ? View.VISIBLE : View.GONE);
            // A type that differs from the previous row's starts a new group, so this row draws
            // the group header. Rows of the same type rely on the header drawn above them.
            if (!TextUtils.equals(headerTitle, items.get(position - 1).getType())) {
                holder.headerPanel.setVisibility(View.VISIBLE);
                // The divider above a new group shows when the previous row is its group's last
                // item, has no entries, or is collapsed. For example, a previous row that is
                // expanded, has typeCount 4 and is not last hides the divider.
                holder.topDivider.setVisibility(items.get(position - 1).isLastItem() || items.get(position - 1).getTypeCount() == 0 || !items.get(position - 1).isExpand() ? View.VISIBLE : View.GONE);
                holder.itemView.setTag(2);
            } else {
                holder.headerPanel.setVisibility(View.GONE);
                //同汇总类型
                holder.topDivider.setVisibility(View.GONE);
                holder.itemView.setTag(3);
            }
        }

        // The group title also serves as the whole row's accessibility description.
        holder.itemView.setContentDescription(headerTitle);

        // Collapsing hides the wrapper's second child and keeps the header. Bodies are bound only
        // while expanded, so collapsed rows skip every cast and lookup below.
        if (!data.isExpand()) {
            ((ViewGroup) holder.itemView).getChildAt(1).setVisibility(View.GONE);
        } else {
            ((ViewGroup) holder.itemView).getChildAt(1).setVisibility(View.VISIBLE);
            // The holder class chosen in onCreateViewHolder decides how getDetail() is cast. The
            // detail object must match the type paired with this section's title, or the cast
            // throws ClassCastException.
            if (holder instanceof BasicViewHolder) {
                bindBasic((BasicViewHolder) holder, (AnnualReportDetail.BaseInfoBean) data.getDetail());
            } else if (holder instanceof WebsiteViewHolder) {
                ((WebsiteViewHolder) holder).divider.setVisibility(data.isLastItem() ? View.INVISIBLE : View.VISIBLE);
                // Website entries, like shareholder, asset, investment and social security
                // entries, hide their bottom divider on the group's last entry.
                bindWebsite((WebsiteViewHolder) holder, (AnnualReportDetail.WebsiteBean) data.getDetail());
            } else if (holder instanceof ShareHolderViewHolder) {
                ((ShareHolderViewHolder) holder).divider.setVisibility(data.isLastItem() ? View.INVISIBLE : View.VISIBLE);
                bindShareHolder((ShareHolderViewHolder) holder, (AnnualReportDetail.InvestorInformationsBean) data.getDetail());
            } else if (holder instanceof AssetsViewHolder) {
                ((AssetsViewHolder) holder).divider.setVisibility(data.isLastItem() ? View.INVISIBLE : View.VISIBLE);
                bindAssets((AssetsViewHolder) holder, (DetailBean) data.getDetail());
            } else if (holder instanceof EquityChangeViewHolder) {
                ((EquityChangeViewHolder) holder).getPointBottom().setVisibility(data.isLastItem() ? View.INVISIBLE : View.VISIBLE);
                ((EquityChangeViewHolder) holder).getPointTop().setVisibility(data.isFirst() ? View.INVISIBLE : View.VISIBLE);
                // The two dots just above join the timeline entries. The top dot is hidden on the
                // group's first entry and the bottom dot on its last, so a lone entry shows
                // neither.
                bindEquityChange((EquityChangeViewHolder) holder, (AnnualReportDetail.EquityChangeInformationBean) data.getDetail());
            } else if (holder instanceof InvestmentViewHolder) {
                ((InvestmentViewHolder) holder).getDivider().setVisibility(data.isLastItem() ? View.INVISIBLE : View.VISIBLE);
                bindInvestment((InvestmentViewHolder) holder, (AnnualReportDetail.EntinvItemBean) data.getDetail());
            } else if (holder instanceof SocialSecurityViewHolder) {
                ((SocialSecurityViewHolder) holder).getLineDivider().setVisibility(data.isLastItem() ? View.INVISIBLE : View.VISIBLE);
                bindSocialSecurity((SocialSecurityViewHolder) holder, (DetailBean) data.getDetail());
            } else if (holder instanceof GuaranteeViewHolder) {
                // Guarantee details arrive as a whole List<ItemBean> rather than one bean. No row
                // divider is set here because bindGuarantee draws dividers between its own inner
                // rows.
                bindGuarantee((GuaranteeViewHolder) holder, (List<ItemBean>) data.getDetail());
            }
        }
    }


    /**
     * Each known type inflates the shared header wrapper and appends the section body beneath
     * header_panel through a RelativeLayout BELOW rule, so every holder finds its header views by
     * id. Types 1 to 8 equal the constants declared further down. Any other value, including the
     * default 0 returned for the trailing position, gets a plain 30dp TextView.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // parent supplies layout parameters, but attachToRoot is false because RecyclerView
        // attaches the returned view itself.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_chattel_basic_info, parent, false);
        // A fresh params object is created on each call and given to whichever body gets inflated.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.header_panel);
        View view;
        if (1 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_basic, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new BasicViewHolder(relativeLayout);
        } else if (2 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_website, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new WebsiteViewHolder(relativeLayout);
        } else if (3 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_shareholder, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new ShareHolderViewHolder(relativeLayout);
        } else if (4 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_asset, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new AssetsViewHolder(relativeLayout);
        } else if (5 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_other, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new EquityChangeViewHolder(relativeLayout);
        } else if (6 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_investment, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new InvestmentViewHolder(relativeLayout);
        } else if (7 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_guarantee, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new GuaranteeViewHolder(relativeLayout);
        } else if (8 == viewType) {
            view = LayoutInflater.from(context).inflate(R.layout.item_annual_report_social_security, parent, false);
            view.setLayoutParams(layoutParams);
            relativeLayout.addView(view);
            return new SocialSecurityViewHolder(relativeLayout);
        } else {
            TextView textView = new TextView(context);
            ViewGroup.LayoutParams itemLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.dpToPx(context.getResources(), 30f));
            textView.setLayoutParams(itemLayoutParams);
            return new BaseViewHolder(textView);
        }
    }

    /**
     * Title and content both pass through trimOrPlaceholder, as most text fields in this adapter
     * do, so blank values still show a placeholder.
     */
    public final void bindAssets(AssetsViewHolder assetsViewHolder, DetailBean data) {
        assetsViewHolder.titleText.setText(StringUtils.trimOrPlaceholder(data.getTitle()));
        assetsViewHolder.contentText.setText(StringUtils.trimOrPlaceholder(data.getContent()));
    }

    /**
     * Besides filling the texts, this stores the values that the holder's tap and long-press
     * handlers act on: the phone and address tags, and the email's content description.
     */
    public final void bindBasic(BasicViewHolder basicViewHolder, AnnualReportDetail.BaseInfoBean data) {
        basicViewHolder.getShxydm().setText(StringUtils.trimOrPlaceholder(data.getShxydm()));
        basicViewHolder.getStatus().setText(StringUtils.trimOrPlaceholder(data.getEntStatus()));
        basicViewHolder.getEmpNum().setText(StringUtils.trimOrPlaceholder(data.getEmpNum()));
        basicViewHolder.getIsgqzr().setText(StringUtils.trimOrPlaceholder(data.getIsgqzr()));
        basicViewHolder.getIsgmgq().setText(StringUtils.trimOrPlaceholder(data.getIsgmgq()));
        basicViewHolder.getEmail().setText(StringUtils.trimOrPlaceholder(data.getEmail()));
        // The long-press copy handler reads the email's content description. It is set to null
        // when the email is blank, so nothing gets copied.
        basicViewHolder.getEmail().setContentDescription(StringUtils.isBlank(data.getEmail()) ? null : data.getEmail());
        basicViewHolder.getTel().setText(StringUtils.trimOrPlaceholder(data.getTel()));
        // A blank phone number leaves the tag null, which contactClickListener treats as nothing to
        // call.
        basicViewHolder.getTel().setTag(StringUtils.isBlank(data.getTel()) ? null : data.getTel());
        // The postcode is embedded in the label text rather than shown in a field of its own.
        basicViewHolder.getPostCode().setText(String.format("企业通信地址（邮编：%1$s）", data.getPostcode()));
        basicViewHolder.getAddress().setText(StringUtils.trimOrPlaceholder(data.getAddr()));
        // A blank address clears the tag and hides the view. This stops a recycled holder from
        // opening the map for an address bound earlier.
        if (StringUtils.isBlank(data.getAddr())) {
            basicViewHolder.getAddress().setTag(null);
            basicViewHolder.getAddress().setVisibility(View.GONE);
        } else {
            basicViewHolder.getAddress().setTag(data.getAddr());
            basicViewHolder.getAddress().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Percentages are formatted by displayPercent, and the change date by formatDateOrEmpty.
     */
    public final void bindEquityChange(EquityChangeViewHolder holder, AnnualReportDetail.EquityChangeInformationBean data) {
        holder.getFirmName().setText(StringUtils.trimOrPlaceholder(data.getInv()));
        holder.getChangeAfterPercent().setText(StringUtils.displayPercent(data.getTransamaft()));
        holder.getChangeBeforePercent().setText(StringUtils.displayPercent(data.getTransampr()));
        holder.getChangeYear().setText(DateUtils.formatDateOrEmpty(data.getAltDate()));
    }

    /**
     * Every ItemBean's values array must hold at least two entries, and the first item's at least
     * three. Index 0 is the left label and index 1 the right value, while element 2 of the first
     * item becomes the section title.
     */
    @SuppressLint("SetTextI18n")
    public final void bindGuarantee(GuaranteeViewHolder holder, List<ItemBean> list) {
        holder.getTitleText().setText((list == null || list.isEmpty()) ? "" : list.get(0).getValues()[2]);
        // Clearing first keeps a recycled holder from piling up inner rows from earlier binds.
        holder.getItemContainer().removeAllViews();

        // length is 0 for a null or empty list, so the loop never reads a null list.
        int length = (list != null && !list.isEmpty()) ? list.size() : 0;
        for (int i = 0; i < length; i++) {
            ItemBean data = list.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_report, null);
            TextView txtLeftHint = itemView.findViewById(R.id.txt_left_hint);
            TextView txtRight = itemView.findViewById(R.id.txt_right);
            View divider = itemView.findViewById(R.id.line_diver);
            txtLeftHint.setText(data.getValues()[0]);
            txtRight.setText(data.getValues()[1]);
            // Only the last inner row drops its divider. With three items, rows 0 and 1 show it
            // and row 2 hides it.
            divider.setVisibility(i == length - 1 ? View.GONE : View.VISIBLE);
            holder.getItemContainer().addView(itemView);
        }
    }

    /**
     * Fills the investee name and registration code, and makes the name a link only when isCompany
     * accepts it.
     */
    public final void bindInvestment(InvestmentViewHolder holder, AnnualReportDetail.EntinvItemBean data) {
        holder.getFirmName().setText(StringUtils.trimOrPlaceholder(data.getEntName()));
        boolean isCompany = StringUtils.isCompany(data.getEntName());
        // Names that isCompany recognises are drawn blue and become clickable; all other names are
        // drawn black.
        holder.getFirmName().setTextColor(Color.parseColor(isCompany ? "#2E8BEB" : "#000000"));
        // Passing null for names that are not companies removes any listener left from a previous
        // bind of this recycled holder.
        holder.getFirmName().setOnClickListener(isCompany ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both providers are resolved through ARouter on each tap. The current user's
                // permission goes to openApplication together with a CompanyInfo built from the
                // name.
                PermissionEnum permission = ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission();
                ARouter.getInstance().navigation(ISCApplicationProvider.class).openApplication(permission, new CompanyInfo(data.getEntName()));
            }
        } : null);
        holder.getCode().setText(StringUtils.trimOrPlaceholder(data.getRegNo()));
    }

    /**
     * subConamText receives the formatted getConDate and subDateText the subscribed amount.
     * paidConMoneyText receives getAccDate and paidTimeText the paid amount. Both amounts are
     * formatted with the 万 unit and the bean's currency.
     */
    public final void bindShareHolder(ShareHolderViewHolder holder, AnnualReportDetail.InvestorInformationsBean data) {
        holder.holderNameText.setText(StringUtils.trimOrPlaceholder(data.getShaName()));
        holder.subConamText.setText(DateUtils.formatDateOrEmpty(data.getConDate()));
        holder.subDateText.setText(StringUtils.formatMoneyUnit(data.getConam(), "万", data.getConcur()));
        holder.subConTypeText.setText(StringUtils.trimOrPlaceholder(data.getConForm()));
        holder.paidConMoneyText.setText(DateUtils.formatDateOrEmpty(data.getAccDate()));
        holder.paidTypeText.setText(StringUtils.trimOrPlaceholder(data.getAccForm()));
        holder.paidTimeText.setText(StringUtils.formatMoneyUnit(data.getAcconam(), "万", data.getAcccur()));
    }

    /**
     * A content of exactly "TITLE" marks a sub-heading. The title then fills typeName and the
     * key-value container is hidden. Any other content is shown as a left label with a right
     * value.
     */
    public final void bindSocialSecurity(SocialSecurityViewHolder holder, DetailBean detail) {
        if ("TITLE".equals(detail.getContent())) {                                     //显示标题, 隐藏itemContainer;
            holder.getTypeName().setVisibility(View.VISIBLE);
            holder.getItemContainer().setVisibility(View.GONE);

            holder.getTypeName().setText(detail.getTitle());
        } else {                                                                      //显示itemContainer,填充左右内容; 隐藏标题;
            holder.getTypeName().setVisibility(View.GONE);
            holder.getItemContainer().setVisibility(View.VISIBLE);

            holder.getLeftHint().setText(detail.getTitle());
            holder.getRightText().setText(detail.getContent());
        }
    }

    /**
     * The title combines name and type. Both blank gives "--", and only a type gives "（type）".
     * Both present gives "name（type）", and only a name gives the name alone.
     */
    public final void bindWebsite(WebsiteViewHolder holder, AnnualReportDetail.WebsiteBean data) {
        if (StringUtils.isBlank(data.getWebName())) {
            if (StringUtils.isBlank(data.getWebType())) {
                holder.titleText.setText("--");
            } else {
                holder.titleText.setText(String.format("（%s）", data.getWebType()));
            }
        } else if (!StringUtils.isBlank(data.getWebType())) {
            holder.titleText.setText(String.format("%1$s（%2$s）", data.getWebName(), data.getWebType()));
        } else {
            holder.titleText.setText(String.format("%1$s", data.getWebName()));
        }
        holder.websiteText.setText(StringUtils.trimOrPlaceholder(data.getWebUrl()));
        String website = data.getWebUrl();
        website = StringUtils.isBlank(website) ? null : (!website.startsWith("http://") && !website.startsWith("https://")) ? "http://" + website : website;
        holder.websiteText.setTag(website);
    }

    @Override
    public int getItemCount() {
        return items != null && !items.isEmpty() ? items.size() + 1 : 0;
    }

    /**
     * These values match the literals that onCreateViewHolder compares against, so changing one
     * means changing both places.
     */
    private static final int BASIC_INFO = 1;
    private static final int WEBSITE = 2;
    private static final int SHARE_HOLDER = 3;
    private static final int ASSET = 4;
    private static final int EQUITY_CHANGE = 5;
    private static final int INVESTMENT = 6;
    private static final int GUARANTEE = 7;
    private static final int SOCIAL_SECURITY = 8;

    @Override
    public int getItemViewType(int position) {
        int type;
        // The base adapter returns 0 by default, which onCreateViewHolder treats as the spacer
        // type.
        type = super.getItemViewType(position);
        // The last position is the extra spacer row and has no ExpandBean to look up.
        if (position == getItemCount() - 1) {
            return type;
        }
        // Titles must match these strings exactly. Any title not listed keeps type 0.
        switch (items.get(position).getType()) {
            case "基本信息":
                type = BASIC_INFO;
                break;
            case "网站网店信息":
                type = WEBSITE;
                break;
            case "股东信息":
                type = SHARE_HOLDER;
                break;
            case "企业资产状况信息（万元）":
                type = ASSET;
                break;
            case "股权变更信息":
                type = EQUITY_CHANGE;
                break;
            case "对外投资信息":
                type = INVESTMENT;
                break;
            case "对外担保信息":
                type = GUARANTEE;
                break;
            case "社保信息":
                type = SOCIAL_SECURITY;
                break;

        }
        return type;
    }


    /**
     * Holds the basic-info fields. Phone and address taps, and email long presses, act on values
     * that bindBasic stores on the views.
     */
    public class BasicViewHolder extends BaseViewHolder {

        public TextView shxydmText;
        public TextView statusText;
        public TextView empNumText;
        public TextView isgqzrText;
        public TextView isgmgqText;
        public TextView telText;
        public TextView emailText;
        public TextView postCodeText;
        public TextView addressText;

        /**
         * One listener serves both contact views and uses the view id to decide the action. It
         * does nothing unless bindBasic left a String tag.
         */
        public View.OnClickListener contactClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() == null || !(v.getTag() instanceof String)) {
                    return;
                }

                if (R.id.txt_address == v.getId()) {
                    // The map screen receives zero coordinates and the address text from the tag.
                    context.startActivity(AMapActivity.createIntent(context, 0.0, 0.0, (String) v.getTag(), false));
                } else if (R.id.txt_tel == v.getId()) {
                    UiHelper.showCallDialog(context, (String) v.getTag());
                }
            }
        };

        private BasicViewHolder(View itemView) {
            super(itemView);

            shxydmText = itemView.findViewById(R.id.txt_shxydm);
            statusText = itemView.findViewById(R.id.txt_status);
            empNumText = itemView.findViewById(R.id.txt_empNum);
            isgqzrText = itemView.findViewById(R.id.txt_isgqzr);
            isgmgqText = itemView.findViewById(R.id.txt_isgmgq);
            telText = itemView.findViewById(R.id.txt_tel);
            emailText = itemView.findViewById(R.id.txt_email);
            postCodeText = itemView.findViewById(R.id.txt_post_code);
            addressText = itemView.findViewById(R.id.txt_address);
            addressText.setOnClickListener(contactClickListener);
            telText.setOnClickListener(contactClickListener);
            // A long press copies the email, taken from the content description set by bindBasic,
            // and confirms with a toast. A blank or null description copies nothing.
            emailText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null && v.getContentDescription() != null && v.getContentDescription().length() > 0) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("Label", v.getContentDescription()));
                        Toast.makeText(context, "已复制", Toast.LENGTH_SHORT).show();
                    }
                    // Returning false leaves the long press unconsumed, so other long-click
                    // handling can still run.
                    return false;
                }
            });
        }

        public TextView getShxydm() {
            return shxydmText;
        }

        public TextView getStatus() {
            return statusText;
        }

        public TextView getEmpNum() {
            return empNumText;
        }

        public TextView getIsgqzr() {
            return isgqzrText;
        }

        public TextView getIsgmgq() {
            return isgmgqText;
        }

        public TextView getTel() {
            return telText;
        }

        public TextView getEmail() {
            return emailText;
        }

        public TextView getPostCode() {
            return postCodeText;
        }

        public TextView getAddress() {
            return addressText;
        }
    }

    /**
     * Holds one website entry. The whole row is the tap target, but the URL comes from
     * websiteText's tag, which bindWebsite sets.
     */
    public class WebsiteViewHolder extends BaseViewHolder {

        public TextView titleText;
        public TextView websiteText;
        public View divider;

        private WebsiteViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            websiteText = itemView.findViewById(R.id.txt_website);
            divider = itemView.findViewById(R.id.txt_divider);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (websiteText.getTag() == null || !(websiteText.getTag() instanceof String)) {
                        return;
                    }
                    // The web screen receives the scheme-completed URL and an empty title.
                    context.startActivity(WebViewActivity.createIntent(context, (String) websiteText.getTag(), ""));
                }
            });

        }
    }

    /**
     * Holds one shareholder entry; bindShareHolder decides which value goes into each view.
     */
    public class ShareHolderViewHolder extends BaseViewHolder {
        public TextView holderNameText;
        public TextView subConamText;
        public TextView paidConMoneyText;
        public TextView subDateText;
        public TextView paidTimeText;
        public TextView subConTypeText;
        public TextView paidTypeText;
        public View divider;

        private ShareHolderViewHolder(View itemView) {
            super(itemView);
            holderNameText = itemView.findViewById(R.id.txt_share_holder_name);
            subConamText = itemView.findViewById(R.id.txt_sub_conam);
            paidConMoneyText = itemView.findViewById(R.id.txt_paid_con_money);
            subDateText = itemView.findViewById(R.id.txt_sub_date);
            paidTimeText = itemView.findViewById(R.id.txt_paid_time);
            subConTypeText = itemView.findViewById(R.id.txt_sub_con_type);
            paidTypeText = itemView.findViewById(R.id.txt_paid_type);
            divider = itemView.findViewById(R.id.txt_divider);
        }

    }

    /**
     * Holds one title and content pair for the assets section.
     */
    public class AssetsViewHolder extends BaseViewHolder {
        public TextView titleText;
        public View divider;
        public TextView contentText;

        private AssetsViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_title);
            contentText = itemView.findViewById(R.id.txt_content);
            divider = itemView.findViewById(R.id.txt_divider);
        }
    }

    /**
     * Holds one equity change entry, plus the two timeline dots toggled in onBindViewHolder.
     */
    public class EquityChangeViewHolder extends BaseViewHolder {

        public TextView changeYearText;
        public TextView firmNameText;
        public TextView changeBeforePercentText;
        public TextView changeAfterPercentText;
        public View pointTop;
        public View pointBottom;

        private EquityChangeViewHolder(View itemView) {
            super(itemView);
            changeYearText = itemView.findViewById(R.id.txt_change_year);
            firmNameText = itemView.findViewById(R.id.txt_firm_name);
            changeBeforePercentText = itemView.findViewById(R.id.txt_change_before_percent);
            changeAfterPercentText = itemView.findViewById(R.id.txt_change_after_percent);
            pointTop = itemView.findViewById(R.id.view_point_top);
            pointBottom = itemView.findViewById(R.id.view_point_bottom);
        }

        public TextView getFirmName() {
            return firmNameText;
        }

        public TextView getChangeYear() {
            return changeYearText;
        }

        public TextView getChangeBeforePercent() {
            return changeBeforePercentText;
        }

        public TextView getChangeAfterPercent() {
            return changeAfterPercentText;
        }

        public View getPointTop() {
            return pointTop;
        }

        public View getPointBottom() {
            return pointBottom;
        }
    }

    /**
     * Holds one investment entry. The firm name view gets its colour and click listener from
     * bindInvestment.
     */
    public class InvestmentViewHolder extends BaseViewHolder {

        public TextView firmNameText;
        public TextView codeText;
        public View divider;

        private InvestmentViewHolder(View itemView) {
            super(itemView);
            firmNameText = itemView.findViewById(R.id.txt_firm_name);
            codeText = itemView.findViewById(R.id.txt_code);

            divider = itemView.findViewById(R.id.txt_divider);
        }

        public View getDivider() {
            return divider;
        }

        public TextView getFirmName() {
            return firmNameText;
        }

        public TextView getCode() {
            return codeText;
        }
    }


    /**
     * Holds either a social security sub-heading or a label-value pair, depending on the content
     * bindSocialSecurity receives.
     */
    public class SocialSecurityViewHolder extends BaseViewHolder {
        public TextView leftHintText;
        public TextView typeNameText;
        public TextView rightText;
        public View lineDivider;
        public ConstraintLayout itemContainer;

        private SocialSecurityViewHolder(View itemView) {
            super(itemView);
            leftHintText = itemView.findViewById(R.id.txt_left_hint);
            typeNameText = itemView.findViewById(R.id.txt_type_name);
            rightText = itemView.findViewById(R.id.txt_right);
            lineDivider = itemView.findViewById(R.id.line_diver);
            itemContainer = itemView.findViewById(R.id.item_container);
        }

        public View getLineDivider() {
            return lineDivider;
        }

        public TextView getTypeName() {
            return typeNameText;
        }

        public ConstraintLayout getItemContainer() {
            return itemContainer;
        }

        public TextView getLeftHint() {
            return leftHintText;
        }

        public TextView getRightText() {
            return rightText;
        }
    }

    /**
     * Holds a title and a container that bindGuarantee refills with inflated rows on every bind.
     */
    public class GuaranteeViewHolder extends BaseViewHolder {

        public TextView titleText;

        public LinearLayout itemContainer;


        private GuaranteeViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txt_type_name);
            itemContainer = itemView.findViewById(R.id.item_container);
        }

        public TextView getTitleText() {
            return titleText;
        }

        public LinearLayout getItemContainer() {
            return itemContainer;
        }
    }

    /**
     * Shared header fields found by id in the wrapper layout. They are all null for the spacer
     * TextView.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout headerPanel;
        public TextView stickHeader;
        public ImageView arrowImage;
        public TextView expandText;
        public TextView topDivider;


        private BaseViewHolder(View itemView) {
            super(itemView);
            headerPanel = itemView.findViewById(R.id.header_panel);
            stickHeader = itemView.findViewById(R.id.basic_stick_header);
            arrowImage = itemView.findViewById(R.id.img_arrow);
            expandText = itemView.findViewById(R.id.txt_expand);
            topDivider = itemView.findViewById(R.id.txt_top_divider);

            // The spacer TextView has none of these ids, so its header fields stay null and no
            // listener is attached.
            if (headerPanel == null) {
                return;
            }

            // clickListener is a field initializer. Such initializers run right after super() and
            // before the rest of the constructor body, so the listener is already assigned here
            // even though it is declared below.
            headerPanel.setOnClickListener(clickListener);
        }

        /**
         * Turns a header tap into an OnClickExpandDetailEvent carrying the header view, its
         * position and its type tag.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of NO_POSITION ends the click without an event. The event re-reads getAdapterPosition() rather
                // than reusing position.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Checking position < items.size() also excludes the spacer. Requiring
                // header_panel's id and a String tag limits posting to header taps.
                if (position < items.size() && null != v.getTag() && v.getTag() instanceof String && R.id.header_panel == v.getId()) {
                    // Groups with no entries never post, and nothing is posted while RxBus has no
                    // subscribers.
                    if (items.get(position).getTypeCount() > 0 && RxBus.getInstance().hasSubscribers()) {
                        RxBus.getInstance().post(new OnClickExpandDetailEvent(v, getAdapterPosition(), (String) v.getTag()));
                    }
                }
            }
        };

    }

}
