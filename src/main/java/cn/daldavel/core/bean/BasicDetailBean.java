/*
 * Detail card model that extends ExpandBean with a list of key/value rows and display flags for
 * the line layout, key/value order, dividers and padding.
 */
package cn.daldavel.core.bean;

import cn.daldavel.core.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 基础详情
 */
public class BasicDetailBean extends ExpandBean {

    public int bigImg;
    public int smallImg;
    /**
     * Starts as an empty list, so addDetails can be used straight away without setDetails.
     */
    public List<DetailBean> details = new ArrayList<>();
    public boolean isSingleLine;//是否单行 默认false
    public boolean isReverse;//key value是否颠倒 默认false
    public boolean isShowDivider;//是否显示上下divider 默认false
    public boolean isShowBottomLeftLine;//是否显示底部左边细线 默认false
    public boolean isShowMidLine = true;//是否显示中间竖线 默认true
    public boolean isPaddingBottom = true; //是否要设置底部的repadding

    /**
     * Stays -1 until setDataPosition gives it a value.
     */
    public int dataPosition = -1;

    public BasicDetailBean(String title, int imgResource) {
        super(title, imgResource);
    }

    @Override
    public void setLastItem(boolean lastItem) {
        super.setLastItem(lastItem);
        setPaddingBottom(true);
    }

    public int getDataPosition() {
        return dataPosition;
    }

    public void setDataPosition(int dataPosition) {
        this.dataPosition = dataPosition;
    }

    public void addDetails(String key, String value) {
        // The value goes through StringUtils.trimOrPlaceholder before it is stored, so the raw
        // input is not kept; duplicate keys are added as separate rows.
        DetailBean detailBean = new DetailBean(key, StringUtils.trimOrPlaceholder(value));
        details.add(detailBean);
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public void setDetails(List<DetailBean> details) {
        this.details = details;
    }

    public boolean isSingleLine() {
        return isSingleLine;
    }

    public void setSingleLine(boolean singleLine) {
        isSingleLine = singleLine;
    }

    public boolean isReverse() {
        return isReverse;
    }

    public void setReverse(boolean reverse) {
        isReverse = reverse;
    }

    public boolean isShowDivider() {
        return isShowDivider;
    }

    public void setShowDivider(boolean showDivider) {
        isShowDivider = showDivider;
    }

    public boolean isShowBottomLeftLine() {
        return isShowBottomLeftLine;
    }

    public void setShowBottomLeftLine(boolean showBottomLeftLine) {
        isShowBottomLeftLine = showBottomLeftLine;
    }

    public boolean isShowMidLine() {
        return isShowMidLine;
    }

    public void setShowMidLine(boolean showMidLine) {
        isShowMidLine = showMidLine;
    }

    public int getBigImg() {
        return bigImg;
    }

    public void setBigImg(int bigImg) {
        this.bigImg = bigImg;
    }

    public int getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(int smallImg) {
        this.smallImg = smallImg;
    }

    public boolean isPaddingBottom() {
        return isPaddingBottom;
    }

    public void setPaddingBottom(boolean paddingBottom) {
        isPaddingBottom = paddingBottom;
    }
}
