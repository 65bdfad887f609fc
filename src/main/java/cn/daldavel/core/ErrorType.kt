/*
 * Describes an error or empty state by message, optional tip and action text, icon resource and a
 * ClickType, and offers a set of preset states through companion getters and properties. Each
 * getter returns the same shared instance on every call, so setting errorMessage on one changes it
 * for every caller that holds it.
 */
package cn.daldavel.core

/**
 * By default the tip and action are empty, the icon is the abnormal-error image and the click type
 * is NO_REFRESH.
 */
class ErrorType(var errorMessage: String, val errorTip: String = "", val actionMsg: String = "", val iconRes: Int = R.mipmap.error_abnormal, val type: ClickType = ClickType.NO_REFRESH) {
    constructor(errorMessage: String) : this(errorMessage, "", "", R.mipmap.error_abnormal)

    /**
     * Used by most presets, which set only the message, icon and click type.
     */
    constructor(errorMessage: String, iconRes: Int, type: ClickType) : this(errorMessage, "", "", iconRes, type)

    companion object {
        fun getNoBuildingFound(): ErrorType {
            return NO_BUILDING_FOUND
        }

        fun getNoCompanyInfo(): ErrorType {
            return NO_COMPANY_INFO
        }

        val noRecommendTemplate: ErrorType get() = NO_RECOMMEND_TEMPLATE

        fun getNetworkDisconnected(): ErrorType {
            return NETWORK_DISCONNECTED
        }

        fun getNetworkDisconnectedRetry(): ErrorType {
            return NETWORK_DISCONNECTED_RETRY
        }

        fun getBlank(): ErrorType {
            return BLANK
        }

        val noData: ErrorType get() = NO_DATA

        fun getPersonalBackgroundPending(): ErrorType {
            return PERSONAL_BACKGROUND_PENDING
        }

        val noCenterPoint: ErrorType get() = NO_CENTER_POINT

        val noQueryResult: ErrorType get() = NO_QUERY_RESULT

        fun getNetworkError(): ErrorType {
            return NETWORK_ERROR
        }

        fun getNoSearchResult(): ErrorType {
            return NO_SEARCH_RESULT
        }

        fun getUnknownError(): ErrorType {
            return UNKNOWN_ERROR
        }

        // The presets are created when the companion is first used. NORMAL marks the network and
        // unknown errors, ADD marks the two presets that carry action text, and NO_REFRESH marks
        // the rest.
        private val BLANK = ErrorType("")
        val NO_QUERY_RESULT = ErrorType("未查询到数据", R.mipmap.empty_history, ClickType.NO_REFRESH)
        private val NETWORK_ERROR = ErrorType("网络错误，请稍候再试", R.mipmap.error_abnormal, ClickType.NORMAL)
        private val NETWORK_DISCONNECTED = ErrorType("网络不给力，点击重试", R.mipmap.error_disconnected_network, ClickType.NORMAL)
        private val NETWORK_DISCONNECTED_RETRY = ErrorType("网络不给力，点击重试", R.mipmap.error_disconnected_network, ClickType.NORMAL)
        private val UNKNOWN_ERROR = ErrorType("未知错误", R.mipmap.error_abnormal, ClickType.NORMAL)
        val NO_DATA = ErrorType("暂无数据", R.mipmap.empty_history, ClickType.NO_REFRESH)
        private val NO_SEARCH_RESULT = ErrorType("没有找到相关结果", R.mipmap.empty_search, ClickType.NO_REFRESH)
        private var NO_COMPANY_INFO = ErrorType("此企业暂无工商信息", R.mipmap.empty_history, ClickType.NO_REFRESH)
        private var PERSONAL_BACKGROUND_PENDING = ErrorType("查验个人背景信息，准备评估个体风险", "", "立即添加", R.mipmap.ic_investigation_empty, ClickType.ADD)
        private val NO_RECOMMEND_TEMPLATE = ErrorType("暂未添加企业推荐模板", 0, ClickType.NO_REFRESH)
        private val NO_CENTER_POINT = ErrorType("一个中心点也没有", "添加之后才能推荐企业", "添加", 0, ClickType.ADD)
        val NO_BUILDING_FOUND = ErrorType("抱歉，该区域内未发现符合要求的楼宇。", R.mipmap.empty_history, ClickType.NO_REFRESH)
    }

    /**
     * Nothing in this class acts on the kind; it is only stored in type for callers to read.
     */
    enum class ClickType {
        NORMAL,
        ADD,
        NO_REFRESH
    }
}
