package com.dorlania.module_monitor.bean

import com.dorlania.module_monitor.enums.ContChangeType

/**
 * Every field is nullable, so a value missing from the data stays null rather than taking an enum
 * or boolean default.
 */
class RuleInfo {

    enum class RuleStatus {
        USING,//使用中
        STOP,
        HISTORY//历史
    }

    enum class DimGroupType {
        CORP,
        LEGAL,
        NEWS,
        OPERATION,
        STOCK,
        NETWORK,
        NEGATIVE,
    }

    /**
     * UNLIMITED is declared after NINTH_LEVEL, so it has the highest ordinal.
     */
    enum class Scale {
        FIRST_LEVEL,
        SECOND_LEVEL,
        THIRD_LEVEL,
        FORTH_LEVEL,
        FIFTH_LEVEL,
        SIXTH_LEVEL,
        SEVENTH_LEVEL,
        EIGHTH_LEVEL,
        NINTH_LEVEL,
        UNLIMITED,
    }

    enum class TimeRange {
        UNLIMITED,//不限
        IN_ONE_MONTH,//近一个月
        IN_THREE_MONTH,//近三个月
        IN_HALF_YEAR,//近半年
        IN_ONE_YEAR,//近一年
    }

    enum class HealthDirection {
        UP,
        DOWN,
        REMAIN,//保持
    }

    enum class Importance {
        LOW,
        MIDDLE,
        HIGH,
    }

    var id : String? = null // 规则id
    var name : String? = null // 监控规则名称
    /**
     * A nullable Boolean has three states. Null is neither true nor false.
     */
    var touchEvent : Boolean? = null // 是否触发规则
    var dimId : String? = null // 维度id
    var alterNum : String? = null // 异动数量
    var executedAmount : String? = null // 执行标记
    var version : String? = null // 模板版本
    var ruleStatus : RuleStatus? = null// 规则状态
    var url : String? = null// 预览地址
    /**
     * Despite the name, this is a nested object, not an enum.
     */
    var eventType : DimRuleResponse? = null // 事件类型
    var area: String?= null // 地域
    var industry : Industry? = null // 行业
    var scale : Scale? =null // 规模
    var timeRange: TimeRange? = null//时间范围
    var healthAlter: String? = null //数值异动
    var healthDirection : HealthDirection? = null // 健康度走向
    var importance: Importance? = null//重要紧急程度
    var alterCountCond:ContChangeType? = null//次数变化
    var companyNames: ArrayList<String>? = null // 公司名称
    var keywords: ArrayList<String>? = null// 关键字
    var share:Boolean? = null//是否 转发 规则

    class Industry {
        var analysis:Boolean? = null// 是否进行风险分析
        var id : String? = null // 行业id
        var name : String? = null // 行业名称
    }

    class DimRuleResponse {
        var name : String? = null // 名称
        var dimId: String? = null // 事件code
        var description : String? = null // 说明
        var dimGroupName : String? = null // 事件组名称
        var dimGroupType : DimGroupType? = null // 	"证券动态 STOCK , 负面舆情 NEGATIVE, 舆情动态 NEWS , 财务分析 OPERATION,司法风险 LEGAL , 工商变更 CORP ,司法风险 LEGAL, 网络搜索 NETWORK",
    }

}
