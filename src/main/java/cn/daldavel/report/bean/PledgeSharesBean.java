/*
 * Carries five lists of share event records (freeze, frost, impawn, impawn-new and transfer) for
 * the pledged-shares section of a report. It exposes them through getters only and has no setters,
 * so the lists are public fields. Any list never assigned reads as null, and the getters return
 * the stored lists themselves.
 */
package cn.daldavel.report.bean;

import cn.daldavel.core.bean.event.SharesFreezeListBean;
import cn.daldavel.core.bean.event.SharesFrostListBean;
import cn.daldavel.core.bean.event.SharesImpawnListBean;
import cn.daldavel.core.bean.event.SharesImpawnNewListBean;
import cn.daldavel.core.bean.event.SharesTransferListBean;

import java.util.List;

/**
 * <p>(状况调查--(股权出质)--响应实体对象)</p>.
 */

public class PledgeSharesBean {

    public List<SharesFreezeListBean> sharesFreezeList;
    public List<SharesFrostListBean> sharesFrostList;
    public List<SharesImpawnListBean> sharesImpawnList;
    public List<SharesTransferListBean> sharesTransferList;
    /**
     * Held apart from sharesImpawnList with its own element type; nothing here merges or compares
     * the two.
     */
    public List<SharesImpawnNewListBean> sharesImpawnNewList;

    public List<SharesFreezeListBean> getSharesFreezeList() {
        return sharesFreezeList;
    }

    public List<SharesFrostListBean> getSharesFrostList() {
        return sharesFrostList;
    }

    public List<SharesImpawnListBean> getSharesImpawnList() {
        return sharesImpawnList;
    }

    public List<SharesImpawnNewListBean> getSharesImpawnNewList() {
        return sharesImpawnNewList;
    }

    public List<SharesTransferListBean> getSharesTransferList() {
        return sharesTransferList;
    }
}
