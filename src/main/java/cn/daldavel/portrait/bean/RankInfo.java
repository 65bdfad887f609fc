/*
 * Parcelable carrier of twelve nullable strings, sc01 through sc12, each with a plain getter and
 * setter. writeToParcel writes the fields in order, and the Parcel constructor reads them back in
 * the same order; CREATOR exposes that constructor to the platform so a RankInfo can travel in
 * Intents or Bundles. The sole constructor takes a Parcel, so code in this class never builds an
 * empty instance.
 */
package cn.daldavel.portrait.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RankInfo implements Parcelable{
    /**
     * Each field may be null, since Parcel.writeString and readString carry null through.
     */
    public String sc01;
    public String sc02;
    public String sc03;
    public String sc04;
    public String sc05;
    public String sc06;
    public String sc07;
    public String sc08;
    public String sc09;
    public String sc10;
    public String sc11;
    public String sc12;

    /**
     * Read order must match writeToParcel exactly: swapping two reads would shift every later
     * value into the wrong field, with no error raised because all twelve are strings.
     */
    public RankInfo(Parcel in) {
        sc01 = in.readString();
        sc02 = in.readString();
        sc03 = in.readString();
        sc04 = in.readString();
        sc05 = in.readString();
        sc06 = in.readString();
        sc07 = in.readString();
        sc08 = in.readString();
        sc09 = in.readString();
        sc10 = in.readString();
        sc11 = in.readString();
        sc12 = in.readString();
    }

    /**
     * The platform calls createFromParcel to rebuild an instance; newArray only allocates an array
     * of nulls of the requested size.
     */
    public static final Creator<RankInfo> CREATOR = new Creator<RankInfo>() {
        @Override
        public RankInfo createFromParcel(Parcel in) {
            return new RankInfo(in);
        }

        @Override
        public RankInfo[] newArray(int size) {
            return new RankInfo[size];
        }
    };

    public String getSc01() {
        return sc01;
    }

    public String getSc02() {
        return sc02;
    }

    public String getSc03() {
        return sc03;
    }

    public String getSc04() {
        return sc04;
    }

    public String getSc05() {
        return sc05;
    }

    public String getSc06() {
        return sc06;
    }

    public String getSc07() {
        return sc07;
    }

    public String getSc08() {
        return sc08;
    }

    public String getSc09() {
        return sc09;
    }

    public String getSc10() {
        return sc10;
    }

    public String getSc11() {
        return sc11;
    }

    public String getSc12() {
        return sc12;
    }

    public void setSc01(String sc01) {
        this.sc01 = sc01;
    }

    public void setSc02(String sc02) {
        this.sc02 = sc02;
    }

    public void setSc03(String sc03) {
        this.sc03 = sc03;
    }

    public void setSc04(String sc04) {
        this.sc04 = sc04;
    }

    public void setSc05(String sc05) {
        this.sc05 = sc05;
    }

    public void setSc06(String sc06) {
        this.sc06 = sc06;
    }

    public void setSc07(String sc07) {
        this.sc07 = sc07;
    }

    public void setSc08(String sc08) {
        this.sc08 = sc08;
    }

    public void setSc09(String sc09) {
        this.sc09 = sc09;
    }

    public void setSc10(String sc10) {
        this.sc10 = sc10;
    }

    public void setSc11(String sc11) {
        this.sc11 = sc11;
    }

    public void setSc12(String sc12) {
        this.sc12 = sc12;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sc01);
        dest.writeString(sc02);
        dest.writeString(sc03);
        dest.writeString(sc04);
        dest.writeString(sc05);
        dest.writeString(sc06);
        dest.writeString(sc07);
        dest.writeString(sc08);
        dest.writeString(sc09);
        dest.writeString(sc10);
        dest.writeString(sc11);
        dest.writeString(sc12);
    }


}
