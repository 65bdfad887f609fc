/*
 * Shows one company's monitoring details. onCreate takes the CompanyInfo from the arguments,
 * createObservable requests its monitor info on the io scheduler, and onDataLoaded writes the
 * result into the layout. Two template sections appear only when their data exists, and
 * fillTemplateSection fills each with one row per summary line. Views come from findCachedView,
 * whose id cache is emptied in onDestroyView.
 */
package com.dorlania.module_monitor.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.base.BasePageFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.StringUtils

import com.dorlania.module_monitor.MonitorDimensionUtil
import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.RelateCompanyTemplateUtil
import com.dorlania.module_monitor.bean.response.MonitorInfos
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class MonitorDetailFragment : BasePageFragment<MonitorInfos>() {
    var companyInfo: CompanyInfo? = null

    override fun getLayoutResId(): Int {
        return R.layout.fragment_monitor_detail
    }

    override fun shouldAutoRefresh(): Boolean {
        return true
    }

    override fun createObservable(): Observable<MonitorInfos> {
        // companyInfo is dereferenced with !!, so onCreate must have set it first; map keeps only
        // the data part of the response.
        return ApiHelper.getMonitorServiceApi().getMonitorInfos(companyInfo!!.monitorId).subscribeOn(Schedulers.io()).map {
            it.data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments an empty CompanyInfo is used; otherwise the parcelable stored under
        // this key is read.
        companyInfo = if (arguments == null) CompanyInfo() else arguments!!.getParcelable("BUNDLE_KEY_COMPANY_INFO")
    }

    @SuppressLint("SetTextI18n")
    override fun onDataLoaded(details: MonitorInfos) {
        findCachedView<TextView>(R.id.txt_create_monitor_time)!!.text = DateUtils.formatDateOrEmpty(details.joinMonitorDate)
        findCachedView<TextView>(R.id.txt_monitor_during)!!.text = StringUtils.trimOrPlaceholder(details.monitorDuration) + "天"
        findCachedView<TextView>(R.id.txt_group)!!.text = StringUtils.trimOrPlaceholder(details.groupName)

        // 关联企业模板
        if (details.relatedTemplateName != null) {
            // Made visible only when a template name exists, otherwise the layout's default
            // visibility stays; rows here are unnumbered (isList false).
            findCachedView<View>(R.id.related_company_template)!!.visibility = View.VISIBLE
            fillTemplateSection(
                findCachedView<View>(R.id.related_company_template)!!,
                false,
                "关联企业设置",
                details.relatedTemplateName,
                RelateCompanyTemplateUtil.buildSections(details.relatedTemplateInfo)
            )
        }

        // 监控维度模板
        if (details.dimensionTemplateTree != null) {
            // Gated on the tree rather than the name, so the name passed below may be null; rows
            // are numbered (isList true).
            findCachedView<View>(R.id.monitor_dimension_template)!!.visibility = View.VISIBLE
            fillTemplateSection(
                findCachedView<View>(R.id.monitor_dimension_template)!!,
                true,
                "监控维度设置",
                details.dimensionTemplateName,
                MonitorDimensionUtil.buildSummaryLines(details.dimensionTemplateTree)
            )
        }
    }


    override fun onContentViewCreated(childView: View) {
    }

    override fun initViews() {
    }

    /**
     * 填充一个模板区块的展示内容：标题、模板名、一组摘要行。
     *
     * @param sectionView 模板区块根 View
     * @param isList      是否为可重复的列表类模板（true 时摘要行前面会带 1、2、3… 编号）
     * @param title       区块标题，如"关联企业设置" / "监控维度设置"
     * @param templateName 模板名称
     * @param lines       摘要行（HTML 字符串，由 RelateCompanyTemplateUtil / MonitorDimensionUtil 生成）
     */
    private fun fillTemplateSection(
        sectionView: View,
        isList: Boolean,
        title: String,
        templateName: String?,
        lines: List<String>
    ) {
        val txtTitle = sectionView.findViewById<TextView>(R.id.txt_title)
        val txtTemplateName = sectionView.findViewById<TextView>(R.id.txt_template_name)
        val templateContent = sectionView.findViewById<LinearLayout>(R.id.template_content)
        txtTitle.text = title
        txtTemplateName.text = templateName
        // Cleared first so a repeated load replaces the rows instead of appending to them.
        templateContent.removeAllViews()
        for ((index, line) in lines.withIndex()) {
            // Empty lines are skipped but still use up an index, so with isList the lines a,
            // empty, b become 1、a and 3、b.
            if (line.isEmpty()) continue
            val txt = LayoutInflater.from(context)
                .inflate(R.layout.include_monitor_detail_template_detail, templateContent, false)
                .findViewById<TextView>(R.id.txt)
            val content = if (isList) "${index + 1}、$line" else line
            // Lines carry HTML markup, which fromHtml turns into styled text.
            txt.text = Html.fromHtml(content)
            templateContent.addView(txt)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy; clearing makes later lookups search the
        // new view.
        clearViewCache()
    }

    private var viewCache: HashMap<Int, View?>? = null

    fun <T : View?> findCachedView(id: Int): T? {
        if (viewCache == null) viewCache = HashMap()
        var cachedView = viewCache!![id]
        // A null entry, including an id not found before, is searched for again on every call.
        if (cachedView == null) {
            // Before the view exists or after it is destroyed, this returns null and caches no
            // view.
            val view = view ?: return null
            cachedView = view.findViewById(id)
            viewCache!![id] = cachedView
        }
        // The cast is unchecked, so a wrong T fails with ClassCastException only where the caller
        // uses the result.
        @Suppress("UNCHECKED_CAST")
        return cachedView as T?
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

}
