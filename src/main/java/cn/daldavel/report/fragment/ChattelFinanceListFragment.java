/*
 * Lists a company's chattel finance registrations as a paged list and opens a detail screen for
 * the entry that is tapped. Refresh and load-more both call fetchChattelFinanceList. That method
 * requests the page given by the inherited pageIndex and pageSize for the company's report id on
 * the io scheduler, passes the server's total to setLastListSize and emits the page contents.
 * onCreate takes the company info from the arguments, or uses an empty CompanyInfo when there are
 * none. The adapter shows the registration number, transaction type and registration date in a
 * shared item layout, and the footer text counts the loaded items.
 */
package cn.daldavel.report.fragment;

import android.content.Context;
import android.os.Bundle;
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
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.EventDetailListUtil;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.event.ChattelFinanceBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.report.DetailsActivity;
import cn.daldavel.report.R;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.network.ApiHelper;

import com.tendcloud.tenddata.TCAgent;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChattelFinanceListFragment extends BaseListFragment<ChattelFinanceBean> {

    /**
     * Set in onCreate from the "BUNDLE_KEY_COMPANY_INFO" argument, or to an empty CompanyInfo when
     * the fragment has no arguments.
     */
    public CompanyInfo companyInfo;

    @Override
    public BaseListAdapter<ChattelFinanceBean> createAdapter() {
        return new ChattelFinanceAdapter(new ArrayList<ChattelFinanceBean>(), getContext());
    }

    @Override
    public Observable<List<ChattelFinanceBean>> createLoadMoreObservable() {
        // Load-more and refresh build the same request; the page they fetch differs only through
        // the value of pageIndex when this is called.
        return fetchChattelFinanceList();
    }

    @Override
    public Observable<List<ChattelFinanceBean>> createRefreshObservable() {
        return fetchChattelFinanceList();
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void showError(Throwable error) {
        // The failure is mapped to an error type, and no-data is passed to resolveErrorType as the
        // fallback.
        showErrorPanel(ShowErrorHelper.resolveErrorType(error, ErrorType.Companion.getNoData()));
    }

    @Override
    public String getLoadCompleteText() {
        // With 12 loaded items the text reads 共12条信息; with no items, or a null list, the base
        // class text is used instead.
        if (getItems() != null && getItems().size() > 0) {
            return "共" + getItems().size() + "条信息";
        }
        return super.getLoadCompleteText();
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

    public final Observable<List<ChattelFinanceBean>> fetchChattelFinanceList() {
        // The report id, pageIndex and pageSize are evaluated when this method builds the
        // observable, not when it is subscribed, so the page requested is fixed at call time.
        return ApiHelper.getReportServiceApi()
                .getChattelFinance(companyInfo.getReportId(), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<ChattelFinanceBean>>, BaseListResponse<ChattelFinanceBean>>() {
                    @Override
                    public BaseListResponse<ChattelFinanceBean> apply(BaseResponse<BaseListResponse<ChattelFinanceBean>> baseListResponseBaseResponse) {
                        return baseListResponseBaseResponse.getData();
                    }
                })
                .map(new Function<BaseListResponse<ChattelFinanceBean>, List<ChattelFinanceBean>>() {
                    @Override
                    public List<ChattelFinanceBean> apply(BaseListResponse<ChattelFinanceBean> response) {
                        // This map runs on the io thread chosen by subscribeOn, so setLastListSize
                        // is called off the main thread, and it receives the total from the page
                        // info rather than the size of this page.
                        setLastListSize(response.getPage().getTotal());
                        return response.getContent();
                    }
                });
    }

    public class ChattelFinanceAdapter extends BaseListAdapter<ChattelFinanceBean> {

        public ChattelFinanceAdapter(List<ChattelFinanceBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder dataHolder, int position) {
            // Only ItemVH holders are filled; any other holder type passed in is left untouched.
            if (dataHolder instanceof ItemVH) {
                ItemVH holder = (ItemVH) dataHolder;

                holder.numberView.setText(StringUtils.trimOrPlaceholder(data.get(position).getRegistrationNumber()));
                // Each label is set with setText and the value is then appended, so rebinding a
                // recycled row replaces its text instead of adding to it.
                holder.typeView.setText("交易业务类型：");
                holder.typeView.append(StringUtils.trimOrPlaceholder(data.get(position).getTransactionTypes()));
                holder.dateView.setText("登记日期：");
                holder.dateView.append(DateUtils.formatDateOrEmpty(data.get(position).getRegistrationDate()));
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Reuses the item_report_shares_freeze layout, and the holder hides its fourth text
            // view because this item has only three fields.
            return new ItemVH(LayoutInflater.from(context).inflate(R.layout.item_report_shares_freeze, parent, false));
        }

        public class ItemVH extends RecyclerView.ViewHolder {

            public TextView numberView;
            public TextView typeView;
            public TextView dateView;

            public ItemVH(View itemView) {
                super(itemView);
                numberView = itemView.findViewById(R.id.txt_content_0);
                typeView = itemView.findViewById(R.id.txt_content_1);
                dateView = itemView.findViewById(R.id.txt_content_2);
                itemView.findViewById(R.id.txt_content_3).setVisibility(View.GONE);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The adapter position is NO_POSITION when the holder's item has been
                        // removed or a layout is pending; the click is ignored then, so data is
                        // never indexed with -1.
                        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                            return;
                        }
                        // The detail screen gets the entry's fields from EventDetailListUtil and a
                        // title made of the chattel finance type name followed by 详情.
                        context.startActivity(DetailsActivity.createDetailListIntent(context,
                                EventDetailListUtil.getChattelFinanceDetails(data.get(getAdapterPosition())),
                                ChattelFinanceListFragment.this.getString(ReportHomeInfoType.CHATTEL_FINANCE.getStrResId()) + "详情"));
                    }
                });
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
        } else {
            // This fallback keeps companyInfo non-null when no arguments were supplied.
            companyInfo = new CompanyInfo();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The label joins the report application name and the chattel finance type name with a
        // hyphen, the same as in onResume, so the start and end calls pair.
        TCAgent.onPageEnd(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(ReportHomeInfoType.CHATTEL_FINANCE.getStrResId()));
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getContext(), getString(HomeApplicationItem.REPORT.getResTypeName()) + "-" + getString(ReportHomeInfoType.CHATTEL_FINANCE.getStrResId()));
    }
}
