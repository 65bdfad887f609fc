/*
 * Groups five lists of share records (frost, impawn, transfer, freeze and a newer impawn type),
 * each with its own element type. Only getters are declared, so a list that is never assigned
 * reads as null and callers must check it before iterating.
 */
package cn.daldavel.tower.sc.models.response;

import cn.daldavel.tower.sc.models.event.SharesFreezeListBean;
import cn.daldavel.tower.sc.models.event.SharesFrostListBean;
import cn.daldavel.tower.sc.models.event.SharesImpawnListBean;
import cn.daldavel.tower.sc.models.event.SharesImpawnNewListBean;
import cn.daldavel.tower.sc.models.event.SharesTransferListBean;

import java.util.List;

public class PledgeSharesBean {

    private List<SharesFrostListBean> sharesFrostList;

    private List<SharesImpawnListBean> sharesImpawnList;

    private List<SharesTransferListBean> sharesTransferList;

    private List<SharesFreezeListBean> sharesFreezeList;

    /**
     * Kept apart from sharesImpawnList; the two impawn lists are returned separately and never
     * merged here.
     */
    private List<SharesImpawnNewListBean> sharesImpawnNewList;

    public List<SharesFrostListBean> getSharesFrostList() {
        return sharesFrostList;
    }

    public List<SharesImpawnListBean> getSharesImpawnList() {
        return sharesImpawnList;
    }

    public List<SharesTransferListBean> getSharesTransferList() {
        return sharesTransferList;
    }


    public List<SharesFreezeListBean> getSharesFreezeList() {
        return sharesFreezeList;
    }

    public List<SharesImpawnNewListBean> getSharesImpawnNewList() {
        return sharesImpawnNewList;
    }
}
