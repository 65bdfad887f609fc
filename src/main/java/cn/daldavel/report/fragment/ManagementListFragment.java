/*
 * Lists a company's management members in pages of 15, with each row showing name, positions and
 * related-company count, and can capture the whole list as an image. onCreate reads companyInfo
 * and the first-divider flag from the arguments, and refresh and load-more both call
 * requestManagementList. onPrint renders the RecyclerView on the io thread behind a progress
 * dialog, then opens PrintScreenContactActivity with the returned path. Capture subscriptions are
 * collected in disposables, and onDestroy disposes them and dismisses the dialog. Tapping a row
 * opens a detail screen for that person's name.
 */
package cn.daldavel.report.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.screen.OnPrintScreenListener;
import cn.daldavel.core.screen.PrintScreenContactActivity;
import cn.daldavel.core.screen.PrintScreenUtil;
import cn.daldavel.core.utils.DialogUtil;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.report.PersonInvestPositionDetailActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.bean.ManagementNames;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外投资-对外投资和对外任职-董监高
 */

public class ManagementListFragment extends BaseListFragment<ManagementNames> implements OnPrintScreenListener {
    /**
     * Argument key for whether the first row shows its top divider.
     */
    private final static String BUNDLE_KEY_BOOLEAN = "BUNDLE_KEY_BOOLEAN";

    public CompanyInfo companyInfo;
    public boolean showFirstDivider;
    public DialogUtil loadingDialog;

    /**
     * Every capture subscription is added here so onDestroy can dispose it; otherwise a capture
     * finishing after destruction would still touch the dialog and start an activity.
     */
    public List<Disposable> disposables = new ArrayList<>();
    @Override
    public boolean isAutoRefresh() {
        return true;
    }
    @Override
    public boolean isKeepRefreshEnabled() {
        return true;
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // The arguments bundle is dereferenced without a null check, so this fragment must be
        // created with arguments.
        this.companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        this.showFirstDivider = bundle.getBoolean(BUNDLE_KEY_BOOLEAN);
        // Created once here; onPrint shows it and both capture callbacks and onDestroy dismiss it.
        loadingDialog = new DialogUtil(getContext());
    }

    @Override
    public BaseListAdapter<ManagementNames> createAdapter() {
        return new PersonInvestPositionAdapter(new ArrayList<ManagementNames>(), getContext());
    }

    @Override
    public Observable<List<ManagementNames>> createLoadMoreObservable() {
        return requestManagementList();
    }
    @Override
    public Observable<List<ManagementNames>> createRefreshObservable() {
        return requestManagementList();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissed before disposing, so a capture still in flight does not leave the dialog on
        // screen.
        loadingDialog.dismissProgress();
        RxUtils.disposeAll(disposables);
    }

    public final Observable<List<ManagementNames>> requestManagementList() {
        // Page size is fixed at 15 rather than the inherited pageSize. The map runs on the io
        // thread, records the server total through setLastListSize, and returns the page content.
        return ApiHelper.getReportServiceApi().getManagementNames(companyInfo.getReportId(), pageIndex, 15)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<ManagementNames>>, List<ManagementNames>>() {
                    @Override
                    public List<ManagementNames> apply(BaseResponse<BaseListResponse<ManagementNames>> baseListResponseBaseResponse) {
                        setLastListSize(baseListResponseBaseResponse.getData().getPage().getTotal());
                        return baseListResponseBaseResponse.getData().getContent();
                    }
                });

    }
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-"
                + getString(ReportHomeInfoType.INVEST_OFFICE.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-"
                + getString(ReportHomeInfoType.INVEST_OFFICE.getStrResId()));
    }

    @Override
    public void showError(Throwable throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoQueryResult()));
    }


    @Override
    public void onPrint() {
        // Bails out when detached, since the toast, dialog and activity launch all need a context.
        if (getContext() == null) {
            return;
        }
        // The empty-list toast needs a non-null adapter; with a null adapter the capture still
        // goes ahead.
        if (adapter != null && adapter.getItemCount() <= 0) {
            Toast.makeText(getContext(), "没有信息", Toast.LENGTH_SHORT).show();
            return;
        }
        loadingDialog.showProgressCancelable(R.string.info_shot, false);
        // The capture runs on the io scheduler and the result is delivered on the main thread. The
        // emitter only calls onNext, and anything captureList throws goes to the error consumer.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                emitter.onNext(PrintScreenUtil.captureList(getContext(), recyclerView));
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String path) {
                        // The dialog is closed before the preview screen opens with the custom
                        // enter and exit animations.
                        loadingDialog.dismissProgress();
                        ActivityOptionsCompat compat = ActivityOptionsCompat.makeCustomAnimation(getContext(), R.anim.anim_activity_in, R.anim.anim_activity_out);
                        ContextCompat.startActivity(getContext(), PrintScreenContactActivity.createIntent(getContext(), path), compat.toBundle());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        loadingDialog.dismissProgress();
                        // Every capture failure shows the same too-large message, whatever the
                        // actual cause.
                        Toast.makeText(getContext(), "图片太大了，无法生成", Toast.LENGTH_SHORT).show();
                    }
                });

        disposables.add(disposable);
    }

    public class PersonInvestPositionAdapter extends BaseListAdapter<ManagementNames> {

        public PersonInvestPositionAdapter(List<ManagementNames> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ManagementVH) {
                ManagementVH viewHolder = (ManagementVH) holder;
                viewHolder.tvName.setText(data.get(position).getName());

                // Positions are joined with a Chinese comma; an empty result shows 暂无 in the
                // lightest black instead.
                String joined = StringUtils.joinChineseNames(data.get(position).getPositions(), "，");
                if (joined.isEmpty()) {
                    viewHolder.tvPositions.setText(UiUtils.colorSpan(ContextCompat.getColor(ManagementListFragment.this.getContext(), R.color.color_black_lightest), "暂无"));
                } else {
                    viewHolder.tvPositions.setText(joined);
                }

                // The related-company count gets the 家 suffix and is shown in green.
                viewHolder.tvRelatedCount.setText(UiUtils.colorSpan(ContextCompat.getColor(ManagementListFragment.this.getContext(), R.color.color_green), data.get(position).getRelatedCompanyCount() + "家"));
                // Only the row at position 0 can show the divider, and only when showFirstDivider
                // is set.
                viewHolder.viewDivider.setVisibility(position == 0 && showFirstDivider ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new ManagementVH(LayoutInflater.from(ManagementListFragment.this.getContext()).inflate(R.layout.item_management_name, parent, false));
        }

        public class ManagementVH extends RecyclerView.ViewHolder {
            public TextView tvName;
            public TextView tvPositions;
            public TextView tvRelatedCount;
            public View viewDivider;

            public ManagementVH(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.txt_name);
                tvPositions = (TextView) itemView.findViewById(R.id.txt_positions);
                tvRelatedCount = (TextView) itemView.findViewById(R.id.txt_related_count);
                viewDivider = itemView.findViewById(R.id.view_divider);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row that was removed or is awaiting layout reports NO_POSITION, and
                        // reading data at that index would throw.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                        // Opens the detail screen typed as INVEST_OFFICE_MANAGEMENT, keyed by the
                        // tapped person's name.
                        startActivity(PersonInvestPositionDetailActivity.newIntentWithType(getActivity(), companyInfo, ReportHomeInfoType.INVEST_OFFICE_MANAGEMENT, data.get(getAdapterPosition()).getName()));
                    }
                });
            }
        }
    }
}
