/*
 * Shows CirculationShareHolderFragment for one company together with a time filter that narrows it
 * by date. On create the layout is inflated, the company's statistic periods are fetched and
 * turned into filter entries, and the fragment is added with the intent extras as its arguments.
 * The filter button stays hidden until at least one period arrives. Picking a period in
 * TimeFilterWidget calls back onTimeSelected, which relabels the button and passes the date to the
 * fragment. Network subscriptions are collected and disposed in onDestroy.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.bean.local.FilterTime
import cn.daldavel.listing.fragment.CirculationShareHolderFragment
import cn.daldavel.listing.network.ApiHelper
import cn.daldavel.listing.port.IFilterSelectedCallBack
import cn.daldavel.listing.widget.TimeFilterWidget

import com.tendcloud.tenddata.TCAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_share_holder.*

@Route(path = "/ipo/CirculationShareHolderActivity")
class CirculationShareHolderActivity : AppCompatActivity(), View.OnClickListener,
        IFilterSelectedCallBack {

    private var timeFilterWidget: TimeFilterWidget? = null
    // Every subscription made by loadTimeFilters, retries included, is added here so onDestroy can
    // dispose them together.
    private val disposables = mutableListOf<Disposable>()
    // A single instance, the one restored with the activity or a new one, is kept so
    // onTimeSelected calls setDate on the same fragment that is shown.
    private val fragment: CirculationShareHolderFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.sub_view_content) as? CirculationShareHolderFragment
            ?: CirculationShareHolderFragment()
    }
    // Holds the filter entries from the latest successful load; each load replaces them in full
    // rather than appending.
    private val timeData = mutableListOf<FilterTime>()

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)

        // The layout must be set before initViews, which reaches its views through synthetic
        // properties.
        setContentView(R.layout.activity_share_holder)
        initViews()
        // The lazy fragment is first read here, after super.onCreate, so a fragment restored with
        // the activity can be found by id.
        loadFragment(intent)
    }


    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    private fun initViews() {
        txt_title.text = "十大流通股东"
        updateFilterText("")
        btn_back.setOnClickListener(this)
        btn_filter_time.setOnClickListener(this)
        timeFilterWidget = filter_container as TimeFilterWidget
        timeFilterWidget?.setCallBack(this)

        // The launching intent must carry a CompanyInfo under "companyInfo"; without one, the
        // non-null assertions or the cast throw here.
        val bundle = intent!!.extras!!
        val companyInfo = bundle.getParcelable<Parcelable>("companyInfo") as CompanyInfo
        loadTimeFilters(companyInfo)
    }

    private fun loadTimeFilters(companyInfo: CompanyInfo) {
        val disposable = ApiHelper.getIpoServiceApi().getACirculationHolderStatistic(companyInfo.reportId.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map { response ->
                    response.data.content.run {
                        // This mapping runs on the main thread because observeOn comes before map.
                        // For three periods it yields three entries, and only the first, at index
                        // 0, is flagged true.
                        val list = mutableListOf<FilterTime>()
                        for (i in indices) {
                            list.add(FilterTime(this[i], i == 0))
                        }
                        list
                    }
                }
                .subscribe(Consumer {
                    timeData.clear()
                    timeData.addAll(it)
                    // An empty result hides the filter button; otherwise the button shows the
                    // first period, which is the one flagged as selected.
                    updateFilterText(timeData.run { if (isEmpty()) "" else this[0].txt })
                    timeFilterWidget?.setData(timeData)
                }, object : NetworkExceptionHandler() {
                    // This override does nothing, so on error no filter data is set and the button
                    // stays hidden as initViews left it.
                    override fun onError(e: Throwable) {

                    }

                    override fun doAfterLogin() {
                        // Re-runs the same load, which adds a new subscription to disposables.
                        loadTimeFilters(companyInfo)
                    }
                })
        disposables.add(disposable)
    }

    private fun loadFragment(intent: Intent?) {
        // isAdded is true for a restored fragment, so it is not added a second time and keeps its
        // restored arguments.
        if (intent != null && !fragment.isAdded) {
            fragment.arguments = intent.extras
            val manger = supportFragmentManager
            val trans = manger.beginTransaction()
            trans.add(R.id.sub_view_content, fragment)
            trans.commit()
        }
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, resources.getString(HomeApplicationItem.REPORT.resTypeName) + "-流通股东")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, resources.getString(HomeApplicationItem.REPORT.resTypeName) + "-流通股东")
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_back -> {
                AppManager.getInstance().finishCurrentActivity()
            }
            R.id.btn_filter_time -> {
                timeFilterWidget!!.toggleVisibility()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onTimeSelected(item: FilterTime) {
        updateFilterText(item.txt)
        // Only the date goes to the fragment; the label text stays in this activity.
        fragment.setDate(item.date)
    }

    private fun updateFilterText(filterText: String) {
        // An empty label hides the button rather than showing a blank one.
        if (filterText.isEmpty()) {
            btn_filter_time.visibility = View.GONE
        } else {
            btn_filter_time.text = filterText
            btn_filter_time.visibility = View.VISIBLE
        }
    }
}
