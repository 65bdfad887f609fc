/*
 * Shows one bond's details as a list with two row kinds: a title row, followed by label/value
 * cells. onCreate reads the mark id and bond id from the arguments. createRefreshObservable
 * fetches the detail on the io scheduler, and buildItems turns it into ItemBean rows in a fixed
 * order. The Adapter uses each row's style-type index as the view type. It creates a
 * TitleViewHolder for the title index and a CellViewHolder for any other index, then binds
 * values[0] and, for cells, also values[1]. Failures show the error panel, with no-data as the
 * fallback.
 */
package cn.daldavel.listing.fragment;

import static cn.daldavel.core.bean.enums.ItemType.TYPE_FINANCIAL_ANALYSIS_CELL;
import static cn.daldavel.core.bean.enums.ItemType.TYPE_FINANCIAL_ANALYSIS_TITLE;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.ItemBean;
import cn.daldavel.core.bean.enums.ItemType;
import cn.daldavel.core.bean.event.BoundShowInfoDetailBean;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.DateUtils;
import cn.daldavel.core.utils.StringUtils;
import cn.daldavel.listing.R;
import cn.daldavel.listing.network.ApiHelper;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BoundInfoDetailFragment extends BaseListFragment<ItemBean>{

    /**
     * Set from the arguments in onCreate and passed unchanged to getBondDetail; each is null when
     * no arguments were given.
     */
    public String markId;
    public String boundId;


    @Override
    public BaseListAdapter<ItemBean> createAdapter() {
        return new Adapter(new ArrayList<ItemBean>(), getContext());
    }

    @Override
    public int getDefaultBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.color_background_gray);
    }

    @Override
    public Observable<List<ItemBean>> createRefreshObservable() {
        // Only a refresh observable is defined, so the screen makes a single request for the whole
        // detail.
        return ApiHelper.getIpoServiceApi().getBondDetail(markId, boundId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<BoundShowInfoDetailBean>, List<ItemBean>>() {
            @Override
            public List<ItemBean> apply(BaseResponse<BoundShowInfoDetailBean> data) throws Exception {
                return buildItems(data.getData());
            }
        });
    }

    public final List<ItemBean> buildItems(BoundShowInfoDetailBean data) {
        ArrayList<ItemBean> items = new ArrayList<>();
        // A null payload yields an empty list, so no rows are shown.
        if (data == null) return items;
        // The title is the abbreviation followed by the code in parentheses; abbreviation "X" with
        // code "Y" gives "X(Y)". These values skip trimOrPlaceholder, so String.format writes a
        // null value as "null".
        addItem(items, TYPE_FINANCIAL_ANALYSIS_TITLE, String.format("%1$s(%2$s)", data.getBondAbbreviation(), data.getBondCode()));

        // Each cell passes the label first and the value second, because the adapter reads
        // values[0] as the key and values[1] as the value. Rows appear in the order they are added
        // here.
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "债券全称", StringUtils.trimOrPlaceholder(data.getBondFullName()));
        // Circulation is shown to 4 decimal places. The date rows go through
        // formatDateOrPlaceholder instead of trimOrPlaceholder.
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "发行量（亿元）", StringUtils.formatDecimalPlaces(data.getCirculation(), 4));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "票面利率(%)", StringUtils.trimOrPlaceholder(data.getCouponRate()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "发行日期", DateUtils.formatDateOrPlaceholder(data.getIssueDate()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "起息日期", DateUtils.formatDateOrPlaceholder(data.getInterestBeginDate()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "到期日期", DateUtils.formatDateOrPlaceholder(data.getInterestOverDate()));

        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "上市日期", DateUtils.formatDateOrPlaceholder(data.getListingDate()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "计息方式", StringUtils.trimOrPlaceholder(data.getInterestsCalculation()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "基准利率(%)", StringUtils.trimOrPlaceholder(data.getBaseRates()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "债券期限", StringUtils.trimOrPlaceholder(data.getBondDuration()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "债券评级", StringUtils.trimOrPlaceholder(data.getBondRating()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "债券评级机构", StringUtils.trimOrPlaceholder(data.getBondRatingAgency()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "主体评级", StringUtils.trimOrPlaceholder(data.getSubjectRating()));
        addItem(items, TYPE_FINANCIAL_ANALYSIS_CELL, "主体评级机构", StringUtils.trimOrPlaceholder(data.getRatingOrganization()));

        return items;
    }

    /**
     * The varargs array becomes the row's values. Title rows pass one string and cell rows pass
     * two.
     */
    public final void addItem(ArrayList<ItemBean> items, ItemType type, String... values) {
        items.add(new ItemBean(type, values));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() == null) return;
        Bundle arguments = getArguments();
        // These argument keys must match the ones the caller puts in the Bundle; a missing key
        // leaves its id null.
        markId = arguments.getString("BUNDLE_KEY_BOUND_MARK_ID");
        boundId = arguments.getString("BUNDLE_KEY_BOUND_BOUND_ID");
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public void showError(Throwable throwable) {
        // Lets ShowErrorHelper pick the error type, with no-data as the fallback.
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.Companion.getNoData()));
    }

    public class Adapter extends BaseListAdapter<ItemBean> {

        public Adapter(List<ItemBean> items, Context context) {
            super(items, context);
        }

        @Override
        public int getDataItemType(int position) {
            // The view type is the style type's index, and createDataViewHolder compares against
            // this same index to choose the layout.
            return data.get(position).getStyleType().getIndex();
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            ItemBean item = data.get(position);
            // A title row reads only values[0]. A cell row reads values[0] and values[1], so every
            // cell needs at least two values.
            if(holder instanceof TitleViewHolder){
                ((TitleViewHolder)holder).getTitleView().setText(item.getValues()[0]);
            }else if(holder instanceof CellViewHolder){
                ((CellViewHolder)holder).getKeyView().setText(item.getValues()[0]);
                ((CellViewHolder)holder).getValueView().setText(item.getValues()[1]);
            }

        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // Only the title index gets the title layout. Every other view type, including the
            // cell type, is inflated as a cell.
            if(TYPE_FINANCIAL_ANALYSIS_TITLE.getIndex() == viewType){
                return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bound_detail_title, parent, false));
            }else{
                return new CellViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bound_detail_cell, parent, false));
            }
        }

        /**
         * Holds the label and value views, looked up once when the holder is created.
         */
        public class CellViewHolder extends RecyclerView.ViewHolder{
            public TextView keyView;
            public TextView valueView;

            TextView getKeyView() {
                return keyView;
            }

            TextView getValueView() {
                return valueView;
            }

            public CellViewHolder(View itemView) {
                super(itemView);
                keyView = itemView.findViewById(R.id.txt_bound_key);
                valueView = itemView.findViewById(R.id.txt_bound_value);

            }
        }

        /**
         * Holds the single title view, looked up once when the holder is created.
         */
        public class TitleViewHolder extends RecyclerView.ViewHolder{
            public TextView titleView;

            TextView getTitleView() {
                return titleView;
            }

            public TitleViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.txt_bound_title);

            }
        }
    }
}
