/*
 * Loads the company's main anti-fraud scan status and turns it into rows for the expandable,
 * sticky-header list that BaseExpandDetailFragment provides. createObservable fetches the status
 * on the io scheduler, unwraps it, and drops movables data marked V1. It then passes the status to
 * collectEventItems, which sorts every event type into a hit group or a no-hit group.
 * collectEventItems stores both groups in the inherited groupCounts and groupedItems maps and sets
 * hiddenTypeCount, which getStickyThreshold returns. createObservable and createAdapter both read
 * companyInfo, which onCreate takes from the fragment arguments.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.adapter.AntiFraudMainAdapter;
import cn.daldavel.module_anti_fraud.bean.AntiFraudMainEventTypeBean;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudMainStatus;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;
import cn.daldavel.module_anti_fraud.enums.AntiFraudScanType;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 反诈骗扫描主页
 */
public class AntiFraudMainFragment extends BaseExpandDetailFragment<AntiFraudMainEventTypeBean> {
    /**
     * Serves as the name of the second group and as the type given to each no-hit bean. It is
     * static, so getGroupNames can build its array from it.
     */
    public static String noHitTypeLabel = "未发现异常";
    public CompanyInfo companyInfo;
    /**
     * Set by collectEventItems to TYPE_LENGTH minus the number of no-hit types. It stays 0 until
     * the first load has been collected.
     */
    public int hiddenTypeCount;

    @Override
    public int[] getHiddenGroupIndexes() {
        // Index 0 is the first entry of getGroupNames, the unnamed group of types with hits.
        return new int[]{0};
    }

