/*
 * Holds four home screen counts as nullable strings, null until set.
 */
package cn.daldavel.tower.sc.models.home

class HomeStatisticsBean {
    var monitorCompanyAlertCount: String? = null
    var monitorCompanyUpdateCount: String? = null
    var newEntCount: String? = null
    var allocatedBusinessCount: String? = null
}
