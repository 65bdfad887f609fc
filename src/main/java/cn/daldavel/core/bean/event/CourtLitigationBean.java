/*
 * Holds one record that mixes sale and pricing details with court, company, contact and source
 * fields, as public fields with getters and setters, and makes it Parcelable. writeToParcel and
 * the Parcel constructor pass the same sequence of 33 strings and one string list, in a fixed
 * order that is the whole wire format. The three Object-typed fields sit outside that sequence, so
 * a copy rebuilt through CREATOR has them null. Only relatedEnterprises needs list handling, and
 * no nested Parcelable types are involved.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourtLitigationBean implements Parcelable {
    public String scId;
    /**
     * Prices, like every other value here, are kept as strings; nothing in this class parses them
     * or checks them as numbers.
     */
    public String minPrice;
    public String companyName;
    public String publishDate;
    public String companyNameType;
    public String startPriceRange;
    public String scDataId;
    public String saleProject;
    public String openTime;
    public String saleStep;
    public String commonPrice;
    public String sellPrice;
    public String courtName;
    public String assetType;
    public String url;
    public String salePmgg;
    public String saleBdjs;
    public String md5;
    /**
     * This is the only list field. It is written with writeStringList, so a null list comes back
     * through the parcel round trip as null rather than as an empty list.
     */
    public List<String> relatedEnterprises;
    public String id;
    public String court;
    public String price;
    public String title;
    public String entity;
    public String result;
    public String status;
    public String category;
    public String location;
    public String province;
    public String sourceUrl;
    public String releaseTime;
    public String contactPhone;
    public String contactPerson;
    public String projectNotice;
    /**
     * The three Object fields hold values of no fixed type and are left out of writeToParcel and
     * the Parcel constructor, so they come back null after parcelling.
     */
    public Object attachment;
    public Object objects;
    public Object photos;

    public String getAssetType() {
        return assetType;
    }

    /**
     * Returns whatever object was stored, without a cast; callers must check its type before use.
     */
    public Object getAttachment() {
        return attachment;
    }

    public String getCategory() {
        return category;
    }

    public String getCommonPrice() {
        return commonPrice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNameType() {
        return companyNameType;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public String getCourt() {
        return court;
    }

    /**
     * Kept separate from court: the two are stored and parcelled independently, and nothing here
     * keeps them in step.
     */
    public String getCourtName() {
        return courtName;
    }

    public String getEntity() {
        return entity;
    }

    public String getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getMd5() {
        return md5;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public Object getObjects() {
        return objects;
    }

    public String getOpenTime() {
        return openTime;
    }

    public Object getPhotos() {
        return photos;
    }

    public String getPrice() {
        return price;
    }

    public String getProjectNotice() {
        return projectNotice;
    }

    public String getProvince() {
        return province;
    }

    public String getPublishDate() {
        return publishDate;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it affect this bean.
     */
    public List<String> getRelatedEnterprises() {
        return relatedEnterprises;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public String getResult() {
        return result;
    }

    public String getSaleBdjs() {
        return saleBdjs;
    }

    public String getSalePmgg() {
        return salePmgg;
    }

    public String getSaleProject() {
        return saleProject;
    }

    public String getSaleStep() {
        return saleStep;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getScId() {
        return scId;
    }

    public String getSellPrice() {
        return sellPrice;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getStartPriceRange() {
        return startPriceRange;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setAssetType(String assetType) {
        this.assetType = assetType;
    }

    /**
     * Stores the object by reference; it lives only in memory and is not carried through a parcel.
     */
    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCommonPrice(String commonPrice) {
        this.commonPrice = commonPrice;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNameType(String companyNameType) {
        this.companyNameType = companyNameType;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setCourt(String court) {
        this.court = court;
    }

    public void setCourtName(String courtName) {
        this.courtName = courtName;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setObjects(Object objects) {
        this.objects = objects;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public void setPhotos(Object photos) {
        this.photos = photos;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProjectNotice(String projectNotice) {
        this.projectNotice = projectNotice;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setRelatedEnterprises(List<String> relatedEnterprises) {
        this.relatedEnterprises = relatedEnterprises;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSaleBdjs(String saleBdjs) {
        this.saleBdjs = saleBdjs;
    }

    public void setSalePmgg(String salePmgg) {
        this.salePmgg = salePmgg;
    }

    public void setSaleProject(String saleProject) {
        this.saleProject = saleProject;
    }

    public void setSaleStep(String saleStep) {
        this.saleStep = saleStep;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setStartPriceRange(String startPriceRange) {
        this.startPriceRange = startPriceRange;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Builds an empty bean with every field null until it is set.
     */
    public CourtLitigationBean() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds only strings and a string list, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format that the Parcel constructor reads back, so each value
        // must sit at the same position on both sides. Adding a field means adding it at the same
        // place in both methods, or every later field shifts. For example, removing only the price
        // line here would make the constructor read the title value into price, the entity value
        // into title, and so on down the list.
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
        // Written as an element count followed by the elements, or as a null marker when the list
        // is null.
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

    /**
     * Rebuilds a bean from data written by writeToParcel, reading the same 34 values in the same
     * order; attachment, objects and photos are not read and stay null.
     */
    public CourtLitigationBean(Parcel in) {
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
        // Yields a new ArrayList, or null if a null list was written.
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

    /**
     * The framework finds this public static final field by name to recreate instances from a
     * parcel, and it delegates to the Parcel constructor.
     */
    public static final Creator<CourtLitigationBean> CREATOR = new Creator<CourtLitigationBean>() {
        @Override
        public CourtLitigationBean createFromParcel(Parcel source) {
            return new CourtLitigationBean(source);
        }

        @Override
        public CourtLitigationBean[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for arrays of this type
            // read from a parcel.
            return new CourtLitigationBean[size];
        }
    };
}
