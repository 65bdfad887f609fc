/*
 * Shows whether one company is being monitored, and sends taps either to that monitor's pages or
 * to setting up a new monitor. The CompanyInfo arrives through the arguments built by
 * createArguments. initData wires the three tap targets and draws the status; drawing it also
 * records a browse entry when a live monitor exists. Without a live monitor, a tap fetches a
 * default template and opens CreateMonitorActivity for a result, and a successful result updates
 * companyInfo, notifies the listener and redraws. Each Rx subscription is kept in disposables,
 * which onDestroyView disposes.
 */
package com.dorlania.module_monitor.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.enums.MonitorStatus
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.port.OnModuleListener
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.view.Loading

import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_monitor.AlertAnalysisListActivity
import com.dorlania.module_monitor.CreateMonitorActivity
import com.dorlania.module_monitor.DetailsActivity
import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.TimeLineActivity
import com.dorlania.module_monitor.bean.CreateMonitorSelectedBean
import com.dorlania.module_monitor.bean.response.DefaultCreateTemplateBean
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

class MonitorHomeFragment : BaseFragment() {

    /**
     * Replaced by an empty CompanyInfo only when the fragment has no arguments; the other methods
     * read it with !!, and onActivityResult changes it in place.
     */
    private var companyInfo: CompanyInfo? = null

    private var listener: OnModuleListener? = null
    private var loading: Loading? = null
    private var disposables = mutableListOf<Disposable>()


