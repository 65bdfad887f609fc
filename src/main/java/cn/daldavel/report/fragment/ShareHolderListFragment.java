/*
 * Shows a paged list of shareholders for the company passed in the fragment arguments, and can
 * capture that list as an image. Refresh and load-more send the same report-service request, 15
 * items per page. onCreate reads the company and the hide-related-count flag, so it must run
 * before any request or capture. Each row shows the holder's name, funded ratio, subscribed amount
 * and related-company count. Tapping a row opens either a company application or a
 * person-investment detail screen, depending on the holder type. Screenshot subscriptions are
 * collected in disposables, and onDestroy disposes them and dismisses the progress dialog.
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
import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.IProvider.IUserInfoProvider;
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
import cn.daldavel.report.bean.ShareHolderNames;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;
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
 * Summary: 股东名称列表
 */
public class ShareHolderListFragment extends BaseListFragment<ShareHolderNames> implements OnPrintScreenListener {

    /**
     * When true, every row hides its related-company count, and a divider is shown under the first
     * row only; a missing argument leaves it false.
     */
    public boolean hideRelatedCount;
    public CompanyInfo companyInfo;
    /**
     * Created in onCreate and used by onPrint and onDestroy, so neither may run before onCreate.
     */
    public DialogUtil dialogUtil;
    /**
     * Holds each screenshot subscription so that onDestroy can dispose any that are still running
     * once the fragment is gone.
     */
    public ArrayList<Disposable> disposables = new ArrayList<>();

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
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
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public BaseListAdapter<ShareHolderNames> createAdapter() {
        // The adapter starts with an empty list; the rows are added later from the observables
        // below.
        return new PersonInvestPositionAdapter(new ArrayList<>(), getContext());
    }

    @Override
    public Observable<List<ShareHolderNames>> createRefreshObservable() {
        return requestShareHolders();
    }

    @Override
    public Observable<List<ShareHolderNames>> createLoadMoreObservable() {
        // Load-more builds exactly the same request as refresh, so which page comes back depends
        // only on the inherited pageIndex at the time of the call.
        return requestShareHolders();
    }

