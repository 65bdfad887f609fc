/*
 * Holds one holder row: name, position, ratio, holder type and related-company count. It also
 * keeps a ColorCompanyName placeholder that getIcon builds from the name on demand.
 */
package cn.daldavel.report.bean;

import cn.daldavel.core.bean.ColorCompanyName;

public class ReportHomeHolderBean {
    public String name;
    public String position;
    public String ratio;
    public int relatedCompanyCount;
    public String shareHolderType;

    /**
     * 获取占位
     *
     * @return 占位
     */
    public ColorCompanyName getIcon() {
        // The placeholder is built once from the name current at the first call and then cached,
        // so a later setName does not change an icon that already exists.
        if (icon == null) {
            icon = new ColorCompanyName();
            icon.setCompanyName(name);
        }
        return icon;
    }


    public ColorCompanyName icon;

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getRatio() {
        return ratio;
    }

    public int getRelatedCompanyCount() {
        return relatedCompanyCount;
    }

    public String getShareHolderType() {
        return shareHolderType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public void setRelatedCompanyCount(int relatedCompanyCount) {
        this.relatedCompanyCount = relatedCompanyCount;
    }

    public void setShareHolderType(String shareHolderType) {
        this.shareHolderType = shareHolderType;
    }
}
