/*
 * Lists the user's notices, fetched page by page from the server, and opens the related
 * investigation when a row is tapped. Refresh and load-more both call loadMessages, which requests
 * the page named by the inherited pageIndex and pageSize on the io scheduler. It records the
 * server's total through setLastListSize and passes the page's content to MessageAdapter. Each row
 * shows the notice type description, its formatted time, and text built by MessageUtil from the
 * whole bean.
 */
package com.dorlania.module_mine.messages.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IInvestigationProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.AddInvestigationResponse;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.R;
import com.dorlania.module_mine.bean.response.MessageBean;
import com.dorlania.module_mine.messages.MessageUtil;
import com.dorlania.module_mine.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MineMessageListFragment extends BaseListFragment<MessageBean> {
    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public Observable<List<MessageBean>> createRefreshObservable() {
        return loadMessages();
    }

    /**
     * Refresh and load-more share one request; which page comes back depends only on pageIndex at
     * the moment loadMessages is called.
     */
    @Override
    public Observable<List<MessageBean>> createLoadMoreObservable() {
        return loadMessages();
    }

    @Override
    public BaseListAdapter<MessageBean> createAdapter() {
        return new MessageAdapter(new ArrayList<MessageBean>(), getActivity());
    }

    /**
     * NoData serves both as the default error type and as the default passed to resolveErrorType
     * in showError below.
     */
    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    @Override
    public void showError(Throwable e) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoData()));
    }

    public final Observable<List<MessageBean>> loadMessages() {
        // getNotices is called while the chain is built, so pageIndex and pageSize are read when
        // loadMessages runs, not when the observable is subscribed. The request itself is
        // subscribed on the io scheduler.
        return ApiHelper.getServiceApi().getNotices(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<MessageBean>>, List<MessageBean>>() {
                    @Override
                    public List<MessageBean> apply(BaseResponse<BaseListResponse<MessageBean>> messageBeanBaseResponse) {
                        // setLastListSize receives the server's page total, not the size of this
                        // page; a total of 45 is recorded even when this page holds 10 items. A
                        // null data or page here throws inside map and reaches subscribers as an
                        // error, which showError turns into a panel.
                        setLastListSize(messageBeanBaseResponse.getData().getPage().getTotal());
                        return messageBeanBaseResponse.getData().getContent();
                    }
                });
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    public class MessageAdapter extends BaseListAdapter<MessageBean> {
        public MessageAdapter(List<MessageBean> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the fragment's activity rather than the adapter's context field.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_message_mine, parent, false);
            return new MessageVH(view);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof MessageVH) {
                ((MessageVH) holder).type.setText(data.get(position).getNoticeType().getDesc());
                ((MessageVH) holder).time.setText(DateUtils.reformatDate(data.get(position).getTime(), "yyyy-MM-dd HH:mm", ""));
                ((MessageVH) holder).content.setText(MessageUtil.buildNoticeText(data.get(position)));
            }
        }

        public class MessageVH extends RecyclerView.ViewHolder {
            public TextView time;
            public TextView type;
            public TextView content;

            public MessageVH(View itemView) {
                super(itemView);
                time = (TextView) itemView.findViewById(R.id.txt_time);
                type = (TextView) itemView.findViewById(R.id.txt_msg_type);
                content = (TextView) itemView.findViewById(R.id.txt_msg_content);
                itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // NO_POSITION is -1, so without this return data.get(getAdapterPosition()) below would
                        // throw.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Opening the investigation requires the investigation permission check to
                        // return true; otherwise the tap does nothing.
                        if (ARouter.getInstance().navigation(ISCApplicationProvider.class).hasApplicationPermission(PermissionEnum.INVESTIGATION, true)) {
                            // Only the id and name are filled in, both taken from the tapped
                            // message's content, to tell the intent which investigation to open.
                            AddInvestigationResponse response = new AddInvestigationResponse();
                            response.setId(data.get(getAdapterPosition()).getContent().getInvestId());
                            response.setName(data.get(getAdapterPosition()).getContent().getName());
                            // startActivity here is the enclosing fragment's method, launching the
                            // Intent built by IInvestigationProvider.
                            startActivity(ARouter.getInstance().navigation(IInvestigationProvider.class)
                                    .createInvestigationIntent(getActivity(), response, true));
                        }
                    }
                });
            }
        }
    }

}
