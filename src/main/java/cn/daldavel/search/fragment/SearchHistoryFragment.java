/*
 * Shows the current user's saved search history for one search type as a vertical list. onAttach
 * reads the search and application types from the arguments, and onContentViewCreated builds the
 * adapter around a list this fragment owns. The base page subscribes to createObservable, and
 * onDataLoaded copies each result into that same list before notifying the adapter.
 */
package cn.daldavel.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BasePageFragment;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.search.R;
import cn.daldavel.search.adapter.SearchHistoryAdapter;
import cn.daldavel.search.bean.model.SearchDefaultModel;
import cn.daldavel.search.data.SearchScanHistory;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryFragment extends BasePageFragment<List<SearchDefaultModel>> {
    public SearchType searchType;
    public PermissionEnum applicationType;
    public List<SearchDefaultModel> historyList;
    public SearchHistoryAdapter adapter;
    public RecyclerView recyclerView;

    @Override
    public Observable<List<SearchDefaultModel>> createObservable() {
        return Observable.create(new ObservableOnSubscribe<List<SearchDefaultModel>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SearchDefaultModel>> e) throws Exception {
                // searchType is dereferenced here, so it depends on onAttach or
                // onContentViewCreated having set it first; the user id comes from the user-info
                // provider at subscribe time.
                List<SearchDefaultModel> searchHistoryList = SearchScanHistory.getInstance(getContext())
                        .queryHistory(ARouter.getInstance().navigation(IUserInfoProvider.class).getId(), searchType.getType());
                e.onNext(searchHistoryList);
            }
        });
    }

    @Override
    public boolean useErrorLayout() {
        return false;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.include_recycler_view;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void onContentViewCreated(View contentView) {
        historyList = new ArrayList<>();
        // Arguments may leave the type out, so ALL is the fallback used by both the adapter and
        // the history query.
        if (searchType == null) searchType = SearchType.ALL;
        // The adapter holds this exact list, which is why onDataLoaded clears and refills it
        // instead of replacing the reference.
        adapter = new SearchHistoryAdapter(getActivity(), historyList, applicationType, searchType);
        recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,
                false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(List<SearchDefaultModel> data) {
        historyList.clear();
        // A null or empty result leaves the list cleared, so the adapter shows no rows.
        if (data != null && !data.isEmpty()) {
            historyList.addAll(data);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without arguments both fields stay null; searchType is later defaulted to ALL, while
        // applicationType stays null.
        if (getArguments() == null) return;

        Bundle args = getArguments();
        searchType = (SearchType) args.getSerializable("BUNDLE_KEY_SEARCH_TYPE");
        applicationType = (PermissionEnum) args.getSerializable("BUNDLE_KEY_APPLICATION_TYPE");
    }
}
