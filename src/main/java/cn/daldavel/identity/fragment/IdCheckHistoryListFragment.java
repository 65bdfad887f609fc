/*
 * Lists past identity checks page by page and opens one in ColorDetailActivity when tapped.
 * Refresh and load-more both call loadHistory. It requests the page named by the inherited
 * pageIndex and pageSize on the io scheduler and unwraps the response to its list of
 * IdCheckPageBean. IdCheckPageAdapter shows each record as a name, result text and formatted time.
 * Its view holder turns a click into an intent built from that record.
 */
package cn.daldavel.identity.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.identity.ColorDetailActivity;
import cn.daldavel.identity.R;
import cn.daldavel.identity.bean.IdCheckPageBean;
import cn.daldavel.identity.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class IdCheckHistoryListFragment extends BaseListFragment<IdCheckPageBean> {

    @Override
    public void initViews(View view) {
        super.initViews(view);
    }

    /**
     * The adapter starts with an empty list and is given the activity as its context, which the
     * click handler later uses to build the detail intent.
     */
    @Override
    public BaseListAdapter<IdCheckPageBean> createAdapter() {
        return new IdCheckPageAdapter(new ArrayList<>(), getActivity());
    }

    @Override
    public Observable<List<IdCheckPageBean>> createLoadMoreObservable() {
        return loadHistory();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    /**
     * Auto refresh, load-more and keep-refresh are all switched on; how each is applied is left to
     * BaseListFragment.
     */
    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public Observable<List<IdCheckPageBean>> createRefreshObservable() {
        return loadHistory();
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

    /**
     * Failures are mapped to an ErrorType by ShowErrorHelper, with the same no-data type as
     * getDefaultErrorType as the fallback.
     */
    @Override
    public void showError(Throwable throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    /**
     * pageIndex and pageSize are read when this method is called, not on subscription, so the page
     * fetched is the one those fields name at that moment. The request runs on the io scheduler,
     * and the observing thread is left to the subscriber.
     */
    public final Observable<List<IdCheckPageBean>> loadHistory() {
        return ApiHelper
                .getIdCheckServiceApi()
                .getIdCheckPage(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<IdCheckPageBean>>, List<IdCheckPageBean>>() {
                    @Override
                    public List<IdCheckPageBean> apply(BaseResponse<BaseListResponse<IdCheckPageBean>> response) throws Exception {
                        // The response envelope and its page wrapper are dropped, keeping only the
                        // content list.
                        return response.getData().getContent();
                    }
                });
    }

    public class IdCheckPageAdapter extends BaseListAdapter<IdCheckPageBean> {

        public IdCheckPageAdapter(List<IdCheckPageBean> data, Context context) {
            super(data, context);
        }

        /**
         * Only IdCheckHistoryVH holders are bound; any other holder type is left untouched here.
         */
        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (viewHolder instanceof IdCheckHistoryVH) {
                IdCheckHistoryVH idCheckHistoryVH = (IdCheckHistoryVH) viewHolder;
                idCheckHistoryVH.timeView.setText(DateUtils.formatDateWithFallback(data.get(position).getCheckDateTime(), "yyyy.MM.dd HH:mm"));
                idCheckHistoryVH.resultView.setText(data.get(position).isMatch() ? "信息一致" : "信息不一致");
                // The result text's selected state mirrors the match flag, as the detail page does
                // with its result panel.
                idCheckHistoryVH.resultView.setSelected(data.get(position).isMatch());
                idCheckHistoryVH.nameView.setText(data.get(position).getName());
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new IdCheckHistoryVH(LayoutInflater.from(context).inflate(R.layout.item_id_check_history, parent, false));
        }

        /**
         * Finds its three text views once and installs one click listener per holder. The listener
         * reads the adapter position at click time, not the position the row was first bound at.
         */
        public class IdCheckHistoryVH extends RecyclerView.ViewHolder {

            public TextView nameView, resultView, timeView;

            public IdCheckHistoryVH(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.txt_name);
                resultView = (TextView) itemView.findViewById(R.id.txt_result);
                timeView = (TextView) itemView.findViewById(R.id.txt_time);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = getAdapterPosition();
                        // No adapter position means no row, so the click is dropped instead of
                        // indexing into data.
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        } else {
                            IdCheckPageAdapter adapter = getOuterAdapter();
                            IdCheckHistoryListFragment fragment = adapter.getOuterFragment();
                            // The tapped record is parcelled into the intent, so
                            // ColorDetailActivity colours its header by that record's match flag.
                            Intent intent = ColorDetailActivity.newIntent(adapter.context, adapter.data.get(position));
                            fragment.startActivity(intent);
                        }
                    }
                });
            }

            final IdCheckPageAdapter getOuterAdapter() {
                return IdCheckPageAdapter.this;
            }
        }

        final IdCheckHistoryListFragment getOuterFragment() {
            return IdCheckHistoryListFragment.this;
        }
    }
}
