/*
 * Holds one record of eighteen string fields and one int id, with hand-written accessors,
 * Parcelable support and value equality. writeToParcel and the Parcel constructor move all
 * nineteen values in one fixed order, with id written as an int between executeMoney and pName,
 * and CREATOR connects that constructor to Android's unparceling. equals, hashCode and toString
 * read the same nineteen values in the same order through the getters. Because equals and hashCode
 * use exactly the same values, equal objects always produce equal hashes. pName and pname are
 * separate fields with separate getters, and each takes part in all of these methods.
 */
package cn.daldavel.tower.sc.models.event;

import android.os.Parcel;
import android.os.Parcelable;

public class ExecuteBean implements Parcelable {
    private String date;
    private String scId;
    private String title;
    private String companyName;
    private String companyNameType;
    private String caseCode;
    private String caseCreateTime;
    private String caseState;
    private String createAt;
    private String executeCourtName;
    private String executeMoney;
    private int id;
    private String pName;
    private String partyCardNum;
    private String scDataId;
    private String pname;
    private String orgCode;
    private String execMoney;
    private String execCourtName;

    /**
     * Android finds this static field by name when it unparcels instances. newArray only allocates
     * an array of the given size, filled with nulls.
     */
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
     * Package-private, so only classes in this package can create an empty instance this way. All
     * strings start as null and id starts at 0.
     */
    ExecuteBean() {
    }

