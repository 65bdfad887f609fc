/*
 * Shows a paged list of chattel mortgage records for one company, fetched from one of three
 * detail-service endpoints chosen by the arguments read in onAttach. The base list fragment calls
 * loadMovables for both refresh and load-more, passing its pageIndex and pageSize. Each response
 * is unwrapped to a plain list, and the page total goes to setLastListSize. The adapter renders
 * five labelled fields per record and opens a detail screen on tap, using the same companyType and
 * companyInfo to pick the report or anti-fraud id. Page start and end are reported to an analytics
 * agent under a name built from getResTypeTitle.
 */
package cn.daldavel.detail.fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.MainMovablesBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.detail.DetailsActivity;
import cn.daldavel.detail.R;
import cn.daldavel.detail.network.ApiHelper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 动产抵押
 */
@Route(path = "/tt/MovablesListFragment")
public class MovablesListFragment extends BaseListFragment<MovablesBeanV2> {

    /**
     * Set only in onAttach from the arguments. REPORT_MAIN selects the report endpoint and report
     * id; any other value, or null, falls through to the anti-fraud paths.
     */
    public CompanyType companyType;
    /**
     * Supplies the report id or anti-fraud id for both the list requests and the detail intent. It
     * is replaced with an empty CompanyInfo when there are no arguments.
     */
    public CompanyInfo companyInfo;
    /**
     * Consulted only when companyType is not REPORT_MAIN: true picks the main-company anti-fraud
     * endpoint, false the related-company one.
     */
    public boolean isAntiFraudMain;
    /**
     * Passed only to the related-company anti-fraud request.
     */
    public String antiFraudCompanyName;

