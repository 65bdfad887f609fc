/*
 * Carries one execution record as twenty-three strings, an int id and an Object eventId, and moves
 * it through Android Parcel. writeToParcel and the Parcel constructor, reached through CREATOR,
 * handle the fields in one fixed order, with id written as an int and eventId written last as a
 * tagged value. The two methods must stay aligned call for call and type for type. Similar-looking
 * pairs such as pName and pname, or executeMoney and execMoney, are separate fields, and each is
 * parceled on its own.
 */
package cn.daldavel.core.bean.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ExecuteBean implements Parcelable {
    public String date;
    public String scId;
    public String title;
    public String companyName;
    public String companyNameType;
    public String caseCode;
    public String caseCreateTime;
    public String caseState;
    public String createAt;
    public String executeCourtName;
    public String executeMoney;
    /**
     * A primitive int, so a new instance holds 0 rather than null, and it is parceled with
     * writeInt and readInt instead of the string calls.
     */
    public int id;
    /**
     * Differs from pname only in case, but the two are separate fields: getPName, getpName and
     * setpName use pName, while getPname and setPname use pname.
     */
    public String pName;
    public String partyCardNum;
    public String scDataId;
    public String pname;
    public String orgCode;
    public String execMoney;
    public String execCourtName;
    public String endTime;
    public String unperformanceMoney;
    public String relatedJudgedocId;
    public String caseStatus;
    /**
     * Declared as Object, so any value can be stored here. However, writeValue accepts only the
     * types Parcel knows how to tag, such as strings, boxed numbers, lists and Parcelables. Any
     * other type makes writeToParcel throw.
     */
    public Object eventId;
    public String relatedShixinId;

    /**
     * Leaves the strings and eventId null and id at 0.
     */
    public ExecuteBean() {}

    public String getCaseCode() {
        return caseCode;
    }

    public String getCaseCreateTime() {
        return caseCreateTime;
    }

    public String getCaseState() {
        return caseState;
    }

    public String getCaseStatus() {
        return caseStatus;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyNameType() {
        return companyNameType;
    }

    public String getCreateAt() {
        return createAt;
    }

    public String getDate() {
        return date;
    }

    public String getEndTime() {
        return endTime;
    }

    public Object getEventId() {
        return eventId;
    }

    public String getExecCourtName() {
        return execCourtName;
    }

    public String getExecMoney() {
        return execMoney;
    }

    public String getExecuteCourtName() {
        return executeCourtName;
    }

    public String getExecuteMoney() {
        return executeMoney;
    }

    public int getId() {
        return id;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public String getPName() {
        return pName;
    }

    public String getPartyCardNum() {
        return partyCardNum;
    }

    public String getPname() {
        return pname;
    }

    public String getRelatedJudgedocId() {
        return relatedJudgedocId;
    }

    public String getRelatedShixinId() {
        return relatedShixinId;
    }

    public String getScDataId() {
        return scDataId;
    }

    public String getScId() {
        return scId;
    }

    public String getTitle() {
        return title;
    }

    public String getUnperformanceMoney() {
        return unperformanceMoney;
    }

    /**
     * Returns the same field as getPName, namely pName, not pname.
     */
    public String getpName() {
        return pName;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public void setCaseCreateTime(String caseCreateTime) {
        this.caseCreateTime = caseCreateTime;
    }

    public void setCaseState(String caseState) {
        this.caseState = caseState;
    }

    public void setCaseStatus(String caseStatus) {
        this.caseStatus = caseStatus;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyNameType(String companyNameType) {
        this.companyNameType = companyNameType;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEventId(Object eventId) {
        this.eventId = eventId;
    }

    public void setExecCourtName(String execCourtName) {
        this.execCourtName = execCourtName;
    }

    public void setExecMoney(String execMoney) {
        this.execMoney = execMoney;
    }

    public void setExecuteCourtName(String executeCourtName) {
        this.executeCourtName = executeCourtName;
    }

    public void setExecuteMoney(String executeMoney) {
        this.executeMoney = executeMoney;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public void setPartyCardNum(String partyCardNum) {
        this.partyCardNum = partyCardNum;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setRelatedJudgedocId(String relatedJudgedocId) {
        this.relatedJudgedocId = relatedJudgedocId;
    }

    public void setRelatedShixinId(String relatedShixinId) {
        this.relatedShixinId = relatedShixinId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public void setScId(String scId) {
        this.scId = scId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnperformanceMoney(String unperformanceMoney) {
        this.unperformanceMoney = unperformanceMoney;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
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
        dest.writeString(companyNameType);
        dest.writeString(caseCode);
        dest.writeString(caseCreateTime);
        dest.writeString(caseState);
        dest.writeString(createAt);
        dest.writeString(executeCourtName);
        dest.writeString(executeMoney);
        // The only primitive in the parcel; the read side must call readInt at this same position,
        // right after executeMoney.
        dest.writeInt(id);
        dest.writeString(pName);
        dest.writeString(partyCardNum);
        dest.writeString(scDataId);
        dest.writeString(pname);
        dest.writeString(orgCode);
        dest.writeString(execMoney);
        dest.writeString(execCourtName);
        dest.writeString(endTime);
        dest.writeString(unperformanceMoney);
        dest.writeString(relatedJudgedocId);
        dest.writeString(caseStatus);
        dest.writeString(relatedShixinId);
        // writeValue puts a type tag before the value so that readValue can rebuild the right
        // type; null is written as a null tag and read back as null.
        dest.writeValue(eventId);
    }

    public static final Creator<ExecuteBean> CREATOR = new Creator<ExecuteBean>() {
        @Override
        public ExecuteBean createFromParcel(Parcel in) {
            return new ExecuteBean(in);
        }

        @Override
        public ExecuteBean[] newArray(int size) {
            return new ExecuteBean[size];
        }
    };

    /**
     * Reads in exactly the order of writeToParcel. For example, if the readInt for id were moved
     * after pName, the int would be taken from the bytes of the pName string and every later field
     * would shift.
     */
    public ExecuteBean(Parcel in) {
        date = in.readString();
        scId = in.readString();
        title = in.readString();
        companyName = in.readString();
        companyNameType = in.readString();
        caseCode = in.readString();
        caseCreateTime = in.readString();
        caseState = in.readString();
        createAt = in.readString();
        executeCourtName = in.readString();
        executeMoney = in.readString();
        id = in.readInt();
        pName = in.readString();
        partyCardNum = in.readString();
        scDataId = in.readString();
        pname = in.readString();
        orgCode = in.readString();
        execMoney = in.readString();
        execCourtName = in.readString();
        endTime = in.readString();
        unperformanceMoney = in.readString();
        relatedJudgedocId = in.readString();
        caseStatus = in.readString();
        relatedShixinId = in.readString();
        // The class loader passed here is what readValue uses to locate classes when eventId holds
        // a Parcelable value.
        eventId = in.readValue(ExecuteBean.class.getClassLoader());
    }
}
