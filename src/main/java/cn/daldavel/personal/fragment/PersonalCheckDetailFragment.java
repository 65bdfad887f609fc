/*
 * Loads one personal check result by id and turns it into a flat row list for a grouped,
 * expandable detail screen with three groups: online-loan blacklist, executed persons and
 * dishonest executed persons. createObservable fetches the record and maps it through
 * buildDetailList, which calls the three fill methods in a fixed order. Each fill method stores
 * its rows and count in the base class's groupedItems and groupCounts under its group name. Each
 * also returns a flag that decides whether the next group is expanded. dishonestyItems keeps the
 * raw dishonesty records so that a click event on RxBus, heard between onStart and onStop, can
 * open their detail screen.
 */
package cn.daldavel.personal.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.BasicDetailBean;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.RxBus;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.personal.DetailsActivity;
import cn.daldavel.personal.R;
import cn.daldavel.personal.adapter.PersonCheckDetailAdapter;
import cn.daldavel.personal.bean.PersonalCheckViewModel;
import cn.daldavel.personal.bean.res.PersonalCheckDetail;
import cn.daldavel.personal.bean.res.PersonalListBean;
import cn.daldavel.personal.event.OnClickPersonalDishonestDetailEvent;
import cn.daldavel.personal.network.ApiHelper;
import cn.daldavel.personal.port.AdapterLoadingListener;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 个人查询详情fragment，分网贷黑名单、被执行人、失信被执行人三组展示。
 */

public class PersonalCheckDetailFragment extends BaseExpandDetailFragment<BasicDetailBean> implements AdapterLoadingListener {

    /**
     * Id of the check record, read from the arguments in onCreate. It stays 0 when no arguments
     * are given, and is used for both the detail request and the card id request.
     */
    public long checkId;

    /**
     * Raw dishonesty records, in the same order as their rows. The list is refilled on every build
     * and indexed by the click event's position.
     */
    public List<PersonalCheckDetail.DishonestyResponsesBean> dishonestyItems;
    /**
     * Bus subscription, held only between onStart and onStop.
     */
    public Disposable subscription;

    @Override
    public Observable<List<BasicDetailBean>> createObservable() {
        // The map step turns the response into finished rows, so the base class receives a ready
        // list. A null data payload gives an empty list.
        return ApiHelper.getPersonCheckApi().getPersonalCheckDetail(checkId)
                .subscribeOn(Schedulers.io())
                .map(baseResponse -> buildDetailList(baseResponse.getData()));
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before the first fillDishonestySection call, because that method clears this
        // list instead of creating it.
        this.dishonestyItems = new ArrayList<>();
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new PersonCheckDetailAdapter(getActivity(), items);
    }

    @Override
    public int getStickyLayoutId() {
        return R.layout.item_basic_info_stick_header;
    }

    @Override
    public int getStickyThreshold() {
        return 1;
    }

    @Override
    public int[] getHiddenGroupIndexes() {
        // Reports only index 0, the blacklist group, to the base class as a hidden group index.
        return new int[]{0};
    }

    @Override
    public String[] getGroupNames() {
        return new String[]{"网贷黑名单", "被执行人信息", "失信被执行人信息"};
    }

    @Override
    public void onAdapterLoading(int loadingIndex) {
        // Skips the notification while no adapter is set. loadingIndex is the position the view
        // model was given, which is 0 for the one built in buildDetailList.
        if (adapter != null) {
            adapter.notifyItemChanged(loadingIndex);
        }
    }

    /**
     * 构建数据项
     */
    public final List<BasicDetailBean> buildDetailList(PersonalCheckDetail info) {

        List<BasicDetailBean> details = new ArrayList<>();
        if (info != null) {
            // The flags chain. If the blacklist has data, the executed group collapses. The
            // executed group expands and returns true only when it has data and the blacklist was
            // empty, and that true collapses the dishonesty group. Example: blacklist 2, executed
            // 3, dishonesty 1 gives 8 blacklist rows, then only the first executed row, then both
            // dishonesty rows, 11 in all. Blacklist 0, executed 1, dishonesty 2 gives 1
            // placeholder, 2 executed rows and the first dishonesty row.
            boolean notHaveData = fillBlacklistSection(info.getBlacklistResponses());
            // The blacklist group is always added whole: either four rows per entry or its single
            // placeholder.
            details.addAll(groupedItems.get(groupNames[0]));

            boolean skipDishonestySection = fillExecutedSection(info.getExecutedResponses(), notHaveData);
            // A collapsed group adds only its first row to the displayed list; its other rows stay
            // in groupedItems. An empty group's only row is its placeholder, so get(0) always
            // finds a row after a fill call.
            if (skipDishonestySection)
                details.addAll(groupedItems.get(groupNames[1]));
            else
                details.add(groupedItems.get(groupNames[1]).get(0));

            boolean isDishonestyAllExpand = fillDishonestySection(info.getDishonestyResponses(), skipDishonestySection);
            if (isDishonestyAllExpand)
                details.addAll(groupedItems.get(groupNames[2]));
            else
                details.add(groupedItems.get(groupNames[2]).get(0));

            // Builds the header summary from the record's fields. It is handed to the adapter as a
            // view model at position 0, with this fragment as the loading listener and a card id
            // request for checkId.
            PersonalListBean personalListBean = new PersonalListBean();
            personalListBean.setName(info.getName());
            personalListBean.setIdCard(info.getIdCard());
            personalListBean.setCheckDateTime(info.getCheckDate());
            personalListBean.setPhoto(info.getPhoto());
            // Only PersonCheckDetailAdapter takes a view model; with any other adapter the header
            // is not set.
            if (adapter instanceof PersonCheckDetailAdapter) {
                ((PersonCheckDetailAdapter) adapter).setViewModel(new PersonalCheckViewModel(this,
                        ApiHelper.getPersonCheckApi().getCardId(checkId), personalListBean, 0));
            }
        }
        // Empty when info is null. In that case groupedItems and dishonestyItems keep what the
        // previous build left in them.
        return details;
    }

