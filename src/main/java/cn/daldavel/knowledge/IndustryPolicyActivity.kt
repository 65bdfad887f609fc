/*
 * Hosts an industry-policy list fragment under a header whose right-hand "filter" text opens a
 * one-level popup of publishing agencies. The popup is created empty in onCreate. loadData
 * requests the agency names off the main thread and receives them on it. populateFilterItems turns
 * them into popup items, shows the filter button and sets dataLoaded, which makes any further
 * loadData call return immediately. A chosen item's value is handed to the fragment's search.
 * Subscriptions are kept in disposables and disposed in onDestroy.
 */
package cn.daldavel.knowledge

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.port.IFirstLevelListener
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.view.pop.FirstLevelPopupWindow
import cn.daldavel.knowledge.fragment.IndustryPolicyFragment
import cn.daldavel.knowledge.network.ApiHelper

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@Route(path = "/knowledge/IndustryPolicyActivity")
class IndustryPolicyActivity : BaseActivity() {

    /**
     * Collects the network subscriptions made by loadData, so they can be disposed together when
     * the screen is destroyed.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()
    /**
     * The fragment is created with the activity; the popup listener searches on this same
     * instance.
     */
    private val fragment = IndustryPolicyFragment()
    private var filterPopup: FirstLevelPopupWindow? = null
    /**
     * Set only inside populateFilterItems, so an error leaves it false and a repeat call fetches
     * again.
     */
    private var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this screen with the AppManager stack so finishCurrentActivity can close it
        // from back or the header.
        AppManager.getInstance().push(this)
        initHeader()
        initPopup()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(contentViewId, fragment)
        transaction.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed after AppManager closes the screen; other keys keep the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(view: View?) {
        super.onClickHeaderRight(view)

        // The button starts out invisible, so in practice this runs once the popup holds items.
        filterPopup?.showAt(pageHeader)
    }

    fun initHeader() {
        setPageTitle("行业政策")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        pageHeader.setRightTextVisible("筛选")
        // Hidden until agency names load, so the user cannot open an empty filter.
        setHeaderFilterVisible(false)
    }

    fun initPopup() {
        filterPopup = FirstLevelPopupWindow(this, object : IFirstLevelListener {
            override fun onItemSelected(bean: ItemBean) {
                val id = bean.values[1]
                // The element at index 1 of the selected bean's values becomes the search
                // argument.
                fragment.search(id)
            }

        })
    }

    fun loadData() {
        if (dataLoaded) {
            return
        }

        val disposable = ApiHelper.getKnowledgeApi()
                .industryPublishAgencies
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse<BaseListResponse<String>>> {
                    override fun accept(response: BaseResponse<BaseListResponse<String>>) {
                        // When content is null, an empty list is used, leaving only the "all"
                        // item.
                        populateFilterItems(response.data.content ?: arrayListOf())
                    }
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable) {
                        LogUtil.logException(e)
                    }

                    override fun doAfterLogin() {
                        // The handler re-invokes loadData after login; since nothing set
                        // dataLoaded, the request runs again.
                        loadData()
                    }
                })

        disposables.add(disposable)
    }

    private fun populateFilterItems(content: List<String>) {
        val items = ArrayList<ItemBean>()
        // "全部" comes first, with null in the position where each agency repeats its name, and
        // "true" versus "false" in the flag slot. Two agencies yield three items.
        items.add(ItemBean(ItemType.NONE, "全部", null, true.toString()))
        for (item in content) {
            items.add(ItemBean(ItemType.NONE, item, item, false.toString()))
        }
        filterPopup?.setItems(items)
        setHeaderFilterVisible(true)
        dataLoaded = true
    }

    fun setHeaderFilterVisible(visible: Boolean) {
        // INVISIBLE keeps the header's layout unchanged while the button is hidden.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        pageHeader.setRightButtonVisibility(visibility)
    }

}
