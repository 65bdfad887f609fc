/*
 * Shows a paged, refreshable list of related-company templates from the monitor service and lets
 * the user pick one, then returns that choice to the calling activity. onAttach reads the
 * preselected id from the arguments. loadTemplates fetches pages and builds each item's detail
 * sections. The adapter marks the row whose templateId equals detailId and fills in sections for
 * expanded rows. Row clicks and binding both write detailId and displayDetailValue, and the
 * confirm button reads them. The bottom panel stays hidden until a refresh returns data and is
 * hidden again on error.
 */
package com.dorlania.module_monitor.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiUtils

import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.RelateCompanyTemplateUtil
import com.dorlania.module_monitor.bean.response.RelatedCompanyTemplateBean
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RelatedCompanyTemplateFragment : BaseListFragment<RelatedCompanyTemplateBean>() {

    /**
     * Starts as the preselected id from the arguments, or 0 if the key is absent. A row click
     * replaces it, and confirm returns it.
     */
    private var detailId = 0L
    /**
     * Name of the selected template. Binding sets it when the preselected row is bound, so it
     * stays empty if that row was never bound before confirm.
     */
    private var displayDetailValue = ""

    /**
     * Pixel sizes set in onAttach only when arguments exist. Without arguments they stay 0 and
     * detail lines get no padding.
     */
    private var contentPadding = 0
    private var contentIndent = 0

    override fun createLoadMoreObservable(): Observable<List<RelatedCompanyTemplateBean>> {
        return loadTemplates()
    }

    override fun createAdapter(): BaseListAdapter<RelatedCompanyTemplateBean> {
        return ListAdapter(ArrayList(), context!!)
    }


    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun createRefreshObservable(): Observable<List<RelatedCompanyTemplateBean>> {
        return loadTemplates()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        arguments?.run {
            detailId = getLong("BUNDLE_KEY_DETAIL_ID")
            contentPadding = UiUtils.dpToPx(resources, 15f)
            contentIndent = UiUtils.dpToPx(resources, 1f * 41)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomPanel()
    }

    /**
     * Clears earlier children so that creating the view again does not stack a second panel. The
     * panel starts hidden and onRefreshFinished shows it.
     */
    private fun setupBottomPanel() {
        bottomPanel.visibility = View.GONE
        bottomPanel.removeAllViews()

        val panel = LayoutInflater.from(context)
            .inflate(R.layout.include_completed_cancel, bottomPanel, false)

        panel.findViewById<TextView>(R.id.btn_cancel).setOnClickListener {
            // Cancel returns RESULT_CANCELED with no intent data.
            activity?.setResult(Activity.RESULT_CANCELED)
            AppManager.getInstance().finishCurrentActivity()
        }

        // Confirm returns RESULT_OK with the chosen name and id. The id uses the same key that
        // onAttach reads, so a caller can pass it back in as the next preselection.
        panel.findViewById<TextView>(R.id.btn_confirm).setOnClickListener {
            val bundle = Bundle().apply {
                putString("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", displayDetailValue)
                putLong("BUNDLE_KEY_DETAIL_ID", detailId)
            }
            val intent = Intent().apply {
                putExtras(bundle)
            }
            activity?.setResult(Activity.RESULT_OK, intent)

            AppManager.getInstance().finishCurrentActivity()
        }

        bottomPanel.addView(panel)
    }

    /**
     * Hides the panel so that confirm can't be pressed while only the error view is shown.
     */
    override fun showError(throwable: Throwable) {
        showErrorPanel(ShowErrorHelper.resolveErrorType(throwable, ErrorType.noData))
        bottomPanel.visibility = View.GONE
    }

    override fun onRefreshFinished(data: List<RelatedCompanyTemplateBean>?) {
        // Null or empty data leaves the panel unchanged. It stays hidden on first load, but stays
        // visible if an earlier refresh had shown it.
        if (data.isNullOrEmpty()) {
            return
        }
        bottomPanel.visibility = View.VISIBLE
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    override fun hasItemDecoration(): Boolean {
        return true
    }

    override fun isAlwaysShowFooter(): Boolean {
        return true
    }

    /**
     * Both refresh and load-more call this. pageIndex is read when the observable is built, and
     * each request asks for 15 items.
     */
    private fun loadTemplates(): Observable<List<RelatedCompanyTemplateBean>> {
        return ApiHelper.getMonitorServiceApi()
            .getRelatedCompanyPage(pageIndex, 15)
            .subscribeOn(Schedulers.io())
            .map {
                // Stores the server's total count in the base class's lastListSize before passing
                // on the page content.
                lastListSize = it.data.page.total
                return@map it.data.content
            }.map {
                // Builds each item's details from relatedTemplateInfo here, on the io scheduler,
                // so binding only reads the prepared strings.
                it.forEach { item ->
                    item.details = RelateCompanyTemplateUtil.buildSections(item.relatedTemplateInfo)
                }
                return@map it
            }
    }

    inner class ListAdapter(data: List<RelatedCompanyTemplateBean>, context: Context) :
        BaseListAdapter<RelatedCompanyTemplateBean>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            if (viewHolder !is ListViewHolder) {
                return
            }

            // A row counts as selected when its templateId equals detailId. Binding the selected
            // row also records its name, and other rows keep the current value.
            viewHolder.selectedImage.isSelected = data[position].templateId == detailId
            displayDetailValue =
                if (data[position].templateId == detailId) data[position].templateName else displayDetailValue
            viewHolder.nameText.text = data[position].templateName
            viewHolder.expandButton.isSelected = data[position].isExpand
            // Recycled holders may still hold lines from another item, so the panel is emptied
            // before it is rebuilt.
            viewHolder.contentPanel.removeAllViews()
            if (viewHolder.expandButton.isSelected) {
                val all = data[position].details
                var padding = 0
                all.withIndex().forEach {
                    // Blank sections are skipped. For example, with details ["", "a", "b"], only
                    // "a" and "b" are added, and "a" gets the top padding.
                    if (!StringUtils.isBlank(it.value)) {
                        val child =
                            LayoutInflater.from(context).inflate(
                                R.layout.include_template_detail,
                                viewHolder.contentPanel,
                                false
                            )
                        val txt = child.findViewById<TextView>(R.id.txt)
                        txt.text = Html.fromHtml(it.value)
                        // Only the first line shown gets top padding, also when blank entries
                        // before it are skipped. Left is the 41dp indent, right and bottom are
                        // always 15dp.
                        padding = if (viewHolder.contentPanel.childCount == 0) {
                            contentPadding
                        } else {
                            0
                        }
                        txt.setPadding(contentIndent, padding, contentPadding, contentPadding)
                        viewHolder.contentPanel.addView(child)
                    }
                }
                // If every section was blank, the expanded panel is hidden rather than shown
                // empty.
                viewHolder.contentPanel.visibility =
                    if (viewHolder.contentPanel.childCount > 0) View.VISIBLE else View.GONE
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.item_template, parent, false)
            return ListViewHolder(inflate)
        }

        inner class ListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val selectedImage: ImageView = itemView.findViewById(R.id.img_selected)
            val nameText: TextView = itemView.findViewById(R.id.txt_name)
            val expandButton: TextView = itemView.findViewById(R.id.btn_expand)
            val contentPanel: LinearLayout = itemView.findViewById(R.id.content_panel)

            init {
                expandButton.text = "关联企业监控条件"
                expandButton.setOnClickListener {
                    // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no
                    // bound position, and indexing data with it would throw.
                    if (adapterPosition == -1) {
                        return@setOnClickListener
                    }
                    // The expand flag lives on the bean, so it survives recycling.
                    // notifyDataSetChanged then rebinds every row.
                    data[adapterPosition].isExpand = !data[adapterPosition].isExpand
                    notifyDataSetChanged()
                }
                itemView.setOnClickListener {
                    if (adapterPosition == -1) {
                        return@setOnClickListener
                    }
                    // Selecting a row rebinds all rows so that only this row shows the check mark.
                    detailId = data[adapterPosition].templateId
                    displayDetailValue = data[adapterPosition].templateName
                    notifyDataSetChanged()
                }
            }
        }
    }
}
