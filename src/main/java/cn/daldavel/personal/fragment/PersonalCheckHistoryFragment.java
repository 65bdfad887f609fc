/*
 * Shows the paged history of personal checks, with pull refresh, load-more and auto refresh
 * enabled. Refresh and load-more both call buildHistoryObservable, which requests the page given
 * by the base class's pageIndex and pageSize. Each record is wrapped in a view model that carries
 * its list position and its own card id request. The fragment is passed in as the view models'
 * loading listener, and onAdapterLoading redraws the row at the position they report, so those
 * positions must match adapter rows.
 */
package cn.daldavel.personal.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.personal.R;
import cn.daldavel.personal.adapter.PersonalListAdapter;
import cn.daldavel.personal.bean.PersonalCheckViewModel;
import cn.daldavel.personal.bean.res.PersonalListBean;
import cn.daldavel.personal.network.ApiHelper;
import cn.daldavel.personal.port.AdapterLoadingListener;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 个人查询记录fragment。
 */

public class PersonalCheckHistoryFragment extends BaseListFragment<PersonalCheckViewModel> implements AdapterLoadingListener {
    /**
     * Kept next to the base class's adapter so that onAdapterLoading can notify it. It is null
     * until createAdapter runs.
     */
    public PersonalListAdapter personalListAdapter;

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    @Override
    public BaseListAdapter<PersonalCheckViewModel> createAdapter() {
        // Starts empty; rows arrive through the refresh and load-more observables.
        personalListAdapter = new PersonalListAdapter(new ArrayList<>(), getActivity());
        return personalListAdapter;
    }


    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public Observable<List<PersonalCheckViewModel>> createLoadMoreObservable() {
        // Refresh and load-more share one request. Which page comes back depends on the base
        // class's page and pageSize. Rows of the new page follow the rows already in the adapter.
        return buildHistoryObservable(items.size());
    }

    @Override
    public Observable<List<PersonalCheckViewModel>> createRefreshObservable() {
        // Refresh replaces the list, so the new rows' positions start at 0.
        return buildHistoryObservable();
    }

    @Override
    public void showError(Throwable e) {
        // The error is resolved to a panel type, with no-data passed as the default type. This is
        // the same type getDefaultErrorType returns.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoData()));
    }

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }


    public final Observable<List<PersonalCheckViewModel>> buildHistoryObservable(){
        return buildHistoryObservable(0);
    }

    /**
     * offset is the position of the page's first row. With 20 rows loaded and a page of 10, the
     * new rows get positions 20 to 29.
     */
    private Observable<List<PersonalCheckViewModel>> buildHistoryObservable(int offset){
        return ApiHelper.getPersonCheckApi().getPersonalCheckPage(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(responseData -> {
                    // A missing payload or content list maps to an empty page instead of an error.
                    if (responseData.getData() != null && responseData.getData().getContent() != null) {
                        List<PersonalCheckViewModel> viewModels = new ArrayList<>();
                        for (int j = 0; j < responseData.getData().getContent().size(); j++) {
                            PersonalListBean bean = responseData.getData().getContent().get(j);
                            // offset + j is the row's position in the whole list. Each row gets
                            // its own check-result request keyed by the record id.
                            PersonalCheckViewModel viewModel = new PersonalCheckViewModel(this, ApiHelper.getPersonCheckApi().getCardId(bean.getId()), bean, offset + j);
                            viewModels.add(viewModel);
                        }
                        return viewModels;
                    } else {
                        return new ArrayList<>();
                    }
                });
    }

    @Override
    public void onAdapterLoading(int loadingIndex) {
        if (personalListAdapter != null) {
            personalListAdapter.notifyItemChanged(loadingIndex);
        }
    }
}