    public final Observable<List<ShareHolderNames>> requestShareHolders() {
        // The page size is fixed at 15, and the call runs on the io scheduler. No observeOn is
        // applied here.
        return ApiHelper.getReportServiceApi().getShareHolderNames(companyInfo.getReportId(), pageIndex, 15)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<ShareHolderNames>>, List<ShareHolderNames>>() {
                    @Override
                    public List<ShareHolderNames> apply(BaseResponse<BaseListResponse<ShareHolderNames>> baseResponse) {
                        // Passes the server's total count to the base list before the items of
                        // this page are returned. A response without data or page throws inside
                        // map, and that reaches subscribers as an error.
                        setLastListSize(baseResponse.getData().getPage().getTotal());
                        return baseResponse.getData().getContent();
                    }
                });

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are required: if the fragment is created without them, this line fails when
        // the company info is read.
        companyInfo = bundle.getParcelable("BUNDLE_KEY_COMPANY_INFO");
        hideRelatedCount = bundle.getBoolean("BUNDLE_KEY_BOOLEAN");
        dialogUtil = new DialogUtil(getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the capture progress in case the fragment is destroyed while a screenshot is
        // still being made.
        dialogUtil.dismissProgress();
        RxUtils.disposeAll(disposables);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same "report app name-shareholder section name" label as onResume, so page
        // start and page end are reported as a pair.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName())
                + "-" + getString(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName())
                + "-" + getString(ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER.getStrResId()));
    }

    @Override
    public void showError(Throwable e) {
        // Hands the throwable to resolveErrorType together with the no-query-result type, and
        // shows the error panel with whatever type that returns.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoQueryResult()));
    }

    @Override
    public void onPrint() {
        // A detached fragment has no context, so nothing can be captured or shown.
        if (getContext() == null) {
            return;
        }
        // The empty-list message appears only when an adapter exists and has no items; a null
        // adapter still goes on to the capture.
        if (adapter != null && adapter.getItemCount() <= 0) {
            Toast.makeText(getContext(), "没有信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The progress dialog is shown before the capture starts, and both the success and the
        // failure consumer dismiss it.
        dialogUtil.showProgressCancelable(R.string.info_shot, false);
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // The capture runs on the io thread and emits the picture path once; the consumers
                // then run on the main thread.
                emitter.onNext(PrintScreenUtil.captureList(getContext(), recyclerView));
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<String>() {
            @Override
            public void accept(String picturePath) {
                dialogUtil.dismissProgress();
                // Opens the screenshot screen with the captured path, using custom enter and exit
                // animations.
                ActivityOptionsCompat activityOptionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(),
                        R.anim.anim_activity_in, R.anim.anim_activity_out);
                ContextCompat.startActivity(getContext(),
                        PrintScreenContactActivity.createIntent(getContext(), picturePath), activityOptionsCompat.toBundle());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dialogUtil.dismissProgress();
                // Any failure during the capture shows the same message, which says the image is
                // too large to create.
                Toast.makeText(getContext(), "图片太大了，无法生成", Toast.LENGTH_SHORT).show();
            }
        });
        // Kept so that onDestroy can dispose the subscription if the capture has not finished by
        // then.
        disposables.add(disposable);
    }


    /**
     * Binds ShareHolderNames rows and reads the fragment's context, hideRelatedCount and
     * companyInfo.
     */
    public class PersonInvestPositionAdapter extends BaseListAdapter<ShareHolderNames> {

        public PersonInvestPositionAdapter(List<ShareHolderNames> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new ShareHolderVH(LayoutInflater.from(ShareHolderListFragment.this.getContext())
                    .inflate(R.layout.item_shareholder_name, parent, false));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof ShareHolderVH) {
                ShareHolderVH vh = (ShareHolderVH) holder;

                vh.nameView.setText(data.get(position).getName());

                // A blank ratio shows the placeholder text "暂无". Otherwise the formatted
                // percentage is shown in orange.
                if (StringUtils.isBlank(data.get(position).getFundedRatio())) {
                    vh.infoFirstView.setText("暂无");
                } else {
                    vh.infoFirstView.setText(UiUtils.colorSpan(ContextCompat.getColor(ShareHolderListFragment.this.getContext(),
                            R.color.color_orange), StringUtils.formatPercentOrDefault(data.get(position).getFundedRatio())));
                }
                // Shows the subscribed amount with the unit "万" and the record's
                // registered-capital currency, both passed to formatMoneyUnit.
                vh.infoEndView.setText(StringUtils.formatMoneyUnit(data.get(position).getSubConam(),
                        "万", data.get(position).getRegCapCur()));

                vh.relatedCountView.setText("相关企业 ");
                // Appends the count in green, followed by "家", after the plain "相关企业 " prefix.
                vh.relatedCountView.append(UiUtils.colorSpan(ContextCompat.getColor(ShareHolderListFragment.this.getContext(),
                        R.color.color_green), data.get(position).getRelatedCompanyCount() + "家"));
                // The label is shown for a single holder, or for the first one when its ratio differs from the next
                if (data.size() == 1) {
                    vh.labelView.setVisibility(View.VISIBLE);
                } else if (position == 0 && data.get(0).getFundedRatio() != null) {
                    // Here the list has at least two items, so position + 1 exists. For example,
                    // ratios "40%" and "30%" make the label visible, while "30%" and "30%" hide
                    // it. When the first ratio is null, the code falls through to GONE.
                    vh.labelView.setVisibility(data.get(position).getFundedRatio()
                            .equals(data.get(position + 1).getFundedRatio()) ? View.GONE : View.VISIBLE);
                } else {
                    vh.labelView.setVisibility(View.GONE);
                }

                // Visibility is set again on every bind because view holders are recycled between
                // rows.
                vh.relatedCountView.setVisibility(hideRelatedCount ? View.GONE : View.VISIBLE);
                // The divider appears only on row 0, and only when counts are hidden. For example,
                // with hideRelatedCount true, row 0 shows it and row 1 does not.
                vh.dividerView.setVisibility(position == 0 && hideRelatedCount ? View.VISIBLE : View.GONE);

            }

        }


        public class ShareHolderVH extends RecyclerView.ViewHolder {

            public TextView labelView;
            public TextView nameView;
            public TextView relatedCountView;
            public TextView infoFirstView;
            public TextView infoEndView;
            public View dividerView;

            private ShareHolderVH(View itemView) {
                super(itemView);
                labelView = (TextView) itemView.findViewById(R.id.txt_label);
                nameView = (TextView) itemView.findViewById(R.id.txt_name);
                relatedCountView = (TextView) itemView.findViewById(R.id.txt_related_count);
                infoFirstView = (TextView) itemView.findViewById(R.id.txt_info_first);
                infoEndView = (TextView) itemView.findViewById(R.id.txt_info_end);
                dividerView = itemView.findViewById(R.id.view_divider);
                // Limits the name width to the screen width minus 115dp, which leaves that room
                // for the rest of the row.
                nameView.setMaxWidth(ShareHolderListFragment.this.getResources().getDisplayMetrics()
                        .widthPixels - UiUtils.dpToPx(ShareHolderListFragment.this.getResources(), 115.0F));
                ((TextView) itemView.findViewById(R.id.txt_title_first)).setText("持股比例");
                ((TextView) itemView.findViewById(R.id.txt_title_end)).setText("认缴出资额");
                // The click handler reads the adapter's current data at click time, not the data
                // from the time of binding.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A holder that is being removed, or is not yet laid out, reports
                        // NO_POSITION, and indexing data with it would fail.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }

                        // A holder of type "1" opens the application for a CompanyInfo built from
                        // the holder's name. Any other type opens the person detail screen for the
                        // current company.
                        if ("1".equals(data.get(getAdapterPosition()).getShareHolderType())) {

                            // The user permission comes from IUserInfoProvider and is passed to
                            // ISCApplicationProvider together with the new CompanyInfo.
                            ARouter.getInstance().navigation(ISCApplicationProvider.class)
                                    .openApplication(ARouter.getInstance().navigation(IUserInfoProvider.class).getUserPermission(),
                                            new CompanyInfo(data.get(getAdapterPosition()).getName()));

                        } else {
                            startActivity(PersonInvestPositionDetailActivity.newIntentWithType(getActivity(),
                                    companyInfo, ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER,
                                    data.get(getAdapterPosition()).getName()));
                        }
                    }
                });

            }
        }
    }

}
