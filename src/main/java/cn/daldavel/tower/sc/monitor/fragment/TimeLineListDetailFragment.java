/*
 * Shows the details of one monitoring event as a vertical list. onCreate reads the event type, the
 * detail bean and a company-name flag from the arguments, and builds the company info and
 * related-company state that every adapter is given. onContentViewCreated then switches on the
 * event type to a setter that stores one adapter in the adapter field, and installs it only if
 * some case set it. Recruitment events are first flattened into two header rows plus one row per
 * posting.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.daldavel.core.util.DateFormatUtil;
import cn.daldavel.core.util.StringUtils;
import cn.daldavel.core.util.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.adapter.DetailListAdapter;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.event.CorpAbnormal;
import cn.daldavel.tower.sc.models.event.CorpAlterBean;
import cn.daldavel.tower.sc.models.event.CorpCheckBean;
import cn.daldavel.tower.sc.models.event.CourtAnnouncementBean;
import cn.daldavel.tower.sc.models.event.CourtNoticeBean;
import cn.daldavel.tower.sc.models.event.DishonestyBean;
import cn.daldavel.tower.sc.models.event.ExecuteBean;
import cn.daldavel.tower.sc.models.event.MainMonitorBean;
import cn.daldavel.tower.sc.models.event.RecruitmentDataListBean;
import cn.daldavel.tower.sc.models.event.RecruitmentNewLocation;
import cn.daldavel.tower.sc.models.event.RecruitmentNewPost;
import cn.daldavel.tower.sc.models.event.ResumeDimission;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;
import cn.daldavel.tower.sc.models.view.EventDetailListUtil;
import cn.daldavel.tower.sc.monitor.adapter.MonitorEventAdapter;
import cn.daldavel.tower.sc.report.adapter.CorpAlterAdapter;
import cn.daldavel.tower.sc.report.adapter.RecruitmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情-通用列表页
 */
