/*
 * Shows a paged list of bonds for the company passed in the fragment arguments. onCreate reads the
 * "companyInfo" parcelable, and both the refresh and load-more observables call fetchBondList.
 * fetchBondList requests the page given by the inherited pageIndex, 20 rows at a time, keyed by
 * the company's report id, then reports the server's total and emits that page's rows. The inner
 * Adapter binds each bond into an ItemViewHolder, and a tap on a row opens the bond detail screen
 * with the report id and the bond's code id. Failures go to the error panel, with no-data as the
 * fallback type.
 */
package cn.daldavel.listing.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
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
import cn.daldavel.core.bean.event.BoundShowInfoBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.listing.BondInfoDetailActivity;
import cn.daldavel.listing.R;
import cn.daldavel.listing.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BondInfoListFragment extends BaseListFragment<BoundShowInfoBean> {

    /**
     * Filled from the "companyInfo" argument in onCreate. Its report id keys both the list request
     * and the detail intent, so it must be set before either one runs.
     */
    public CompanyInfo companyInfo;

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @NonNull
    @Override
    public BaseListAdapter<BoundShowInfoBean> createAdapter() {
        return new Adapter(new ArrayList<>(), getContext());
    }

    @Override
    public boolean hasItemDecoration() {
        return true;
    }

    @Override
    public String getLoadCompleteText() {
        // A list with 3 loaded items gives "共3条信息". A null or empty list falls back to the base
        // text.
        if (getItems() != null && getItems().size() > 0)
            return "共" + getItems().size() + "条信息";
        else
            return super.getLoadCompleteText();
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public Observable<List<BoundShowInfoBean>> createLoadMoreObservable() {
        // Same request as refresh; the page asked for depends on the value pageIndex holds when
        // the observable is built.
        return fetchBondList();
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public Observable<List<BoundShowInfoBean>> createRefreshObservable() {
        return fetchBondList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, companyInfo stays null, and fetchBondList needs it.
        if (getArguments() == null) return;
        companyInfo = getArguments().getParcelable("companyInfo");
    }

    public final Observable<List<BoundShowInfoBean>> fetchBondList() {
        // The report id is sent as a string and the page size is fixed at 20. subscribeOn(io) runs
        // the request and the map below off the caller's thread.
        return ApiHelper.getIpoServiceApi().getBondList(String.valueOf(companyInfo.getReportId()), pageIndex, 20).
                subscribeOn(Schedulers.io()).map(new Function<BaseResponse<BaseListResponse<BoundShowInfoBean>>, List<BoundShowInfoBean>>() {
                    @Override
                    public List<BoundShowInfoBean> apply(BaseResponse<BaseListResponse<BoundShowInfoBean>> baseListResponseBaseResponse) {
                        // Passes the server's total row count rather than this page's length. For
                        // example, a total of 45 is passed even when this page holds 20 rows.
                        setLastListSize(baseListResponseBaseResponse.getData().getPage().getTotal());
                        return baseListResponseBaseResponse.getData().getContent();
                    }
                });
    }

    @Override
    public void showError(Throwable throwable) {
        // Lets ShowErrorHelper pick the error type, with no-data as the fallback.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    /**
     * An inner, non-static class, so click handlers can reach the fragment's companyInfo through
     * outerFragment.
     */
    public class Adapter extends BaseListAdapter<BoundShowInfoBean> {

        public Adapter(List<BoundShowInfoBean> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            final BoundShowInfoBean item = data.get(position);
            // A null entry returns early and leaves the holder's views as they were.
            if (item == null) return;

            if (holder instanceof ItemViewHolder) {
                ItemViewHolder vh = (ItemViewHolder) holder;
                // The top container shows only on row 0. Setting GONE on every other row keeps a
                // recycled holder from carrying it down the list.
                vh.getTopContainer().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
                vh.getShortText().setText(StringUtils.trimOrPlaceholder(item.getBondAbbreviation()));
                vh.getCodeText().setText(StringUtils.trimOrPlaceholder(item.getBondCode()));
                vh.getTypeText().setText(StringUtils.trimOrPlaceholder(item.getBondType()));
                vh.getRateText().setText(StringUtils.trimOrPlaceholder(item.getBondRating()));

                // The listener is replaced on each bind, so a recycled holder opens the bond it
                // currently shows. The report id is read when the click happens.
                vh.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(
                                BondInfoDetailActivity.Companion.newIntent(context,
                                        String.valueOf(outerFragment().companyInfo.getReportId()),
                                        item.getBondCodeId()));
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView attaches the item view itself.
            return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bound_info_list, parent, false));
        }

        /**
         * Looks up the five views once in its constructor, so binding only sets text and
         * visibility.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public ConstraintLayout topContainer;
            public TextView shortText;
            public TextView codeText;
            public TextView typeText;
            public TextView rateText;

            public ConstraintLayout getTopContainer() {
                return topContainer;
            }

            TextView getShortText() {
                return shortText;
            }

            TextView getCodeText() {
                return codeText;
            }

            TextView getTypeText() {
                return typeText;
            }

            TextView getRateText() {
                return rateText;
            }

            public ItemViewHolder(View itemView) {
                super(itemView);
                topContainer = itemView.findViewById(R.id.top_container);
                shortText = itemView.findViewById(R.id.txt_short);
                codeText = itemView.findViewById(R.id.txt_code);
                typeText = itemView.findViewById(R.id.txt_bound_type);
                rateText = itemView.findViewById(R.id.txt_bound_rate);
            }
        }

        /**
         * Gives the adapter's click handler access to the enclosing fragment's state.
         */
        final BondInfoListFragment outerFragment() {
            return BondInfoListFragment.this;
        }
    }
}
