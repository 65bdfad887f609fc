/*
 * Three business statuses, each holding its display text in status.
 */
package cn.daldavel.business.enums

enum class BusinessStatusEnum(val status:String) {
    PENDING("待处理"),//待处理的
    PROCESSING("处理中"),
    COMPLETED("已处理"),//已处理的
}
