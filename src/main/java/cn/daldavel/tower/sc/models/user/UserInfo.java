/*
 * Holds one signed-in user's profile, flags and login details, and lets Android carry it between
 * components as a Parcelable. writeToParcel and the Parcel constructor move the same fields in the
 * same order, and accountType, authList and openedMenu stay outside the parcel. getAuthPhone and
 * getUserAccount search authList for one entry each, and hasTaxPermission combines two flags with
 * the account type.
 */
package cn.daldavel.tower.sc.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import cn.daldavel.tower.sc.models.enums.AccountType;
import cn.daldavel.tower.sc.models.enums.HomeApplicationItem;

import java.util.List;

public class UserInfo implements Parcelable {
    private long id;
    private String contact;
    private String contactEmail;
    private String companyName;
    private String department;
    private String contactPosition;
    private String phone;
    private long point;
    private String consumeType;
    private boolean audited;
    private boolean firstLogin;
    private boolean certificated;
    private boolean manageSub;
    private String defaultMenu;
    private boolean hasPwd;
    private boolean root;
    private long mainUserId;
    private String inputAccount;
    private String password;
    private String loginType;
    /**
     * These three fields are not written to or read from the parcel, so an instance rebuilt from a
     * Parcel has accountType, authList and openedMenu all null.
     */
    private AccountType accountType;
    private List<AuthListBean> authList;
    private List<HomeApplicationItem> openedMenu;


    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
     * so adding, removing or reordering a field on one side only shifts every later value, for
     * example a String read where a long was written.
     */
    protected UserInfo(Parcel in) {
        id = in.readLong();
        contact = in.readString();
        contactEmail = in.readString();
        companyName = in.readString();
        department = in.readString();
        contactPosition = in.readString();
        phone = in.readString();
        point = in.readLong();
        consumeType = in.readString();
        // Each boolean travels as one byte: it is written as 1 or 0, and any nonzero byte reads
        // back as true.
        audited = in.readByte() != 0;
        firstLogin = in.readByte() != 0;
        certificated = in.readByte() != 0;
        manageSub = in.readByte() != 0;
        defaultMenu = in.readString();
        hasPwd = in.readByte() != 0;
        root = in.readByte() != 0;
        mainUserId = in.readLong();
        inputAccount = in.readString();
        password = in.readString();
        loginType = in.readString();
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel; newArray only allocates
     * an array of null slots.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    /**
     * Returns the auth value of the first authList entry whose type is PHONE. A null or empty
     * list, or a list with no PHONE entry, gives an empty string rather than null.
     */
    public String getAuthPhone() {
        if (authList == null || authList.isEmpty()) return "";
        for (AuthListBean authListBean : authList) {
            if (authListBean.getType() == UserAuthType.PHONE) {
                return authListBean.getAuth();
            }
        }
        return "";
    }

    /**
     * Same search as getAuthPhone, but for the first ACCOUNT entry; callers get "" when nothing
     * matches.
     */
    public String getUserAccount() {
        if (authList == null || authList.isEmpty()) return "";
        for (AuthListBean authListBean : authList) {
            if (authListBean.getType() == UserAuthType.ACCOUNT) {
                return authListBean.getAuth();
            }
        }
        return "";
    }

    public void setAuthList(List<AuthListBean> authList) {
        this.authList = authList;
    }

    /**
     * True only when the user is both certificated and audited and accountType is BUSINESS. A copy
     * rebuilt from a Parcel always gets false here, because accountType is not carried and stays
     * null.
     */
    public boolean hasTaxPermission() {
        return certificated && audited && AccountType.BUSINESS == accountType;
    }

    public List<AuthListBean> getAuthList() {
        return authList;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDepartment() {
        return department;
    }

    public String getContactPosition() {
        return contactPosition;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getConsumeType() {
        return consumeType;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public boolean isCertificated() {
        return certificated;
    }

    public List<HomeApplicationItem> getOpenedMenu() {
        return openedMenu;
    }

    public long getMainUserId() {
        return mainUserId;
    }

    public void setMainUserId(long mainUserId) {
        this.mainUserId = mainUserId;
    }

    public String getInputAccount() {
        return inputAccount;
    }

    public void setInputAccount(String inputAccount) {
        this.inputAccount = inputAccount;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Leaves every field at its Java default of 0, false or null; authList is null, so both auth
     * lookups return "".
     */
    public UserInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor: same fields, same order, and the same
     * read/write method for each type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(contact);
        dest.writeString(contactEmail);
        dest.writeString(companyName);
        dest.writeString(department);
        dest.writeString(contactPosition);
        dest.writeString(phone);
        dest.writeLong(point);
        dest.writeString(consumeType);
        dest.writeByte((byte) (audited ? 1 : 0));
        dest.writeByte((byte) (firstLogin ? 1 : 0));
        dest.writeByte((byte) (certificated ? 1 : 0));
        dest.writeByte((byte) (manageSub ? 1 : 0));
        dest.writeString(defaultMenu);
        dest.writeByte((byte) (hasPwd ? 1 : 0));
        dest.writeByte((byte) (root ? 1 : 0));
        dest.writeLong(mainUserId);
        dest.writeString(inputAccount);
        dest.writeString(password);
        dest.writeString(loginType);
    }
}
