/*
 * Shows a patent or trademark detail by adding a child fragment into content_panel, with a
 * recycler view that only ever holds an empty event list. onCreate reads the arguments, builds the
 * company info and notes whether the fragment is being recreated. initViews installs the empty
 * adapter. onContentViewCreated adds the child only once, using detailFragmentAdded so that a
 * recreated page does not add a second copy.
 */
package cn.daldavel.tower.sc.monitor.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.daldavel.core.util.StringUtils;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.event.MainMonitorBean;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;
import cn.daldavel.tower.sc.models.response.PatentListBean;
import cn.daldavel.tower.sc.models.response.TrademarkBean;
import cn.daldavel.tower.sc.monitor.adapter.MonitorEventAdapter;
import cn.daldavel.tower.sc.report.fragment.PatentDetailFragment;
import cn.daldavel.tower.sc.report.fragment.TrademarkDetailFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情-通用页
 */
public class TimeLinePageDetailFragment extends BaseFragment {

    @BindView(R.id.content_panel)
    FrameLayout contentPanel;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /* 详情展现的信息 */
    EventType eventType;
    RiskyTopInfo.ContentBean contentBean;

    // 信息来自于哪家公司
    CompanyInfo companyInfo;
    // 主企业列表信息
    List<MainMonitorBean> monitorBeans;

    // 是否是关联企业的情况
    boolean hasRelatedCompany;

    // 详情子Fragment是否已添加（含重建时恢复的情况）
    private boolean detailFragmentAdded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any saved state counts as already added, even when the earlier instance had a type that
        // added no child.
        detailFragmentAdded = savedInstanceState != null;
        final Bundle arguments = getArguments();
        this.eventType = (EventType) arguments.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        this.contentBean = (RiskyTopInfo.ContentBean) arguments.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");

        // Without the detail value the page keeps a company with no name and shows no detail.
        companyInfo = new CompanyInfo(contentBean != null ? contentBean.getCompanyName() : null);
        if (contentBean == null) return;
        companyInfo.setMonitorId(contentBean.getMonitorId());
        // Related-company state is set the same way as in the list detail page: the monitor list
        // is kept only when it is non-empty.
        if (!StringUtils.isEmpty(contentBean.getRelatedCompanyName())) {
            hasRelatedCompany = true;
            if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
                monitorBeans = contentBean.getMonitorBeanList();
            }
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_scrollview_list;
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter starts with an empty list, and nothing in this class adds rows to it later.
        final MonitorEventAdapter adapter = new MonitorEventAdapter(companyInfo, monitorBeans,
                new ArrayList<>(), getActivity(), hasRelatedCompany);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onContentViewCreated() {
        // Only patents and trademarks are handled; any other type, or no detail value, leaves just
        // the empty list.
        if (detailFragmentAdded || contentBean == null) {
            return;
        }
        // The event type must be non-null here, since only contentBean is checked above.
        switch (eventType) {
            case PATENT:
                /* 专利 */

                // 用新的Fragment来直接展现
                addPatentFragment(contentBean.getPatentBean());
                break;
            case TRADEMARK:
                /* 商标 */

                // 用新的Fragment来直接展现
                addTrademarkFragment(contentBean.getTrademarkBean());
                break;

        }
    }

    private void addPatentFragment(PatentListBean bean) {
        PatentDetailFragment fragment = new PatentDetailFragment();
        fragment.setArguments(PatentDetailFragment.createArguments(bean));
        // The flag is set before committing, so a later call to onContentViewCreated on this
        // instance adds nothing more.
        detailFragmentAdded = true;
        getChildFragmentManager().cs()
                .a(R.id.content_panel, fragment)
                .commit();
    }

    private void addTrademarkFragment(TrademarkBean bean) {
        final TrademarkDetailFragment fragment = new TrademarkDetailFragment();
        final CompanyInfo companyInfo = new CompanyInfo();
        // The company is chosen in priority order: the event's own monitor when its id is
        // positive, then the related monitor, then the first main-monitor entry. For example,
        // monitor id 0 and related id 12 give id 12 with the related name. If none applies, the
        // CompanyInfo is left empty.
        if (contentBean.getMonitorId() > 0) {
            companyInfo.setMonitorId(contentBean.getMonitorId());
            companyInfo.setCompanyName(contentBean.getCompanyName());
        } else if (contentBean.getRelatedMonitorId() > 0) {
            companyInfo.setMonitorId(contentBean.getRelatedMonitorId());
            companyInfo.setCompanyName(contentBean.getRelatedCompanyName());
        } else if (contentBean.getMonitorBeanList() != null && contentBean.getMonitorBeanList().size() > 0) {
            companyInfo.setMonitorId(contentBean.getMonitorBeanList().get(0).getMainMonitorId());
            companyInfo.setCompanyName(contentBean.getMonitorBeanList().get(0).getMainMonitorComName());
        }

        // Only these fields are copied into a fresh bean, and the registration number is filled
        // from the id.
        final TrademarkBean trademarkBean = new TrademarkBean();
        trademarkBean.setName(bean.getName());
        trademarkBean.setFlowStatus(bean.getFlowStatus());
        trademarkBean.setFlowStatusTime(bean.getFlowStatusTime());
        trademarkBean.setId(bean.getId());
        trademarkBean.setType(bean.getType());
        trademarkBean.setHasImage(bean.isHasImage());
        trademarkBean.setRegNumber(bean.getId());

        fragment.setArguments(TrademarkDetailFragment.createArguments(companyInfo, trademarkBean, false));
        detailFragmentAdded = true;
        getChildFragmentManager().cs()
                .a(R.id.content_panel, fragment)
                .commit();
    }
}
