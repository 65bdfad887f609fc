/*
 * Shows the signed-in user's account page. initData fills the contact and account texts and the
 * VIP-only entries from IUserInfoProvider, then routes every entry view to onClick. onClick opens
 * either an ARouter path taken from another provider or a local Activity through an explicit
 * Intent. The inner UpdateBroadcastReceiver is registered in onCreate and unregistered in
 * onDestroy through LocalBroadcastManager, and it reruns initData on an ACTION_UPDATE_PROFILE
 * broadcast so the page follows profile edits. onResume and onPause bracket the page for TCAgent
 * with the same page name.
 */
package com.dorlania.module_mine.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.View
import android.widget.TextView

import cn.daldavel.core.IProvider.ICollectProvider
import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.IProvider.IMonitorProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_mine.BaseProfileActivity
import com.dorlania.module_mine.ExpensesRecordActivity
import com.dorlania.module_mine.ExpensesSummaryActivity
import com.dorlania.module_mine.LoginRecordActivity
import com.dorlania.module_mine.R
import com.dorlania.module_mine.SettingsActivity
import com.dorlania.module_mine.messages.MessageActivity

import io.reactivex.disposables.Disposable

class TabMineFragment : BaseFragment() {
    private var disposable: Disposable? = null
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered. It stays null
     * when onCreate returned early without an activity.
     */
    private var updateReceiver: UpdateBroadcastReceiver? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_mine;
    }

    override fun initViews(view: View) {

    }

    /**
     * Can run more than once, as it does from the receiver. Each call re-reads the provider and
     * reassigns texts, visibility and listeners, and setOnClickListener replaces the earlier
     * listener instead of adding another. Every lookup uses view!!, so the view must exist.
     */
    override fun initData() {
        val userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        view!!.findViewById<TextView>(R.id.tv_contact).text = userInfoProvider.contact
        view!!.findViewById<TextView>(R.id.tv_email).text = userInfoProvider.userAccount
        // Both VIP-gated entries follow isUserVip. With isUserVip false, this entry and
        // btn_monitor_login_record below are both GONE; with true, both are VISIBLE.
        view!!.findViewById<TextView>(R.id.btn_mine_all_expenses).visibility =
            if (userInfoProvider.isUserVip) View.VISIBLE else View.GONE

        val textView = view!!.findViewById<TextView>(R.id.btn_monitor_login_record)
        textView.visibility = if (!userInfoProvider.isUserVip) View.GONE else View.VISIBLE

        // The fragment itself is the listener, so all of these entries arrive in onClick below,
        // which tells them apart by view id.
        view!!.findViewById<TextView>(R.id.btn_profile).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_mine_group).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_mine_collect).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_mine_record).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_mine_all_expenses).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_mine_login_record).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_mine_message).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_mine_setting).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btn_monitor_login_record).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        // Stays null for the ARouter branches, which navigate by themselves, and for any id not
        // listed, so only the explicit-Intent branches reach startActivity.
        var intent: Intent? = null
        when (v!!.id) {
            R.id.btn_profile -> {
                intent = Intent(context, BaseProfileActivity::class.java)
            }

            R.id.btn_mine_group -> {
                // The route path is fetched from IGroupProvider at click time instead of naming an
                // Activity class here.
                ARouter.getInstance().build(
                    ARouter.getInstance().navigation(IGroupProvider::class.java).groupPath
                ).navigation()
            }

            R.id.btn_mine_collect -> {
                ARouter.getInstance().build(
                    ARouter.getInstance().navigation(ICollectProvider::class.java).getCollectListPath()
                ).navigation()
            }

            R.id.btn_monitor_login_record -> {
                ARouter.getInstance().build(
                    ARouter.getInstance().navigation(IMonitorProvider::class.java).monitorUseRecordPath
                ).navigation()
            }


            R.id.btn_mine_record -> {
                intent = Intent(context, ExpensesRecordActivity::class.java)
            }

            R.id.btn_mine_all_expenses -> {
                intent = Intent(context, ExpensesSummaryActivity::class.java)
            }

            R.id.btn_mine_login_record -> {
                intent = Intent(context, LoginRecordActivity::class.java)
            }

            R.id.btn_mine_message -> {
                intent = Intent(context, MessageActivity::class.java)
            }

            R.id.btn_mine_setting -> {
                intent = Intent(context, SettingsActivity::class.java)
            }
        }

        if (intent != null) {
            startActivity(intent)
        }
    }

    inner class UpdateBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // This literal has to match the IntentFilter action in onCreate and the action the
            // sender uses.
            if ("ACTION_UPDATE_PROFILE" == intent?.action) {
                // initData uses view!!, so it is only called while the fragment's view
                // exists.
                if (view != null) initData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBarColor(true, activity, R.color.color_white)

        // Without a host activity there is no Context for LocalBroadcastManager. Registration is
        // skipped and updateReceiver stays null.
        if (activity == null) return

        updateReceiver = UpdateBroadcastReceiver()
        LocalBroadcastManager.getInstance(activity!!).registerReceiver(
            updateReceiver!!, IntentFilter("ACTION_UPDATE_PROFILE")
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(disposable)
        // Mirrors onCreate: it unregisters only when a receiver was registered and an activity is
        // still there to reach the same LocalBroadcastManager.
        if (activity == null || updateReceiver == null) return
        LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(updateReceiver!!)
    }

    override fun onPause() {
        super.onPause()
        // Uses the same page name as onPageStart in onResume, so each visible period is reported
        // as one start and end pair.
        TCAgent.onPageEnd(context, "我的首页")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(context, "我的首页")
        onResumeHook()
    }

    fun onResumeHook() {

    }

}
