/*
 * Pages through anti-fraud event records of one type for a company, either the main company or a
 * related company, and opens a detail screen when a row is tapped. Arguments read in onAttach fix
 * the company, the related name, the main flag and the event type. requestEvents combines these
 * with the base list's paging state and the keyword filters to pick one endpoint. It parses the
 * JSON on an IO thread into beans and hands the server total to the base list. The nested adapter
 * uses eventType to choose a row layout and to fill and route each row. setKeywords stores filters
 * and reloads, and onRefresh also broadcasts a RefreshModule event.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.RefreshModule;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.module_anti_fraud.DetailsActivity;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.bean.AntiFraudEventListBean;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 反欺诈数据列表
 */
public class AntiFraudEventListFragment extends BaseListFragment<AntiFraudEventListBean> {

    /**
     * Must be non-null before any request or row tap, because requestEvents and openDetail read
     * its anti-fraud id without a check.
     */
    public CompanyInfo companyInfo;//反欺诈公司信息
    /**
     * Sent to the related-company endpoints in the place where main-company calls send
     * searchKeyword.
     */
    public String companyName;//关联公司名称
    public boolean isMainCompany;//是否为主体
    /**
     * Decides the endpoint, row layout, row content and detail route. getPageName and
     * requestEvents dereference it, so a missing value throws.
     */
    public AntiFraudEventType eventType;//反欺诈数据类型