    @Override
    public Observable<List<MovablesBeanV2>> createLoadMoreObservable() {
        return loadMovables();
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public Observable<List<MovablesBeanV2>> createRefreshObservable() {
        return loadMovables();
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
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public String getLoadCompleteText() {
        if (getItems() != null && getItems().size() > 0) {
            return "共" + getItems().size() + "条信息";
        } else {
            return super.getLoadCompleteText();
        }
    }

    /**
     * Checks REPORT_MAIN first, then isAntiFraudMain, and otherwise uses the related-company
     * query. Each chain subscribes on the io scheduler, unwraps BaseResponse.getData, reports the
     * page total and emits the page content.
     */
    public final Observable<List<MovablesBeanV2>> loadMovables() {
        if (companyType != null && companyType == CompanyType.REPORT_MAIN) {
            return ApiHelper.getDetailServiceApi()
                    .getReportMovablesPage(companyInfo.getReportId(), pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<BaseListResponse<MovablesBeanV2>>, BaseListResponse<MovablesBeanV2>>() {
                        @Override
                        public BaseListResponse<MovablesBeanV2> apply(BaseResponse<BaseListResponse<MovablesBeanV2>> mainResponse) {
                            return mainResponse.getData();
                        }
                    })
                    .map(new Function<BaseListResponse<MovablesBeanV2>, List<MovablesBeanV2>>() {
                        @Override
                        public List<MovablesBeanV2> apply(BaseListResponse<MovablesBeanV2> response) {
                            // Hands the base class the total from the page metadata, not the
                            // number of rows in this page.
                            setLastListSize(response.getPage().getTotal());
                            return response.getContent();
                        }
                    });
        }

        // Reached only when companyType is not REPORT_MAIN; both remaining branches use the
        // anti-fraud id.
        if (isAntiFraudMain) {
            return ApiHelper.getDetailServiceApi()
                    .getAntiFraudMovablesPage(companyInfo.getAntiFraudId(), pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<BaseListResponse<MainMovablesBean>>, BaseListResponse<MainMovablesBean>>() {
                        @Override
                        public BaseListResponse<MainMovablesBean> apply(BaseResponse<BaseListResponse<MainMovablesBean>> mainResponse) {
                            return mainResponse.getData();
                        }
                    })
                    .map(new Function<BaseListResponse<MainMovablesBean>, List<MovablesBeanV2>>() {
                        @Override
                        public List<MovablesBeanV2> apply(BaseListResponse<MainMovablesBean> response) {
                            setLastListSize(response.getPage().getTotal());
                            // The main-company endpoint returns wrapper beans. Each one's detail
                            // is pulled out so that all three paths emit the same MovablesBeanV2
                            // list type.
                            List<MovablesBeanV2> list = new ArrayList<>();
                            for (MainMovablesBean movablesBean : response.getContent()) {
                                list.add(movablesBean.getDetail());
                            }
                            return list;
                        }
                    });
        } else {
            // Same unwrapping as the report branch, but the request also carries
            // antiFraudCompanyName.
            return ApiHelper.getDetailServiceApi()
                    .getAntiFraudRelatedMovablesPage(companyInfo.getAntiFraudId(), pageIndex, pageSize, antiFraudCompanyName)
                    .subscribeOn(Schedulers.io())
                    .map(new Function<BaseResponse<BaseListResponse<MovablesBeanV2>>, BaseListResponse<MovablesBeanV2>>() {
                        @Override
                        public BaseListResponse<MovablesBeanV2> apply(BaseResponse<BaseListResponse<MovablesBeanV2>> mainResponse) {
                            return mainResponse.getData();
                        }
                    })
                    .map(new Function<BaseListResponse<MovablesBeanV2>, List<MovablesBeanV2>>() {
                        @Override
                        public List<MovablesBeanV2> apply(BaseListResponse<MovablesBeanV2> response) {
                            setLastListSize(response.getPage().getTotal());
                            return response.getContent();
                        }
                    });
        }
    }

    @Override
    public BaseListAdapter<MovablesBeanV2> createAdapter() {
        // The adapter starts with an empty list; bind and click both read from its data field by
        // position.
        return new BaseListAdapter<MovablesBeanV2>(new ArrayList<MovablesBeanV2>(), getContext()) {

            @Override
            public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_chattel_mortgage, parent, false);
                return new ItemVH(itemView);
            }

            @Override
            public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
                if (holder instanceof ItemVH) {
                    // Every field goes through trimOrPlaceholder, so a missing value still shows
                    // its label followed by the placeholder. The view names differ from what they
                    // show: reasonText holds the secured claim amount in ten-thousands of yuan,
                    // caseCodeText the registration status, identityText the registration number,
                    // regDateText the registering authority and statusText the registration date.
                    String amount = StringUtils.trimOrPlaceholder(data.get(position).getWarAm());
                    ItemVH itemVH = (ItemVH) holder;
                    itemVH.reasonText.setText(String.format("被担保债权数额（万元）：%1$s", amount));
                    itemVH.caseCodeText.setText(String.format("登记状态：%1$s", StringUtils.trimOrPlaceholder(data.get(position).getStatus())));
                    itemVH.identityText.setText(String.format("登记编号：%1$s", StringUtils.trimOrPlaceholder(data.get(position).getMortRegNo())));
                    itemVH.regDateText.setText(String.format("登记机关：%1$s", StringUtils.trimOrPlaceholder(data.get(position).getRegOrg())));
                    itemVH.statusText.setText(String.format("登记日期：%1$s", StringUtils.trimOrPlaceholder(data.get(position).getRegDate())));
                }
            }

            // Holds the five text views of item_chattel_mortgage and installs the click listener
            // once per holder. The listener resolves the item at click time, so it follows
            // whatever row the holder is currently bound to.
            class ItemVH extends RecyclerView.ViewHolder {
                public TextView reasonText;
                public TextView caseCodeText;
                public TextView identityText;
                public TextView regDateText;
                public TextView statusText;

                public ItemVH(View itemView) {
                    super(itemView);
                    reasonText = itemView.findViewById(R.id.txt_case_reason);
                    caseCodeText = itemView.findViewById(R.id.txt_case_code);
                    identityText = itemView.findViewById(R.id.txt_case_identity);
                    regDateText = itemView.findViewById(R.id.txt_case_date);
                    statusText = itemView.findViewById(R.id.txt_case_status);

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int position = getAdapterPosition();
                            // getAdapterPosition returns NO_POSITION while the row is being
                            // removed or a layout is pending. Such clicks are ignored rather than
                            // indexing data with an invalid position.
                            if (position == RecyclerView.NO_POSITION) {
                                return;
                            }
                            MovablesBeanV2 movablesBean = data.get(position);
                            // Passes the report id when companyType is REPORT_MAIN and the
                            // anti-fraud id otherwise, converted with String.valueOf. The title is
                            // the provider's MOVABLES report title plus a details suffix.
                            context.startActivity(DetailsActivity.createMovablesIntent(context, companyType, movablesBean, String.valueOf(companyType != null && companyType == CompanyType.REPORT_MAIN ? companyInfo.getReportId() : companyInfo.getAntiFraudId()), movablesBean.getDetailId(), ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("MOVABLES") + "详情"));
                        }
                    });
                }
            }

        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Without arguments only companyInfo is filled in. companyType stays null and
        // isAntiFraudMain stays false, so loadMovables takes the related-company path.
        if (getArguments() != null) {
            companyType = (CompanyType) getArguments().getSerializable("BUNDLE_KEY_COMPANY_TYPE");
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
            isAntiFraudMain = getArguments().getBoolean("ANTI_FRAUD_IS_MAIN_COMPANY");
            antiFraudCompanyName = getArguments().getString("BUNDLE_KEY_COMPANY_NAME");
        } else {
            companyInfo = new CompanyInfo();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Built the same way as the name in onResume, so the end call carries the same name as the
        // matching start, such as a report type title, a dash and the MOVABLES title.
        TCAgent.onPageEnd(getContext(), getResTypeTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("MOVABLES"));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getResTypeTitle() + "-" + ARouter.getInstance().navigation(IReportProvider.class).getReportTitle("MOVABLES"));
    }

    @Override
    public void showError(Throwable t) {
        // Any failure is mapped through ShowErrorHelper with no-data as the fallback type, then
        // shown in the error panel.
        ErrorType errorType = ShowErrorHelper.resolveErrorType(t, ErrorType.Companion.getNoData());
        showErrorPanel(errorType);
    }

    /**
     * In report mode this is the REPORT item's type name. Otherwise it is the RISK_SCAN type name
     * with a main or related suffix chosen by isAntiFraudMain.
     */
    public final String getResTypeTitle() {
        String title;
        if (companyType != null && CompanyType.REPORT_MAIN == companyType) {
            title = getString(HomeApplicationItem.REPORT.getResTypeName());
        } else {
            title = getString(HomeApplicationItem.RISK_SCAN.getResTypeName()) + (isAntiFraudMain ? "主体" : "关联");
        }
        return title;
    }

}
