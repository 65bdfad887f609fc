/*
 * Shows the detail rows of one risk-chain event. onCreate reads the company, the detail type and
 * the detail id from the arguments. createObservable picks one of three API calls by detail type,
 * unwraps the response and converts it to DetailBean rows through EventDetailListUtil.
 * onDataLoaded refreshes the details list that the adapter was built over in onContentViewCreated.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.DetailAdapter;
import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.event.CourtLitigationBean;
import cn.daldavel.core.bean.event.DishonestyBean;
import cn.daldavel.core.bean.event.ExecutedBeanV2;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 反诈骗风险链条事件详情列表
 */
public class AntiFraudRiskDetailListFragment extends BasePageFragment<List<DetailBean>> {
    public RecyclerView recyclerView;
    public DetailAdapter adapter;

    public CompanyInfo companyInfo;
    public String detailType;
    public String detailId;
    /**
     * Shared with the adapter. onDataLoaded changes it in place instead of replacing it, so the
     * adapter keeps showing this same list.
     */
    public List<DetailBean> details;

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view_new;
    }

    @Override
    public boolean shouldAutoRefresh() {
        return true;
    }

    @Override
    public Observable<List<DetailBean>> createObservable() {
        // "shixin" selects the dishonesty request and "zhixing" the executed request. Any other
        // value, including null, falls through to litigation, because equals on a literal returns
        // false for null. The trailing subscribeOn applies to whichever branch is chosen, so all
        // three run on the io scheduler.
        return ("shixin".equals(detailType) ?
                ApiHelper.getAntiFraudApi().getRiskChainDishonesty(companyInfo.getAntiFraudId(), detailId)
                        .map(new Function<BaseResponse<DishonestyBean>, DishonestyBean>() {
                            @Override
                            public DishonestyBean apply(BaseResponse<DishonestyBean> data) throws Exception {
                                return data.getData();
                            }
                        })
                        .map(new Function<DishonestyBean, List<DetailBean>>() {
                            @Override
                            public List<DetailBean> apply(DishonestyBean data) throws Exception {
                                return EventDetailListUtil.getDishonesty(data);
                            }
                        }) : ("zhixing".equals(detailType) ? ApiHelper.getAntiFraudApi().getExecutedRisk(companyInfo.getAntiFraudId(), detailId)
                        .map(new Function<BaseResponse<ExecutedBeanV2>, ExecutedBeanV2>() {
                            @Override
                            public ExecutedBeanV2 apply(BaseResponse<ExecutedBeanV2> data) throws Exception {
                                return data.getData();
                            }
                        })
                        .map(new Function<ExecutedBeanV2, List<DetailBean>>() {
                            @Override
                            public List<DetailBean> apply(ExecutedBeanV2 data) throws Exception {
                                return EventDetailListUtil.getEventExecute(data);
                            }
                        }) : ApiHelper.getAntiFraudApi().getRiskChainLitigation(companyInfo.getAntiFraudId(), detailId)
                        .map(new Function<BaseResponse<CourtLitigationBean>, CourtLitigationBean>() {
                            @Override
                            public CourtLitigationBean apply(BaseResponse<CourtLitigationBean> data) throws Exception {
                                return data.getData();
                            }
                        })
                        .map(new Function<CourtLitigationBean, List<DetailBean>>() {
                            @Override
                            public List<DetailBean> apply(CourtLitigationBean data) throws Exception {
                                return EventDetailListUtil.getLitigation(data);
                            }
                        }))).subscribeOn(Schedulers.io());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onContentViewCreated(View contentView) {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The list is created here, so onDataLoaded relies on onContentViewCreated having run
        // first.
        details = new ArrayList<>();
        // The cast holds because details was just built as an ArrayList.
        adapter = new DetailAdapter((ArrayList<DetailBean>) details, getContext());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<DetailBean> data) {
        // Clearing first makes each load replace the old rows. Null or empty data leaves the list
        // empty, and the notify still runs, so the old rows disappear.
        details.clear();
        if (data != null && !data.isEmpty()) {
            details.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set, because getArguments() is dereferenced without a check.
        // Missing type or id keys yield null, and a null type selects the litigation request.
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        detailType = getArguments().getString("BUNDLE_KEY_DETAIL_TYPE");
        detailId = getArguments().getString("BUNDLE_KEY_DETAIL_ID");
    }
}
