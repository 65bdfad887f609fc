/*
 * Describes one title/content entry and how it is shown: divider, line, HTML parsing, right-side
 * title and a click type. The three shorter constructors delegate to the four-argument one,
 * defaulting clickType to -1 and the line to shown. As a Parcelable it writes three strings, four
 * flags as bytes and the int in a fixed order that the Parcel constructor reads back.
 */
package cn.daldavel.tower.sc.models;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class DetailBean implements Parcelable {
  protected String title;
  protected String content;
  private String titleRight;
  private boolean isShowContent = true;
  private boolean isParseHtml;
  private boolean isShowDivider;
  private boolean isShowLine;
  /**
   * -1 is the value used by constructors that take no click type.
   */
  private int clickType = -1;


  /**
   * Unlike the other constructors, this leaves isShowLine false, while isShowContent stays true
   * and clickType stays -1.
   */
  public DetailBean() {
  }

  protected DetailBean(Parcel in) {
    title = in.readString();
    content = in.readString();
    titleRight = in.readString();
    // Any non-zero byte reads as true; writeToParcel only writes 1 or 0.
    isShowContent = in.readByte() != 0;
    isParseHtml = in.readByte() != 0;
    isShowDivider = in.readByte() != 0;
    isShowLine = in.readByte() != 0;
    clickType = in.readInt();
  }

  public static final Creator<DetailBean> CREATOR = new Creator<DetailBean>() {
    @Override
    public DetailBean createFromParcel(Parcel in) {
      return new DetailBean(in);
    }

    @Override
    public DetailBean[] newArray(int size) {
      return new DetailBean[size];
    }
  };

  public DetailBean(String title, String content) {
    this(title, content, -1, true);
  }

  public DetailBean(String title, String content, int clickType) {
    this(title, content, clickType, true);
  }

  public DetailBean(String title, String content, boolean showLine) {
    this(title, content, -1, showLine);
  }

  /**
   * titleRight, isParseHtml and isShowDivider keep their field defaults here.
   */
  public DetailBean(String title, String content, int clickType, boolean isShowLine) {
    this.title = title;
    this.content = content;
    this.isShowLine = isShowLine;
    this.clickType = clickType;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(title);
    dest.writeString(content);
    dest.writeString(titleRight);
    dest.writeByte((byte) (isShowContent ? 1 : 0));
    dest.writeByte((byte) (isParseHtml ? 1 : 0));
    dest.writeByte((byte) (isShowDivider ? 1 : 0));
    dest.writeByte((byte) (isShowLine ? 1 : 0));
    dest.writeInt(clickType);
  }
}