    @Override
    public Observable<List<AntiFraudMainEventTypeBean>> createObservable() {
        return ApiHelper.getAntiFraudApi().getMainStatus(companyInfo.getAntiFraudId(), AntiFraudScanType.getAntiFraudMainTypes())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<AntiFraudMainStatus>, AntiFraudMainStatus>() {
                    @Override
                    public AntiFraudMainStatus apply(BaseResponse<AntiFraudMainStatus> data) throws Exception {
                        return data.getData();
                    }
                })
                .map(new Function<AntiFraudMainStatus, List<AntiFraudMainEventTypeBean>>() {
                    @Override
                    public List<AntiFraudMainEventTypeBean> apply(AntiFraudMainStatus data) throws Exception {
                        //V1版本的动产抵押数据，直接隐藏
                        if (data.getMainMovables() != null && "V1".equalsIgnoreCase(data.getMainMovables().getVersion())) {
                            data.setMainMovables(null);
                        }

                        return collectEventItems(data);
                    }
                });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is handed the inherited items list, which holds the rows the base class
        // builds from collectEventItems' result.
        return new AntiFraudMainAdapter(getContext(), items, companyInfo);
    }

    @Override
    public int getArrowUpResId() {
        return R.mipmap.ic_arrow_down;
    }

    @Override
    public int getArrowDownResId() {
        return R.mipmap.ic_arrow_up;
    }

    @Override
    public String[] getGroupNames() {
        // The order matters: collectEventItems reads groupNames[0] as the hit group and
        // groupNames[1] as the no-hit group.
        return new String[]{"", noHitTypeLabel};
    }

    @Override
    public int getStickyLayoutId() {
        return R.layout.include_anti_fraud_main_stick_header;
    }

    @Override
    public int getStickyThreshold() {
        // Because this value comes from the last collectEventItems run, it changes with each
        // reload.
        return hiddenTypeCount;
    }

    /**
     * 统计有命中和无命中数据分组
     */
    public final List<AntiFraudMainEventTypeBean> collectEventItems(AntiFraudMainStatus data) {
        // eventItems keeps the hit types in the order of the calls below, and unDisplayedItems
        // keeps the rest in the same relative order.
        List<AntiFraudMainEventTypeBean> eventItems = new ArrayList<>();
        List<AntiFraudMainEventTypeBean> unDisplayedItems = new ArrayList<>();

        // Each of the fifteen calls adds exactly one bean, to one of the two lists. Every bean
        // starts labelled with the hit group's empty name.
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.DISHONEST, data.getMainDishonest(), groupNames[0]);  //失信
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.EXECUTED, data.getMainExecuted(), groupNames[0]); //被执行
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.JUDGEMENT, data.getMainJudgement(), groupNames[0]); //裁判
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.COURT_NOTICE, data.getMainCourtNotice(), groupNames[0]); //开庭公告
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.COURT_ANNOUNCEMENT, data.getMainAnnouncement(), groupNames[0]); //法院公告
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.COURT_LITIGATION, data.getMainLitigation(), groupNames[0]); //诉讼信息
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.PUNISH, data.getMainPunish(), groupNames[0]); //行政处罚
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.ABNORMAL, data.getMainAbnormal(), groupNames[0]); //经营异常
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.SHAREPLEDGE, data.getMainSharePledge(), groupNames[0]); //股权质押
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.NEWS, data.getMainNews(), groupNames[0]); //舆情
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.BUSINESS, data.getMainBusiness(), groupNames[0]); //经营信息
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.TAXATION, data.getMainTaxation(), groupNames[0]); //税务
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.COURT_CASE_SCAN, data.getMainCourtCase(), groupNames[0]); //法律诉讼
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.MOVABLES_SCAN, data.getMainMovables(), groupNames[0]); //动产抵押
        addEventType(eventItems, unDisplayedItems, AntiFraudEventType.EXTERNAL_GUARANTEE, data.getMainEntWarInfo(), groupNames[0]); //对外担保

        // Each no-hit bean is moved into the no-hit group and collapsed, while hit beans keep the
        // expanded state set in addEventType. Each bean also carries the size of the whole group,
        // so with 4 no-hit types every one of the 4 beans gets typeCount 4.
        for (AntiFraudMainEventTypeBean bean : unDisplayedItems) {
            bean.setType(noHitTypeLabel);
            bean.setTypeCount(unDisplayedItems.size());
            bean.setExpand(false);
        }

        //类型总数减去无命中类型的个数
        hiddenTypeCount = AntiFraudEventType.TYPE_LENGTH - unDisplayedItems.size();

        // Both groups are stored even when empty, with count 0. For example, 4 no-hit types give
        // hiddenTypeCount = TYPE_LENGTH − 4.
        groupCounts.put(groupNames[0], eventItems.size());
        groupedItems.put(groupNames[0], eventItems);

        groupCounts.put(groupNames[1], unDisplayedItems.size());
        groupedItems.put(groupNames[1], unDisplayedItems);

        // The rows hold every hit bean and then only the first no-hit bean, which stands as a
        // single collapsed row for the whole no-hit group. When every type has a hit, nothing is
        // appended.
        List<AntiFraudMainEventTypeBean> rows = new ArrayList<>(eventItems);
        if (!unDisplayedItems.isEmpty()) {
            rows.add(unDisplayedItems.get(0));
        }
        return rows;
    }

    /**
     * Builds the bean for one event type and routes it. A null status, or a count of zero or less,
     * sends it to unDisplayedItems without setting its count. Only hit beans receive the server
     * count.
     */
    public final void addEventType(List<AntiFraudMainEventTypeBean> displayedItems, List<AntiFraudMainEventTypeBean> unDisplayedItems,
                              AntiFraudEventType eventType, AntiFraudMainStatus.StatusBean statusBean, String groupName) {
        AntiFraudMainEventTypeBean bean = new AntiFraudMainEventTypeBean();
        bean.setMainType(eventType);
        bean.setType(groupName);
        bean.setCanClick(true);
        bean.setExpand(true);

        if (statusBean != null && statusBean.getCount() > 0) {
            bean.setCount(statusBean.getCount());
            displayedItems.add(bean);
        } else {
            unDisplayedItems.add(bean);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // If there are no arguments, companyInfo stays null.
            companyInfo = args.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }
    }
}
