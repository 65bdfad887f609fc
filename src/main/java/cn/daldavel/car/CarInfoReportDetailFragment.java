/*
 * Shows a car report as a scrolling list. A refresh fetches the report for the car id taken from
 * the fragment arguments. It turns the report into one header item plus six titled sections. The
 * adapter binds each section by looking up its field keys in the report's detail info. List items
 * carry only titles and key tables; the values are read from the shared detail field at bind time,
 * which buildDisplayList writes on the io thread and the adapter reads under the fragment's lock.
 */
package cn.daldavel.car;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.daldavel.car.bean.res.CarInfoReportDetail;
import cn.daldavel.car.bean.res.CarLocalDetail;
import cn.daldavel.car.network.ApiHelper;
import cn.daldavel.core.base.BaseListAdapter;
import cn.daldavel.core.base.BaseListFragment;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.enums.CarTypeEnum;
import cn.daldavel.core.network.ShowErrorHelper;
import cn.daldavel.core.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CarInfoReportDetailFragment extends BaseListFragment<CarLocalDetail> {

    /**
     * Each table has two rows of equal length: row 0 holds the labels shown on screen and row 1
     * the keys looked up in the report's detail info, paired by index. Here, index 6 shows its
     * label beside the value stored under "vin". A new field must go into both rows at the same
     * position, since binding walks row 1 and reads row 0 with the same index.
     */
    public static String[][] carInfoFields = {
            {"车辆所有人", "使用性质", "车辆状态", "销售名称", "车辆类型", "车辆型号", "车架号", "vin年份", "发动机号", "生产年份", "检验有效期", "初次登记日期"},
            {"owner", "useType", "vehicleStatus", "saleName", "vehicleType", "vehicleModel", "vin","vinYear", "engineNumber", "productYear", "validateDate", "registDate"}
    };
    public static String[][] modelInfoFields = {
            {"品牌", "厂商", "车系", "车种", "车辆等级", "车辆代码", "指导价格", "上市年月","停产年份"},
            {"brand", "vendor", "vehicleSeries", "carType", "vehicleLevel", "carCode", "guidingPrice", "launchDate","discontinuedYear"}
    };
    public static String[][] bodyFields = {{"车身形式", "车门数", "座位数", "车身颜色"}, {"form", "doorNumber", "seatNumber", "color"}};
    public static String[][] engineFields = {
            {"发动机型号", "最大功率(kw)", "缸数", "燃料种类", "燃油标号", "排放标准","排量(L)"},
            {"engineModel", "maxPower", "cylinderNumber", "fuelType", "roz", "emissionStandard", "displacement"}
    };
    public static String[][] chassisFields = {{"驱动方式"}, {"drivingMethod"}};
    public static String[][] gearboxFields = {
            {"档位数", "变速器类型", "变速箱描述"},
            {"gearNumber", "gearBoxType", "gearBoxDescription"}
    };

    public String carId;
    /**
     * Last report passed to buildDisplayList, or null before the first load or when the response
     * had no data; it is written and read inside blocks synchronized on the fragment.
     */
    public CarInfoReportDetail detail;

    @Override
    public String getLoadCompleteText() {
        return "";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // Without arguments, carId stays null, and that null is what fetchDetail sends.
            carId = getArguments().getString("CAR_ID");
        }
    }

    @Override
    public boolean isAutoRefresh() {
        return true;
    }

    @Override
    public boolean isAlwaysShowFooter() {
        return true;
    }

    @Override
    public Observable<List<CarLocalDetail>> createRefreshObservable() {
        return fetchDetail();
    }

    @Override
    public void showError(Throwable throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, getDefaultErrorType()));
    }

    @Override
    public BaseListAdapter<CarLocalDetail> createAdapter() {
        return new CarInfoAdapter(new ArrayList<CarLocalDetail>(), getContext());
    }

    public class CarInfoAdapter extends BaseListAdapter<CarLocalDetail> {

        public CarInfoAdapter(List<CarLocalDetail> dataList, Context context) {
            super(dataList, context);
        }

        @Override
        public int getDataItemType(int position) {
            // The first item is the car summary header
            if (position == 0)
                return 1;
            return super.getDataItemType(position);
        }

        @Override
        public void bindDataViewHolder(RecyclerView.ViewHolder holder, int position) {
            // detail is replaced from the io thread, so one bind reads it under the fragment lock.
            synchronized (CarInfoReportDetailFragment.this) {
            if(holder instanceof SearchVH){
                if(detail != null){
                    SearchVH searchVH = (SearchVH) holder;
                    // Stays empty when valueOf throws, as it does for a null type or a name that
                    // is not a CarTypeEnum constant.
                    String carType = "";
                    try{
                        carType = CarTypeEnum.valueOf(detail.getType()).getCarTypeName();
                    } catch (Exception e) {
                    }
                    searchVH.carNoView.setText(detail.getCarNo());
                    searchVH.carTypeView.setText(StringUtils.trimOrPlaceholder(carType));
                    searchVH.carTimeView.setText(detail.getLastModifiedTs());
                }
            } else if(holder instanceof CarInfoVH){
                if(detail != null){
                    // The item supplies only the title and the key table; every value shown comes
                    // from detail.
                    CarLocalDetail car = data.get(position);
                    CarInfoVH carInfoVH = (CarInfoVH) holder;
                    // Holders are recycled, so rows left from the previously bound section are
                    // cleared before new ones are added.
                    carInfoVH.containerLayout.removeAllViews();
                    carInfoVH.contentTypeView.setText(car.getTitle());

                    // A section counts as filled if any one of its keys has a non-empty value. For
                    // example, a body section with only color set still shows all four rows, and
                    // the other three pass through trimOrPlaceholder.
                    boolean hasValue = checkHasValue(car.getKeys()[1]);
                    carInfoVH.containerLayout.setVisibility(hasValue ? View.VISIBLE : View.GONE);
                    carInfoVH.noInfoView.setVisibility(hasValue ? View.GONE : View.VISIBLE);

                    if (!hasValue)
                        return;
                    for (int i = 0; i < car.getKeys()[1].length; i++) {
                        String text = StringUtils.trimOrPlaceholder(detail.getCarDetailInfo().get(car.getKeys()[1][i]));
                        // Every row after the first gets its top divider line, so the first row of
                        // a section has none.
                        carInfoVH.containerLayout.addView(createDetailView(i != 0, car.getKeys()[0][i], text));
                    }
                }
            }
            }
        }

        @Override
        public RecyclerView.ViewHolder createDataViewHolder(ViewGroup parent, int viewType) {
            // View type 1 is the header at position 0; any other type is inflated as a section
            // row.
            if(viewType == 1)
                return new SearchVH(LayoutInflater.from(CarInfoReportDetailFragment.this.getContext()).inflate(R.layout.item_car_info_detail_searh, parent, false));
            else
                return new CarInfoVH(LayoutInflater.from(CarInfoReportDetailFragment.this.getContext()).inflate(R.layout.item_car_info_detail_car, parent, false));
        }

        public class SearchVH extends RecyclerView.ViewHolder {
            public TextView carNoView;
            public TextView carTypeView;
            public TextView carTimeView;
            public SearchVH(View itemView) {
                super(itemView);
                carNoView = (TextView) itemView.findViewById(R.id.tv_car_no);
                carTypeView = (TextView) itemView.findViewById(R.id.tv_car_type);
                carTimeView = (TextView) itemView.findViewById(R.id.tv_car_time);
            }
        }

        public class CarInfoVH extends RecyclerView.ViewHolder {
            public LinearLayout containerLayout;
            public TextView contentTypeView;
            public TextView noInfoView;
            public CarInfoVH(View itemView) {
                super(itemView);
                containerLayout = (LinearLayout) itemView.findViewById(R.id.container);
                contentTypeView = (TextView) itemView.findViewById(R.id.content_type);
                noInfoView = (TextView) itemView.findViewById(R.id.tv_no_info);
            }
        }
    }

    /**
     * Runs inside fetchDetail's map step on the io thread. It stores the report before building
     * the list, so later binds read the same report the sections were built from.
     */
    public final List<CarLocalDetail> buildDisplayList(CarInfoReportDetail carInfoReportDetail) {
        synchronized (this) {
            detail = carInfoReportDetail;
        }
        List<CarLocalDetail> result = new ArrayList<>();
        // A null report yields an empty list, and a report without detail info yields only the
        // header. The header entry has no title or keys because SearchVH reads detail directly.
        // Otherwise the list is the header followed by six sections in fixed order.
        if (carInfoReportDetail != null) {
            result.add(new CarLocalDetail("", new String[][]{}));
        }
        if (carInfoReportDetail != null && carInfoReportDetail.getCarDetailInfo() != null) {
            result.add(new CarLocalDetail("车辆信息", carInfoFields));
            result.add(new CarLocalDetail("车型信息", modelInfoFields));
            result.add(new CarLocalDetail("车身", bodyFields));
            result.add(new CarLocalDetail("发动机", engineFields));
            result.add(new CarLocalDetail("底盘转向", chassisFields));
            result.add(new CarLocalDetail("变速箱", gearboxFields));
        }
        return result;
    }

    public final View createDetailView(boolean showLine, String key, String value) {
        // Inflated without a parent; the caller adds it to a section's container.
        View result = LayoutInflater.from(getContext()).inflate(R.layout.car_info_detail_item, null);
        result.findViewById(R.id.view_top_line).setVisibility(showLine ? View.VISIBLE : View.GONE);
        TextView keyView = (TextView) result.findViewById(R.id.tv_key);
        keyView.setText(key);
        TextView valueView = (TextView) result.findViewById(R.id.tv_value);
        valueView.setText(value);
        return result;
    }

    public final Observable<List<CarLocalDetail>> fetchDetail() {
        // subscribeOn puts the request and the map step on the io scheduler; the thread that
        // observes the results is left to the caller.
        return ApiHelper.getCarInfoServiceApi()
                .getCarInfoReport(carId)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<CarInfoReportDetail>, List<CarLocalDetail>>() {
                    @Override
                    public List<CarLocalDetail> apply(BaseResponse<CarInfoReportDetail> carInfoReportBeanBaseResponse) throws Exception {
                        // getData() may be null, which buildDisplayList turns into an empty list.
                        return buildDisplayList(carInfoReportBeanBaseResponse.getData());
                    }
                });
    }


    public final boolean checkHasValue(String[] keys) {
        // Returns false when there is no report or no detail info, and for an empty key array. It
        // takes no lock itself; its one caller, bindDataViewHolder, holds the fragment lock while
        // it runs.
        if (detail != null && detail.getCarDetailInfo() != null) {
            for (String key : keys) {
                String value = detail.getCarDetailInfo().get(key);
                if(!TextUtils.isEmpty(value))
                    return true;
            }
        }
        return false;
    }

}