public class TimeLineListDetailFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /* 详情展现的信息 */
    EventType eventType;
    RiskyTopInfo.ContentBean contentBean;
    /**
     * Stays null for any event type the switch does not handle; the list is then left without an
     * adapter.
     */
    RecyclerView.Adapter adapter;

    // 信息来自于哪家公司
    CompanyInfo companyInfo;
    // 主企业列表信息
    List<MainMonitorBean> monitorBeans;
    // 是否是关联企业
    boolean hasRelatedCompany;
    // 是否显示公司名称
    boolean showCompanyName;


    @Override
    public int getBackgroundColor() {
        return ThemeColors.pageBackground;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set before onCreate and must hold the detail value, because
        // contentBean is dereferenced right away with no null check.
        final Bundle arguments = getArguments();
        this.eventType = (EventType) arguments.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        this.contentBean = (RiskyTopInfo.ContentBean) arguments.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
        // Bundle.getBoolean returns false when the key is absent, so a missing flag selects the
        // plain detail adapters.
        this.showCompanyName = arguments.getBoolean("BUNDLE_KEY_IS_SHOW_COMPANY_NAME");

        companyInfo = new CompanyInfo(contentBean.getCompanyName());
        companyInfo.setMonitorId(contentBean.getMonitorId());

        // A non-empty related company name marks the event as coming from a related company.
        // monitorBeans is taken only when the list has at least one entry; otherwise it stays
        // null, and every adapter receives null rather than an empty list.
        if (!StringUtils.isEmpty(contentBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
                monitorBeans = contentBean.getMonitorBeanList();
            }
        }
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void onContentViewCreated() {
        // The event type must be non-null here, since a switch on a null enum throws. Types
        // without a case fall through and leave adapter unset.
        switch (eventType) {
            case CORP_ALTER:
                setCorpAlter(contentBean.getCorpAlter());
                break;
            case CORP_ABNORMAL:
                setCorpAbnormal(contentBean.getCorpAbnormal());
                break;
            case CORP_CHECK:
                setCorpCheck(contentBean.getCorpCheck());
                break;
            case DISHONESTY:
                setDishonesty(contentBean.getDishonesty());
                break;
            case EXECUTE:
                setExecute(contentBean.getExecute());
                break;
            case COURT_NOTICE:
                setCourtNotice(contentBean.getNotice());
                break;
            case COURT_ANNOUNCEMENT:
                setCourtAnnouncement(contentBean.getAnnouncement());
                break;
            case RECRUITMENT_LOCATION:
                final RecruitmentNewLocation locationBean = contentBean.getLocationBean();
                // The final true puts addresses first in each row and titles the rows as
                // locations; the post case below passes false for the mirrored layout.
                setRecruitmentAdapter(locationBean.getRecruitmentDataList(), locationBean.getKey(), locationBean.getLocations(), true);
                break;
            case RECRUITMENT_POST:
                final RecruitmentNewPost postBean = contentBean.getPostBean();
                setRecruitmentAdapter(postBean.getRecruitmentDataList(), postBean.getKey(), postBean.getPosts(), false);
                break;
            case DIMISSION_INTENTION:
                setResumeDimissionAdapter(contentBean.getDimissionBean());
                break;
        }
        // Skipped when no case matched, so the view keeps whatever adapter it already had, which
        // here is none.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    private void setRecruitmentAdapter(List<RecruitmentDataListBean> recruitmentDataList, String key,
                                       List<String> locations, boolean isLocation) {
        // The rows are built before the adapter so that the adapter is created once with its full
        // list.
        final ArrayList<RecruitmentAdapter.RecruitmentItem> recruitmentDataListBeans = parseRecruitmentData(recruitmentDataList, key, locations, isLocation);
        this.adapter = new RecruitmentAdapter(companyInfo, monitorBeans, recruitmentDataListBeans, getActivity(), hasRelatedCompany);
    }

    private void setResumeDimissionAdapter(ResumeDimission bean) {
        this.adapter = new MonitorEventAdapter(companyInfo, monitorBeans, EventDetailListUtil.getResumeDimission(bean), getActivity(), hasRelatedCompany);
    }

    private void setCorpAlter(CorpAlterBean bean) {
        final List<CorpAlterBean> values = new ArrayList<>();
        values.add(bean);
        // A change event is a single record, so it is wrapped in a one-element list to fit the
        // list-based adapter.
        this.adapter = new CorpAlterAdapter(companyInfo, monitorBeans, values, getActivity(), hasRelatedCompany);
    }

    /**
     * Each event setter follows this shape: EventDetailListUtil turns the bean into rows, and the
     * flag chooses MonitorEventAdapter, which also takes the company info, monitor list and
     * related-company flag, or DetailListAdapter, which shows the rows alone.
     */
    private void setCorpAbnormal(CorpAbnormal bean) {
        if (showCompanyName) {
            this.adapter = new MonitorEventAdapter(companyInfo, monitorBeans, EventDetailListUtil.getEventCorpAbnormal(bean), getActivity(), hasRelatedCompany);
        } else {
            this.adapter = new DetailListAdapter(EventDetailListUtil.getEventCorpAbnormal(bean), getActivity());
        }
    }

    /**
     * Same choice as for abnormal events, with rows from getEventCorpCheck.
     */
    private void setCorpCheck(CorpCheckBean bean) {
        if (showCompanyName) {
            this.adapter = new MonitorEventAdapter(companyInfo, monitorBeans, EventDetailListUtil.getEventCorpCheck(bean), getActivity(), hasRelatedCompany);
        } else {
            this.adapter = new DetailListAdapter(EventDetailListUtil.getEventCorpCheck(bean), getActivity());
        }
    }

    /**
     * Same choice, with rows from getCourtAnnouncement.
     */
    private void setCourtAnnouncement(CourtAnnouncementBean bean) {
        if (showCompanyName) {
            this.adapter = new MonitorEventAdapter(companyInfo, monitorBeans, EventDetailListUtil.getCourtAnnouncement(bean), getActivity(), hasRelatedCompany);
        } else {
            this.adapter = new DetailListAdapter(EventDetailListUtil.getCourtAnnouncement(bean), getActivity());
        }
    }

    /**
     * Same choice, with rows from getCourtNotice.
     */
    private void setCourtNotice(CourtNoticeBean bean) {
        if (showCompanyName) {
            this.adapter = new MonitorEventAdapter(companyInfo, monitorBeans, EventDetailListUtil.getCourtNotice(bean), getActivity(), hasRelatedCompany);
        } else {
            this.adapter = new DetailListAdapter(EventDetailListUtil.getCourtNotice(bean), getActivity());
        }
    }

    /**
     * Same choice, with rows from getEventExecute.
     */
    private void setExecute(ExecuteBean bean) {
        if (showCompanyName) {
            this.adapter = new MonitorEventAdapter(companyInfo, monitorBeans, EventDetailListUtil.getEventExecute(bean), getActivity(), hasRelatedCompany);
        } else {
            this.adapter = new DetailListAdapter(EventDetailListUtil.getEventExecute(bean), getActivity());
        }
    }

    /**
     * Same choice, with rows from getDishonesty.
     */
    private void setDishonesty(DishonestyBean bean) {
        if (showCompanyName) {
            this.adapter = new MonitorEventAdapter(companyInfo, monitorBeans, EventDetailListUtil.getDishonesty(bean), getActivity(), hasRelatedCompany);
        } else {
            this.adapter = new DetailListAdapter(EventDetailListUtil.getDishonesty(bean), getActivity());
        }
    }

    /**
     * Builds the recruitment rows in a fixed order. The first row is the formatted date from key,
     * the second joins the names with "；", and then comes one row per posting. With locations
     * ["A","B"] and two postings, the rows are the date, "A；B", "地点详情1" and "地点详情2".
     */
    private ArrayList<RecruitmentAdapter.RecruitmentItem> parseRecruitmentData(List<RecruitmentDataListBean> recruitmentDataList, String key, List<String> locations, boolean isLocation) {
        final ArrayList<RecruitmentAdapter.RecruitmentItem> recruitmentItems = new ArrayList<>();
        recruitmentItems.add(new RecruitmentAdapter.RecruitmentItem("新增时间", DateFormatUtil.formatDate(key), true, true));
        recruitmentItems.add(new RecruitmentAdapter.RecruitmentItem(isLocation ? "招聘地点（首次招聘）" : "招聘岗位（首次招聘）",
                StringUtils.join(locations, "；"), false, false));
        // A null posting list still yields the two header rows.
        if (recruitmentDataList != null) {
            for (int i = 0; i < recruitmentDataList.size(); i++) {
                final RecruitmentDataListBean itemBean = recruitmentDataList.get(i);
                final String salary = itemBean.getSalary();
                // A number is appended only when there is more than one posting. With three
                // postings the titles are 详情1 to 详情3; with one posting the title has no number.
                final String title = (isLocation ? "地点详情" : "岗位详情") + (recruitmentDataList.size() > 1 ? i + 1 : "");
                final String contentLeft = StringUtils.toDisplayText(isLocation ? itemBean.getAddress() : itemBean.getPosition());
                // The middle column shows whichever field the left column does not: the position
                // in location mode and the address in post mode.
                final String contentMiddle = (isLocation ? "岗位：" : "地点：") + StringUtils.toDisplayText(isLocation ? itemBean.getPosition() : itemBean.getAddress());
                final String contentRight = "薪资：" + StringUtils.toSalaryText(salary);
                final String url = itemBean.getUrl();
                final RecruitmentAdapter.RecruitmentItem item = new RecruitmentAdapter.RecruitmentItem(title, contentLeft, contentMiddle, contentRight, url,
                        true, i == 0, recruitmentDataList.size() - 1 != i);
                recruitmentItems.add(item);
            }
        }
        return recruitmentItems;
    }
}
