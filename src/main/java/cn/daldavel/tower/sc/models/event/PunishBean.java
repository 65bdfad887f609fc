/*
 * Carries one punishment record as thirty string fields, any of which may be null, and lets
 * Android move it between components as a Parcelable. CREATOR rebuilds an instance by passing the
 * Parcel to the protected constructor, which reads the fields back in exactly the order
 * writeToParcel wrote them. Parcel data holds no field names, so that shared order is the whole
 * format. Getters and setters are plain field access with no checks.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The one declared constructor takes a Parcel and is protected, so code outside the package and
 * its subclasses gets instances from CREATOR rather than by new.
 */
public class PunishBean implements Parcelable {
    /**
     * Parcelable requires this public static field named CREATOR; the framework looks it up by
     * name to unparcel the class, so renaming it or making it non-static breaks reading.
     */
    public static final Creator<PunishBean> CREATOR = new Creator<PunishBean>() {
        @Override
        public PunishBean createFromParcel(Parcel in) {
            // Hands all field reading to the Parcel constructor below.
            return new PunishBean(in);
        }

        @Override
        public PunishBean[] newArray(int size) {
            // Used when a Parcel carries an array of these beans; the framework fills the returned
            // array, whose slots start as null.
            return new PunishBean[size];
        }
    };
    private String date;//数据日期
    private String scId;
    private String title;//标题
    private String companyName;//公司名称
    private String caseCode;//信用案号
    private String caseName;//案件名称
    private String name;//姓名
    private String businessEntity;
    private String daldaVelCode;//统一社会信用代码
    private String orgCode;//组织机构代码
    private String saicRegCode;//工商注册号
    private String idCardCode;//身份证号
    private String taxRegCode;//税务登记号
    private String punishReason;//处罚原因
    private String punishBase;//处罚依据
    private String punishScope;//处罚范围
    private String punishType;//处罚类型
    private String punishContent;//处罚内容
    private String punishResult;//处罚结果
    private String punishDate;//处罚时间
    private String punishOffices;//处罚机关
    private String url;//来源
    private String publishDate;
    private String punishItem;
    private String province;//省份编码
    private String area;//地区
    private String html;//数据源html
    private String scDataId;//数据id
    private String others;//其他数据
    private String createAt;

    /**
     * Reads one string per field in the same sequence as writeToParcel. A read out of place does
     * not fail; it silently shifts values into the wrong fields, for example swapping the title
     * and companyName reads would put each text in the other's field. A null written by
     * writeString is read back as null.
     */
    protected PunishBean(Parcel in) {
        date = in.readString();
        scId = in.readString();
        title = in.readString();
        companyName = in.readString();
        caseCode = in.readString();
        caseName = in.readString();
        name = in.readString();
        businessEntity = in.readString();
        daldaVelCode = in.readString();
        orgCode = in.readString();
        saicRegCode = in.readString();
        idCardCode = in.readString();
        taxRegCode = in.readString();
        punishReason = in.readString();
        punishBase = in.readString();
        punishScope = in.readString();
        punishType = in.readString();
        punishContent = in.readString();
        punishResult = in.readString();
        punishDate = in.readString();
        punishOffices = in.readString();
        url = in.readString();
        publishDate = in.readString();
        punishItem = in.readString();
        province = in.readString();
        area = in.readString();
        html = in.readString();
        scDataId = in.readString();
        others = in.readString();
        // Last of thirty reads. A new field must be added at the same position here and in
        // writeToParcel, for instance appended after createAt in both, or the reads stop matching
        // the writes from that point on.
        createAt = in.readString();
    }

    /**
     * The accessors that follow are plain reads and writes of the fields with no copying, trimming
     * or null checks, so a setter can store null and its getter will return it.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getScId() {
        return scId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getCaseName() {
        return caseName;
    }

    public void setCaseName(String caseName) {
        this.caseName = caseName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBusinessEntity() {
        return businessEntity;
    }

    public void setBusinessEntity(String businessEntity) {
        this.businessEntity = businessEntity;
    }

    public String getDaldaVelCode() {
        return daldaVelCode;
    }

    public void setDaldaVelCode(String daldaVelCode) {
        this.daldaVelCode = daldaVelCode;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getSaicRegCode() {
        return saicRegCode;
    }

    public void setSaicRegCode(String saicRegCode) {
        this.saicRegCode = saicRegCode;
    }

    public String getIdCardCode() {
        return idCardCode;
    }

    public void setIdCardCode(String idCardCode) {
        this.idCardCode = idCardCode;
    }

    public String getTaxRegCode() {
        return taxRegCode;
    }

    public void setTaxRegCode(String taxRegCode) {
        this.taxRegCode = taxRegCode;
    }

    public String getPunishReason() {
        return punishReason;
    }

    public void setPunishReason(String punishReason) {
        this.punishReason = punishReason;
    }

    public String getPunishBase() {
        return punishBase;
    }

    public void setPunishBase(String punishBase) {
        this.punishBase = punishBase;
    }

    public String getPunishScope() {
        return punishScope;
    }

    public void setPunishScope(String punishScope) {
        this.punishScope = punishScope;
    }

    public String getPunishType() {
        return punishType;
    }

    public void setPunishType(String punishType) {
        this.punishType = punishType;
    }

    public String getPunishContent() {
        return punishContent;
    }

    public void setPunishContent(String punishContent) {
        this.punishContent = punishContent;
    }

    public String getPunishResult() {
        return punishResult;
    }

    public void setPunishResult(String punishResult) {
        this.punishResult = punishResult;
    }

    public String getPunishDate() {
        return punishDate;
    }

    public void setPunishDate(String punishDate) {
        this.punishDate = punishDate;
    }

    public String getPunishOffices() {
        return punishOffices;
    }

    public void setPunishOffices(String punishOffices) {
        this.punishOffices = punishOffices;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public String getPunishItem() {
        return punishItem;
    }

    public void setPunishItem(String punishItem) {
        this.punishItem = punishItem;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public String getScDataId() {
        return scDataId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(scId);
        dest.writeString(title);
        dest.writeString(companyName);
        dest.writeString(caseCode);
        dest.writeString(caseName);
        dest.writeString(name);
        dest.writeString(businessEntity);
        dest.writeString(daldaVelCode);
        dest.writeString(orgCode);
        dest.writeString(saicRegCode);
        dest.writeString(idCardCode);
        dest.writeString(taxRegCode);
        dest.writeString(punishReason);
        dest.writeString(punishBase);
        dest.writeString(punishScope);
        dest.writeString(punishType);
        dest.writeString(punishContent);
        dest.writeString(punishResult);
        dest.writeString(punishDate);
        dest.writeString(punishOffices);
        dest.writeString(url);
        dest.writeString(publishDate);
        dest.writeString(punishItem);
        dest.writeString(province);
        dest.writeString(area);
        dest.writeString(html);
        dest.writeString(scDataId);
        dest.writeString(others);
        // Final write, matching the constructor's final read of createAt; the two sequences must
        // stay the same length and order.
        dest.writeString(createAt);
    }
}
