/*
 * Lists system-rule alerts as one row per related company. Each row comes from
 * getSystemRuleTwelvePage. The response envelope is unwrapped first, then every detail entry of
 * every time group is flattened into a SystemPageBean. Each row carries its group's time and the
 * relation list joined with "/". The sticky header is enabled, and include_system_stick_header is
 * inflated into it. The base scroll listener's header text then lands in that layout's time view
 * through onStickyHeaderTextChanged.
 */
package com.dorlania.module_monitor.fragment.alert;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.utils.StringUtils;

import com.dorlania.module_monitor.R;
import com.dorlania.module_monitor.adapter.SystemPageEightAdapter;
import com.dorlania.module_monitor.bean.alert.SystemPageBean;
import com.dorlania.module_monitor.bean.alert.SystemRuleTwelveBean;
import com.dorlania.module_monitor.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SystemPageEightFragment extends BaseSystemDetailFragment<SystemPageBean> {

    /**
     * Set in initViews. onStickyHeaderTextChanged writes to it, so the text cannot be shown before
     * the views exist.
     */
    public TextView headerTimeView;

    @Override
    public BaseListAdapter<SystemPageBean> createAdapter() {
        return new SystemPageEightAdapter(getActivity(), new ArrayList<SystemPageBean>(), ruleName,ruleDesc,ruleId,companyInfo);
    }

    @Override
    public boolean isTimeLinePanelVisible() {
        return true;
    }

    @Override
    public Observable<List<SystemPageBean>> createDataObservable() {
        return ApiHelper.getMonitorServiceApi()
                .getSystemRuleTwelvePage(
                        companyInfo.getMonitorId(),
                        ruleId,
                        pageIndex,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<SystemRuleTwelveBean>>, List<SystemRuleTwelveBean>>() {
                    @Override
                    public List<SystemRuleTwelveBean> apply(BaseResponse<BaseListResponse<SystemRuleTwelveBean>> response) {
                        BaseListResponse<SystemRuleTwelveBean> data = response.getData();
                        // RxJava 2's map may not emit null, so a missing page or content becomes
                        // an empty list instead.
                        if (data == null || data.getContent() == null) {
                            return new ArrayList<>();
                        }
                        return data.getContent();
                    }
                })
                .map(new Function<List<SystemRuleTwelveBean>, List<SystemPageBean>>() {
                    @Override
                    public List<SystemPageBean> apply(List<SystemRuleTwelveBean> response) {
                        List<SystemPageBean> contentList = new ArrayList<>();
                        // Groups are flattened in order. Example: two groups with 3 and 1 details
                        // give 4 rows, with the first three sharing the first group's time.
                        for (SystemRuleTwelveBean ruleTwelveBean : response) {
                            for (SystemRuleTwelveBean.DetailBean detailBean : ruleTwelveBean.getDetail()) {
                                SystemPageBean systemPageBean = new SystemPageBean();
                                systemPageBean.setCompanyName(detailBean.getCompanyName());
                                // The relation list becomes a single "/"-joined string via
                                // StringUtils.joinList.
                                systemPageBean.setRelationShips(StringUtils.joinList(detailBean.getRelation(), "/"));
                                systemPageBean.setAlertTime(ruleTwelveBean.getTime());
                                contentList.add(systemPageBean);
                            }
                        }
                        return contentList;
                    }
                });
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // inflate with a non-null root attaches the layout to stickyHeader and returns
        // stickyHeader. The time view is therefore looked up inside the header.
        headerTimeView = ((TextView) LayoutInflater.from(getActivity()).inflate(R.layout.include_system_stick_header, stickyHeader).findViewById(R.id.txt_time));
    }

    @Override
    public void onStickyHeaderTextChanged(String text) {
        // The base behavior runs first, then the time view shows the text from the row under the
        // header.
        super.onStickyHeaderTextChanged(text);
        headerTimeView.setText(text);
    }

    @Override
    public boolean isStickyHeaderEnabled() {
        return true;
    }


}