    /**
     * 构建并填充网贷黑名单子项数据
     */
    public final boolean fillBlacklistSection(List<PersonalCheckDetail.BlacklistResponsesBean> blacklistItems) {
        List<BasicDetailBean> BlacklistItems = new ArrayList<>();

        // NUM, the record count, is stored in groupCounts and passed into every row of the group.
        // The placeholder row carries 0 instead.
        int NUM = blacklistItems == null ? 0 : blacklistItems.size();
        int blacklistSectionIndex = 0;
        groupCounts.put(groupNames[blacklistSectionIndex], NUM);

        boolean allUndone;

        if (blacklistItems != null && !blacklistItems.isEmpty()) {
            // True means at least one entry exists. These rows are always expanded, whatever the
            // other groups hold.
            allUndone = true;

            for (PersonalCheckDetail.BlacklistResponsesBean blacklistItem : blacklistItems) {

                // Each entry becomes four rows. They are the entity name with a left line, then
                // loan and overdue amounts, then loan and due dates, then term and repayment state
                // with a divider that closes the entry.
                BasicDetailBean title = new BasicDetailBean(groupNames[blacklistSectionIndex], NUM);
                title.addDetails("", blacklistItem.getEntityName());
                title.setShowBottomLeftLine(true);
                title.setExpand(true);
                BlacklistItems.add(title);

                BasicDetailBean loanLimit = new BasicDetailBean(groupNames[blacklistSectionIndex], NUM);
                loanLimit.addDetails("贷款金额", StringUtils.formatMoneyUnit(blacklistItem.getLoanAmount(), "", "元"));
                loanLimit.addDetails("逾期金额", StringUtils.formatMoneyUnit(blacklistItem.getOverAmount(), "", "元"));
                loanLimit.setSingleLine(true);
                loanLimit.setExpand(true);
                BlacklistItems.add(loanLimit);

                BasicDetailBean loanDate = new BasicDetailBean(groupNames[blacklistSectionIndex], NUM);
                loanDate.addDetails("贷款日期", DateUtils.formatDateOrEmpty(blacklistItem.getLoanDate()));
                loanDate.addDetails("到期日期", DateUtils.formatDateOrEmpty(blacklistItem.getOverDate()));
                loanDate.setSingleLine(true);
                loanDate.setExpand(true);
                BlacklistItems.add(loanDate);

                BasicDetailBean loanTime = new BasicDetailBean(groupNames[blacklistSectionIndex], NUM);
                // A blank term shows 暂无. Otherwise 年 is appended to the value, so 3 becomes 3年.
                loanTime.addDetails("贷款期限", StringUtils.isBlank(blacklistItem.getLoanTerm()) ?
                        "暂无" : blacklistItem.getLoanTerm() + "年");
                loanTime.addDetails("还款状态", blacklistItem.getState());
                loanTime.setShowDivider(true);
                loanTime.setExpand(true);
                BlacklistItems.add(loanTime);
            }

            // Only the final row of the whole group is marked as the last item, not the last row
            // of each entry.
            BlacklistItems.get(BlacklistItems.size() - 1).setLastItem(true);
        } else {
            allUndone = false;
            // Null or empty input gives one placeholder row with count 0, marked as the last item,
            // and a false return.
            BasicDetailBean title = new BasicDetailBean(groupNames[blacklistSectionIndex], 0);
            title.setLastItem(true);
            BlacklistItems.add(title);
        }

        groupedItems.put(groupNames[blacklistSectionIndex], BlacklistItems);
        return allUndone;
    }


