/*
 * Hosts the new-company recommendation fragment under a title bar with a back button and a filter
 * button, and feeds that fragment a region filter chosen from a popup. The tag list for the popup
 * is fetched at most once per successful load through requestTags. requestTags is public and is
 * not called from this class. The result is turned into ItemBeans by updateTags and handed to the
 * popup. Picking an item calls the fragment's applyRegionFilter. Subscriptions are collected in
 * disposables and disposed in onDestroy. Views are looked up through getCachedView, so it must not
 * be used before setContentView.
 */
package cn.daldavel.business

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.daldavel.business.bean.Response.EntTagsResponse
import cn.daldavel.business.enums.CompanyEnum
import cn.daldavel.business.fragment.NewCompanyRecommendFragment
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.port.IFirstLevelListener
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.pop.FirstLevelPopupWindow

import com.tendcloud.tenddata.TCAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

@Route(path = "/companyRecommend/NewCompanyRecommendActivity")
class NewCompanyRecommendActivity : AppCompatActivity(), View.OnClickListener {
    private var popupWindow: FirstLevelPopupWindow? = null
    /**
     * Each subscription made by requestTags is added here, so that onDestroy can dispose it and no
     * result arrives after the activity is gone.
     */
    private val disposables: MutableList<Disposable> = ArrayList()
    private var recommendFragment = NewCompanyRecommendFragment()
    /**
     * Set only after a successful response and reset in onError, so a later requestTags call
     * retries after a failure but not after a success.
     */
    private var dataLoaded = false
    /**
     * ViewCache集合
     */
    private var viewCache: HashMap<Int, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        // Registers the activity with AppManager, whose finishCurrentActivity is what the back
        // key, back button and result handler call to close this page.
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        setContentView(R.layout.activity_new_company_recommend)
        // Must follow setContentView, because initViews resolves views by id through findViewById.
        initViews()

        val transaction = supportFragmentManager.beginTransaction()
        // The fragment is placed into the sub_view_content container of the layout just set.
        transaction.replace(R.id.sub_view_content, recommendFragment)
        transaction.commit()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed and routed through AppManager, and returning true stops the default
        // back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The page end here and the page start in onResume use the same name from NEW_ENT_SCAN, so
        // the two tracking calls pair up.
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.NEW_ENT_SCAN.resTypeName))
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, getString(HomeApplicationItem.NEW_ENT_SCAN.resTypeName))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only result 4660 for request 291 closes this page; every other result is just passed on
        // to super.
        if (resultCode == Activity.RESULT_OK && requestCode == 291) {

        } else if (resultCode == 4660 && requestCode == 291) {
            AppManager.getInstance().finishCurrentActivity()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
            R.id.btn_setting -> {
                TCAgent.onEvent(this, "筛选")
                // The popup is anchored to the divider view; if the popup was never created, the
                // safe call skips showing it.
                popupWindow?.showAt(getCachedView(R.id.view_divider)!!)
            }
        }
    }

    private fun initViews() {
        (getCachedView(R.id.txt_title) as TextView).text = "新设企业"
        (getCachedView(R.id.btn_setting) as TextView).text = "筛选"
        // The filter button starts hidden; setSettingButtonVisible is public so that it can be
        // shown later.
        setSettingButtonVisible(false)
        (getCachedView(R.id.btn_back) as TextView).setOnClickListener(this)
        (getCachedView(R.id.btn_setting) as TextView).setOnClickListener(this)

        initPopupWindow()
    }

    private fun initPopupWindow() {
        popupWindow = FirstLevelPopupWindow(this, object : IFirstLevelListener {
            override fun onItemSelected(itemBean: ItemBean) {
                // Takes the second entry of the selected item's values and passes it as the
                // region, together with CompanyEnum.FOUR.
                val region = itemBean.values[1]
                recommendFragment.applyRegionFilter(CompanyEnum.FOUR, region)
            }

        })
    }

    fun setSettingButtonVisible(isVisible: Boolean) {
        if (isVisible) {
            (getCachedView(R.id.btn_setting) as TextView).visibility = View.VISIBLE
        } else {
            (getCachedView(R.id.btn_setting) as TextView).visibility = View.GONE
        }
    }

    fun requestTags() {
        if (dataLoaded) {
            return
        }

        val api = ApiHelper.getRecommendApi()
        // The request runs on the IO scheduler and its callbacks run on the main thread, so
        // updateTags can touch the popup.
        val disposable = api.getEntIndustryTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ tags ->
                    updateTags(tags.data.content)
                    dataLoaded = true
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // After a login the handler calls requestTags again; the dataLoaded guard
                        // still applies.
                        requestTags()
                    }

                    override fun onError(e: Throwable) {
                        dataLoaded = false
                    }

                })
        disposables.add(disposable)
    }

    private fun updateTags(tagsData: MutableList<EntTagsResponse>) {
        var index = 0
        val items = mutableListOf<ItemBean>()

        // the first tag is marked as selected
        for (tag in tagsData) {
            // index++ == 0 is true only for the first tag, so with three tags the flags are
            // "true", "false" and "false".
            items.add(ItemBean(ItemType.NONE, tag.industry, tag.code, (index++ == 0).toString()))
        }

        if (popupWindow != null) {
            popupWindow!!.setItems(items)
        }
    }

    /**
     * 封装findViewById()
     *
     * @param viewId id
     * @return View
     */
    fun getCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![viewId]
        // A miss falls back to findViewById. A null result is stored as well, but it counts as a
        // miss again on the next call.
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
