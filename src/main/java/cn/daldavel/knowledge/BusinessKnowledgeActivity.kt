/*
 * Hosts a business-knowledge list fragment under a header whose right-hand "filter" text opens a
 * one-level popup of publishing agencies. onCreate builds the header and an empty popup, then adds
 * the fragment. loadData fetches agency names on the IO scheduler and delivers them on the main
 * thread. populateFilterItems then fills the popup, reveals the filter button and sets dataLoaded,
 * so later loadData calls return at once. Picking a popup item forwards one of its values to the
 * fragment as a keyword. Every subscription is kept in disposables and disposed in onDestroy.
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
import cn.daldavel.knowledge.fragment.BusinessKnowledgeFragment
import cn.daldavel.knowledge.network.ApiHelper

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@Route(path = "/knowledge/BusinessKnowledgeActivity")
class BusinessKnowledgeActivity : BaseActivity() {

    /**
     * Holds each loadData subscription so onDestroy can dispose them and no callback reaches a
     * destroyed screen.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()
    /**
     * This single instance is both the one added in onCreate and the one the popup listener calls,
     * so the two stay linked.
     */
    private val fragment = BusinessKnowledgeFragment()
    private var filterPopup: FirstLevelPopupWindow? = null
    /**
     * Becomes true only after a successful populate. A failed request leaves it false, so a later
     * loadData call retries.
     */
    private var dataLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushes the activity onto the AppManager stack, which is what finishCurrentActivity later
        // pops to close it.
        AppManager.getInstance().push(this)
        initHeader()
        initPopup()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(contentViewId, fragment)
        transaction.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is routed through AppManager and consumed with true, so the default finish never
        // runs as well.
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

        // The popup is created in onCreate, so it exists here; the filter button only becomes
        // visible after items are set.
        filterPopup?.showAt(pageHeader)
    }

    fun initHeader() {
        setPageTitle("业务知识")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        pageHeader.setRightTextVisible("筛选")
        // The filter stays hidden until agency names arrive, so an empty popup is never offered.
        setHeaderFilterVisible(false)
    }

    fun initPopup() {
        filterPopup = FirstLevelPopupWindow(this, object : IFirstLevelListener {
            override fun onItemSelected(bean: ItemBean) {
                val id = bean.values[1]
                // Only the element at index 1 of the chosen bean's values is passed to the
                // fragment.
                fragment.setKeyword(id)
            }

        })
    }

    fun loadData() {
        if (dataLoaded) {
            return
        }

        val disposable = ApiHelper.getKnowledgeApi()
                .businessPublishAgencies
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse<BaseListResponse<String>>> {
                    override fun accept(response: BaseResponse<BaseListResponse<String>>) {
                        // A null content list becomes empty, so the popup still gets its single
                        // "all" entry.
                        populateFilterItems(response.data.content ?: arrayListOf())
                    }
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable) {
                        LogUtil.logException(e)
                    }

                    override fun doAfterLogin() {
                        // After the handler's login flow, the request is simply re-run; dataLoaded
                        // is still false at that point, so it goes through.
                        loadData()
                    }
                })

        disposables.add(disposable)
    }

    private fun populateFilterItems(content: List<String>) {
        val items = ArrayList<ItemBean>()
        // The leading "全部" entry carries null where agencies carry their name, plus the flag
        // string "true". For content ["A","B"], the popup gets three items: 全部, A, B.
        items.add(ItemBean(ItemType.NONE, "全部", null, true.toString()))
        for (item in content) {
            items.add(ItemBean(ItemType.NONE, item, item, false.toString()))
        }
        filterPopup?.setItems(items)
        setHeaderFilterVisible(true)
        dataLoaded = true
    }

    fun setHeaderFilterVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space in the header, so the layout does
        // not shift when it appears.
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        pageHeader.setRightButtonVisibility(visibility)
    }

}
