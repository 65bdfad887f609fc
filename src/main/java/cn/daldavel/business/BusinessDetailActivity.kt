/*
 * Shows one business opportunity: intent extras fill the company name, group label and status, and
 * a two-page ViewPager holds a contact fragment at index 0 and a memo fragment at index 1. Tab
 * buttons and page swipes both go through showTab, which keeps isContactTab in step with the
 * visible page so the add button opens the matching editor. With canEdit true, the status text
 * opens a bottom sheet whose choice returns through onItemSelected and is sent to the server.
 * Status updates and onGroupOperate each send a KEY_NEED_REFRESH local broadcast. Views come from
 * a lazy id cache, and request subscriptions are held until onDestroy disposes them.
 */
package cn.daldavel.business

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.LocalBroadcastManager
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.business.bean.ChangeBusinessStatusReq
import cn.daldavel.business.bean.Response.ContactInfoResponse
import cn.daldavel.business.bean.Response.CorporateMemoResponse
import cn.daldavel.business.enums.BusinessStatusEnum
import cn.daldavel.business.fragment.ContactFragment
import cn.daldavel.business.fragment.MemoFragment
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.app.AppContentWrapper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.StringResponse
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.fragment.CustomBottomSheetDialogFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.port.IBottomSheetListener
import cn.daldavel.core.port.IOperateListener
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BusinessDetailActivity : AppCompatActivity(), View.OnClickListener, IBottomSheetListener, IOperateListener {

    /**
     * Replaced only when the extras carry a non-null companyInfo parcel, so the name text is never
     * read from a null object.
     */
    private var companyInfo = CompanyInfo()
    private var groupName = ""
    private var isContactTab = false
    private var businessStatus: BusinessStatusEnum? = null
    /**
     * Every request subscription is collected here so onDestroy can dispose any still running when
     * the screen closes.
     */
    private val disposables = ArrayList<Disposable>()
    /**
     * Enum order fixes what each dialog row means: showStatusDialog tags row i with the string of
     * i, and onItemSelected turns that string back into an index here.
     */
    private val statusValues = BusinessStatusEnum.values()
    /**
     * Contact fragment at 0 and memo fragment at 1; FragmentAdapter serves pages straight from
     * this list.
     */
    private val fragments: MutableList<Fragment> = ArrayList()
    /**
     * Gates the status dialog, the group picker, the edit icons and the add button.
     */
    private var canEdit = false
    private var businessId = ""

    /**
     * Takes the chosen group's name and shows it as the label, then broadcasts KEY_NEED_REFRESH so
     * local receivers can reload.
     */
    override fun onGroupOperate(bean: CollectGroupBean) {
        val groupName = bean?.groupName ?: ""
        setGroupLabel(groupName)
        LocalBroadcastManager.getInstance(AppContentWrapper.getInstance()).sendBroadcast(Intent("KEY_NEED_REFRESH"))
    }

    /**
     * Sends the enum's name on the io scheduler and handles the reply on the main thread. The
     * status text changes only in the success consumer, so a failed call leaves the old text
     * showing.
     */
    private fun changeBusinessStatus(status:BusinessStatusEnum) {
        val disposable = ApiHelper.getRecommendApi().updateBusinessStatus(businessId,
                ChangeBusinessStatusReq(status.name))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<BaseResponse<StringResponse>> {
                            setStatusText(status)
                            LocalBroadcastManager.getInstance(AppContentWrapper.getInstance()).sendBroadcast(Intent("KEY_NEED_REFRESH"))
                        },
                        object : NetworkExceptionHandler() {
                            // Reissues the same request with the same status.
                            override fun doAfterLogin() {changeBusinessStatus(status)
                            }

                            override fun onError(e: Throwable) {
                                ShowErrorHelper.showErrorToast(
                                        this@BusinessDetailActivity,e)

                            }
                        }
                )
        // Kept so onDestroy can cancel the call if the screen closes before the reply.
        disposables.add(disposable)
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.btn_back -> {
                AppManager.getInstance().finishCurrentActivity()
            }

            R.id.txt_status->showStatusDialog()
            R.id.txt_label->{
                // Without edit rights the label ignores clicks, even though initViews always sets
                // its listener.
                if (!canEdit) return
                // The group provider is looked up through ARouter, and its dialog receives the
                // company name as a one-item list.
                ARouter.getInstance().navigation(IGroupProvider::class.java)
                        .createGroupSelectDialog(arrayListOf(companyInfo.companyName))
                        .show(supportFragmentManager, "SWITCH_MODULE_DIALOG_FRAGMENT")
            }
            R.id.btn_memo -> {
                (getCachedView(R.id.follow_viewPager) as ViewPager).currentItem = 1
                // showTab is called here as well as from the page listener, so the header updates
                // even when the pager does not report a page change.
                showTab(false);
            }
            R.id.btn_contact -> {
                (getCachedView(R.id.follow_viewPager) as ViewPager).currentItem = 0
                showTab(true);
            }
            R.id.txt_add_info -> {
                // isContactTab decides which editor opens. Each editor gets the company, a title
                // and an empty response object.
                if (isContactTab) {
                    startActivity(EditAndAddContactActivity.createIntent(this, companyInfo, "新增联系方式", ContactInfoResponse()))
                } else {
                    startActivity(EditAndAddMemoActivity.createIntent(this, companyInfo, "新增企业备忘", CorporateMemoResponse()))
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        // Registered with AppManager, whose finishCurrentActivity both back paths on this screen
        // use.
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_attention_detail)
        // Must run before initViews: initViews reads canEdit for the icons and the add button, and
        // its setupViewPager passes the intent extras to the fragments.
        readIntentExtras()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription collected by changeBusinessStatus.
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            // The back key is consumed and routed to AppManager. All other keys keep the default
            // handling.
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity(); true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private val followPageListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        override fun onPageSelected(position: Int) {
            // Page 0 is contacts, so a swipe to 1 switches the header to the memo tab.
            showTab(position == 0)
        }
    }

    /**
     * Keeps isContactTab, the add-button text, the selected tab and its indicator image in step.
     * Only one indicator is visible at a time.
     */
    private fun showTab(isContact: Boolean) {
        if (isContact) {
            isContactTab = true
            (getCachedView(R.id.txt_add_info) as TextView).text = "添加联系方式"
            (getCachedView(R.id.btn_contact) as TextView).isSelected = true
            (getCachedView(R.id.btn_memo) as TextView).isSelected = false
            (getCachedView(R.id.image_contact) as ImageView).visibility = View.VISIBLE
            (getCachedView(R.id.image_memo) as ImageView).visibility = View.GONE
        } else {
            isContactTab = false
            (getCachedView(R.id.txt_add_info) as TextView).text = "添加企业备忘"
            (getCachedView(R.id.btn_contact) as TextView).isSelected = false
            (getCachedView(R.id.btn_memo) as TextView).isSelected = true
            (getCachedView(R.id.image_contact) as ImageView).visibility = View.GONE
            (getCachedView(R.id.image_memo) as ImageView).visibility = View.VISIBLE
        }

    }

    /**
     * With no extras at all, every field keeps its default: an empty CompanyInfo, empty ids and
     * canEdit false. When extras exist, groupName and businessId must be present, because !!
     * throws on null. A missing businessStatus leaves the status text unchanged.
     */
    private fun readIntentExtras() {
        intent.extras?.apply {
            groupName = getString("groupName")!!
            companyInfo = getParcelable<CompanyInfo>("companyInfo") ?: companyInfo
            businessId = getString("businessId")!!
            businessStatus = getSerializable("businessStatus") as BusinessStatusEnum?
            canEdit = getBoolean("canEdit", false)
            (getCachedView(R.id.txt_firm_name) as TextView).setText(companyInfo.companyName)
            setGroupLabel(groupName)
            setStatusText(businessStatus)
        }
    }


    /**
     * The edit icons appear only when canEdit is true. The status and label listeners are set
     * either way, because their handlers check canEdit themselves.
     */
    private fun initViews() {
        (getCachedView(R.id.txt_title) as TextView).setText("商机详情")
        (getCachedView(R.id.txt_status) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (canEdit) R.mipmap.ic_business_edit else 0, 0)
        (getCachedView(R.id.txt_label) as TextView).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if (canEdit) R.mipmap.ic_business_edit else 0, 0)
        (getCachedView(R.id.btn_back) as ImageView).setOnClickListener(this)
        (getCachedView(R.id.btn_contact) as TextView).setOnClickListener(this)
        (getCachedView(R.id.btn_memo) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_label) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_status) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_add_info) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_add_info) as TextView).visibility = if (canEdit) View.VISIBLE else View.GONE
        // Runs last, after the header views are wired.
        setupViewPager()
    }

    override fun onItemSelected(bean: ItemBean) {
        // Parses values[1] of the chosen item as an index into statusValues. showStatusDialog
        // builds each item with its index i as a string.
        changeBusinessStatus(statusValues[Integer.parseInt(bean.values[1])])
    }

    private fun setupViewPager() {
        // Both fragments get this activity's extras bundle as their arguments.
        fragments.add(ContactFragment().also { it.arguments = intent.extras })
        fragments.add(MemoFragment().also { it.arguments = intent.extras })
        (getCachedView(R.id.follow_viewPager) as ViewPager).offscreenPageLimit = 2
        (getCachedView(R.id.follow_viewPager) as ViewPager).adapter = FragmentAdapter(supportFragmentManager)
        (getCachedView(R.id.follow_viewPager) as ViewPager).addOnPageChangeListener(followPageListener)
        // Starts on the contact tab to match the pager's first page.
        showTab(true)
    }

    private fun setGroupLabel(head: String) {
        (getCachedView(R.id.txt_label) as TextView).text = head
    }

    private fun setStatusText(status: BusinessStatusEnum?) {
        // A null status leaves the current text as it is.
        status?.apply {
            (getCachedView(R.id.txt_status) as TextView).text = status.status
        }

    }

    private fun showStatusDialog() {
        // Without edit rights the status text opens nothing.
        if(!canEdit)return
        val fragment = CustomBottomSheetDialogFragment()
        val args = Bundle()

        val items: ArrayList<ItemBean> = ArrayList()
        val length = statusValues.size
        items.ensureCapacity(length)
        for (i in 0 until length) {
            // Row i shows the constant's status text and carries i as a string; for example, the
            // third constant gets "2", which onItemSelected maps back to statusValues[2].
            items.add(ItemBean(ItemType.NONE, statusValues[i].status,i.toString()))
        }
        args.putParcelableArrayList("BUNDLE_KEY_BOTTOM_SHEET", items)
        args.putBoolean("BUNDLE_KEY_SHOW_CANCEL", true)
        // The row list and the cancel flag go to the dialog as its arguments under these keys.
        fragment.arguments = args

        fragment.show(supportFragmentManager, "dialog")
    }

    /**
     * Hands out the prebuilt fragments from the list instead of creating new ones, so the page
     * count always equals the list size.
     */
    inner class FragmentAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

    }

    companion object {
        fun createIntent(context: Context, companyInfo: CompanyInfo?, businessId: String?, groupName: String?, status: BusinessStatusEnum?): Intent {
            // The public entry always opens the screen in editable mode.
            return buildIntent(context, companyInfo, businessId, groupName, status, true)
        }

        /**
         * businessId and groupName must be non-null, because readIntentExtras asserts both
         * whenever extras exist. A null status or company is stored as a null entry and tolerated.
         */
        fun buildIntent(context: Context, companyInfo: CompanyInfo?, businessId: String?, groupName: String?, status: BusinessStatusEnum?, canEdit: Boolean): Intent {
            return Intent(context, BusinessDetailActivity::class.java)
                    .apply {
                        val bundle = Bundle()
                        bundle.putParcelable("companyInfo", companyInfo)
                        bundle.putSerializable("businessStatus", status)
                        bundle.putString("businessId", businessId)
                        bundle.putString("groupName", groupName)
                        bundle.putBoolean("canEdit", canEdit)
                        putExtras(bundle)
                    }
        }
    }

    /**
     * Created on the first lookup and filled one id at a time.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks up a view by id once and keeps it for later calls
    private fun getCachedView(resId: Int): View? {
        var view: View? = null
        if (viewCache == null) {
            viewCache = HashMap()
        } else {
            view = viewCache!![resId]
        }
        // Only a non-null entry skips findViewById, so an id that is not found is searched again
        // on every call.
        if (view == null) {
            view = findViewById(resId)
            viewCache!![resId] = view
        }

        return view
    }
}
