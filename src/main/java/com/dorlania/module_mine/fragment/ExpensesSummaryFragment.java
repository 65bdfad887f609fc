/*
 * Lists consumption summary entries page by page through BaseListFragment, with the same loading
 * flow and row rules as the record list but a different endpoint and layout. Refresh and load-more
 * both call loadExpensesSummary. It asks getConsumeSummary for the page given by pageIndex and
 * pageSize on the io scheduler, passes the server total to setLastListSize and emits the page
 * content. Its adapter fills item_expenses_summary rows, mapping the product type to a
 * PermissionEnum for the type label and info text, and adds the operator's name as an extra
 * column.
 */
package com.dorlania.module_mine.fragment;

import android.content.Context;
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
import cn.daldavel.core.bean.enums.CarTypeEnum;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.core.utils.UiUtils;

import com.dorlania.module_mine.R;
import com.dorlania.module_mine.bean.response.ExpensesRecordBean;
import com.dorlania.module_mine.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExpensesSummaryFragment extends BaseListFragment<ExpensesRecordBean> {
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public BaseListAdapter<ExpensesRecordBean> createAdapter() {
        // Each fragment instance builds its own adapter around a new empty ArrayList and the
        // current Context.
        return new ExpensesRecordAdapter(new ArrayList<>(), getContext());
    }

    @Override
    public int getDividerHeight() {
        // Row spacing is 10 density-independent units, converted to pixels by UiUtils.dpToPx.
        return UiUtils.dpToPx(getResources(), 10.0F);
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public ErrorType getDefaultErrorType() {
        return ErrorType.Companion.getNoData();
    }

    @Override
    public String getLoadCompleteText() {
        // Both the null check and the size check must pass before the count text is used. For
        // example, 12 loaded items give 共12条信息, while an empty or null list falls back to the base
        // class text.
        if (getItems() != null && getItems().size() > 0) {
            return "共" + getItems().size() + "条信息";
        }
        return super.getLoadCompleteText();
    }

    @Override
    public Observable<List<ExpensesRecordBean>> createRefreshObservable() {
        // Refresh and load-more share one request. The page fetched is decided solely by the
        // pageIndex and pageSize values at the moment this runs.
        return loadExpensesSummary();
    }

    @Override
    public Observable<List<ExpensesRecordBean>> createLoadMoreObservable() {
        return loadExpensesSummary();
    }

    /**
     * pageIndex and pageSize are evaluated when this method is called, so the request's page is
     * fixed then. The subscription runs on the io scheduler, and this chain adds no observeOn.
     */
    public final Observable<List<ExpensesRecordBean>> loadExpensesSummary() {
        return ApiHelper.getServiceApi()
                .getConsumeSummary(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BaseListResponse<ExpensesRecordBean>>, List<ExpensesRecordBean>>() {
                    @Override
                    public List<ExpensesRecordBean> apply(BaseResponse<BaseListResponse<ExpensesRecordBean>> baseListResponseBaseResponse) throws Exception {
                        // setLastListSize receives the server-reported total rather than this
                        // page's length. If data or page is null, the NullPointerException raised
                        // inside map reaches subscribers as a stream error.
                        setLastListSize(baseListResponseBaseResponse.getData().getPage().getTotal());
                        return baseListResponseBaseResponse.getData().getContent();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public void showError(Throwable throwable) {
        // Failures are shown using the type resolveErrorType picks, with no-data supplied as its
        // default.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    public class ExpensesRecordAdapter extends BaseListAdapter<ExpensesRecordBean> {

        public ExpensesRecordAdapter(List<ExpensesRecordBean> data, Context context) {
            super(data, context);
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            return new ItemVH(LayoutInflater.from(context).inflate(R.layout.item_expenses_summary, parent, false));
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Only ItemVH holders are bound; any other holder type is skipped.
            if (viewHolder instanceof ItemVH) {
                ExpensesRecordBean itemData = data.get(position);
                // This remains null for a missing or unrecognised product type, and a null value
                // routes the info lookup to the final company-name branch.
                PermissionEnum permissionEnum = null;
                String type = itemData.getProductType();
                try {
                    // A null type triggers NullPointerException and an unknown one
                    // IllegalArgumentException. Both paths label the row 其他(<type>), so a type
                    // "ABC" not in the enum shows 其他(ABC).
                    permissionEnum = PermissionEnum.valueOf(type);
                    ((ItemVH) viewHolder).typeView.setText(permissionEnum.getResTypeName());
                } catch (IllegalArgumentException | NullPointerException e) {
                    ((ItemVH) viewHolder).typeView.setText(String.format("其他(%1$s)", type));
                }
                // 暂无 remains the info text whenever the chosen branch has no content to read.
                String info = "暂无";
                if (PermissionEnum.INVESTIGATION == permissionEnum) {
                    if (null != itemData.getContent()) {
                        info = itemData.getContent().getPersonName();
                    }
                } else if (PermissionEnum.PERSON_CHECK == permissionEnum) {
                    if (null != itemData.getContent()) {
                        info = itemData.getContent().getCheckPerson();
                    }
                } else if (PermissionEnum.CAR == permissionEnum) {
                    // If content is null or its car type is not a CarTypeEnum name, the exception
                    // is caught and info stays 暂无. The plate is then appended only when content
                    // exists, giving for example 暂无：X for an unknown type with plate X.
                    try {
                        info = CarTypeEnum.valueOf(itemData.getContent().getCarType()).getCarTypeName();
                    } catch (Exception e) {
                    }
                    if (null != itemData.getContent()) {
                        info += "：" + itemData.getContent().getCarNo();
                    }
                } else {
                    if (null != itemData.getContent()) {
                        info = itemData.getContent().getCompanyName();
                    }
                }
                ((ItemVH) viewHolder).infoView.setText(info);
                ((ItemVH) viewHolder).idView.setText(StringUtils.trimOrPlaceholder(itemData.getSeqNum()));
                ((ItemVH) viewHolder).dateView.setText(itemData.getOpTime());
                ((ItemVH) viewHolder).operateView.setText(StringUtils.trimOrPlaceholder(itemData.getOperatorName()));
                ((ItemVH) viewHolder).topLineView.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        }

        /**
         * Holds five value views and the top line. The operator column is what this row adds
         * beyond the record row.
         */
        public class ItemVH extends RecyclerView.ViewHolder {
            public TextView infoView, typeView, dateView, idView, operateView;
            public View topLineView;

            /**
             * Resolves every view once when the holder is created and sets the five fixed label
             * texts, including 操作人, so binding only writes the per-item values.
             */
            public ItemVH(View itemView) {
                super(itemView);
                infoView = itemView.findViewById(R.id.txt_expenses_info);
                typeView = itemView.findViewById(R.id.txt_expenses_type);
                dateView = itemView.findViewById(R.id.txt_expenses_date);
                idView = itemView.findViewById(R.id.txt_expenses_id);
                operateView = itemView.findViewById(R.id.txt_expenses_operate);
                topLineView = itemView.findViewById(R.id.top_line);
                ((TextView) itemView.findViewById(R.id.txt_expenses_info_hint)).setText("消费内容：");
                ((TextView) itemView.findViewById(R.id.txt_expenses_type_hint)).setText("消费类型：");
                ((TextView) itemView.findViewById(R.id.txt_expenses_id_hint)).setText("消费编号：");
                ((TextView) itemView.findViewById(R.id.txt_expenses_date_hint)).setText("消费时间：");
                ((TextView) itemView.findViewById(R.id.txt_expenses_operate_hint)).setText("操作人：");
            }
        }
    }
}
