/*
 * Loads the related-party anti-fraud status as raw JSON and builds one group for each event type
 * that has hits. createObservable parses the string on the io scheduler and passes its "data"
 * object to collectRelatedItems. collectRelatedItems checks ten event types in a fixed order
 * through addRelatedType. Each type with hits adds its description to the names, adds its count
 * and beans to the inherited groupCounts and groupedItems maps, and adds its first bean to the
 * returned rows. viewDisposables is rebuilt for each view and disposed when the view is destroyed.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.daldavel.core.base.BaseExpandDetailFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.adapter.AntiFraudRelatedAdapter;
import cn.daldavel.module_anti_fraud.bean.AntiFraudRelatedEventTypeBean;
import cn.daldavel.module_anti_fraud.enums.AntiFraudEventType;
import cn.daldavel.module_anti_fraud.enums.AntiFraudScanType;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 反诈骗扫描关联方
 */
public class AntiFraudRelatedFragment extends BaseExpandDetailFragment<AntiFraudRelatedEventTypeBean> {
    /**
     * Read from the arguments in onCreate. The request and the adapter both use it.
     */
    public CompanyInfo companyInfo;

    /**
     * Replaced with a new list in onCreateView and disposed in onDestroyView, so its lifetime
     * matches the view, not the fragment.
     */
    public List<Disposable> viewDisposables;

    @Override
    public String[] getGroupNames() {
        // A single unnamed placeholder. Once data arrives, collectRelatedItems replaces groupNames
        // with the descriptions of the types that have hits.
        return new String[]{""};
    }

    @Override
    public Observable<List<AntiFraudRelatedEventTypeBean>> createObservable() {
        return ApiHelper.getAntiFraudApi().getRelatedStatusDetail(companyInfo.getAntiFraudId(), AntiFraudScanType.getAntiFraudRelatedTypes())
                .subscribeOn(Schedulers.io())
                .map(new Function<String, List<AntiFraudRelatedEventTypeBean>>() {
                    @Override
                    public List<AntiFraudRelatedEventTypeBean> apply(String s) throws Exception {
                        // Malformed text makes the JSONObject constructor throw, and the throws
                        // clause passes that on as a stream error. optJSONObject returns null when
                        // "data" is missing or is not an object.
                        JSONObject object = new JSONObject(s);
                        return collectRelatedItems(object.optJSONObject("data"));
                    }
                });
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        return new AntiFraudRelatedAdapter(getContext(), items, companyInfo);
    }

    @Override
    public int getArrowUpResId() {
        return R.mipmap.ic_arrow_down_red;
    }

    @Override
    public int getArrowDownResId() {
        return R.mipmap.ic_arrow_right_red_big;
    }

    @Override
    public int getStickyLayoutId() {
        return R.layout.include_anti_fraud_related_stick_header;
    }

    public final List<AntiFraudRelatedEventTypeBean> collectRelatedItems(JSONObject data) {
        // relatedItems and names fill in step, so row i is the first bean of the group named
        // names[i].
        ArrayList<AntiFraudRelatedEventTypeBean> relatedItems = new ArrayList<>();
        //有命中事件的分组名
        List<String> names = new ArrayList<>();

        addRelatedType(names, relatedItems, AntiFraudEventType.DISHONEST, data.optJSONObject("relatedDishonest"));
        addRelatedType(names, relatedItems, AntiFraudEventType.EXECUTED, data.optJSONObject("relatedExecuted"));
        addRelatedType(names, relatedItems, AntiFraudEventType.JUDGEMENT, data.optJSONObject("relatedJudgement"));
        addRelatedType(names, relatedItems, AntiFraudEventType.COURT_NOTICE, data.optJSONObject("relatedCourtNotice"));
        addRelatedType(names, relatedItems, AntiFraudEventType.COURT_ANNOUNCEMENT, data.optJSONObject("relatedAnnouncement"));
        addRelatedType(names, relatedItems, AntiFraudEventType.COURT_LITIGATION, data.optJSONObject("relatedLitigation"));
        addRelatedType(names, relatedItems, AntiFraudEventType.PUNISH, data.optJSONObject("relatedPunish"));
        addRelatedType(names, relatedItems, AntiFraudEventType.NEWS, data.optJSONObject("relatedNews"));
        addRelatedType(names, relatedItems, AntiFraudEventType.BUSINESS, data.optJSONObject("relatedBusiness"));
        addRelatedType(names, relatedItems, AntiFraudEventType.COURT_CASE_SCAN, data.optJSONObject("relatedCourtCase"));

        // The order of names follows the calls above. With no hit types at all, groupNames becomes
        // an empty array.
        groupNames = names.toArray(new String[names.size()]);

        return relatedItems;
    }

    public final void addRelatedType(List<String> names, List<AntiFraudRelatedEventTypeBean> relatedItems,
                                AntiFraudEventType eventType, JSONObject data) {
        // optInt returns 0 when "count" is missing or not numeric, so such a type is skipped. A
        // type is also skipped when getNormalStatus returns no beans.
        if (data != null && data.optInt("count") > 0) {
            List<AntiFraudRelatedEventTypeBean> subEventBean = AntiFraudRelatedEventTypeBean.getNormalStatus(data, eventType);
            if (!subEventBean.isEmpty()) {
                relatedItems.add(subEventBean.get(0));
                names.add(eventType.getDesc());
                // The group count is the server's count, which need not equal the size of
                // subEventBean.
                groupCounts.put(eventType.getDesc(), data.optInt("count"));
                groupedItems.put(eventType.getDesc(), subEventBean);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            companyInfo = args.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh list each time the view is created keeps disposables from an earlier view out of
        // this one.
        viewDisposables = new ArrayList<>();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown and disposes everything collected while this view existed.
        RxUtils.disposeAll(viewDisposables);
    }

}
