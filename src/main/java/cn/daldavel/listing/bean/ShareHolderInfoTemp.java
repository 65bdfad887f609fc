package cn.daldavel.listing.bean;

/**
 * One row of the top-ten shareholder list, filled from either the A-share or the NEEQ answer.
 * Every value is kept as a String as the server sends it.
 */
public class ShareHolderInfoTemp {
    public String name;
    public String num;
    public String scale;
    public String shareType;

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getScale() {
        return scale;
    }

    public String getShareType() {
        return shareType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setScale(String scale) {
        this.scale = scale;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }
}