    override fun getContentLayoutId() = R.layout.fragment_monitor_home


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        companyInfo = if (arguments != null) arguments!!.getParcelable<CompanyInfo>(BUNDLE_KEY_COMPANY_INFO) else CompanyInfo()
        if (activity is OnModuleListener) listener = activity as OnModuleListener
        // Checked after the activity, so a parent fragment that implements OnModuleListener takes
        // precedence over the activity.
        if (parentFragment is OnModuleListener) listener = parentFragment as OnModuleListener
        // Shown while the default template is being fetched; a touch outside cannot dismiss it.
        loading = Loading(context!!).apply { setCanceledOnTouchOutside(false) }
    }

    override fun initViews(v: View) {}

    override fun initData() {
        view!!.findViewById<LinearLayout>(R.id.monitor_status).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_time_line).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_alert).setOnClickListener(this)

        // A new list for each view, because onDestroyView disposes the entries of the previous
        // one.
        disposables = ArrayList()
        updateMonitorStatusView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops pending requests from delivering results to this fragment once its view
        // is gone.
        RxUtils.disposeAll(disposables)
        loading?.dismiss()
    }

    override fun onClick(v: View) {
        super.onClick(v)

        val id = v.id
        // A deleted monitor has to be set up again before its pages can be opened
        if (companyInfo!!.monitorStatus == MonitorStatus.DELETED && companyInfo!!.monitorId > 0) {
            readyForCreate()
            return
        }

        // monitorId > 0 marks an existing monitor; with monitorId 0, any of the three tap targets
        // leads to readyForCreate.
        if (companyInfo!!.monitorId > 0) {
            if (R.id.btn_time_line == id) {
                TCAgent.onEvent(context, getString(HomeApplicationItem.MONITOR_COMPANY.resTypeName) + "主页", "监控时间轴")
                startActivity(TimeLineActivity.newIntent(activity, companyInfo))
            } else if (R.id.btn_alert == id) {
                TCAgent.onEvent(context, getString(HomeApplicationItem.MONITOR_COMPANY.resTypeName) + "主页", "监控预警")
                startActivity(AlertAnalysisListActivity.createIntent(context!!, companyInfo))
            } else if (R.id.monitor_status == id) {
                startActivity(DetailsActivity.createMonitorDetailIntent(activity, companyInfo))
            }
        } else {
            readyForCreate()
        }
    }


    /**
     * Runs only for a live monitor, and a success is only logged; doAfterLogin issues the same
     * request again.
     */
    private fun addScanHistory() {
        val disposable = ApiHelper.getMonitorServiceApi().getMonitorBrowse(companyInfo!!.companyName).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                LogUtil.logError(MonitorHomeFragment::class.java.toString(), "添加了浏览历史")
            }, object : NetworkExceptionHandler() {
                override fun doAfterLogin() {
                    addScanHistory()
                }

                override fun onError(throwable: Throwable) {
                    LogUtil.logException(throwable)
                }
            })
        disposables.add(disposable)
    }

    private fun updateMonitorStatusView() {
        // Live means monitorId > 0 and a status other than DELETED; for example, monitorId 5 with
        // DELETED gets the "not monitored" texts and an unselected status view.
        if (companyInfo!!.monitorStatus != MonitorStatus.DELETED && companyInfo!!.monitorId > 0) {
            addScanHistory()

            view!!.findViewById<TextView>(R.id.txt_monitor_status).text = "正在监控中"
            view!!.findViewById<TextView>(R.id.txt_monitor_detail).text = "查看详情"
            view!!.findViewById<TextView>(R.id.txt_monitor_status).isSelected = true
        } else {
            view!!.findViewById<TextView>(R.id.txt_monitor_status).text = "未加入监控"
            view!!.findViewById<TextView>(R.id.txt_monitor_detail).text = "开启监控"
            view!!.findViewById<TextView>(R.id.txt_monitor_status).isSelected = false
        }
    }


    private fun readyForCreate() {
        // The doOnSubscribe sits before subscribeOn(mainThread), so loading.show runs on the main
        // thread, while the request itself runs on io because of the earlier subscribeOn.
        val disposable = ApiHelper.getMonitorServiceApi().getDefaultCreateTemplate(companyInfo!!.companyName).subscribeOn(Schedulers.io()).doOnSubscribe(Consumer {
            loading?.show()
        }).subscribeOn(AndroidSchedulers.mainThread()).map { it.data }.observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer<DefaultCreateTemplateBean> {
            loading?.dismiss()
            // Copies the server's default group and template choices into the selection that
            // CreateMonitorActivity starts from.
            val selectedBean = CreateMonitorSelectedBean().apply {
                companyName = companyInfo!!.companyName
                groupId = it.defaltGroupId
                groupName = it.groupName
                dimensionTemplateId = it.dimensionTemplateId
                dimensionTemplateName = it.dimensionTemplateName
                relatedTemplateId = it.relatedTemplateId
                relatedTemplateName = it.relatedTemplateName
            }
            // The outcome comes back through onActivityResult under REQUEST_CODE_SET_UP_MONITOR.
            startActivityForResult(CreateMonitorActivity.createIntent(context!!, selectedBean), REQUEST_CODE_SET_UP_MONITOR)
        }, object : NetworkExceptionHandler() {
            override fun doAfterLogin() {
                readyForCreate()
            }

            // The dialog is dismissed on failure as well, so it does not stay on screen after a
            // failed request.
            override fun onError(e: Throwable?) {
                loading?.dismiss()
                Toast.makeText(context, "获取默认开启模板失败", Toast.LENGTH_SHORT).show()
            }
        })
        disposables.add(disposable)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // All four conditions must hold; a cancelled setup, or one with no extras, leaves
        // companyInfo and the view unchanged.
        if (Activity.RESULT_OK == resultCode && requestCode == REQUEST_CODE_SET_UP_MONITOR && null != data && null != data.extras) {
            val resultComponent = data.extras!!.getParcelable<CompanyInfo>(BUNDLE_KEY_COMPANY_INFO)
            if (resultComponent != null && resultComponent.monitorId > 0) {
                // Only the id is taken from the result, and the status is forced to MONITOR, so a
                // previously DELETED monitor becomes live and later taps open its pages.
                companyInfo!!.monitorId = resultComponent.monitorId
                companyInfo!!.monitorStatus = MonitorStatus.MONITOR
                // The listener is told that monitor permission now applies to this company before
                // the view is redrawn.
                listener?.onPermissionLoaded(PermissionEnum.MONITOR, companyInfo)
                updateMonitorStatusView()
            }
        }
    }


    /**
     * Ends the page that onResume starts, under the same name.
     */
    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(context, getString(HomeApplicationItem.MONITOR_COMPANY.resTypeName) + "主页")
    }

    override fun onResume() {
        super.onResume()
        // The page name combines a resource string with a fixed suffix and must match the one used
        // in onPause.
        TCAgent.onPageStart(context, getString(HomeApplicationItem.MONITOR_COMPANY.resTypeName) + "主页")
    }


    companion object {
        private const val BUNDLE_KEY_COMPANY_INFO = "BUNDLE_KEY_COMPANY_INFO"
        private const val REQUEST_CODE_SET_UP_MONITOR = 2069

        /**
         * Stores the CompanyInfo under the key that onCreate reads back.
         */
        fun createArguments(companyInfo: CompanyInfo): Bundle {
            val bundle = Bundle()
            bundle.apply {
                putParcelable(BUNDLE_KEY_COMPANY_INFO, companyInfo)
            }
            return bundle
        }
    }
}
