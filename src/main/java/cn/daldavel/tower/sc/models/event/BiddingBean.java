/*
 * Carries one bidding record (the 招投标 category) between Android components by flattening its
 * strings and its list of participants into a Parcel. Lombok @Data supplies the accessors, equals,
 * hashCode and toString. The Parcel constructor reads fields in the exact order writeToParcel
 * writes them. The nested participant type is serialized the same way, and its CREATOR rebuilds
 * each list element.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * 分类：招投标
 */
@Data
public class BiddingBean implements Parcelable {

    private String url;
    private String date;
    private String type;
    private String money;
    private String title;
    private String website;
    private String sourceKey;
    private String announceID;
    private String publishDate;
    private String participator;
    private List<ParticipatorObjectBean> participatorObject;

    /**
     * Leaves every field null, including participatorObject. Being package-private, only code in
     * this package can create an empty instance directly.
     */
    BiddingBean() {}

    /**
     * Strings in a Parcel carry no field names, so a read order that differs from writeToParcel
     * would shift every later value into the wrong field.
     */
    protected BiddingBean(Parcel in) {
        url = in.readString();
        date = in.readString();
        type = in.readString();
        money = in.readString();
        title = in.readString();
        website = in.readString();
        sourceKey = in.readString();
        announceID = in.readString();
        publishDate = in.readString();
        participator = in.readString();
        // Pairs with writeTypedList. It reads the element count, then builds each element through
        // ParticipatorObjectBean.CREATOR. A null list is written with count -1 and comes back as
        // null.
        participatorObject = in.createTypedArrayList(ParticipatorObjectBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(date);
        dest.writeString(type);
        dest.writeString(money);
        dest.writeString(title);
        dest.writeString(website);
        dest.writeString(sourceKey);
        dest.writeString(announceID);
        dest.writeString(publishDate);
        dest.writeString(participator);
        // Calls each element's writeToParcel in turn, so the nested write order must match the
        // nested Parcel constructor.
        dest.writeTypedList(participatorObject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel and Intent extras use this static field to rebuild instances. newArray only allocates
     * a null-filled array of the requested size.
     */
    public static final Creator<BiddingBean> CREATOR = new Creator<BiddingBean>() {
        @Override
        public BiddingBean createFromParcel(Parcel in) {
            return new BiddingBean(in);
        }

        @Override
        public BiddingBean[] newArray(int size) {
            return new BiddingBean[size];
        }
    };

    @Data
    public static class ParticipatorObjectBean implements Parcelable {

        private String unit;
        private String winningAmount;
        private String winningCompany;
        private List<String> roleName;

        protected ParticipatorObjectBean(Parcel in) {
            unit = in.readString();
            winningAmount = in.readString();
            winningCompany = in.readString();
            // Pairs with writeStringList, so a null roleName is restored as null rather than as an
            // empty list.
            roleName = in.createStringArrayList();
        }

        public static final Creator<ParticipatorObjectBean> CREATOR = new Creator<ParticipatorObjectBean>() {
            @Override
            public ParticipatorObjectBean createFromParcel(Parcel in) {
                return new ParticipatorObjectBean(in);
            }

            @Override
            public ParticipatorObjectBean[] newArray(int size) {
                return new ParticipatorObjectBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(unit);
            dest.writeString(winningAmount);
            dest.writeString(winningCompany);
            dest.writeStringList(roleName);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
