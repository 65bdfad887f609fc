/*
 * Hosts DetailsFragment under a page header and offers a province filter popup. The filter items
 * depend on two independent events. loadProvinceList must fetch the province names, and the
 * fragment must report a loaded province through onProvinceSelected. buildFilterItems waits for
 * both, then builds the items once, marking the shown province as selected. Choosing an item
 * passes values[1] to the fragment's setFilter, which reloads the details.
 */
package com.dorlania.module_strategy_map

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.port.IFirstLevelListener
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.view.pop.FirstLevelPopupWindow
import com.dorlania.module_strategy_map.network.ApiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

@Route(path = "/strategy/StrategyMapActivity")
class StrategyMapActivity : BaseActivity(), IFirstLevelListener, DetailsFragment.LoadSuccessListener {

    /**
     * Kept so onDestroy can dispose the province request.
     */
    private var provinceDisposable: Disposable? = null
    private var provinceSelected: Boolean = false
    private var provincesLoaded: Boolean = false

    private fun loadProvinceList() {
        provincesLoaded = false

        provinceDisposable = ApiHelper.getServiceApi()
                .getStrategyCities()
                .subscribeOn(Schedulers.io())
                .map { it.data.content }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<List<String>> {
                    override fun accept(items: List<String>) {
                        provincesLoaded = true
                        provinceNames.clear()
                        provinceNames.addAll(items)
                        buildFilterItems()
                    }
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // Reruns the whole fetch from doAfterLogin.
                        loadProvinceList()
                    }

                    override fun onError(t: Throwable) {
                        // provincesLoaded stays false here, so the filter is never built and its
                        // button stays hidden.
                        pageHeader.setRightButtonVisibility(View.INVISIBLE)
                    }
                })
    }

    private fun buildFilterItems() {
        // If the fragment reports a province before the names arrive, the first call returns and
        // the arrival builds the items. Clearing itemsPending keeps later reports on each reload
        // from appending duplicates, so the selected mark reflects only the first province.
        if (itemsPending && provincesLoaded && provinceSelected) {
            itemsPending = false
            pageHeader.setRightTextVisible("筛选")
            pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))

            for (item in provinceNames) {
                if (item == selectedProvince) {
                    // The fourth argument is the string "true" or "false", marking the currently
                    // shown province.
                    filterItems.add(ItemBean(ItemType.NONE, item, item, true.toString()))
                } else {
                    filterItems.add(ItemBean(ItemType.NONE, item, item, false.toString()))
                }
            }

            filterPopup?.setItems(filterItems)
        }
    }

    private var selectedProvince: String? = null
    private var filterPopup: FirstLevelPopupWindow? = null
    private val filterItems = mutableListOf<ItemBean>()
    private var itemsPending = true
    private val provinceNames = mutableListOf<String>()

    private var detailsFragment = DetailsFragment()

    override fun onItemSelected(value: ItemBean) {
        // values[1] of the chosen item becomes the fragment's filter.
        detailsFragment.setFilter(value.values[1])
    }

    override fun onClickHeaderLeft(leftImgBtn: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(rightTextBtn: View) {
        filterPopup?.showAt(pageHeader)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        // 改变标题
        setPageTitle("战略地图")
        // 显示返回按钮
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)

        loadProvinceList()
        supportFragmentManager.beginTransaction().apply {
            // The single fragment instance is placed in the base content container.
            add(getContentViewId(), detailsFragment)
        }.commit()

        // This activity is passed as both context and IFirstLevelListener, so selections return to
        // onItemSelected.
        filterPopup = FirstLevelPopupWindow(this, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(provinceDisposable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key finishes through AppManager, like the header's left button, and is consumed
        // by returning true.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onProvinceSelected(province: String?) {
        // A null province still counts as selected, so the items can be built with none marked.
        provinceSelected = true
        selectedProvince = province
        buildFilterItems()
    }
}
