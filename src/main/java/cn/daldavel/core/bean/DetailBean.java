/*
 * Describes one titled detail row (content text, an optional right-hand title, display flags and
 * an integer click type) and is Parcelable so it can move between Android components. The three
 * shorter constructors all delegate to the four-argument one, filling clickType with -1 and
 * isShowLine with true when they are omitted.
 */
package cn.daldavel.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DetailBean implements Parcelable {

    public String title;
    public String content;
    public String titleRight;
    /**
     * Starts true, so content shows unless it is turned off; the other flags start false.
     */
    public boolean isShowContent = true;
    public boolean isParseHtml;
    public boolean isShowDivider;
    public boolean isShowLine;
    public int clickType = -1;


    /**
     * Unlike the other constructors, this keeps isShowLine false; clickType still starts at -1.
     */
    public DetailBean() {
    }

    public DetailBean(String title, String content) {
        this(title, content, -1, true);
    }

    public DetailBean(String title, String content, int clickType) {
        this(title, content, clickType, true);
    }

    public DetailBean(String title, String content, boolean isShowLine) {
        this(title, content, -1, isShowLine);
    }

    /**
     * Sets only these four fields; for example, new DetailBean("A", "B") ends with clickType -1,
     * isShowLine true, isShowContent true and titleRight null.
     */
    public DetailBean(String title, String content, int clickType, boolean isShowLine) {
        this.title = title;
        this.content = content;
        this.isShowLine = isShowLine;
        this.clickType = clickType;
    }


    public int getClickType() {
        return clickType;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleRight() {
        return titleRight;
    }

    public boolean isParseHtml() {
        return isParseHtml;
    }

    public boolean isShowContent() {
        return isShowContent;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

    public void setClickType(int clickType) {
        this.clickType = clickType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setParseHtml(boolean parseHtml) {
        isParseHtml = parseHtml;
    }

    public void setShowContent(boolean showContent) {
        isShowContent = showContent;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleRight(String titleRight) {
        this.titleRight = titleRight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes three strings, then four booleans as 1/0 bytes, then clickType; the Parcel
     * constructor reads in this exact order, so any field change must be made in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeString(this.titleRight);
        dest.writeByte(this.isShowContent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isParseHtml ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowDivider ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShowLine ? (byte) 1 : (byte) 0);
        dest.writeInt(this.clickType);
    }

    /**
     * Any nonzero byte reads back as true.
     */
    public DetailBean(Parcel in) {
        this.title = in.readString();
        this.content = in.readString();
        this.titleRight = in.readString();
        this.isShowContent = in.readByte() != 0;
        this.isParseHtml = in.readByte() != 0;
        this.isShowDivider = in.readByte() != 0;
        this.isShowLine = in.readByte() != 0;
        this.clickType = in.readInt();
    }

    /**
     * Lets the framework rebuild beans, and arrays of them, from a Parcel.
     */
    public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
        @Override
        public DetailBean createFromParcel(Parcel source) {
            return new DetailBean(source);
        }

        @Override
        public DetailBean[] newArray(int size) {
            return new DetailBean[size];
        }
    };
}
