/*
 * Shows the current user's stored monitor alert messages as a list. The messages are read from the
 * local MessageStatus store, not from the network. createRefreshObservable hands the base list
 * fragment loadAlertMessages, which looks up the user id through ARouter and emits that user's
 * stored monitors for MonitorAlertAdapter to render. Each row lists the companies in one alert,
 * with their warning counts, inside a GridLayout that is rebuilt on every bind. Tapping any row
 * opens the all-alert-dynamics page when the monitor permission check passes.
 */
package com.dorlania.module_mine.messages.fragment;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IMonitorProvider;
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.R;
import com.dorlania.module_mine.bean.jpush.JPushExtrasMonitor;
import com.dorlania.module_mine.database.MessageStatus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AlertMessageFragment extends BaseListFragment<JPushExtrasMonitor> {
    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public Observable<List<JPushExtrasMonitor>> createRefreshObservable() {
        return loadAlertMessages();
    }

    @Override
    public BaseListAdapter<JPushExtrasMonitor> createAdapter() {
        return new MonitorAlertAdapter(new ArrayList<JPushExtrasMonitor>(), getActivity());
    }


    @Override
    public void showError(Throwable e) {
        // The error panel type comes from resolveErrorType applied to the throwable, with
        // NoQueryResult passed as the default type for this screen.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoQueryResult()));
    }

    /**
     * The store is queried only when something subscribes, on the subscribing thread since no
     * scheduler is applied here. The emitter sends the whole list in a single onNext.
     */
    public final Observable<List<JPushExtrasMonitor>> loadAlertMessages() {
        return Observable.create(new ObservableOnSubscribe<List<JPushExtrasMonitor>>() {
            @Override
            public void subscribe(ObservableEmitter<List<JPushExtrasMonitor>> emitter) {
                // The user id is fetched again at each subscription, so a refresh after the user
                // changes reads that user's monitors.
                List<JPushExtrasMonitor> monitors = MessageStatus.getInstance(getContext()).getMonitors(ARouter.getInstance().navigation(IUserInfoProvider.class).getId());
                emitter.onNext(monitors);
            }
        });
    }


    public class MonitorAlertAdapter extends BaseListAdapter<JPushExtrasMonitor> {
        public MonitorAlertAdapter(List<JPushExtrasMonitor> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new AlertVH(LayoutInflater.from(context).inflate(R.layout.item_message_monitor_detail, parent, false));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AlertVH) {
                ((AlertVH) holder).alertTime.setText(DateUtils.reformatDate(data.get(position).getReceivedTime(), "yyyy-MM-dd HH:mm", ""));
                ((AlertVH) holder).more.setVisibility(data.get(position).isAll() ? View.GONE : View.VISIBLE);
                ((AlertVH) holder).divider.setVisibility(!data.get(position).isAll() ? View.VISIBLE : View.GONE);
                ((AlertVH) holder).companyDetail.removeAllViews();
                // A null or empty notice list leaves the grid empty after the clear above.
                if (data.get(position).getAlertNoticeInfos() != null && !data.get(position).getAlertNoticeInfos().isEmpty()) {
                    ((AlertVH) holder).companyDetail.setRowCount(data.get(position).getAlertNoticeInfos().size());
                    for (JPushExtrasMonitor.AlertNoticeInfosBean info : data.get(position).getAlertNoticeInfos()) {
                        // attachToRoot is false, so the grid only supplies layout params here; the
                        // row is added to the grid explicitly below.
                        View v = LayoutInflater.from(context).inflate(R.layout.include_message_monitor_detail, ((AlertVH) holder).companyDetail, false);
                        TextView txtCompanyName = (TextView) v.findViewById(R.id.txt_company_name);
                        // The company name goes inside quotes and the count is formatted by %2$d.
                        // getTotalCount must therefore yield an integer type, or String.format
                        // throws.
                        txtCompanyName.setText(String.format(Locale.CHINA, "“%1$s”发生%2$d次预警", info.getCompanyName(), info.getTotalCount()));
                        ((AlertVH) holder).companyDetail.addView(v);
                    }
                }
            }
        }

        public class AlertVH extends RecyclerView.ViewHolder {
            public TextView alertTime;
            public TextView more;
            public TextView action;
            public GridLayout companyDetail;
            public View divider;

            public AlertVH(View itemView) {
                super(itemView);
                alertTime = (TextView) itemView.findViewById(R.id.txt_alert_time);
                more = (TextView) itemView.findViewById(R.id.txt_more);
                action = (TextView) itemView.findViewById(R.id.txt_action);
                companyDetail = (GridLayout) itemView.findViewById(R.id.company_detail);
                divider = itemView.findViewById(R.id.view_divider);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Taps do nothing while getAdapterPosition() is NO_POSITION.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Navigation happens only when the monitor permission check returns true;
                        // otherwise the tap has no effect.
                        if (ARouter.getInstance().navigation(ISCApplicationProvider.class).hasApplicationPermission(PermissionEnum.MONITOR, true)) {
                            // The target path comes from IMonitorProvider and no row data is
                            // passed, so every row leads to the same page.
                            ARouter.getInstance().build(ARouter.getInstance().navigation(IMonitorProvider.class).getAllAlertDynamicsPath()).navigation();
                        }
                    }
                });
            }
        }
    }

    /**
     * This flag and isKeepRefreshEnabled below both return true with no condition.
     */
    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

}
