/*
 * Collects the settings for a new monitor, starting from a CreateMonitorSelectedBean packed by
 * createIntent, and submits them to the monitor service. The settings are a group, a
 * related-company template and a dimension template. Tapping the group panel loads collect groups
 * through an ARouter-provided IGroupProvider, turns them into one filter page and opens
 * FilterNewActivity; the other two panels open DetailsActivity. Each picker returns through
 * onActivityResult, keyed by request code, which writes the choice into selectedBean and the
 * matching TextView. Confirm calls createMonitor, and its outcomes set an activity result and,
 * except for the limit-reached error, close the screen through AppManager. Subscriptions are kept
 * in disposables and disposed on the header back button and the back key.
 */
package com.dorlania.module_monitor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.FilterNewActivity
import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.bean.ApiErrorCodeMap
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.module_basis.network.ex.ApiException

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_monitor.bean.CreateMonitorSelectedBean
import com.dorlania.module_monitor.bean.request.CreateMonitorRequest
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class CreateMonitorActivity : BaseActivity(), View.OnClickListener {

    private var loadingDialog: Loading? = null
    private var dialogUtil: DialogUtil? = null
    /**
     * Every subscription started here is added so the back paths can dispose them together through
     * RxUtils.disposeAll.
     */
    private val disposables = arrayListOf<Disposable>()
    /**
     * Pages handed to FilterNewActivity; applyGroupList rebuilds it to hold exactly one page, the
     * group page.
     */
    private val groupFilterPages = arrayListOf<FilterPageBean>()
    /**
     * Default item per page, taken from each page's first value, appended by buildFilterItems and
     * also passed to the filter screen.
     */
    private val filterItems = arrayListOf<FilterBean>()
    /**
     * Current selection passed to the filter screen and replaced by its result; element 0 is the
     * group choice.
     */
    private val selectedFilters = arrayListOf<FilterBean>()
    /**
     * Stays true until applyGroupList receives its first non-empty list.
     */
    private var firstGroupFill = true

    /**
     * Set only when the group request succeeds; onClick uses it to open the filter page without
     * fetching again.
     */
    private var groupsLoaded = false

    /**
     * The choices being edited; onCreate replaces it with the parcel from createIntent, and
     * createMonitor reads it.
     */
    private var selectedBean = CreateMonitorSelectedBean()

    companion object {

        // Packs selectedBean under the same key that onCreate reads back.
        fun createIntent(context: Context, selectedBean: CreateMonitorSelectedBean): Intent {
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE", selectedBean)
            val intent = Intent(context, CreateMonitorActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

    }

    /**
     * Turns the collect groups into a single two-column filter page whose values use groupId as
     * key and groupName as text. On an empty list the page has no values and the selection stays
     * as it was.
     */
    private fun applyGroupList(list: List<CollectGroupBean>) {
        groupFilterPages.clear()
        val groupFilterPage = FilterPageBean()
        groupFilterPage.column = 2
        groupFilterPage.key = "企业分组"
        groupFilterPage.values = arrayListOf<FilterBean>().apply {
            list.forEach {
                add(FilterBean().apply {
                    key = it.groupId.toString()
                    text = it.groupName
                })
            }
        }

        groupFilterPages.add(groupFilterPage)

        // Only the first non-empty fill seeds filterItems and the selection. buildFilterItems
        // appends, so running it again would duplicate defaults, and later reloads must keep the
        // user's current choice.
        if (firstGroupFill && list.isNotEmpty()) {
            buildFilterItems()
            selectedFilters.clear()
            selectedFilters.addAll(filterItems)
            // Replaces the default first value with the group carried in selectedBean, so the
            // filter screen opens with that group selected even when it is not first in the list.
            selectedFilters[0] = FilterBean().apply {
                position = 0
                parent = groupFilterPages[0].key
                key = selectedBean.groupId.toString()
                text = selectedBean.groupName
            }
            firstGroupFill = false
        }

    }

    /**
     * Appends one FilterBean per page, with the page index as position and the page's first value
     * as default. It reads values[0], so each page needs at least one value; applyGroupList calls
     * it only for a non-empty list.
     */
    private fun buildFilterItems() {
        groupFilterPages.withIndex().forEach {
            filterItems.add(FilterBean().apply {
                position = it.index
                parent = it.value.key
                key = it.value.values[0].key
                text = it.value.values[0].text
            })
        }
    }

    /**
     * The limit code shows a toast and sets RESULT_CANCELED but does not finish here. The
     * individual-account code shows a non-cancelable dialog whose button finishes the screen. An
     * ApiException whose data carries a positive monitorId counts as success for
     * selectedBean.companyName. Anything else reaches finishWithResult with id 0, which reports
     * failure.
     */
    private fun handleCreateError(e: Throwable) {
        if (e is ApiException) {
            if (ApiErrorCodeMap.CREATE_MONITOR_LIMIT.isCodeEquals(e.code)) {
                Toast.makeText(this, "监控主体企业数量已经到达限制", Toast.LENGTH_SHORT).show()
                setResult(Activity.RESULT_CANCELED)
                return
            }
            if (ApiErrorCodeMap.INDIVIDUAL_CAN_NOT_CREATE.isCodeEquals(e.code)) {
                val dialog = AlertDialog.Builder(this)
                dialog.setTitle("温馨提示")
                dialog.setMessage(R.string.info_individual_can_not_create)
                dialog.setCancelable(false)
                dialog.setNegativeButton(R.string.action_click_confirm) { dialogInterface, _ ->
                    setResult(Activity.RESULT_CANCELED)
                    dialogInterface.dismiss()
                    AppManager.getInstance().finishCurrentActivity()
                }
                dialog.show()
                return
            }
            // For example, monitorId 15 in the error data finishes with RESULT_OK; a value of 0 or
            // below falls through to the failure path.
            if (e.data != null && e.data.optLong("monitorId") > 0) {
                finishWithResult(selectedBean.companyName, e.data.optLong("monitorId"))
                return
            }
        }
        finishWithResult("", 0L)
    }

    /**
     * The network call runs on io, while the second subscribeOn makes the doOnSubscribe progress
     * dialog appear on the main thread.
     */
    private fun createMonitor() {
        val body = CreateMonitorRequest(selectedBean.companyName, selectedBean.groupId,
                selectedBean.dimensionTemplateId, selectedBean.relatedTemplateId)
        val disposable = ApiHelper.getMonitorServiceApi()
                .createMonitor(body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { dialogUtil?.showProgress(R.string.info_creating_monitor) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .map { it.data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dialogUtil?.dismissProgress()
                    // Uses the name that was actually sent; a non-positive monitorId in the
                    // response still takes the failure branch of finishWithResult.
                    finishWithResult(body.companyName, it.monitorId)
                }, object : NetworkExceptionHandler(true) {

                    // Re-sends the same request when the handler calls doAfterLogin.
                    override fun doAfterLogin() {
                        createMonitor()
                    }

                    // Only hides progress; the screen stays open so the user can confirm again.
                    override fun onDialogCancel() {
                        dialogUtil?.dismissProgress()
                    }

                    override fun onError(e: Throwable) {
                        dialogUtil?.dismissProgress()
                        handleCreateError(e)
                    }
                })
        disposables.add(disposable)
    }

    /**
     * Opens the filter page after both success and failure. groupsLoaded is reset first, so after
     * a failure the next tap fetches again.
     */
    private fun loadGroups() {
        groupsLoaded = false
        val api = ARouter.getInstance().navigation(IGroupProvider::class.java)
        val disposable = api.getCollectGroups()
                .subscribe({
                    loadingDialog?.dismiss()
                    groupsLoaded = true
                    // A null content is treated as an empty list, so the page has no values and
                    // the selection is left untouched.
                    applyGroupList(it.data.content ?: arrayListOf())
                    openFilterPage()
                }, object : NetworkExceptionHandler() {

                    override fun doAfterLogin() {
                        loadGroups()
                    }

                    override fun onError(e: Throwable) {
                        loadingDialog?.dismiss()
                        groupsLoaded = false
                        LogUtil.logException(e)
                        // On failure the filter page still opens, showing an empty group page.
                        applyGroupList(arrayListOf())
                        openFilterPage()
                    }
                })
        disposables.add(disposable)
    }

    /**
     * A monitorId of 0 or below gives a failure toast and RESULT_CANCELED. A positive id returns a
     * CompanyInfo with that name and id under BUNDLE_KEY_COMPANY_INFO with RESULT_OK.
     */
    private fun finishWithResult(companyName: String, monitorId: Long) {
        if (monitorId <= 0) {
            Toast.makeText(this, "开启监控失败", Toast.LENGTH_SHORT).show()
            setResult(Activity.RESULT_CANCELED)
        } else {
            val companyInfo = CompanyInfo(companyName)
            companyInfo.monitorId = monitorId
            val bundle = Bundle()
            bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", companyInfo)
            val intent = Intent()
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
        }
        AppManager.getInstance().finishCurrentActivity()
    }

    private fun openFilterPage() {
        // Request code 2070 routes the filter result back to its branch in onActivityResult.
        startActivityForResult(FilterNewActivity.newIntent(this, groupFilterPages, selectedFilters, filterItems), 2070)
        overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
    }

    /**
     * Cancelled results and results without extras are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Activity.RESULT_OK == resultCode && data != null && data.extras != null) {
            val bundle = data.extras!!
            when (requestCode) {

                2070 -> {
                    val result = bundle.getParcelableArrayList<FilterBean>("BUNDLE_KEY_FILTER")
                    selectedFilters.clear()
                    // selectedFilters is cleared even for an empty result, but selectedBean then
                    // keeps its previous group.
                    if (result != null && !result.isEmpty()) {
                        selectedFilters.addAll(result)
                        selectedBean.groupName = result[0].text
                        // Element 0 belongs to the group page, whose keys were built from groupId;
                        // for example, key "12" sets groupId 12.
                        selectedBean.groupId = result[0].key.toLong()
                        findViewById<TextView>(R.id.edit_group).text = selectedBean.groupName
                    }
                }

                2071 -> {
                    selectedBean.relatedTemplateId = bundle.getLong("BUNDLE_KEY_DETAIL_ID")
                    // The id is stored before the name is read; with no name in the bundle the
                    // method returns and the text view keeps its previous value.
                    selectedBean.relatedTemplateName = bundle.getString("BUNDLE_KEY_DISPLAY_DETAIL_VALUE")
                            ?: return

                    findViewById<TextView>(R.id.edit_related_company).text = selectedBean.relatedTemplateName
                }

                2072 -> {
                    // Same pattern as request 2071, for the dimension template.
                    selectedBean.dimensionTemplateId = bundle.getLong("BUNDLE_KEY_DETAIL_ID")
                    selectedBean.dimensionTemplateName = bundle.getString("BUNDLE_KEY_DISPLAY_DETAIL_VALUE")
                            ?: return

                    findViewById<TextView>(R.id.edit_monitor_dimension).text = selectedBean.dimensionTemplateName
                }
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            //监控分组
            R.id.group_panel -> {
                // On the first tap the loading dialog is shown and loadGroups opens the filter
                // page when the request ends; later taps reuse the loaded page.
                when {
                    groupsLoaded -> openFilterPage()
                    else -> {
                        loadingDialog?.show()
                        loadGroups()
                    }
                }
            }

            //关联企业
            R.id.related_company_panel -> startActivityForResult(DetailsActivity.createRelatedCompanyIntent(this, selectedBean.relatedTemplateId),
                    2071)

            //监控维度
            R.id.monitor_dimension_panel -> startActivityForResult(DetailsActivity.createMonitorDimensionIntent(this, selectedBean.dimensionTemplateId),
                    2072)

            //开启监控
            R.id.btn_confirm -> createMonitor()
        }
    }

    /**
     * Disposes pending requests before finishing, so no success or error callback runs afterwards.
     */
    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        RxUtils.disposeAll(disposables)
        AppManager.getInstance().finishCurrentActivity()
    }


    /**
     * Registers with AppManager, whose finishCurrentActivity is how each exit path in this class
     * closes the screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setPageTitle("开启监控")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        setContentView(R.layout.activity_create_monitor)

        if (intent != null && intent.extras != null) {
            // Replaces the default bean with the one packed by createIntent.
            selectedBean = intent.extras!!.getParcelable("BUNDLE_KEY_DISPLAY_DETAIL_VALUE")
        }
        findViewById<TextView>(R.id.edit_group).text = selectedBean.groupName
        findViewById<TextView>(R.id.edit_related_company).text = selectedBean.relatedTemplateName
        findViewById<TextView>(R.id.edit_monitor_dimension).text = selectedBean.dimensionTemplateName

        findViewById<ConstraintLayout>(R.id.group_panel).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.related_company_panel).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.monitor_dimension_panel).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_confirm).setOnClickListener(this)

        // The request callbacks reach these dialogs through safe calls.
        dialogUtil = DialogUtil(this)

        loadingDialog = Loading(this)
        loadingDialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * Back is consumed here: pending requests are disposed and the screen closes without setting a
     * result. Other keys keep their default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                RxUtils.disposeAll(disposables)
                AppManager.getInstance().finishCurrentActivity()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
