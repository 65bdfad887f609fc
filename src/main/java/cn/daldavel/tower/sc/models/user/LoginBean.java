/*
 * Carries the result of a login: user id, contact, token, message, consumer type, audit flag, main
 * user id and a list of auth entries. It implements Parcelable so it can pass between Android
 * components, through writeToParcel, the parcel constructor and CREATOR. Lombok supplies the
 * accessors and the no-argument constructor.
 */
package cn.daldavel.tower.sc.models.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class LoginBean implements Parcelable {

    /**
     * id : 10000
     * contact : n
     * message : 登录成功
     * consumeType : member,
     * audited : true
     * mainUserId : 10000
     */

    private long id;
    private String contact;
    private String token;
    private String message;
    private String consumeType;
    private boolean audited;
    private long mainUserId;
    private List<AuthListBean> authList;

    /**
     * Reads fields in exactly the order writeToParcel writes them: a long, three strings, a byte,
     * a long, then token last. Changing one side without the other shifts every later value.
     */
    protected LoginBean(Parcel in) {
        id = in.readLong();
        contact = in.readString();
        message = in.readString();
        consumeType = in.readString();
        // The audit flag travels as one byte, and any non-zero value means true.
        audited = in.readByte()!=0;
        mainUserId = in.readLong();
        token = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeLong(this.id);
        dest.writeString(this.contact);
        dest.writeString(this.message);
        dest.writeString(this.consumeType);
        dest.writeByte((byte) (this.audited ? 1 : 0));
        dest.writeLong(this.mainUserId);
        dest.writeString(this.token);
    }

    @Override
    public int describeContents() {
        // No file descriptors are placed in the parcel, so the content flags are zero.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances from a parcel through the protected constructor,
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<LoginBean> CREATOR = new Parcelable.Creator<LoginBean>() {
        @Override
        public LoginBean createFromParcel(Parcel in) {
            return new LoginBean(in);
        }

        @Override
        public LoginBean[] newArray(int size) {
            return new LoginBean[size];
        }
    };

}
