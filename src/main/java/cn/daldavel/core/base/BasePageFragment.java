/*
 * Base fragment that wraps a subclass layout in a pull-to-refresh container and swaps between that
 * content and an error panel. The subclass supplies an Observable; loadData subscribes to it on
 * the main thread and routes a value to showData and a failure to showError plus onDataEmpty.
 * setRefreshState drives the spinner and, on its first refreshing call for a view, posts the
 * spinner and starts a load. onCreateView builds the view tree, onViewCreated resets per-view
 * state and may auto-refresh, and onDestroyView releases the subscriptions.
 */
package cn.daldavel.core.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.R;
import cn.daldavel.core.network.NetworkExceptionHandler;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.view.widget.ErrorLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于SwipeRefreshLayout加载数据的Fragment
 * 定义好数据类,并且继承BasePageFragment,实现相关的方法即可
 */
public abstract class BasePageFragment<T> extends Fragment implements SwipeRefreshLayout.OnRefreshListener, ErrorLayout.ErrorOnClickListener {

    public SwipeRefreshLayout swipeRefreshLayout;
    public FrameLayout contentPanel;
    public ErrorLayout errorLayout;
    /**
     * Created fresh in onViewCreated, so loadData must not run before that; each load adds its
     * subscription here for clearSubscriptions to release.
     */
    public List<Disposable> disposables;
    /**
     * Reset to true for each new view. Stays true until the first setRefreshState(true, ...) call
     * or a pull-to-refresh. That call posts the spinner and starts a load; later calls only toggle
     * the spinner.
     */
    public boolean initialRefresh = true;

    /**
     * 每个子类需要实现的创建被观察者的方法
     *
     * @return 要得到数据的被观察者
     */
    public abstract Observable<T> createObservable();

    public abstract void initViews(); //在onCreateView之后执行

    public abstract void onDataLoaded(T data);

    public abstract int getLayoutResId();

    public abstract void onContentViewCreated(View content);

    /**
     * Static bridge that passes an untyped value to showData, so the anonymous subscriber can hand
     * data over through the raw fragment type.
     */
    public static void deliverData(BasePageFragment basePageFragment, Object data) {
        basePageFragment.showData(data);
    }

    public void clearSubscriptions() {
        // Runs when the view is torn down, so work started for the old view is handed to
        // RxUtils.disposeAll before a new view creates a new list.
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriptions();
    }

