/*
 * Turns a RelatedTemplateInfo into display sentences describing which related companies are
 * monitored. buildSections calls one describe method per rule in a fixed order, and each one picks
 * a phrase by checking the bean's flags in priority order: none, then all, then ratioTopN, then
 * ratioBetween. The shared helpers describePosition, formatRatioBetween and formatRatioTopN fill
 * %1$s patterns with values wrapped by UiUtils.colorText using "#3D7EFF". Sections five and six
 * get their numbered prefix only when they have content, so they can come back as empty strings.
 */
package com.dorlania.module_monitor

import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils
import com.dorlania.module_monitor.bean.response.InvBean
import com.dorlania.module_monitor.bean.response.PositionBean
import com.dorlania.module_monitor.bean.response.RatioBetweenBean
import com.dorlania.module_monitor.bean.response.RelatedTemplateInfo

object RelateCompanyTemplateUtil {
    /**
     * 默认文案
     */
    fun buildSections(info: RelatedTemplateInfo?): List<String> {
        // A null info yields one summary line instead of the six numbered sections.
        if (info == null) {
            return listOf("所有关联企业不纳入监控")
        }
        // With non-null info the list always has six entries, in rule order. An entry can be an
        // empty string, for example section five when shareholderInv is null, and it is still
        // added.
        val sections: MutableList<String> = ArrayList()
        sections.add(describeMainInvestment(info.mainInv))
        sections.add(describeFrInvestment(info.frInv))
        sections.add(describeFrPosition(info.frPosition))
        sections.add(describeMainShareholder(info.mainShareholder))
        sections.add(describeShareholderInv(info.shareholderInv))
        sections.add(describeShareholderPosition(info.shareholderPosition))
        return sections
    }

    //1、主体企业对外投资的企业：不纳入监控；全部纳入监控；按投资比例排序前N名；或投资比例区间
    fun describeMainInvestment(bean: InvBean?): String {
        var text = ""
        // The first matching branch wins, so none outranks all. With none="TRUE" and all="true",
        // the result is the not-monitored text because the comparison ignores case. If no branch
        // matches, text stays "".
        if (bean == null || "true".equals(
                bean.none,
                ignoreCase = true
            )
        ) {
            text = "1、主体企业对外投资的企业：" +
                    "所有主体企业对外投资的企业不纳入监控"
        } else if ("true".equals(bean.all, ignoreCase = true)) {
            text = "1、主体企业对外投资的企业：" +
                    "所有主体企业对外投资企业，纳入监控"
        } else if (!StringUtils.isBlank(bean.ratioTopN)) {
            val ratio = bean.ratioTopN
            // The ratio replaces %1$s in the pattern. For example, ratioTopN "5" gives the top-5
            // sentence with 5 colored.
            text = formatRatioTopN(ratio!!, "1、主体企业对外投资的企业：" +
                    "按投资比例排序，第%1\$s名前的企业")
        } else if (bean.ratioBetween != null) {
            val ratioBetween = bean.ratioBetween
            // formatRatioBetween returns "" when either bound is blank. In that case the whole
            // section is empty, including its numbered prefix.
            text = formatRatioBetween(
                ratioBetween,
                "1、主体企业对外投资的企业：" + "仅限投资比例占比在%1\$s的对外投资企业"
            )
        }
        return text
    }

    //2、法人对外投资的企业：不纳入监控；全部纳入监控；按投资比例排序前N名；或投资比例区间
    fun describeFrInvestment(bean: InvBean?): String {
        var text = ""
        if (bean == null || "true".equals(
                bean.none,
                ignoreCase = true
            )
        ) {
            text = "2、法人对外投资的企业：" +
                    "所有法人对外投资的企业不纳入监控"
        } else if ("true".equals(bean.all, ignoreCase = true)) {
            text = "2、法人对外投资的企业：" +
                    "所有法人对外投资企业，纳入监控"
        } else if (!StringUtils.isBlank(bean.ratioTopN)) {
            val ratio = bean.ratioTopN
            text = formatRatioTopN(ratio!!, "2、法人对外投资的企业：" +
                    "按投资比例排序，第%1\$s名前的企业")
        } else if (bean.ratioBetween != null) {
            val ratio = bean.ratioBetween
            text = formatRatioBetween(
                ratio,
                "2、法人对外投资的企业：" + "仅限投资比例占比在%1\$s的对外投资企业"
            )
        }
        return text
    }

    //3、法人对外任职的企业：不纳入监控；或对外担任指定职位（法人、经理、监事、董事）的企业
    fun describeFrPosition(bean: PositionBean?): String {
        // A null bean produces the same text that describePosition falls back to when no position
        // flag is set.
        return if (bean == null) {
            "3、法人对外任职的企业：" +
                    "所有法人对外任职的企业不纳入监控"
        } else describePosition(
            bean, "3、法人对外任职的企业：" +
                    "所有法人对外任职的企业不纳入监控",
            "3、法人对外任职的企业：" + "对外担任", "的企业"
        )
    }

