/*
 * Shows a paged, searchable list of background-investigation records and styles each card by its
 * status. The first refresh asks the module-info service whether the investigation module is
 * available, and only then queries the list. Later refreshes and load-more go straight to
 * queryInvestigations, which sends the inherited page index and size plus filterKeyword. Flags set
 * during refresh are read back later: moduleInfoLoaded and investigationAvailable in showError,
 * and companyCertified in checkCompanyCertified. A local "REFRESH_ACTION" broadcast reloads the
 * list, and a hosting activity or parent fragment that implements OnFilterListener is told whether
 * the unfiltered list has content.
 */
package cn.daldavel.investigation.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.AddInvestigationResponse;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ModuleAvailableInfo;
import cn.daldavel.core.bean.enums.InvestigationStatus;
import cn.daldavel.core.network.CoreApiHelper;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.network.bean.ApiErrorCodeMap;
import cn.daldavel.core.port.OnFilterListener;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.investigation.AddInvestigationActivity;
import cn.daldavel.investigation.InvestigationReportActivity;
import cn.daldavel.investigation.InvestigationStatusActivity;
import cn.daldavel.investigation.R;
import cn.daldavel.investigation.network.ApiHelper;
import cn.daldavel.module_basis.network.ex.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InvestigationListFragment extends BaseListFragment<AddInvestigationResponse> {

    public RefreshReceiver refreshReceiver;
    public String filterKeyword;
    public OnFilterListener filterListener;
    /**
     * Becomes true once a module-info reply has been handled, after which createRefreshObservable
     * skips the availability check for the rest of the fragment's life.
     */
    public boolean moduleInfoLoaded;
    /**
     * Stays false unless the module-info reply lists the investigation module as available.
     * Together with moduleInfoLoaded it decides whether showError shows the blocking dialog or the
     * normal error panel.
     */
    public boolean investigationAvailable;
    /**
     * Starts true and is set to false only when an API error carries the uncertified-company code.
     * Nothing here sets it back to true.
     */
    public boolean companyCertified = true;

    /**
     * A null or empty keyword means an unfiltered list. onRefreshFinished reads it to choose both
     * the listener update and the empty-state message.
     */
    public void setFilterKeyword(String filterKeyword) {
        this.filterKeyword = filterKeyword;
        refreshData();
    }

    @Override
    public BaseListAdapter<AddInvestigationResponse> createAdapter() {
        return new InvestigationListAdapter(new ArrayList<AddInvestigationResponse>(), getActivity());
    }

    @Override
    public Observable<List<AddInvestigationResponse>> createLoadMoreObservable() {
        return queryInvestigations();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getPersonalBackgroundPending();
    }

    @Override
    public Observable<List<AddInvestigationResponse>> createRefreshObservable() {
        // Only the first refresh chains the module check in front of the list query.
        if (!moduleInfoLoaded) {
            return CoreApiHelper.getServiceApi().getModuleInfo()
                    .subscribeOn(Schedulers.io())
                    .flatMap(new Function<BaseResponse<BaseListResponse<ModuleAvailableInfo>>, ObservableSource<List<AddInvestigationResponse>>>() {
                        @Override
                        public ObservableSource<List<AddInvestigationResponse>> apply(BaseResponse<BaseListResponse<ModuleAvailableInfo>> response) {
                            // This is set before the reply is scanned, so a reply that lacks the
                            // investigation entry still ends the check for good, with
                            // investigationAvailable left false.
                            moduleInfoLoaded = true;
                            // The response data is dereferenced without a null check. Only the
                            // content list itself is tested.
                            List<ModuleAvailableInfo> moduleAvailableList = response.getData().getContent();
                            if (moduleAvailableList != null && !moduleAvailableList.isEmpty()) {
                                // The loop stops at the first entry for the investigation module,
                                // so any later duplicate entry is ignored.
                                for (ModuleAvailableInfo info : moduleAvailableList) {
                                    if (ModuleAvailableInfo.ModuleInfo.INVESTIGATION == info.getModule()) {
                                        investigationAvailable = info.isAvailable();
                                        break;
                                    }
                                }
                            }
                            if (investigationAvailable) {
                                return queryInvestigations();
                            }
                            // 能力不可用，无需获取列表
                            return Observable.create(new ObservableOnSubscribe<List<AddInvestigationResponse>>() {
                                @Override
                                public void subscribe(ObservableEmitter<List<AddInvestigationResponse>> emitter) {
                                    // In RxJava 2 the create emitter turns a null item into a
                                    // NullPointerException error. This path therefore ends in
                                    // showError with moduleInfoLoaded true and
                                    // investigationAvailable false, which shows the unavailable
                                    // dialog.
                                    emitter.onNext(null);
                                }
                            });
                        }
                    });
        }
        return queryInvestigations();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment is checked second, so it wins when both it and the activity
        // implement the listener.
        if (getActivity() instanceof OnFilterListener) {
            filterListener = (OnFilterListener) getActivity();
        }
        if (getParentFragment() instanceof OnFilterListener) {
            filterListener = (OnFilterListener) getParentFragment();
        }

        // The receiver is registered only when an activity is attached. onDestroy checks for null
        // before unregistering.
        if (getActivity() != null) {
            refreshReceiver = new RefreshReceiver();
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(refreshReceiver, new IntentFilter("REFRESH_ACTION"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshReceiver != null && getActivity() != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    public void showError(Throwable e) {
        // Any failure tells the listener that no data is present.
        if (filterListener != null) {
            filterListener.onFilterChanged(false);
        }
        // Reached when the module check found the feature unavailable. The dialog cannot be
        // cancelled, and confirming it finishes the current activity through AppManager.
        if (moduleInfoLoaded && !investigationAvailable) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.info_hint_non_available);
            builder.setPositiveButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    AppManager.getInstance().finishCurrentActivity();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        } else {
            showErrorPanel(ShowErrorHelper.getErrorType(e));

            // Besides the error panel, an uncertified-company API code clears companyCertified, so
            // later calls to checkCompanyCertified show the certification dialog.
            if (e instanceof ApiException) {
                ApiException apiException = (ApiException) e;
                if (ApiErrorCodeMap.COMPANY_UN_CERTIFICATED.isCodeEquals(apiException.getCode())) {
                    companyCertified = false;
                }
            }
        }
    }

    @Override
    public void onRefreshFinished(List<AddInvestigationResponse> data) {
        // The listener is updated only for unfiltered results, so a search with no hits does not
        // change what the listener was last told.
        if (filterListener != null && (filterKeyword == null || filterKeyword.isEmpty())) {
            filterListener.onFilterChanged(data != null && !data.isEmpty());
        }
        // An empty or null result picks its message by filter state: a custom "no filter results"
        // type when a keyword is set, otherwise the same pending type used as the default error.
        if ((data == null || data.isEmpty())) {
            if (filterKeyword != null && !filterKeyword.isEmpty()) {
                showErrorView(new ErrorType("无筛选信息"));
            } else {
                showErrorView(ErrorType.Companion.getPersonalBackgroundPending());
            }
        }
    }

    @Override
    public void onAdd() {
        super.onAdd();
        // Runs the base handling first, then opens the add screen.
        startActivity(new Intent(getActivity(), AddInvestigationActivity.class));
    }

    public class InvestigationListAdapter extends BaseListAdapter<AddInvestigationResponse> {

        public InvestigationListAdapter(List<AddInvestigationResponse> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only holders created by createDataViewHolder are bound here. Any other holder type
            // is left to the base adapter.
            if (holder instanceof InvestigationListVH) {
                InvestigationListVH vh = (InvestigationListVH) holder;
                vh.nameText.setText(data.get(position).getName());
                vh.addTimeText.setText("添加背调时间：");
                vh.addTimeText.append(DateUtils.formatDateWithFallback(data.get(position).getInvestDate(), "yyyy.MM.dd HH:mm"));
                // The auth icon is hidden first because holders are reused. Only REPORT_CREATED
                // and AUTHORIZED make it visible again.
                vh.authImage.setVisibility(View.GONE);
                switch (data.get(position).getStatus()) {
                    case REPORT_CREATED:
                        vh.authImage.setVisibility(View.VISIBLE);
                        vh.statusText.setText(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_main), "已生成背调信息"));
                        vh.nameText.setBackgroundResource(R.drawable.gradient_round_top_blue);
                        break;
                    case AUTHORIZED:
                        vh.authImage.setVisibility(View.VISIBLE);
                        vh.statusText.setText(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_black_main), "已授权，可生成背调信息"));
                        vh.nameText.setBackgroundResource(R.drawable.gradient_round_top_blue);
                        break;
                    case PENDING_AUTH:
                        vh.statusText.setText(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_606266), "待授权"));
                        vh.nameText.setBackgroundResource(R.drawable.gradient_round_top_yellow);
                        break;
                    // Every status other than the three named ones is shown with the gray
                    // "expired" style.
                    default:
                        vh.statusText.setText(UiUtils.colorSpan(ContextCompat.getColor(context, R.color.color_606266), "已失效"));
                        vh.nameText.setBackgroundResource(R.drawable.round_top_black_lightest);
                        break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new InvestigationListVH(LayoutInflater.from(context).inflate(R.layout.item_investigation_list, parent, false));
        }

        public class InvestigationListVH extends RecyclerView.ViewHolder {
            public ImageView authImage;
            public TextView nameText;
            public TextView statusText;
            public TextView addTimeText;

            public InvestigationListVH(View itemView) {
                super(itemView);
                authImage = itemView.findViewById(R.id.img_auth);
                nameText = itemView.findViewById(R.id.txt_name);
                statusText = itemView.findViewById(R.id.txt_status);
                addTimeText = itemView.findViewById(R.id.txt_add_time);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A position can be NO_POSITION while the item is being removed or
                        // rebound, so the click is dropped in that case.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;

                        int pos = getAdapterPosition();
                        // Guards against a click arriving after the data list has shrunk.
                        if (pos < data.size()) {
                            // Finished reports open the report screen using the name and id. Every
                            // other status opens the status screen with the whole record and a
                            // true flag.
                            if (InvestigationStatus.REPORT_CREATED == data.get(pos).getStatus()) {
                                startActivity(InvestigationReportActivity.createIntent(context, data.get(pos).getName(), data.get(pos).getId()));
                            } else {
                                startActivity(InvestigationStatusActivity.createIntent(getActivity(), data.get(pos), true));
                            }
                        }
                    }
                });
            }
        }
    }

    public class RefreshReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the IntentFilter already limits delivery to
            // it.
            if (intent != null && "REFRESH_ACTION".equals(intent.getAction())) {
                refreshData();
            }
        }
    }

    /**
     * Reads pageIndex, pageSize and filterKeyword when the observable is built, not when it is
     * subscribed. The network call runs on the io scheduler. The map step passes the server's page
     * total to setLastListSize and returns only the page content.
     */
    public final Observable<List<AddInvestigationResponse>> queryInvestigations() {
        return ApiHelper.getInvestigationApi().listInvestigations(pageIndex, pageSize, filterKeyword)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<AddInvestigationResponse>>,
                        List<AddInvestigationResponse>>() {
                    @Override
                    public List<AddInvestigationResponse> apply(
                            BaseResponse<BaseListResponse<AddInvestigationResponse>> investigationList) {
                        setLastListSize(investigationList.getData().getPage().getTotal());
                        return investigationList.getData().getContent();
                    }
                });
    }

    /**
     * Returns true when no uncertified error has been seen. Otherwise it shows a dialog that can
     * only be dismissed, provided an activity is attached, and returns false so the caller can
     * stop the action it was guarding.
     */
    public boolean checkCompanyCertified() {
        if (companyCertified) {
            return true;
        }
        if (getActivity() == null) {
            return false;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(R.string.info_company_certify_main);
        builder.setPositiveButton(R.string.action_click_confirm_2, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.show();
        return false;
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }
}