    /**
     * 构建并填充被执行人子项数据
     */
    public final boolean fillExecutedSection(List<PersonalCheckDetail.ExecutedResponsesBean> executedItems, boolean isExpand) {
        List<BasicDetailBean> ExecutedItems = new ArrayList<>();

        int NUM = executedItems == null ? 0 : executedItems.size();
        int executedSectionIndex = 1;
        groupCounts.put(groupNames[executedSectionIndex], NUM);

        boolean allUndone = false;

        if (executedItems != null && !executedItems.isEmpty()) {
            // isExpand is true here when the blacklist group had data. Rows are expanded only when
            // it is false. The method returns true only when rows exist and are expanded.
            allUndone = !isExpand;

            for (PersonalCheckDetail.ExecutedResponsesBean executedItem : executedItems) {

                // Each record becomes two rows: filing date with executed amount, then court and
                // case number with a divider.
                BasicDetailBean loanDate = new BasicDetailBean(groupNames[executedSectionIndex], NUM);
                loanDate.addDetails("立案日期", DateUtils.formatDateOrEmpty(executedItem.getRecordDate()));
                loanDate.addDetails("执行金额", StringUtils.formatMoneyUnit(executedItem.getExecutionTarget(), "", "元"));
                loanDate.setSingleLine(true);
                loanDate.setExpand(!isExpand);
                ExecutedItems.add(loanDate);

                BasicDetailBean caseNumber = new BasicDetailBean(groupNames[executedSectionIndex], NUM);
                caseNumber.addDetails("执行法院", executedItem.getCourt());
                caseNumber.addDetails("案件字号", executedItem.getCaseNO());
                caseNumber.setShowDivider(true);
                caseNumber.setExpand(!isExpand);
                ExecutedItems.add(caseNumber);
            }

            ExecutedItems.get(ExecutedItems.size() - 1).setLastItem(true);
        } else {
            BasicDetailBean title = new BasicDetailBean(groupNames[executedSectionIndex], 0);
            title.setLastItem(true);
            ExecutedItems.add(title);
        }

        groupedItems.put(groupNames[executedSectionIndex], ExecutedItems);
        return allUndone;

    }

    /**
     * 构建并填充失信被执行人子项数据
     */
    public final boolean fillDishonestySection(List<PersonalCheckDetail.DishonestyResponsesBean> dishonestyItems, boolean isExpand) {
        // Cleared first, so that after each build the list holds exactly this response's records,
        // or nothing when the response has none.
        this.dishonestyItems.clear();
        List<BasicDetailBean> DishonestyItems = new ArrayList<>();

        int NUM = dishonestyItems == null ? 0 : dishonestyItems.size();
        int dishonestySectionIndex = 2;
        groupCounts.put(groupNames[dishonestySectionIndex], NUM);

        boolean allUndone = false;

        if (dishonestyItems != null && !dishonestyItems.isEmpty()) {
            // Same rule as fillExecutedSection: rows are expanded only when isExpand, the executed
            // group's result, is false.
            allUndone = !isExpand;
            this.dishonestyItems.addAll(dishonestyItems);

            for (int i = 0; i < dishonestyItems.size(); i++) {
                PersonalCheckDetail.DishonestyResponsesBean executedItem = dishonestyItems.get(i);

                BasicDetailBean loanDate = new BasicDetailBean(groupNames[dishonestySectionIndex], NUM);
                loanDate.addDetails("案件字号", executedItem.getCaseNO());
                loanDate.addDetails("立案日期", DateUtils.formatDateOrEmpty(executedItem.getRecordDate()));
                loanDate.setSingleLine(true);
                loanDate.setExpand(!isExpand);
                DishonestyItems.add(loanDate);

                BasicDetailBean caseNumber = new BasicDetailBean(groupNames[dishonestySectionIndex], NUM);
                // The circumstances row is the clickable one. setDataPosition(i) stores its index
                // into dishonestyItems, the list that onStart reads by event position.
                caseNumber.addDetails("失信被执行人行为具体情形", executedItem.getSpecificCircumstances());
                caseNumber.setSingleLine(true);
                caseNumber.setCanClick(true);
                caseNumber.setExpand(!isExpand);
                caseNumber.setDataPosition(i);
                caseNumber.setShowDivider(true);
                DishonestyItems.add(caseNumber);
            }
            DishonestyItems.get(DishonestyItems.size() - 1).setLastItem(true);
        } else {
            BasicDetailBean title = new BasicDetailBean(groupNames[dishonestySectionIndex], 0);
            title.setLastItem(true);
            DishonestyItems.add(title);
        }

        groupedItems.put(groupNames[dishonestySectionIndex], DishonestyItems);
        return allUndone;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getLong returns 0 when the key is absent.
            checkId = bundle.getLong("BUNDLE_KEY_PERSONAL_CHECK_ID");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A subscription is made on every start and disposed on every stop, so each start/stop
        // pair holds exactly one listener.
        subscription = RxBus.getInstance().asFlowable()
                .subscribe(event -> {
                    if (event instanceof OnClickPersonalDishonestDetailEvent) {
                        OnClickPersonalDishonestDetailEvent clickedEvent = (OnClickPersonalDishonestDetailEvent) event;
                        // -1 means no record position. Any other value is used as an index into
                        // dishonestyItems as filled by the most recent build.
                        if (-1 != clickedEvent.getPosition()) {
                            startActivity(DetailsActivity.newDishonestyIntent(getActivity(), dishonestyItems.get(clickedEvent.getPosition())));
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        RxUtils.dispose(subscription);
    }
}
