/*
 * Groups the related-template settings: four InvBean fields (frInv, mainInv, mainShareholder,
 * shareholderInv) and two PositionBean role-flag sets (frPosition, shareholderPosition), each
 * exposed through a getter and none through a setter.
 */
package com.dorlania.module_monitor.bean.response;

public class RelatedTemplateInfo {
    public InvBean frInv;
    public PositionBean frPosition;
    public InvBean mainInv;
    public InvBean mainShareholder;
    public InvBean shareholderInv;
    public PositionBean shareholderPosition;

    public InvBean getFrInv() {
        return frInv;
    }

    public PositionBean getFrPosition() {
        return frPosition;
    }

    public InvBean getMainInv() {
        return mainInv;
    }

    public InvBean getMainShareholder() {
        return mainShareholder;
    }

    public InvBean getShareholderInv() {
        return shareholderInv;
    }

    public PositionBean getShareholderPosition() {
        return shareholderPosition;
    }
}
