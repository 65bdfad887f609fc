/*
 * Holds one expandable row's layout flags and its list of title/content detail pairs, building on
 * the type, count and expand state kept by ExpandBean. Callers fill the list through addDetails,
 * which passes each content string through a formatter before storing it. setLastItem also turns
 * bottom padding back on.
 */
package cn.daldavel.tower.sc.models;

import cn.daldavel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BasicDetailBean extends ExpandBean{
  /**
   * Defaults to true, so the middle line shows unless a caller turns it off.
   */
  private boolean isShowMidLine = true;
  private boolean isSingleLine;//是否没有竖线
  private int smallImg;
  private int bigImg;
  private boolean isReverse;
  private boolean isShowBottomLeftLine; //展开状态下左端是否有线贯穿其中
  private boolean isShowDivider;
  /**
   * Starts true and is set back to true by every setLastItem call.
   */
  private boolean isPaddingBottom = true;

  public int getDataPosition() {
    return dataPosition;
  }

  public void setDataPosition(int dataPosition) {
    this.dataPosition = dataPosition;
  }

  /**
   * -1 marks a bean whose data position has not been assigned.
   */
  private int dataPosition = -1;
  /**
   * Created empty so addDetails works at once; passing null to setDetails makes later addDetails
   * calls throw NullPointerException.
   */
  private List<DetailBean> details = new ArrayList<>();

  public BasicDetailBean(String type, int typeCount) {
    super(type,typeCount);
  }

  public boolean isShowMidLine() {
    return isShowMidLine;
  }

  public void setShowMidLine(boolean showMidLine) {
    isShowMidLine = showMidLine;
  }

  public boolean isSingleLine() {
    return isSingleLine;
  }

  public void setSingleLine(boolean singleLine) {
    isSingleLine = singleLine;
  }

  public int getSmallImg() {
    return smallImg;
  }

  public void setSmallImg(int smallImg) {
    this.smallImg = smallImg;
  }

  public int getBigImg() {
    return bigImg;
  }

  public void setBigImg(int bigImg) {
    this.bigImg = bigImg;
  }

  public boolean isReverse() {
    return isReverse;
  }

  public void setReverse(boolean reverse) {
    isReverse = reverse;
  }

  public boolean isShowBottomLeftLine() {
    return isShowBottomLeftLine;
  }

  public void setShowBottomLeftLine(boolean showBottomLeftLine) {
    isShowBottomLeftLine = showBottomLeftLine;
  }

  public boolean isShowDivider() {
    return isShowDivider;
  }

  public void setShowDivider(boolean showDivider) {
    isShowDivider = showDivider;
  }

  public boolean isPaddingBottom() {
    return isPaddingBottom;
  }

  public void setPaddingBottom(boolean paddingBottom) {
    isPaddingBottom = paddingBottom;
  }



  /**
   * Stores the flag in ExpandBean, then sets padding bottom to true whatever the flag is, so both
   * setLastItem(true) and setLastItem(false) leave isPaddingBottom true.
   */
  @Override
  public void setLastItem(boolean lastItem) {
    super.setLastItem(lastItem);
    setPaddingBottom(true);
  }

  public List<DetailBean> getDetails() {
    return details;
  }

  public void setDetails(List<DetailBean> details) {
    this.details = details;
  }

  /**
   * Content goes through StringUtils.toDisplayText before the two-argument DetailBean constructor
   * runs, so each added detail gets clickType -1 and a shown line.
   */
  public void addDetails(String title, String content) {
    DetailBean detailBean = new DetailBean(title, StringUtils.toDisplayText(content));
    details.add(detailBean);
  }
}
