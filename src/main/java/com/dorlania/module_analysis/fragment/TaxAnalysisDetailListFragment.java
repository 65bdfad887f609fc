/*
 * Shows one company's tax detail rows as a refreshable list, choosing between three remote queries
 * by detailType. onAttach copies the company, the type and the page title out of the arguments.
 * initViews then uses the title for the header, and createRefreshObservable uses the company's tax
 * id and the type. Each query returns a String that a TaxDetailBean helper parses into display
 * rows for TaxDetailAdapter. The header's right button opens DetailsActivity with the same type.
 */
package com.dorlania.module_analysis.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.network.ShowErrorHelper;

import com.dorlania.module_analysis.DetailsActivity;
import com.dorlania.module_analysis.R;
import com.dorlania.module_analysis.adapter.TaxDetailAdapter;
import com.dorlania.module_analysis.bean.TaxDetailBean;
import com.dorlania.module_analysis.bean.TaxDetailDisplayBean;
import com.dorlania.module_analysis.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TaxAnalysisDetailListFragment extends BaseListFragment<TaxDetailDisplayBean> {
    /**
     * All three fields are filled only in onAttach; they stay null or 0 until then.
     */
    public String pageTitle;
    public int detailType;
    public CompanyInfo companyInfo;

    @Override
    public void initViews(View view) {
        super.initViews(view);
        setHeaderTitle(pageTitle);
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray);
        pageHeader.setRightButtonVisible(R.mipmap.ic_question_mark);
    }

    @Override
    public BaseListAdapter<TaxDetailDisplayBean> createAdapter() {
        // Starts empty; rows come only from the refresh observable.
        return new TaxDetailAdapter(new ArrayList<>(), getActivity());
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public Observable<List<TaxDetailDisplayBean>> createRefreshObservable() {
        // 18: growing, 17: operation, any other type: profits
        switch (detailType) {
            // Subscribing on the io scheduler moves the request, and the map that parses its
            // String body, off the calling thread.
            case 18:
                return ApiHelper.createApi().getOrderGrowing(companyInfo.getTaxId()).subscribeOn(Schedulers.io()).map(new Function<String, List<TaxDetailDisplayBean>>() {
                    @Override
                    public List<TaxDetailDisplayBean> apply(String s) throws Exception {
                        TaxDetailBean growingBean = TaxDetailBean.getDisplayGrowing(s);
                        // When the parser returns null, the map emits an empty list instead of
                        // throwing, so this case never reaches showError.
                        return growingBean != null ? TaxDetailBean.getGrowing(growingBean.getGrowingYears(), growingBean.getGrowingBeen()) : new ArrayList<>();
                    }
                });

            case 17:
                return ApiHelper.createApi().getOrderOperation(companyInfo.getTaxId()).subscribeOn(Schedulers.io()).map(new Function<String, List<TaxDetailDisplayBean>>() {
                    @Override
                    public List<TaxDetailDisplayBean> apply(String s) throws Exception {
                        // Same shape as the growing branch, but using the operation parser and its
                        // years and entries.
                        TaxDetailBean operationBean = TaxDetailBean.getDisplayOperation(s);
                        return operationBean != null ? TaxDetailBean.getOperations(operationBean.getOperationYears(), operationBean.getOperationBeen()) : new ArrayList<>();
                    }
                });

            // A bundle without the type key gives getInt's 0, which lands here and loads profits.
            default:
                return ApiHelper.createApi().getOrderProfit(companyInfo.getTaxId()).subscribeOn(Schedulers.io()).map(new Function<String, List<TaxDetailDisplayBean>>() {
                    @Override
                    public List<TaxDetailDisplayBean> apply(String s) throws Exception {
                        // A null parse result again becomes an empty list rather than an error.
                        TaxDetailBean profitBean = TaxDetailBean.getDisplayProfits(s);
                        return profitBean != null ? TaxDetailBean.getProfitList(profitBean.getProfitYears(), profitBean.getProfitBeen()) : new ArrayList<>();
                    }
                });
        }
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before the view is created, so pageTitle is already set when initViews
        // passes it to setHeaderTitle.
        Bundle bundle = getArguments();
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        detailType = bundle.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE");
        pageTitle = bundle.getString("BUNDLE_KEY_PAGE_TITLE");
    }

    @Override
    public void onClickHeaderLeft(View view) {
        // Closes the whole current activity through AppManager, not just this fragment.
        AppManager.getInstance().finishCurrentActivity();
    }

    @Override
    public void onClickHeaderRight(View view) {
        // Passes true and the current detailType, whose values 16, 17 and 18 are the same numbers
        // InfoIllustrationFragment switches on.
        startActivity(DetailsActivity.createIntent(getActivity(), true, detailType));
    }

    @Override
    public void showError(Throwable throwable) {
        // Resolves the throwable to an error type, passing the no-data type as the second
        // argument, and shows that in the error panel.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }
}