    //4、主体企业的股东：不纳入监控；全部纳入监控；按投资比例排序前N名；或投资比例区间
    fun describeMainShareholder(bean: InvBean?): String {
        var text = ""
        if (bean == null || "true".equals(
                bean.none,
                ignoreCase = true
            )
        ) {
            text = "4、主体企业的股东：" +
                    "所有主体企业的股东不纳入监控"
        } else if ("true".equals(bean.all, ignoreCase = true)) {
            text = "4、主体企业的股东：" +
                    "所有主体企业的股东，纳入监控"
        } else if (!StringUtils.isBlank(bean.ratioTopN)) {
            val ratio = bean.ratioTopN
            text = formatRatioTopN(ratio!!, "4、主体企业的股东：" +
                    "按投资比例排序，第%1\$s名前的股东")
        } else if (bean.ratioBetween != null) {
            val ratio = bean.ratioBetween
            text = formatRatioBetween(
                ratio,
                "4、主体企业的股东：" + "仅限投资比例占比在%1\$s的股东"
            )
        }
        return text
    }

    //5、（4）条件中股东的对外投资企业；无内容时返回空串
    fun describeShareholderInv(bean: InvBean?): String {
        var text = ""
        if (bean == null) {
            text = ""
        } else if ("true".equals(bean.none, ignoreCase = true)) {
            // The branches here carry no numbered prefix; the "5、" prefix is added once, below.
            text = "所有股东对外投资的企业不纳入监控"
        } else if ("true".equals(bean.all, ignoreCase = true)) {
            text = "全部纳入监控"
        } else if (!StringUtils.isBlank(bean.ratioTopN)) {
            val ratio = bean.ratioTopN
            text = formatRatioTopN(ratio!!, "按投资比例排序，第%1\$s名前的企业")
        } else if (bean.ratioBetween != null) {
            val ratio = bean.ratioBetween
            text = formatRatioBetween(
                ratio,
                "仅限投资比例占比在%1\$s的对外投资企业"
            )
        }
        // The prefix is applied only to non-blank text. A null bean, or a ratioBetween with a
        // blank bound, therefore yields "".
        text = if (StringUtils.isBlank(text)) {
            ""
        } else {
            "5、（4）条件中股东的对外投资企业：$text"
        }
        return text
    }

    /**
     * （4）条件中自然人股东的对外任职企业
     *
     * @param bean 数据模型
     * @return 显示文案，无内容时为空串
     */
    fun describeShareholderPosition(bean: PositionBean?): String {
        var text: String
        text = if (bean == null) {
            ""
        } else {
            describePosition(
                bean, "所有自然人股东的对外任职企业不纳入监控",
                "对外担任", "的企业"
            )
        }
        // Same prefix-only-when-present rule as section five, numbered "6、".
        text = if (StringUtils.isBlank(text)) {
            ""
        } else {
            "6、（4）条件中自然人股东的对外任职企业：$text"
        }
        return text
    }

    //任职职位文案，未选任何职位时返回 emptyString
    fun describePosition(
        bean: PositionBean,
        emptyString: String,
        positionDescPrefix: String,
        positionDescSuffix: String
    ): String {
        var text: String
        // The outer check guarantees names is non-empty, so the join never produces an empty
        // colored span.
        if (bean.isDirector() || bean.isFr() || bean.isManagement() || bean.isSupervisor()) {
            val names: MutableList<String> = ArrayList()
            // Names are always listed in the order 法人, 经理, 监事, 董事, whatever order the flags are
            // checked in. For example, isDirector and isFr together give "法人、董事".
            if (bean.isFr()) {
                names.add("法人")
            }
            if (bean.isManagement()) {
                names.add("经理")
            }
            if (bean.isSupervisor()) {
                names.add("监事")
            }
            if (bean.isDirector()) {
                names.add("董事")
            }
            text = positionDescPrefix +
                    UiUtils.colorText("#3D7EFF", StringUtils.joinList(names, "、")) +
                    positionDescSuffix
        } else {
            // The fallback text comes from the caller. Section three passes a not-monitored
            // sentence, while section six passes its own sentence and later adds the prefix.
            text = emptyString
        }
        return text
    }

    //投资比例区间文案，起止任一为空时返回空串
    fun formatRatioBetween(bean: RatioBetweenBean, pattern: String): String {
        var text = ""
        // Both bounds must be non-blank. For example, from "10" and to "30" insert "10%至30%" at
        // %1$s, with each percentage colored separately.
        if (!StringUtils.isBlank(bean.from) && !StringUtils.isBlank(bean.to)) {
            text = String.format(
                pattern,
                UiUtils.colorText("#3D7EFF", bean.from + "%") + "至" +
                        UiUtils.colorText("#3D7EFF", bean.to + "%")
            )
        }
        return text
    }

    /**
     * This method does no blank check of its own; each caller tests ratioTopN before calling it.
     */
    fun formatRatioTopN(ratio: String, pattern: String): String {
        return String.format(pattern, UiUtils.colorText("#3D7EFF", ratio))
    }
}
