/*
 * Holds the shared state of a row that may expand: its type label, a type count, expand and click
 * flags, whether it is the last item, and an untyped detail payload. Subclasses such as
 * BasicDetailBean pass type and count through the only constructor.
 */
package cn.daldavel.tower.sc.models;

public class ExpandBean {
  private boolean isExpand;
  private boolean canClick;
  /**
   * Typed as Object, so readers must cast it to whatever was stored.
   */
  private Object detail;
  private boolean isLastItem;
  private String type;
  /**
   * Starts true, so the expand control shows unless a caller turns it off.
   */
  private boolean isShowExpand = true;

  public boolean isLastItem() {
    return isLastItem;
  }

  public void setLastItem(boolean lastItem) {
    isLastItem = lastItem;
  }

  public Object getDetail() {
    return detail;
  }

  public void setDetail(Object detail) {
    this.detail = detail;
  }

  private int typeCount;

  public ExpandBean(String type, int typeCount) {
    this.type = type;
    this.typeCount = typeCount;
  }

  public int getTypeCount() {
    return typeCount;
  }

  public void setTypeCount(int typeCount) {
    this.typeCount = typeCount;
  }

  public boolean isExpand() {
    return isExpand;
  }

  public void setExpand(boolean expand) {
    isExpand = expand;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public boolean isShowExpand() {
    return isShowExpand;
  }

  public void setShowExpand(boolean showExpand) {
    isShowExpand = showExpand;
  }

  public boolean isCanClick() {
    return canClick;
  }

  public void setCanClick(boolean canClick) {
    this.canClick = canClick;
  }

}
