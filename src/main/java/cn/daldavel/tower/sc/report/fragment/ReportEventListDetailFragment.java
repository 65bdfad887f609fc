/*
 * Shows the details of one risk event in a vertical list. onCreate reads the event type and the
 * event value from the arguments. onContentViewCreated then picks an adapter by type:
 * CorpAlterAdapter for a single company change, or DetailListAdapter fed with rows that
 * EventDetailListUtil builds from the matching part of the value.
 */
package cn.daldavel.tower.sc.report.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.daldavel.core.b.ThemeColors;
import cn.daldavel.tower.sc.R;
import cn.daldavel.tower.sc.a.DetailListAdapter;
import cn.daldavel.tower.sc.base.BaseFragment;
import cn.daldavel.tower.sc.models.CompanyInfo;
import cn.daldavel.tower.sc.models.enums.EventType;
import cn.daldavel.tower.sc.models.event.CorpAlterBean;
import cn.daldavel.tower.sc.models.event.MainMonitorBean;
import cn.daldavel.tower.sc.models.event.RiskyTopInfo;
import cn.daldavel.tower.sc.models.view.EventDetailListUtil;
import cn.daldavel.tower.sc.report.a.CorpAlterAdapter;

import java.util.ArrayList;
import java.util.List;

public class ReportEventListDetailFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    CompanyInfo companyInfo;
    EventType detailType;
    /**
     * Carries one part per event type; only the getter that matches detailType is read.
     */
    RiskyTopInfo.ContentBean detailValue;
    RecyclerView.Adapter adapter;
    List<MainMonitorBean> monitorList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Both keys must be present, because detailType is switched on later and a switch on a
        // null enum throws.
        detailType = (EventType) bundle.getSerializable("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        detailValue = bundle.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE");
    }

    @Override
    public void onContentViewCreated() {
        switch (detailType) {
            case CORP_ALTER:
                // CorpAlterAdapter takes a list, so the single change record is wrapped in a
                // one-element list.
                List<CorpAlterBean> list = new ArrayList<>();
                list.add(detailValue.getCorpAlter());
                adapter = new CorpAlterAdapter(companyInfo, monitorList, list, getActivity(), false);
                break;
            case CORP_ABNORMAL:
                // Each of these cases turns its part of detailValue into display rows through
                // EventDetailListUtil and shows them with the shared DetailListAdapter.
                adapter = new DetailListAdapter(EventDetailListUtil.getEventCorpAbnormal(detailValue.getCorpAbnormal()), getActivity());
                break;
            case CORP_CHECK:
                adapter = new DetailListAdapter(EventDetailListUtil.getEventCorpCheck(detailValue.getCorpCheck()), getActivity());
                break;
            case DISHONESTY:
                adapter = new DetailListAdapter(EventDetailListUtil.getDishonesty(detailValue.getDishonesty()), getActivity());
                break;
            case EXECUTE:
                adapter = new DetailListAdapter(EventDetailListUtil.getEventExecute(detailValue.getExecute()), getActivity());
                break;
            case COURT_NOTICE:
                adapter = new DetailListAdapter(EventDetailListUtil.getCourtNotice(detailValue.getNotice()), getActivity());
                break;
            case COURT_ANNOUNCEMENT:
                adapter = new DetailListAdapter(EventDetailListUtil.getCourtAnnouncement(detailValue.getAnnouncement()), getActivity());
                break;
            case COURT_AUCTION:
                adapter = new DetailListAdapter(EventDetailListUtil.getLitigation(detailValue.getLitigationBean()), getActivity());
                break;
            case TAXATION:
                adapter = new DetailListAdapter(EventDetailListUtil.getEventTaxDetail(detailValue.getTaxationBean()), getActivity());
                break;
            case ILLEGAL:
                adapter = new DetailListAdapter(EventDetailListUtil.getEventCorpIllegal(detailValue.getCorpIllegalBean()), getActivity());
                break;
            // Types not listed leave the adapter null, and the check below then leaves the
            // RecyclerView without an adapter.
            default:
                break;
        }

        if (adapter != null) {
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getBackgroundColor() {
        return ThemeColors.PAGE_BACKGROUND;
    }

    @Override
    public void initViews() {
        // Sets a vertical, non-reversed linear layout; the adapter is attached separately in
        // onContentViewCreated.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.include_recycler_view;
    }
}
