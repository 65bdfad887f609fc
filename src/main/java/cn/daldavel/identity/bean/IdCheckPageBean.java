/*
 * Carries one identity check record and lets it travel between components as a Parcelable. The
 * record holds the checked name, ID card, phone, bank card, check time and whether they matched.
 * writeToParcel and the Parcel constructor must keep the same field order, since Parcel reads
 * values back by position, not by name.
 */
package cn.daldavel.identity.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IdCheckPageBean implements Parcelable {
    public String bankCard;
    public String checkDateTime;
    public String idCard;
    public boolean match;
    public String name;
    public String phone;

    public IdCheckPageBean(Parcel in) {
        bankCard = in.readString();
        checkDateTime = in.readString();
        idCard = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false; any non-zero byte
        // reads back as true.
        match = in.readByte() != 0;
        name = in.readString();
        phone = in.readString();
    }

    /**
     * Android uses this to rebuild the bean, for example from the extras carried by
     * ColorDetailActivity's intent.
     */
    public static final Creator<IdCheckPageBean> CREATOR = new Creator<IdCheckPageBean>() {
        @Override
        public IdCheckPageBean createFromParcel(Parcel in) {
            return new IdCheckPageBean(in);
        }

        @Override
        public IdCheckPageBean[] newArray(int size) {
            return new IdCheckPageBean[size];
        }
    };

    public String getBankCard() {
        return bankCard;
    }

    public String getCheckDateTime() {
        return checkDateTime;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isMatch() {
        return match;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCheckDateTime(String checkDateTime) {
        this.checkDateTime = checkDateTime;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMatch(boolean match) {
        this.match = match;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bankCard);
        dest.writeString(checkDateTime);
        dest.writeString(idCard);
        dest.writeByte((byte) (match ? 1 : 0));
        dest.writeString(name);
        dest.writeString(phone);
    }
}
