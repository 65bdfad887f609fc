/*
 * Reads a dimension template tree and keeps no state. parsePatterns collects Pattern values from
 * the tree's second and third levels. buildSummaryLines renders one text line per top-level
 * category, plus default lines for whichever of the four known categories the tree leaves out. A
 * null node or one without children gives an empty pattern list and the four default summary
 * lines.
 */
package com.dorlania.module_monitor

import cn.daldavel.core.bean.event.Pattern
import cn.daldavel.core.utils.LogUtil
import com.dorlania.module_monitor.bean.response.DimensionTemplateNode

object MonitorDimensionUtil {

    fun parsePatterns(node: DimensionTemplateNode?): List<Pattern> {
        val patterns = mutableListOf<Pattern>()
        if (node != null) {
            val children = node.children
            if (children != null && children.isNotEmpty()) {
                node.children!!.forEach {
                    val childNodes = it.children
                    // A childless top-level node stands for the whole news category only if its
                    // value matches NEWS ignoring case; other childless nodes add nothing.
                    // Duplicates are kept in tree order.
                    if ((null == childNodes || childNodes.isEmpty()) && Pattern.NEWS.toString().equals(it.value, true)) {
                        patterns.add(Pattern.NEWS)
                    } else {
                        childNodes?.forEach {
                            try {
                                // valueOf needs the exact enum name, so a value that matches no
                                // Pattern throws and is logged and skipped without ending the
                                // loop.
                                val pattern = Pattern.valueOf(it.value)
                                patterns.add(pattern)
                            } catch (e: Exception) {
                                LogUtil.logException(e)
                            }
                        }
                    }
                }
            }
        }
        return patterns
    }

    fun buildSummaryLines(node: DimensionTemplateNode?): List<String> {
        val summary = mutableListOf<String>()
        if (node != null) {
            val children = node.children
            if (children != null && children.isNotEmpty()) {
                // An insertion-ordered map of the four categories; each category found in the tree
                // is removed, so only the absent ones get the trailing default lines.
                val others = mutableMapOf(
                    "CORP_INFO" to "工商信息",
                    "LEGALL_INFO" to "法务信息",
                    "NEWS" to "新闻信息",
                    "OTHERS_INFO" to "其他信息"
                )
                node.children.forEach {
                    others.remove(it.value)
                    val stringBuilder = StringBuilder(it.name)
                    stringBuilder.append("：")
                    // Here NEWS is compared case-sensitively, unlike in parsePatterns.
                    if (null == it.children || it.children!!.isEmpty()) {
                        stringBuilder.append(
                            if (it.value == Pattern.NEWS.toString()) "所有新闻信息纳入监控" else "所有${it.name}不纳入监控"
                        )
                    } else {
                        it.children.forEach {
                            stringBuilder.append(it.name)
                            stringBuilder.append("、")
                        }
                    }
                    // Only text joined with 、 has its last separator swapped for ；, so children A
                    // and B give name：A、B；.
                    if (stringBuilder.contains("、")) {
                        stringBuilder.deleteCharAt(stringBuilder.lastIndex)
                        stringBuilder.append("；")
                    }
                    summary.add(stringBuilder.toString())
                }
                others.values.forEach {
                    val other = StringBuilder(it).apply {
                        append("：所有").append(it).append("不纳入监控")
                        append("；")
                    }.toString()
                    summary.add(other)
                }
                return summary
            }
        }
        return mutableListOf(
            "工商信息：所有工商信息不纳入监控；",
            "法务信息：所有法务信息不纳入监控；",
            "新闻信息：所有新闻信息不纳入监控；",
            "其他信息：所有其他信息不纳入监控；"
        )
    }

}