    /**
     * 载入数据
     */
    public final void loadData() {
        // Results are observed on the main thread because both callbacks change view visibility
        // and the refresh spinner.
        Disposable disposable = createObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T data) {
                        // Success stops the spinner and also disables pulling, because
                        // setRefreshState enables the layout only when refreshing or swipeable.
                        setRefreshState(false, false);
                        deliverData(BasePageFragment.this, data);
                    }
                }, new NetworkExceptionHandler() {
                    @Override
                    public void onError(Throwable e) {
                        // Failure stops the spinner but keeps pull-to-refresh enabled so the user
                        // can retry by pulling; onDataEmpty then runs even when useErrorLayout is
                        // false and showError did nothing.
                        BasePageFragment.this.setRefreshState(false, true);
                        BasePageFragment.this.showError(ShowErrorHelper.getErrorType(e));
                        BasePageFragment.this.onDataEmpty();
                    }

                    @Override
                    public void doAfterLogin() {
                        // Runs the same load again when the handler reports that login has
                        // finished.
                        BasePageFragment.this.loadData();
                    }
                });
        disposables.add(disposable);
    }


    /**
     * 返回true时,该fragment生命周期即将开始就会默认执行下拉刷新动作并且获取数据
     */
    public boolean shouldAutoRefresh() {
        return false;
    }

    // for child class notification
    public void onDataEmpty() {
    }

    @Override
    public void onAdd() {
    }

    /**
     * 是否替换loading empty 为errorLayout
     */
    public boolean useErrorLayout() {
        return true;
    }

    public int getErrorBackgroundColor() {
        return Color.WHITE;
    }

    /**
     * 获取空数据时errLayout类型
     * 可重写此方法
     *
     * @return 错误布局类型
     */
    public ErrorType getEmptyErrorType() {
        return ErrorType.Companion.getNoData();
    }

    @Override
    public void onRefresh() {
        // Cleared first so the setRefreshState call below takes its plain branch; otherwise it
        // would post a second loadData on top of the direct call that follows.
        initialRefresh = false;
        setRefreshState(true, false);
        loadData();
    }

    public final void showData(T data) {
        if (errorLayout == null || contentPanel == null) {
            return;
        }
        // Null data hides the content and shows the error panel; non-null data does the reverse
        // before onDataLoaded runs.
        contentPanel.setVisibility(data != null ? View.VISIBLE : View.GONE);
        errorLayout.setVisibility(data != null ? View.GONE : View.VISIBLE);
        if (data != null) {
            onDataLoaded(data);
        } else {
            // When the error panel is turned off, an empty result puts the content back on screen
            // and only notifies the subclass.
            if (!useErrorLayout()) {
                onDataEmpty();
                contentPanel.setVisibility(View.VISIBLE);
                errorLayout.setVisibility(View.GONE);
            } else {
                errorLayout.setData(getEmptyErrorType());
            }
        }
    }

    public void showContent() {
        if (contentPanel == null)
            return;
        contentPanel.setVisibility(View.VISIBLE);
    }

    public void showError(ErrorType errorType) {
        // Does nothing when the error panel is turned off or the views do not exist yet, leaving
        // the current visibility unchanged.
        if (!useErrorLayout() || errorLayout == null || contentPanel == null) {
            return;
        }
        contentPanel.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorLayout.setData(errorType);
    }

    public void setRefreshState(final boolean isRefreshing, boolean isSwipeable) {
        if (swipeRefreshLayout == null) {
            return;
        }
        // First refreshing call for this view, for example from onViewCreated when
        // shouldAutoRefresh is true: the spinner is shown and loadData starts inside a posted
        // Runnable, so both happen after the layout has attached.
        if (initialRefresh && isRefreshing) {
            //第一次显示进度条
            initialRefresh = false;
            swipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                    loadData();
                }
            });
        } else {
            swipeRefreshLayout.setRefreshing(isRefreshing);
        }
        // Pulling stays possible only while refreshing or when the caller asks for it: (false,
        // false) disables it, and (false, true) after an error leaves it on.
        swipeRefreshLayout.setEnabled(isRefreshing || isSwipeable);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int contentLayoutResId = getLayoutResId();
        if (contentLayoutResId == 0) {
            // A zero layout id is rejected before anything is inflated, because there would be no
            // content to put in the panel.
            throw new IllegalStateException("getLayoutResId() 不能返回0");
        }
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
        // The shared frame is inflated without attaching; it supplies the refresh layout, the
        // content panel and the error panel that the rest of the class uses.
        View rootView = inflater.inflate(R.layout.fragment_base_page, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        contentPanel = (FrameLayout) rootView.findViewById(R.id.content_panel);
        errorLayout = (ErrorLayout) rootView.findViewById(R.id.error_layout);
        errorLayout.setListener(this);
        errorLayout.setBackgroundColor(getErrorBackgroundColor());
        // Inflated using the container's layout parameters but added to contentPanel by hand, so
        // the subclass layout lives inside the refresh layout.
        View contentView = LayoutInflater.from(getContext()).inflate(contentLayoutResId, container, false);
        contentPanel.addView(contentView);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Called after every view and listener is set, so the subclass can look up its own views
        // in the content.
        onContentViewCreated(contentView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each new view gets a new subscription list and a reset first-refresh flag; initViews
        // runs before any automatic load can begin.
        disposables = new ArrayList<>();
        initialRefresh = true;
        initViews();
        if (shouldAutoRefresh()) {
            setRefreshState(true, false);
        }
    }

}
