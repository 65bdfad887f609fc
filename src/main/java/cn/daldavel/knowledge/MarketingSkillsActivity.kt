/*
 * Hosts a marketing-skills list fragment under a header whose right-hand "筛选" text opens a
 * one-level filter popup. loadMarketTypes fetches the market types off the main thread.
 * populateTypes then fills the popup with a leading "全部" entry, reveals the filter button and sets
 * loaded so later calls return at once. Picking a popup item passes its second values entry to
 * fragment.search. Back key and header back button both close the page through AppManager, and
 * onDestroy disposes pending requests.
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
import cn.daldavel.knowledge.bean.response.MarketTypeResponse
import cn.daldavel.knowledge.fragment.MarketingSkillsFragment
import cn.daldavel.knowledge.network.ApiHelper

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@Route(path = "/knowledge/MarketingSkillsActivity")
class MarketingSkillsActivity : BaseActivity() {
    /**
     * Created with the activity so onCreate and the popup listener share one instance.
     */
    private val fragment = MarketingSkillsFragment()
    private var popupWindow: FirstLevelPopupWindow? = null
    /**
     * Set only after the types are shown, so a failed request leaves it false and a later call
     * tries again.
     */
    private var loaded = false
    /**
     * Collects every request subscription so onDestroy can cancel any still running.
     */
    private val disposables = arrayListOf<Disposable>()

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back press so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(view: View?) {
        super.onClickHeaderRight(view)
        // popupWindow is null until initPopup runs, and then a click does nothing.
        popupWindow?.showAt(pageHeader)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers with AppManager so finishCurrentActivity can close this page.
        AppManager.getInstance().push(this)
        initHeader()
        initPopup()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(contentViewId, fragment)
        transaction.commit()
    }

    fun initHeader() {
        setPageTitle("营销技巧")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        pageHeader.setRightTextVisible("筛选")
        // Kept INVISIBLE, which still takes up space, until the market types have loaded.
        setFilterButtonVisible(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    private fun initPopup() {
        popupWindow = FirstLevelPopupWindow(this, object : IFirstLevelListener {
            override fun onItemSelected(bean: ItemBean) {
                // Hands the item's second values entry, possibly null, to the fragment as the
                // filter.
                val typeId: String? = bean.values[1]
                fragment.search(typeId)
            }
        })
    }

    fun loadMarketTypes() {
        if (loaded) {
            return
        }
        // Runs the request on the io scheduler and delivers on the main thread, so populateTypes
        // can touch views; null content becomes an empty list, leaving only "全部".
        val disposable = ApiHelper.getKnowledgeApi().getMarketTypes()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<BaseListResponse<MarketTypeResponse>>> { response ->
                val list = response.data.content ?: arrayListOf()
                populateTypes(list)
            }, object : NetworkExceptionHandler() {
                override fun doAfterLogin() {
                    // After login, the whole request is sent again; loaded is still false, so the
                    // guard lets it through.
                    loadMarketTypes()
                }

                override fun onError(ex: Throwable?) {
                    // Other errors are only logged, so the filter stays hidden and loaded stays
                    // false.
                    LogUtil.logException(ex)
                }
            })
        disposables.add(disposable)
    }

    private fun populateTypes(list: List<MarketTypeResponse>) {
        val items = arrayListOf<ItemBean>()
        // "全部" always comes first, so three returned types give four popup items.
        items.add(ItemBean(ItemType.NONE, "全部", null, true.toString()))
        for (bean in list) {
            items.add(ItemBean(ItemType.NONE, bean.name, bean.id, false.toString()))
        }
        popupWindow?.setItems(items)
        setFilterButtonVisible(true)
        loaded = true
    }

    private fun setFilterButtonVisible(visible: Boolean) {
        // Maps false to INVISIBLE rather than GONE, so the header layout does not shift.
        val value = when (visible) {
            true -> View.VISIBLE
            false -> View.INVISIBLE
        }
        pageHeader.setRightButtonVisibility(value)
    }

}
