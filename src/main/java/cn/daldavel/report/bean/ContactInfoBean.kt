/*
 * One list row: either a section heading or an entry with icon and text.
 */
package cn.daldavel.report.bean

import cn.daldavel.report.enums.ContactEnum

class ContactInfoBean(
    var label: Int = 0, var info: String = "", var title: String = "", var type: ContactEnum
)
