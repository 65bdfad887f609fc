package cn.daldavel.portrait.enums

/**
 * sc01,人流量,人流量
 * sc02,收入水平,收入水平
 * sc03,消费水平,消费水平
 * sc04,房价水平,房价水平
 * sc05,性别比例,性别比例
 * sc06,平均年龄,平均年龄
 * sc07,文化水平,文化水平
 * sc08,未婚比例,未婚比例
 * sc09,信用风险,信用风险
 * sc10,共债风险,共债风险
 * sc11,理财需求,理财需求
 * sc12,贷款需求,贷款需求
 */
enum class GeoInfoEnum(var title: String, var filter: String) {
    /**
     * The number in each name matches a GeoHashInfo field, e.g. SC_05 to sc05. Here title and
     * filter hold the same text.
     */
    SC_01("人流量", "人流量"),
    SC_02("收入水平", "收入水平"),
    SC_03("消费水平", "消费水平"),
    SC_04("房价水平", "房价水平"),
    SC_05("性别比例", "性别比例"),
    SC_06("平均年龄", "平均年龄"),
    SC_07("文化水平", "文化水平"),
    SC_08("未婚比例", "未婚比例"),
    SC_09("信用风险", "信用风险"),
    SC_10("共债风险", "共债风险"),
    SC_11("理财需求", "理财需求"),
    SC_12("贷款需求", "贷款需求")

}
