/*
 * Hosts the quality-company fragment under the BaseActivity header, whose right-hand "设置" text
 * opens a popup with sort, recommendation-template and region options. Each option starts a dialog
 * screen for a result. onActivityResult sorts the returned value by request code and pushes it
 * into the fragment through setModuleId, setSelectedIds or setSortOrder. The activity keeps the
 * current sortType and selectedRegions so that each dialog opens with the current choice and the
 * next result replaces it. A 4660 result from the region dialog closes the page.
 */
package cn.daldavel.business

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View

import cn.daldavel.business.enums.SortEnum
import cn.daldavel.business.fragment.QualityCompanyFragment
import cn.daldavel.business.pop.SettingPopupWindow
import cn.daldavel.business.port.ISettingDialogListener
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.HomeApplicationItem

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import java.util.ArrayList

@Route(path = "/companyRecommend/QualityCompanyActivity")
class QualityCompanyActivity : BaseActivity() {
    /**
     * Request code for the region dialog; the template dialog uses the literal 262, and
     * onActivityResult treats any other OK result as a sort result.
     */
    private val regionRequestCode = 291
    private val sortRequestCode = 292

    private var settingPopupWindow: SettingPopupWindow? = null
    private val companyFragment = QualityCompanyFragment()
    /**
     * Starts as TS_STRENGTH, is sent to the sort dialog, and is replaced only when that dialog
     * returns a non-null sort.
     */
    private var sortType = SortEnum.TS_STRENGTH
    /**
     * Passed to the region dialog and replaced as a whole when it returns.
     */
    private val selectedRegions = ArrayList<String>()

    private val settingDialogListener = object : ISettingDialogListener {
        // The labels passed in onClickHeaderRight are in the same order as these branches: sort,
        // recommendation, region.
        override fun onSettingSelected(which: Int, data: Any?) {
            when (which) {
                0 -> {
                    val intent = Intent(this@QualityCompanyActivity, SortDialogActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable("BUNDLE_KEY_DIALOG_SORT", sortType)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, sortRequestCode)
                }
                1 -> {
                    val intent = Intent(this@QualityCompanyActivity, RecommendDialogActivity::class.java)
                    val bundle = Bundle()
                    // The fragment's current module id is sent as a Long under LONG_TEMPLATE_ID,
                    // the key that onActivityResult reads back.
                    bundle.putLong("LONG_TEMPLATE_ID", companyFragment.getModuleId().toLong())
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 262)
                    overridePendingTransition(R.anim.window_alpha_in, R.anim.window_alpha_out)
                    TCAgent.onEvent(this@QualityCompanyActivity, "模版设置")
                }
                2 -> {
                    // The marketing provider, found through ARouter, supplies both the dialog
                    // route and the bundle that carries the current regions.
                    val provider = ARouter.getInstance().navigation(IMarketingProvider::class.java)
                    ARouter.getInstance()
                            .build(provider.getAreaSettingDialogPath())
                            .with(provider.addMarketingTags(Bundle(), selectedRegions))
                            .navigation(this@QualityCompanyActivity, regionRequestCode)
                    TCAgent.onEvent(this@QualityCompanyActivity, "区域设置")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setPageTitle("优质企业")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextVisible("设置")
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        // The right button is made invisible rather than gone, while the right-hand text stays
        // visible as the settings entry.
        setRightButtonVisible(false)

        val transaction = supportFragmentManager.beginTransaction()
        // contentViewId comes from BaseActivity and is the container that receives the fragment.
        transaction.replace(contentViewId, companyFragment)
        transaction.commit()
    }

    fun setRightButtonVisible(visible: Boolean) {
        if (visible) {
            pageHeader.setRightButtonVisibility(View.VISIBLE)
        } else {
            pageHeader.setRightButtonVisibility(View.INVISIBLE)
        }
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.HIGH_QUALITY_ENT_RECOMMEND.resTypeName))
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, getString(HomeApplicationItem.HIGH_QUALITY_ENT_RECOMMEND.resTypeName))
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are routed only when they are OK and carry an Intent; otherwise only the 4660
        // close case for the region request is checked.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 262) {
                val extras = data.extras
                val templateId = if (extras != null) {
                    // Bundle.getLong returns 0 when the key is absent.
                    extras.getLong("LONG_TEMPLATE_ID")
                } else {
                    null
                }
                companyFragment.setModuleId(templateId.toString())
            } else if (requestCode == regionRequestCode) {
                val extras = data.extras
                var selectedRegions: ArrayList<String>? = null
                if (extras != null) {
                    val provider = ARouter.getInstance().navigation(IMarketingProvider::class.java)
                    // The region list comes back under the key given by the provider's
                    // getSelectAreaKey.
                    selectedRegions = extras.getStringArrayList(provider.getSelectAreaKey())
                }
                // Clear then add, so the returned list replaces the old one (for example ["A"]
                // then ["B","C"] leaves ["B","C"]), and a missing list leaves no regions selected.
                this.selectedRegions.clear()
                this.selectedRegions.addAll(selectedRegions ?: ArrayList())
                this.companyFragment.setSelectedIds(this.selectedRegions)
            } else {
                val extras = data.extras
                val sort = extras?.getSerializable("BUNDLE_KEY_DIALOG_SORT")
                if (sort != null) {
                    // With no sort returned, the previous sortType is kept, yet the event is still
                    // logged and the order is reapplied.
                    sortType = sort as SortEnum
                }

                // ESDATE and REGCAP have their own event names; every other sort type is logged as
                // the comprehensive-strength sort.
                val name = when (sortType) {
                    SortEnum.ESDATE -> {
                        "优质-排序-成立日期排序"
                    }
                    SortEnum.REGCAP -> {
                        "优质-排序-注册资金排序"
                    }
                    else -> {
                        "优质-排序-综合实力排序"
                    }
                }
                TCAgent.onEvent(this, name)
                companyFragment.setSortOrder(sortType)
            }
        } else {
            if (resultCode == 4660 && requestCode == regionRequestCode) {
                AppManager.getInstance().finishCurrentActivity()
            }
        }
    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(v: View?) {
        super.onClickHeaderRight(v)

        // The popup is built on first use and reused afterwards, so its labels are fixed at that
        // point.
        if (settingPopupWindow == null) {
            settingPopupWindow = SettingPopupWindow(this, settingDialogListener, listOf("排序设置", "推荐设置", "区域设置"))
        }
        settingPopupWindow?.showAsDropDown(pageHeader, 0, 0)
    }

}
