/*
 * Holds one punishment record as 26 nullable String fields, exposed both directly and through
 * plain getters and setters, and moves it across Android component boundaries as a Parcelable.
 * writeToParcel writes every field in a fixed order, and the Parcel constructor reads them back in
 * the same order. CREATOR wires that constructor into the framework. Dates, codes and even the
 * html body are kept as raw text with no parsing or validation.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class PunishBean implements Parcelable {
    public String caseCode;
    public String caseName;
    public String name;
    public String businessEntity;
    /**
     * Several identifier fields for the subject; any of them may be null, and nothing here checks
     * that at least one is present or that they agree with each other.
     */
    public String daldaVelCode;
    public String orgCode;
    public String saicRegCode;
    public String idCardCode;
    public String taxRegCode;
    public String punishReason;
    public String punishBase;
    public String punishScope;
    public String punishType;
    public String punishContent;
    public String punishResult;
    /**
     * punishDate, publishDate and createAt are plain strings. Comparing or sorting them works
     * lexically, not by date, and only gives date order if their text format happens to sort that
     * way.
     */
    public String punishDate;
    public String punishOffices;
    public String url;
    public String publishDate;
    public String punishItem;
    public String province;
    public String area;
    /**
     * Carries a markup body as a String. It is written to the Parcel like every other field, so
     * its size counts toward the binder transaction limit when the bean is passed between
     * components.
     */
    public String html;
    public String scDataId;
    public String others;
    public String createAt;

    /**
     * Accessors return the public fields unchanged, null included; unlike
     * ResumeDimission.getDimissions, none of them substitute a default.
     */
    public String getArea() {
        return area;
    }

    public String getBusinessEntity() {
        return businessEntity;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseName() {
        return caseName;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getHtml() {
        return html;
    }

    public String getIdCardCode() {
        return idCardCode;
    }

    public String getName() {
        return name;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getOthers() {
        return others;
    }

    public String getProvince() {
        return province;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPunishBase() {
        return punishBase;
    }

    public String getPunishContent() {
        return punishContent;
    }

    public String getPunishDate() {
        return punishDate;
    }

    public String getPunishItem() {
        return punishItem;
    }

    public String getPunishOffices() {
        return punishOffices;
    }

    public String getPunishReason() {
        return punishReason;
    }

    public String getPunishResult() {
        return punishResult;
    }

    public String getPunishScope() {
        return punishScope;
    }

    public String getPunishType() {
        return punishType;
    }

    public String getSaicRegCode() {
        return saicRegCode;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getDaldaVelCode() {
        return daldaVelCode;
    }

    public String getTaxRegCode() {
        return taxRegCode;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Setters only assign. Because the fields are public, code may also write them directly, and
     * neither path triggers any other update.
     */
    public void setArea(String area) {
        this.area = area;
    }

    public void setBusinessEntity(String businessEntity) {
        this.businessEntity = businessEntity;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setIdCardCode(String idCardCode) {
        this.idCardCode = idCardCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPunishBase(String punishBase) {
        this.punishBase = punishBase;
    }

    public void setPunishContent(String punishContent) {
        this.punishContent = punishContent;
    }

    public void setPunishDate(String punishDate) {
        this.punishDate = punishDate;
    }

    public void setPunishItem(String punishItem) {
        this.punishItem = punishItem;
    }

    public void setPunishOffices(String punishOffices) {
        this.punishOffices = punishOffices;
    }

    public void setPunishReason(String punishReason) {
        this.punishReason = punishReason;
    }

    public void setPunishResult(String punishResult) {
        this.punishResult = punishResult;
    }

    public void setPunishScope(String punishScope) {
        this.punishScope = punishScope;
    }

    public void setPunishType(String punishType) {
        this.punishType = punishType;
    }

    public void setSaicRegCode(String saicRegCode) {
        this.saicRegCode = saicRegCode;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setDaldaVelCode(String daldaVelCode) {
        this.daldaVelCode = daldaVelCode;
    }

    public void setTaxRegCode(String taxRegCode) {
        this.taxRegCode = taxRegCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns 0 because the bean holds no file descriptors, so no special marshalling flags are
     * reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 26 fields by position. A Parcel stores no field names, so this order must match
     * the Parcel constructor exactly. A new field has to be added at the same position in both
     * places, or every later value is read into the wrong field. writeString accepts null, which
     * readString restores as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.caseCode);
        dest.writeString(this.caseName);
        dest.writeString(this.name);
        dest.writeString(this.businessEntity);
        dest.writeString(this.daldaVelCode);
        dest.writeString(this.orgCode);
        dest.writeString(this.saicRegCode);
        dest.writeString(this.idCardCode);
        dest.writeString(this.taxRegCode);
        dest.writeString(this.punishReason);
        dest.writeString(this.punishBase);
        dest.writeString(this.punishScope);
        dest.writeString(this.punishType);
        dest.writeString(this.punishContent);
        dest.writeString(this.punishResult);
        dest.writeString(this.punishDate);
        dest.writeString(this.punishOffices);
        dest.writeString(this.url);
        dest.writeString(this.publishDate);
        dest.writeString(this.punishItem);
        dest.writeString(this.province);
        dest.writeString(this.area);
        dest.writeString(this.html);
        dest.writeString(this.scDataId);
        dest.writeString(this.others);
        dest.writeString(this.createAt);
    }

    /**
     * Leaves every field null, for callers that fill the bean through setters or direct field
     * access.
     */
    public PunishBean() {
    }

    /**
     * Reads the fields in writeToParcel's order. For example, the third string read becomes name
     * because name is the third one written.
     */
    public PunishBean(Parcel in) {
        this.caseCode = in.readString();
        this.caseName = in.readString();
        this.name = in.readString();
        this.businessEntity = in.readString();
        this.daldaVelCode = in.readString();
        this.orgCode = in.readString();
        this.saicRegCode = in.readString();
        this.idCardCode = in.readString();
        this.taxRegCode = in.readString();
        this.punishReason = in.readString();
        this.punishBase = in.readString();
        this.punishScope = in.readString();
        this.punishType = in.readString();
        this.punishContent = in.readString();
        this.punishResult = in.readString();
        this.punishDate = in.readString();
        this.punishOffices = in.readString();
        this.url = in.readString();
        this.publishDate = in.readString();
        this.punishItem = in.readString();
        this.province = in.readString();
        this.area = in.readString();
        this.html = in.readString();
        this.scDataId = in.readString();
        this.others = in.readString();
        this.createAt = in.readString();
    }

    /**
     * The Android framework looks up this static field by name to rebuild instances, so it must
     * stay public, static and named exactly CREATOR.
     */
    public static final Creator<PunishBean> CREATOR = new Creator<PunishBean>() {
        @Override
        public PunishBean createFromParcel(Parcel source) {
            return new PunishBean(source);
        }

        @Override
        public PunishBean[] newArray(int size) {
            return new PunishBean[size];
        }
    };
}
