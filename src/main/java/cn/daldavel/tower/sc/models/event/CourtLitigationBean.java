/*
 * Holds one court litigation or auction record as string fields, so that it can be passed between
 * Android components as a Parcelable. Lombok's @Data generates the accessors, equals, hashCode and
 * toString. writeToParcel and the Parcel constructor form a pair that must stay in step: the
 * constructor reads back exactly the sequence of values that writeToParcel writes, one value per
 * field. CREATOR is the entry point Android uses to rebuild instances from a parcel.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;

/**
 * Because the class declares its own constructors, Lombok adds no constructor of its own, so code
 * outside this package can only get instances through CREATOR or the parcel constructor.
 */
@Data
public class CourtLitigationBean implements Parcelable {
    private String scId;
    private String minPrice;
    private String companyName;
    private String publishDate;
    private String companyNameType;
    private String startPriceRange;
    private String scDataId;
    private String saleProject;
    private String openTime;
    private String saleStep;
    private String commonPrice;
    private String sellPrice;
    private String courtName;
    private String assetType;
    private String url;
    /**
     * This field, photos and objects are typed Object, so they can hold any shape of value. After
     * a parcel round trip they are null, so a copy can fail equals against an original where they
     * were set.
     */
    private Object attachment;
    private String salePmgg;
    private String saleBdjs;
    private String md5;
    private List<String> relatedEnterprises;
    private String id;
    private String court;
    private String price;
    private String title;
    private String entity;
    private Object photos;
    private String result;
    private String status;
    private Object objects;
    private String category;
    private String location;
    private String province;
    private String sourceUrl;
    private String releaseTime;
    private String contactPhone;
    private String contactPerson;
    private String projectNotice;


    /**
     * This constructor is package-private, which keeps construction inside this package apart from
     * parceling.
     */
    CourtLitigationBean() {
    }

    // attachment, photos and objects are not written to the parcel
    protected CourtLitigationBean(Parcel in) {
        // Each readString takes the next value in the parcel, so a read out of order, or one added
        // or dropped, moves every later field onto the wrong value.
        this.scId = in.readString();
        this.minPrice = in.readString();
        this.companyName = in.readString();
        this.publishDate = in.readString();
        this.companyNameType = in.readString();
        this.startPriceRange = in.readString();
        this.scDataId = in.readString();
        this.saleProject = in.readString();
        this.openTime = in.readString();
        this.saleStep = in.readString();
        this.commonPrice = in.readString();
        this.sellPrice = in.readString();
        this.courtName = in.readString();
        this.assetType = in.readString();
        this.url = in.readString();
        this.salePmgg = in.readString();
        this.saleBdjs = in.readString();
        this.md5 = in.readString();
        // The list is read at the same position, between md5 and id, where writeToParcel puts it.
        this.relatedEnterprises = in.createStringArrayList();
        this.id = in.readString();
        this.court = in.readString();
        this.price = in.readString();
        this.title = in.readString();
        this.entity = in.readString();
        this.result = in.readString();
        this.status = in.readString();
        this.category = in.readString();
        this.location = in.readString();
        this.province = in.readString();
        this.sourceUrl = in.readString();
        this.releaseTime = in.readString();
        this.contactPhone = in.readString();
        this.contactPerson = in.readString();
        this.projectNotice = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, so a new field
        // needs a matching line in both places.
        dest.writeString(this.scId);
        dest.writeString(this.minPrice);
        dest.writeString(this.companyName);
        dest.writeString(this.publishDate);
        dest.writeString(this.companyNameType);
        dest.writeString(this.startPriceRange);
        dest.writeString(this.scDataId);
        dest.writeString(this.saleProject);
        dest.writeString(this.openTime);
        dest.writeString(this.saleStep);
        dest.writeString(this.commonPrice);
        dest.writeString(this.sellPrice);
        dest.writeString(this.courtName);
        dest.writeString(this.assetType);
        dest.writeString(this.url);
        dest.writeString(this.salePmgg);
        dest.writeString(this.saleBdjs);
        dest.writeString(this.md5);
        dest.writeStringList(this.relatedEnterprises);
        dest.writeString(this.id);
        dest.writeString(this.court);
        dest.writeString(this.price);
        dest.writeString(this.title);
        dest.writeString(this.entity);
        dest.writeString(this.result);
        dest.writeString(this.status);
        dest.writeString(this.category);
        dest.writeString(this.location);
        dest.writeString(this.province);
        dest.writeString(this.sourceUrl);
        dest.writeString(this.releaseTime);
        dest.writeString(this.contactPhone);
        dest.writeString(this.contactPerson);
        dest.writeString(this.projectNotice);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel holds no file descriptors, since only strings and a
        // string list are written.
        return 0;
    }

    /**
     * Android looks up a static field named CREATOR to unmarshal this type. createFromParcel hands
     * the parcel to the protected constructor, and newArray builds typed arrays of the requested
     * size.
     */
    public static final Parcelable.Creator<CourtLitigationBean> CREATOR = new Parcelable.Creator<CourtLitigationBean>() {
        @Override
        public CourtLitigationBean createFromParcel(Parcel source) {
            return new CourtLitigationBean(source);
        }

        @Override
        public CourtLitigationBean[] newArray(int size) {
            return new CourtLitigationBean[size];
        }
    };
}