    /**
     * The reads must follow writeToParcel's order exactly, because a Parcel carries no field
     * names. If a field is moved or added on one side only, every later value lands in the wrong
     * field. A null string comes back as null.
     */
    protected ExecuteBean(Parcel in) {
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
        // id is the only int field. This readInt must sit at the same position as writeInt in
        // writeToParcel, or every later read goes out of step.
        id = in.readInt();
        pName = in.readString();
        partyCardNum = in.readString();
        scDataId = in.readString();
        pname = in.readString();
        orgCode = in.readString();
        execMoney = in.readString();
        execCourtName = in.readString();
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
        dest.writeInt(id);
        dest.writeString(pName);
        dest.writeString(partyCardNum);
        dest.writeString(scDataId);
        dest.writeString(pname);
        dest.writeString(orgCode);
        dest.writeString(execMoney);
        dest.writeString(execCourtName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * equals calls this on the other object, not on itself. A subclass can override it to accept
     * only its own type, and then a base instance and a subclass instance are unequal whichever
     * side calls equals. This keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ExecuteBean;
    }

    /**
     * Compares two values safely when either may be null. Two nulls count as equal, and null
     * against non-null is unequal. Otherwise it defers to first.equals(second), so strings compare
     * by content.
     */
    private static boolean same(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * Checks identity first, then type, then canEqual, then every value in declaration order, and
     * returns false at the first difference. It reads the other object's values through its
     * getters, so a subclass that overrides a getter changes what is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ExecuteBean)) {
            return false;
        }
        ExecuteBean other = (ExecuteBean) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (!same(getDate(), other.getDate())) {
            return false;
        }
        if (!same(getScId(), other.getScId())) {
            return false;
        }
        if (!same(getTitle(), other.getTitle())) {
            return false;
        }
        if (!same(getCompanyName(), other.getCompanyName())) {
            return false;
        }
        if (!same(getCompanyNameType(), other.getCompanyNameType())) {
            return false;
        }
        if (!same(getCaseCode(), other.getCaseCode())) {
            return false;
        }
        if (!same(getCaseCreateTime(), other.getCaseCreateTime())) {
            return false;
        }
        if (!same(getCaseState(), other.getCaseState())) {
            return false;
        }
        if (!same(getCreateAt(), other.getCreateAt())) {
            return false;
        }
        if (!same(getExecuteCourtName(), other.getExecuteCourtName())) {
            return false;
        }
        if (!same(getExecuteMoney(), other.getExecuteMoney())) {
            return false;
        }
        // id is a primitive, so it is compared with != instead of through same.
        if (getId() != other.getId()) {
            return false;
        }
        if (!same(getPName(), other.getPName())) {
            return false;
        }
        if (!same(getPartyCardNum(), other.getPartyCardNum())) {
            return false;
        }
        if (!same(getScDataId(), other.getScDataId())) {
            return false;
        }
        // the pname slot is compared through getPname()
        if (!same(getPname(), other.getPname())) {
            return false;
        }
        if (!same(getOrgCode(), other.getOrgCode())) {
            return false;
        }
        if (!same(getExecMoney(), other.getExecMoney())) {
            return false;
        }
        return same(getExecCourtName(), other.getExecCourtName());
    }

    /**
     * Null gets the fixed hash 43, so a null field still changes the result.
     */
    private static int hashOf(Object value) {
        return value == null ? 43 : value.hashCode();
    }

    /**
     * Folds each value into result as result * 59 + hash, in the same order equals checks them.
     * int overflow wraps around silently, and the result is still a valid hash. For example, with
     * every string null and id 0, the first step gives 1 * 59 + 43 = 102 and the second gives 102
     * * 59 + 43 = 6061.
     */
    @Override
    public int hashCode() {
        final int prime = 59;
        int result = 1;
        result = result * prime + hashOf(getDate());
        result = result * prime + hashOf(getScId());
        result = result * prime + hashOf(getTitle());
        result = result * prime + hashOf(getCompanyName());
        result = result * prime + hashOf(getCompanyNameType());
        result = result * prime + hashOf(getCaseCode());
        result = result * prime + hashOf(getCaseCreateTime());
        result = result * prime + hashOf(getCaseState());
        result = result * prime + hashOf(getCreateAt());
        result = result * prime + hashOf(getExecuteCourtName());
        result = result * prime + hashOf(getExecuteMoney());
        // id adds its raw int value in place of a hash. An id of 0 therefore adds nothing beyond
        // the multiply.
        result = result * prime + getId();
        result = result * prime + hashOf(getPName());
        result = result * prime + hashOf(getPartyCardNum());
        result = result * prime + hashOf(getScDataId());
        result = result * prime + hashOf(getPname());
        result = result * prime + hashOf(getOrgCode());
        result = result * prime + hashOf(getExecMoney());
        result = result * prime + hashOf(getExecCourtName());
        return result;
    }

    @Override
    public String toString() {
        // Lists all nineteen values in declaration order. A null field prints as the text null,
        // and pName and pname appear as separate entries.
        return "ExecuteBean(date=" + getDate() + ", scId=" + getScId() + ", title=" + getTitle() + ", companyName="
                + getCompanyName() + ", companyNameType=" + getCompanyNameType() + ", caseCode=" + getCaseCode()
                + ", caseCreateTime=" + getCaseCreateTime() + ", caseState=" + getCaseState() + ", createAt="
                + getCreateAt() + ", executeCourtName=" + getExecuteCourtName() + ", executeMoney=" + getExecuteMoney()
                + ", id=" + getId() + ", pName=" + getPName() + ", partyCardNum=" + getPartyCardNum() + ", scDataId="
                + getScDataId() + ", pname=" + getPname() + ", orgCode=" + getOrgCode() + ", execMoney="
                + getExecMoney() + ", execCourtName=" + getExecCourtName() + ")";
    }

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

    public String getCompanyNameType() {
        return companyNameType;
    }

    public void setCompanyNameType(String companyNameType) {
        this.companyNameType = companyNameType;
    }

    public String getCaseCode() {
        return caseCode;
    }

    public void setCaseCode(String caseCode) {
        this.caseCode = caseCode;
    }

    public String getCaseCreateTime() {
        return caseCreateTime;
    }

    public void setCaseCreateTime(String caseCreateTime) {
        this.caseCreateTime = caseCreateTime;
    }

    public String getCaseState() {
        return caseState;
    }

    public void setCaseState(String caseState) {
        this.caseState = caseState;
    }

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt;
    }

    public String getExecuteCourtName() {
        return executeCourtName;
    }

    public void setExecuteCourtName(String executeCourtName) {
        this.executeCourtName = executeCourtName;
    }

    public String getExecuteMoney() {
        return executeMoney;
    }

    public void setExecuteMoney(String executeMoney) {
        this.executeMoney = executeMoney;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPName() {
        return pName;
    }

    public void setPName(String pName) {
        this.pName = pName;
    }

    /**
     * pname has a getter but no setter. Within this class, only the Parcel constructor assigns it,
     * so an instance made with the no-argument constructor keeps it null.
     */
    public String getPname() {
        return pname;
    }

    public String getPartyCardNum() {
        return partyCardNum;
    }

    public void setPartyCardNum(String partyCardNum) {
        this.partyCardNum = partyCardNum;
    }

    public String getScDataId() {
        return scDataId;
    }

    public void setScDataId(String scDataId) {
        this.scDataId = scDataId;
    }

    public String getOrgCode() {
        return orgCode;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public String getExecMoney() {
        return execMoney;
    }

    public void setExecMoney(String execMoney) {
        this.execMoney = execMoney;
    }

    public String getExecCourtName() {
        return execCourtName;
    }

    public void setExecCourtName(String execCourtName) {
        this.execCourtName = execCourtName;
    }
}
