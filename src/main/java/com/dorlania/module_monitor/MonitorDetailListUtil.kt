/*
 * Builds ordered lists of label and value DetailBean rows for three monitor event types: court
 * cases, dishonesty records and P2P blacklist entries. Dates go through
 * DateUtils.formatDateOrEmpty and court-case litigants through EventDetailListUtil.formatLitigant;
 * other fields are copied as they are. Each call builds a new ArrayList, so a caller can change
 * its result without affecting other calls.
 */
package com.dorlania.module_monitor

import cn.daldavel.core.bean.DetailBean
import cn.daldavel.core.bean.EventDetailListUtil
import cn.daldavel.core.bean.event.CourtCaseBean
import cn.daldavel.core.bean.event.DishonestyBean
import cn.daldavel.core.utils.DateUtils

import com.dorlania.module_monitor.bean.P2PBlacklistInfo

object MonitorDetailListUtil {

    /**
     * Always returns eight rows in the order of the add calls, whatever the field values.
     */
    fun courtCaseDetails(detail: CourtCaseBean): ArrayList<DetailBean> {
        val detailList = ArrayList<DetailBean>()
        detailList.add(DetailBean("本案身份", detail.litigantType))
        detailList.add(DetailBean("案由", detail.caseReason))
        detailList.add(DetailBean("受理法院", detail.court))
        detailList.add(DetailBean("立案日期", DateUtils.formatDateOrEmpty(detail.caseDate)))
        detailList.add(DetailBean("案件字号", detail.caseCode))
        detailList.add(DetailBean("案件状态", detail.caseStatus))
        detailList.add(DetailBean("当事方", EventDetailListUtil.formatLitigant(detail.litigant)))
        detailList.add(DetailBean("案件信息内容", detail.detail))
        return detailList
    }

    /**
     * Always returns ten rows; the field values are added without null or empty checks.
     */
    fun dishonestyDetails(contentDetail: DishonestyBean): ArrayList<DetailBean> {
        val detailList = ArrayList<DetailBean>()
        detailList.add(DetailBean("案件字号", contentDetail.caseCode))
        detailList.add(DetailBean("执行依据文号", contentDetail.gistId))
        detailList.add(DetailBean("执行法院", contentDetail.courtName))
        detailList.add(DetailBean("作出执行依据单位", contentDetail.gistUnit))
        detailList.add(DetailBean("立案日期", DateUtils.formatDateOrEmpty(contentDetail.regDate)))
        detailList.add(DetailBean("发布日期", DateUtils.formatDateOrEmpty(contentDetail.publishDate)))
        detailList.add(DetailBean("公示状态", contentDetail.caseStatus))
        detailList.add(DetailBean("失信被执行人行为具体情形", contentDetail.disruptTypeName))
        detailList.add(DetailBean("被执行履行情况", contentDetail.performance))
        detailList.add(DetailBean("生效法律文书确定的义务", contentDetail.duty))
        return detailList
    }

    /**
     * A null info gives an empty list rather than null. Otherwise it returns five rows, the last
     * holding a fixed label instead of a field value.
     */
    fun p2pBlacklistDetails(info: P2PBlacklistInfo?): ArrayList<DetailBean> {
        val list = ArrayList<DetailBean>()
        if (info == null) {
            return list
        }

        list.add(DetailBean("旗下P2P平台名称", info.platformName))
        list.add(DetailBean("命中风险类型", info.eventType))
        list.add(DetailBean("P2P平台上线日期", DateUtils.formatDateOrEmpty(info.onlineTime)))
        list.add(DetailBean("命中风险日期", DateUtils.formatDateOrEmpty(info.problemTime)))
        list.add(DetailBean("名单类型", "P2P平台黑名单"))

        return list
    }

}
