/*
 * Wraps an AMap PoiItem as a cluster item. It stores the item's coordinates as a LatLng, and on
 * first request builds a ColorCompanyName icon from the POI title. Instances pass between
 * components as Parcelables.
 */
package cn.daldavel.business.bean.nearby;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.business.amap.Cluster.ClusterItem;
import cn.daldavel.core.bean.ColorCompanyName;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;

public class PoiCompanyItem implements ClusterItem, Parcelable {

    public PoiItem poiItem;
    public LatLng mLatLng;
    public ColorCompanyName icon;

    public PoiCompanyItem(PoiItem poiItem) {
        this.poiItem = poiItem;
        // A null poiItem fails here with a NullPointerException. The position is fixed at
        // construction and is not read again from the PoiItem.
        mLatLng = new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
    }

    public PoiCompanyItem(Parcel in) {
        // Reads the LatLng before the PoiItem, matching writeToParcel. The icon is not parceled,
        // so getIcon rebuilds it after restoring.
        mLatLng = in.readParcelable(LatLng.class.getClassLoader());
        poiItem = in.readParcelable(PoiItem.class.getClassLoader());
    }

    public static final Creator<PoiCompanyItem> CREATOR = new Creator<PoiCompanyItem>() {
        @Override
        public PoiCompanyItem createFromParcel(Parcel in) {
            return new PoiCompanyItem(in);
        }

        @Override
        public PoiCompanyItem[] newArray(int size) {
            return new PoiCompanyItem[size];
        }
    };

    public PoiItem getPoiItem() {
        return poiItem;
    }

    @Override
    public LatLng getPosition() {
        return mLatLng;
    }

    public ColorCompanyName getIcon() {
        if (icon == null) {
            icon = new ColorCompanyName();
            icon.setCompanyName(poiItem.getTitle());
        }
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(mLatLng,flags);
        parcel.writeParcelable(poiItem,flags);
    }
}
