/*
 * Lists the companies in the current company's risk chain. createRefreshObservable fetches the
 * chain on the io scheduler and unwraps it to its content list. The inner adapter binds each
 * company's name and layer and opens AntiFraudRiskDetailActivity for a tapped row. Errors show a
 * panel whose type is resolved from the exception, falling back to no-data. The footer is always
 * shown and reports how many chains were loaded.
 */
package cn.daldavel.module_anti_fraud.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.module_anti_fraud.AntiFraudRiskDetailActivity;
import cn.daldavel.module_anti_fraud.R;
import cn.daldavel.module_anti_fraud.bean.response.AntiFraudRiskCompany;
import cn.daldavel.module_anti_fraud.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on BaseListFragment for refreshing, the footer and the error panel, and supplies only
 * the request, the adapter and the texts.
 */
public class AntiFraudRiskFragment extends BaseListFragment<AntiFraudRiskCompany> {
    /**
     * Set in onCreate and read by both the request and the row click handler.
     */
    public CompanyInfo companyInfo;

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public BaseListAdapter<AntiFraudRiskCompany> createAdapter() {
        // The adapter starts empty, and the base class fills it from the refresh results.
        return new AntiFraudRiskAdapter(new ArrayList<AntiFraudRiskCompany>(), getContext());
    }

    @Override
    public String getLoadCompleteText() {
        // With 3 loaded items this returns "共3条风险链条". A null or empty list falls back to the base
        // text.
        if (getItems() != null && getItems().size() > 0) {
            return "共" + getItems().size() + "条风险链条";
        } else {
            return super.getLoadCompleteText();
        }
    }

    @Override
    public Observable<List<AntiFraudRiskCompany>> createRefreshObservable() {
        return ApiHelper.getAntiFraudApi().getRiskChain(companyInfo.getAntiFraudId())
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<AntiFraudRiskCompany>>, List<AntiFraudRiskCompany>>() {
                    @Override
                    public List<AntiFraudRiskCompany> apply(BaseResponse<BaseListResponse<AntiFraudRiskCompany>> response)
                            throws Exception {
                        // Only the content list of the paged wrapper is kept, and the rest of the
                        // wrapper is dropped.
                        return response.getData().getContent();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be set, because getArguments() is dereferenced without a check.
        companyInfo = getArguments().getParcelable("BUNDLE_KEY_COMPANY_INFO");
    }

    @Override
    public void showError(Throwable e) {
        // ErrorType.Companion reaches a Kotlin companion object. Its no-data type is the fallback
        // when resolveErrorType cannot match the exception.
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.Companion.getNoData()));
    }

    /**
     * Declared as an inner class so row clicks can reach the fragment's companyInfo and
     * getContext().
     */
    public class AntiFraudRiskAdapter extends BaseListAdapter<AntiFraudRiskCompany> {
        public AntiFraudRiskAdapter(List<AntiFraudRiskCompany> data, Context context) {
            super(data, context);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof RiskVH) {
                RiskVH riskVH = (RiskVH) holder;
                // The position indexes straight into the adapter's data list.
                riskVH.companyNameView.setText(data.get(position).getCompanyName());
                // The layer number is followed by the suffix, so layer 2 reads "2层关联".
                riskVH.relatedShipView.setText(String.valueOf(data.get(position).getLayer()));
                riskVH.relatedShipView.append("层关联");
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new RiskVH(LayoutInflater.from(AntiFraudRiskFragment.this.getContext()).
                    inflate(R.layout.item_anti_fraud_risk, parent, false));
        }

        public class RiskVH extends RecyclerView.ViewHolder {
            public TextView companyNameView;
            public TextView relatedShipView;

            public RiskVH(View itemView) {
                super(itemView);
                // This label is the same for every row, so it is set once when the holder is
                // created, not on each bind.
                TextView textView = (TextView) itemView.findViewById(R.id.txt_type);
                textView.setText("链条层数");
                companyNameView = (TextView) itemView.findViewById(R.id.txt_company_name);
                relatedShipView = (TextView) itemView.findViewById(R.id.txt_related_ship);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A click is ignored when getAdapterPosition() returns -1 or a value past the end of data.
                        int positionInList = getAdapterPosition();
                        if (getAdapterPosition() != -1 && positionInList < data.size()) {
                            // The detail screen receives both the tapped chain company and the
                            // fragment's own company.
                            Intent intent = AntiFraudRiskDetailActivity.
                                    createIntent(context, data.get(positionInList), companyInfo);
                            context.startActivity(intent);
                        }
                    }
                });
            }
        }
    }
}