    /**
     * Passed only to main-company endpoints. The abnormal and taxation calls ignore it.
     */
    public String searchKeyword;//搜索关键字
    /**
     * Used by one request only: the main-company share-pledge page.
     */
    public String pledgeKeyword;//股权质押筛选

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments every field keeps its default (null or false), and the first
        // getPageName or requestEvents call then fails on the null eventType.
        if (getArguments() == null) return;
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        companyName = getArguments().getString("BUNDLE_KEY_COMPANY_NAME");
        isMainCompany = getArguments().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
        eventType = (AntiFraudEventType) getArguments().getSerializable("ANTI_FRAUD_MAIN_EVENT_TYPE");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing under the same name that onPause ends, so each visible
        // period is recorded as one page view.
        TCAgent.onPageStart(getContext(), getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), getPageName());
    }

    @Override
    public void showError(Throwable ex) {
        // Every load failure becomes an error panel whose type ShowErrorHelper derives from the
        // exception, with the no-data type supplied alongside.
        showErrorPanel(ShowErrorHelper.resolveErrorType(ex, ErrorType.Companion.getNoData()));
    }

    /**
     * 统计用页面名称
     */
    public final String getPageName() {
        // Joins the risk-scan title string, "主体-" or "关联-" depending on isMainCompany, and the
        // event type's description. For a main company the result reads as title + "主体-" +
        // description.
        return getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + (isMainCompany ? "主体-" : "关联-") + eventType.getDesc();
    }

    /**
     * 搜索关键字
     *
     * @param keyword       搜索框关键字
     * @param judgedocId    失信id
     * @param zhixingId     被执行人id
     * @param pledgeKeyword 股权质押筛选
     */
    public void setKeywords(String keyword, String judgedocId, String zhixingId, String pledgeKeyword) {
        // Both fields are assigned before refreshData, so the request that requestEvents builds
        // for the reload sees the new filters.
        searchKeyword = keyword;
        this.pledgeKeyword = pledgeKeyword;
        refreshData();
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Besides reloading this list, posts a RefreshModule on RxBus so other subscribers can
        // reload as well.
        RxBus.getInstance().post(new RefreshModule());
    }

    @Override
    public BaseListAdapter<AntiFraudEventListBean> createAdapter() {
        return new AntiFraudEventListAdapter(new ArrayList<>(), getContext());
    }

    @Override
    public String getLoadCompleteText() {//修改加载完成提示语
        // Counts the items loaded so far, not the server total. For example, 15 loaded rows give
        // "共15条信息", and a null or empty list falls back to the base text.
        return getItems() != null && getItems().size() > 0 ? "共" + getItems().size() + "条信息" : super.getLoadCompleteText();
    }

    @Override
    public Observable<List<AntiFraudEventListBean>> createLoadMoreObservable() {
        // Refresh and load-more build the same request. Which page comes back depends on pageIndex
        // and pageSize from the base list at the moment the request is built.
        return requestEvents();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public Observable<List<AntiFraudEventListBean>> createRefreshObservable() {
        return requestEvents();
    }

    public final Observable<List<AntiFraudEventListBean>> requestEvents() {
        // Kept only when eventType matches none of the cases below. Each listed case replaces it.
        Observable<String> source = ApiHelper.getAntiFraudApi().getBusinessPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, searchKeyword);

        // Main-company calls filter by searchKeyword, while related-company calls pass companyName
        // instead. Switching on a null eventType throws NullPointerException.
        switch (eventType) {

            case DISHONEST://失信被执行人
                source = isMainCompany
                        ? ApiHelper.getAntiFraudApi().getDishonestyPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, searchKeyword)
                        : ApiHelper.getAntiFraudApi().getRelatedDishonestyPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, companyName);
                break;
            case EXECUTED://被执行人信息
                source = isMainCompany
                        ? ApiHelper.getAntiFraudApi().getExecuteV2Page(companyInfo.getAntiFraudId(), pageIndex, pageSize, searchKeyword)
                        : ApiHelper.getAntiFraudApi().getRelatedExecutePage(companyInfo.getAntiFraudId(), pageIndex, pageSize, companyName);
                break;
            case PUNISH://行政处罚
                source = isMainCompany
                        ? ApiHelper.getAntiFraudApi().getPunishPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, searchKeyword)
                        : ApiHelper.getAntiFraudApi().getRelatedPunishPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, companyName);
                break;
            case ABNORMAL://工商信息
                // Neither abnormal call takes paging arguments, which matches isLoadMoreEnabled
                // turning load-more off for ABNORMAL.
                source = isMainCompany
                        ? ApiHelper.getAntiFraudApi().getAbnormalPage(companyInfo.getAntiFraudId())
                        : ApiHelper.getAntiFraudApi().getRelatedAbnormalDetails(companyInfo.getAntiFraudId(), companyName);
                break;
            case SHAREPLEDGE://股权质押
                // The only call that also sends pledgeKeyword.
                source = isMainCompany
                        ? ApiHelper.getAntiFraudApi().getSharePledgePage(companyInfo.getAntiFraudId(), pageIndex, pageSize, searchKeyword, pledgeKeyword)
                        : ApiHelper.getAntiFraudApi().getRelatedSharePledgePage(companyInfo.getAntiFraudId(), pageIndex, pageSize, companyName);
                break;
            case NEWS://新闻舆情
                source = isMainCompany
                        ? ApiHelper.getAntiFraudApi().getNewsPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, searchKeyword)
                        : ApiHelper.getAntiFraudApi().getRelatedNewsPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, companyName);
                break;
            case BUSINESS://经营风险
                source = isMainCompany
                        ? ApiHelper.getAntiFraudApi().getBusinessPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, searchKeyword)
                        : ApiHelper.getAntiFraudApi().getRelatedBusinessPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, companyName);
                break;
            case TAXATION://偶发事件
                // Taxation ignores both the main flag and the search keyword, so main and related
                // pages issue the same request.
                source = ApiHelper.getAntiFraudApi().getTaxationPage(companyInfo.getAntiFraudId(), pageIndex, pageSize);
                break;

        }

        // The network call and the JSON parsing in both map steps run on the IO scheduler.
        // Delivery to the UI thread is not set here.
        return source.subscribeOn(Schedulers.io())
                .map(listJson -> {
                    JSONObject jsonObject = new JSONObject(listJson);
                    JSONObject dataJSON = jsonObject.optJSONObject("data");
                    JSONObject page = dataJSON.optJSONObject("page");
                    // -1 marks "total unknown" for the next step.
                    int totalCount = -1;
                    try {
                        // If page is null the call throws, the exception is logged and totalCount
                        // stays -1. If page exists without "total", optInt yields 0.
                        totalCount = page.optInt("total");
                    } catch (Exception e) {
                        LogUtil.logException(e);
                    }
                    // Passes the raw JSON on together with the total, so the next step can still
                    // parse the list from it.
                    return new Pair<>(listJson, totalCount);
                })
                .map(listJsonAndTotalCount -> {
                    // Parsing depends on eventType, because each type's records map to a different
                    // bean inside AntiFraudEventListBean.
                    List<AntiFraudEventListBean> list = AntiFraudEventListBean.getAntiFraudEventListBeen(listJsonAndTotalCount.first, eventType);
                    // Reports the server total when known, otherwise this page's size. For
                    // example, a total of 42 reports 42, while a missing page object with 15
                    // parsed rows reports 15.
                    setLastListSize(-1 == listJsonAndTotalCount.second ? list.size() : listJsonAndTotalCount.second);
                    return list;
                });
    }

    @Override
    public boolean isLoadMoreEnabled() {
        // ABNORMAL endpoints are requested without page arguments, so only that type disables
        // load-more.
        return !AntiFraudEventType.ABNORMAL.equals(eventType);
    }

    @Override
    public int getPageSize() {
        // Fifteen records per request.
        return 15;
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    public class AntiFraudEventListAdapter extends BaseListAdapter<AntiFraudEventListBean> {

        public AntiFraudEventListAdapter(List<AntiFraudEventListBean> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {

            // DISHONEST and EXECUTED use the detail-style OtherVH layout, and every other type
            // uses the indexed list layout. viewType is not consulted, so all rows in one fragment
            // share one layout.
            if (AntiFraudEventType.DISHONEST.equals(eventType) || AntiFraudEventType.EXECUTED.equals(eventType)) {

                return new OtherVH(LayoutInflater.from(context).inflate(R.layout.item_dishonesty_executed_detail, parent, false));

            } else {

                return new AntiFraudEventListVH(LayoutInflater.from(context).inflate(R.layout.item_anti_fraud_event_list, parent, false));

            }

        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The OtherVH branch handles only DISHONEST and EXECUTED, the same two types that
            // createDataViewHolder gives that holder.
            if (holder instanceof OtherVH) {

                switch (eventType) {

                    case DISHONEST: {
                        DishonestyBean dishonestyBean = this.data.get(position).getDishonestyBean();

                        OtherVH otherVH = (OtherVH) holder;

                        // Falls back to a generic title when the case code is blank.
                        otherVH.titleView.setText(StringUtils.isBlank(dishonestyBean.getCaseCode()) ? "失信被执行人信息" : dishonestyBean.getCaseCode());
                        otherVH.subtitleView.setText("立案日期：");
                        otherVH.infoView.setText(DateUtils.formatDateOrEmpty(dishonestyBean.getRegDate()));
                        otherVH.detailView.setText("失信被执行人行为具体情形：");
                        // The label is set first and the value is appended after it in a lighter
                        // color, so both share one TextView.
                        otherVH.detailView.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_lighter), StringUtils.trimOrPlaceholder(dishonestyBean.getDisruptTypeName())));

                        break;
                    }
                    case EXECUTED: {
                        ExecutedBeanV2 executedBean = this.data.get(position).getExecuteBean();

                        OtherVH otherVH = (OtherVH) holder;
                        otherVH.titleView.setText(StringUtils.isBlank(executedBean.getCaseCode()) ? "被执行人信息" : executedBean.getCaseCode());
                        otherVH.subtitleView.setText("立案日期：");
                        otherVH.infoView.setText(DateUtils.formatDateOrEmpty(executedBean.getCaseCreateTime()));
                        otherVH.detailView.setText("执行标的（元）：");
                        // Same label-plus-colored-value pattern as the dishonesty row, here
                        // showing the executed amount.
                        otherVH.detailView.append(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_lighter), StringUtils.trimOrPlaceholder(executedBean.getExecMoney())));

                        break;
                    }

                }

            } else if (holder instanceof AntiFraudEventListVH) {

                AntiFraudEventListBean bean = this.data.get(position);
                AntiFraudEventListVH eventListVH = (AntiFraudEventListVH) holder;
                // Shows a 1-based index, so position 0 displays "1".
                eventListVH.indexView.setText(String.valueOf(position + 1));
                // Records from the new source all show the type's fixed new title instead of their
                // own title.
                eventListVH.titleView.setText(bean.isNewSource() ? eventType.getNewTitle() : bean.getTitle());

                // Stays empty when no case assigns it, for example an ABNORMAL row whose
                // detailType is none of the three handled values. In that case the title from
                // above is also kept.
                String content = "";

                switch (eventType) {
                    case DISHONEST://失信被执行人
                        content = bean.getDishonestyBean().getCaseCode();
                        break;
                    case EXECUTED://被执行信息
                        content = bean.getExecuteBean().getCaseCode();
                        break;
                    case NEWS://新闻舆情
                        content = bean.getNewsBean().getNewsTitle();
                        break;
                    case TAXATION://偶发事件
                        content = bean.getTaxationBean().getBlackType();
                        break;
                    case ABNORMAL: {//工商信息
                        String detailType = bean.getDetailType();
                        // For ABNORMAL rows, detailType overrides the title set above and selects
                        // which sub-bean supplies the text.
                        if ("工商异常".equals(detailType)) {
                            eventListVH.titleView.setText("工商经营异常");
                            content = "列入经营异常名录原因：" + StringUtils.trimOrPlaceholder(bean.getCorpAbnormal().getSpecause());
                        } else if ("工商违法".equals(detailType)) {
                            eventListVH.titleView.setText("工商违法记录");
                            content = "工商违法行为：" + StringUtils.trimOrPlaceholder(bean.getCorpIllegalBean().getIllegalActivities());
                        } else if ("抽查检查".equals(detailType)) {
                            eventListVH.titleView.setText("工商抽查检查");
                            content = "结果：" + StringUtils.trimOrPlaceholder(bean.getCorpCheckBean().getInitialInfo());
                        }
                        break;
                    }
                    case SHAREPLEDGE://股权质押
                        // New-source rows format the amount and unit through EventDetailListUtil.
                        // For old-source rows an empty amount shows "暂无", and an amount of "100"
                        // shows "100(万元/万股)".
                        content = bean.isNewSource() ?
                                EventDetailListUtil.getSharesPledgeNewMoney(bean.getPledgeNewBean().getImpAm(), bean.getPledgeNewBean().getImpAmUnit()) :
                                TextUtils.isEmpty(bean.getPledgeBean().getImporgAmount()) ? "暂无" : bean.getPledgeBean().getImporgAmount() + "(万元/万股)";
                        break;
                    case BUSINESS://经营风险
                        content = bean.getDetailType();
                        break;
                    case PUNISH:// 行政处罚
                        content = bean.getPunishBean().getCaseName();
                        break;
                }
                // Every branch's text, including the empty default, goes through trimOrPlaceholder
                // before it is shown.
                eventListVH.contentView.setText(StringUtils.trimOrPlaceholder(content));

            }
        }

        /**
         * Opens the detail screen for one row. -1 is RecyclerView.NO_POSITION, which
         * getAdapterPosition returns when the row has no current position, and such clicks are
         * ignored. DISHONEST and EXECUTED navigate through ARouter to a path and bundle supplied
         * by IDetailProvider. Every other type builds a DetailBean list and starts
         * DetailsActivity.
         */
        public final void openDetail(int index) {
            if (null == eventType || -1 == index) return;
            AntiFraudEventListBean bean = this.data.get(index);
            ArrayList<DetailBean> items = new ArrayList<>();
            String titleName = eventType.getDesc() + "详情";
            Intent intent = null;
            switch (eventType) {
                case DISHONEST://失信事件
                    // The IDetailProvider service is fetched through ARouter once for the path and
                    // again for the bundle.
                    Postcard dishonestyPostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getDishonestyDetailPath());
                    dishonestyPostcard.with(ARouter.getInstance().navigation(IDetailProvider.class).createDishonestyDetailBundle(
                            context,
                            CompanyType.ANTI_FRAUD_COMPANY,
                            EventDetailListUtil.getDishonesty(bean.getDishonestyBean()),
                            companyInfo.getAntiFraudId(),
                            bean.getDishonestyBean().getRelatedJudgedocId(),
                            bean.getDishonestyBean().getRelatedZhixingId()));
                    dishonestyPostcard.navigation();
                    // Returns early so the intent launch at the end is skipped for the routed
                    // types.
                    return;
                case EXECUTED://被执行事件
                    Postcard eventExecutePostcard = ARouter.getInstance().build(ARouter.getInstance().navigation(IDetailProvider.class).getExecuteDetailPath());
                    eventExecutePostcard.with(ARouter.getInstance().navigation(IDetailProvider.class).createExecuteDetailBundle(
                            context,
                            CompanyType.ANTI_FRAUD_COMPANY,
                            EventDetailListUtil.getEventExecute(bean.getExecuteBean()),
                            companyInfo.getAntiFraudId(),
                            bean.getExecuteBean().getRelatedJudgedocId(),
                            bean.getExecuteBean().getRelatedShixinId()));
                    eventExecutePostcard.navigation();
                    return;
                case PUNISH:// 行政处罚
                    items.addAll(EventDetailListUtil.getPunishment(bean.getPunishBean()));
                    intent = DetailsActivity.createListIntent(context, items, titleName);
                    break;
                case ABNORMAL: {//工商信息
                    String detailType = bean.getDetailType();
                    if ("工商异常".equals(detailType)) {
                        items.addAll(EventDetailListUtil.getCorpAbnormal(bean.getCorpAbnormal()));
                    } else if ("工商违法".equals(detailType)) {
                        items.addAll(EventDetailListUtil.getCorpIllegal(bean.getCorpIllegalBean()));
                    } else if ("抽查检查".equals(detailType)) {
                        items.addAll(EventDetailListUtil.getCorpCheck(bean.getCorpCheckBean()));
                    }
                    // When detailType matches none of the three values, items stays empty and the
                    // detail screen still opens.
                    intent = DetailsActivity.createListIntent(context, items, titleName);

                    break;
                }
                case SHAREPLEDGE://股权质押
                    items.addAll(bean.isNewSource() ? EventDetailListUtil.getSharesPledgeNew(bean.getPledgeNewBean(), true) : EventDetailListUtil.getAntiFraudSharesPledge(bean.getPledgeBean()));
                    intent = DetailsActivity.createListIntent(context, items, titleName);
                    break;
                case NEWS://新闻事件
                    items.addAll(EventDetailListUtil.getAntiFraudNews(bean.getNewsBean()));
                    // News uses the detail-list intent, which also receives companyInfo and the
                    // news bean, with an empty string in the fourth argument.
                    intent = DetailsActivity.createDetailListIntent(
                            context,
                            companyInfo,
                            items,
                            titleName,
                            "",
                            bean.getNewsBean());
                    break;
                case BUSINESS://经营风险
                    // Fully qualified to call this module's own EventDetailListUtil rather than
                    // the imported core class of the same name.
                    items.addAll(cn.daldavel.module_anti_fraud.util.EventDetailListUtil.buildBusinessDetails(bean.getDetailType(), bean.getBusinessBean()));
                    intent = DetailsActivity.createListIntent(context, items, titleName);
                    break;
                case TAXATION://偶发事件
                    items.addAll(EventDetailListUtil.getTaxation(bean.getTaxationBean()));
                    intent = DetailsActivity.createListIntent(context, items, titleName);
                    break;
            }

            // intent stays null only when eventType matched no case, and then nothing opens.
            if (null != intent) {
                startActivity(intent);
            }
        }

        public class AntiFraudEventListVH extends RecyclerView.ViewHolder {
            public TextView indexView;//索引
            public TextView titleView;//标题
            public TextView contentView;//内容


            public AntiFraudEventListVH(View itemView) {
                super(itemView);
                indexView = itemView.findViewById(R.id.txt_index);
                titleView = itemView.findViewById(R.id.txt_title);
                contentView = itemView.findViewById(R.id.txt_content);
                // The position is read at click time, so the tap maps to the row's current index
                // rather than the one it had when this holder was created.
                itemView.setOnClickListener(view -> openDetail(getAdapterPosition()));
            }
        }

        public class OtherVH extends RecyclerView.ViewHolder {
            public TextView titleView;//标题
            public TextView subtitleView;//一级内容（不需填充实际内容）
            public TextView infoView;//二级内容
            public TextView detailView;//三级内容

            public OtherVH(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_title);
                subtitleView = itemView.findViewById(R.id.txt_title_0);
                infoView = itemView.findViewById(R.id.txt_content_0);
                detailView = itemView.findViewById(R.id.txt_content);
                // Gives detail-style rows the same tap handling as list rows.
                itemView.setOnClickListener(view -> openDetail(getAdapterPosition()));
            }
        }
    }
}
