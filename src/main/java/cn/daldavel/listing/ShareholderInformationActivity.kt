/*
 * Shows a company's top-ten shareholders. onCreate sets up the views, starts loading the list of
 * report periods, and attaches the shareholder fragment with the intent's extras as its arguments.
 * The loaded periods fill the TimeFilterWidget, and the first period labels the filter button.
 * When a period is picked through IFilterSelectedCallBack, the button text changes and the
 * fragment receives that period's date. Every load subscription is kept in disposables and
 * disposed in onDestroy. Page visits are reported to TCAgent from onResume and onPause.
 */
package cn.daldavel.listing

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.listing.bean.local.FilterTime
import cn.daldavel.listing.fragment.StockAAndXSBShareholderInformationFragment
import cn.daldavel.listing.network.ApiHelper
import cn.daldavel.listing.port.IFilterSelectedCallBack
import cn.daldavel.listing.widget.TimeFilterWidget
import com.tendcloud.tenddata.TCAgent
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_share_holder.*

@Route(path = "/ipo/ShareholderInformationActivity")
class ShareholderInformationActivity : AppCompatActivity(), View.OnClickListener, IFilterSelectedCallBack {
    // Retries started by doAfterLogin add their subscriptions here as well, so onDestroy disposes
    // every pending request.
    private val disposables = mutableListOf<Disposable>()
    // Periods currently shown in the widget; the first one is the default and its text labels the
    // filter button.
    private val filterTimes = mutableListOf<FilterTime>()
    // Reuses a fragment the manager already holds in sub_view_content, for example after the
    // activity is recreated, and only builds a new one otherwise.
    private val shareholderFragment: StockAAndXSBShareholderInformationFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.sub_view_content) as? StockAAndXSBShareholderInformationFragment
            ?: StockAAndXSBShareholderInformationFragment()
    }
    private var filterWidget: TimeFilterWidget? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBar(true, this)
        // The layout must be set first, because initViews reads the synthetic view properties.
        setContentView(R.layout.activity_share_holder)
        initViews()
        showShareholderFragment(intent)
    }

    // The isAdded check stops a restored, already attached fragment from being added twice. A null
    // intent adds nothing. The fragment gets the whole extras bundle, including stockType and
    // companyInfo.
    private fun showShareholderFragment(intent: Intent?) {
        if (shareholderFragment.isAdded) return
        intent?.let {
            shareholderFragment.arguments = it.extras
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.sub_view_content, shareholderFragment)
            transaction.commit()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-十大股东")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, getString(HomeApplicationItem.REPORT.resTypeName) + "-十大股东")
    }

    // A and B share the A-share statistic endpoint and NEEQ uses the Xsb one. Any other type emits
    // one empty list without a request. Each content entry becomes a FilterTime whose flag is true
    // only for index 0, so three entries get true, false, false.
    private fun loadShareholders(type: StockType, info: CompanyInfo) {
        val observable: Observable<List<FilterTime>> = when (type) {
            (StockType.A),
            (StockType.B) -> {
                ApiHelper.getIpoServiceApi().getAShareHolderStatistic(info.reportId.toString())
                        .map {
                            val content = it.data.content
                            val result = mutableListOf<FilterTime>()
                            content.indices.mapTo(result) { FilterTime(content[it], it == 0) }
                            return@map result
                        }
            }
            StockType.NEEQ -> {
                ApiHelper.getIpoServiceApi().getXsbShareHolderStatistic(info.reportId.toString())
                        .map {
                            val content = it.data.content
                            val result = mutableListOf<FilterTime>()
                            content.indices.mapTo(result) { FilterTime(content[it], it == 0) }
                            return@map result
                        }
            }
            else -> {
                Observable.create { emitter: ObservableEmitter<List<FilterTime>> ->
                    emitter.onNext(mutableListOf())
                    emitter.onComplete()
                }
            }
        }
        // The request runs on io and the result is applied on the main thread, since it touches
        // views. Each result replaces filterTimes. An empty list hides the filter button;
        // otherwise the first period's text is shown.
        val disposable = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<List<FilterTime>> { list ->
                    filterTimes.clear()
                    filterTimes.addAll(list)
                    updateFilterButton(
                            if (filterTimes.isEmpty()) "" else filterTimes[0].txt)
                    (filter_container as TimeFilterWidget).setData(filterTimes)
                }, object : NetworkExceptionHandler() {
            // An error leaves filterTimes and the button as they were; after initViews the button
            // stays hidden.
            override fun onError(t: Throwable) {

            }

            // Repeats the same load after login, and that subscription is also added to
            // disposables.
            override fun doAfterLogin() {
                loadShareholders(type, info)
            }
        })
        disposables.add(disposable)
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        txt_title.text = "十大股东"
        updateFilterButton("")
        btn_back.setOnClickListener(this)
        btn_filter_time.setOnClickListener(this)
        filter_container.setOnClickListener(this)
        filterWidget = filter_container as TimeFilterWidget
        filterWidget!!.setCallBack(this)
        // Both extras are required here; a missing bundle, a missing key or a wrong type throws.
        val stockType = intent!!.extras!!.getSerializable("stockType") as StockType
        val companyInfo = intent!!.extras!!.getParcelable<Parcelable>("companyInfo") as CompanyInfo
        loadShareholders(stockType, companyInfo)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.btn_back -> AppManager.getInstance().finishCurrentActivity()
            R.id.btn_filter_time -> {
                // The button toggles the filter panel: a visible container is hidden and a hidden
                // one is shown.
                val isShow = filter_container.visibility == View.VISIBLE
                toggleFilterContainer(isShow)
            }
            R.id.filter_container -> {
                // Tapping the open container always closes it.
                toggleFilterContainer(true)
            }
        }
    }

    // Called by the widget when a period is picked.
    override fun onTimeSelected(value: FilterTime) {
        //set filter time text
        updateFilterButton(value.txt)
        //fragment set date
        shareholderFragment.setDate(value.date)
    }

    private fun toggleFilterContainer(isShow: Boolean) {
        // The parameter is the current visibility, so true hides the container and false shows it.
        filter_container.visibility = if (isShow) View.GONE else View.VISIBLE
    }

    // An empty text hides the button, so it appears only once at least one period has loaded or
    // been picked.
    private fun updateFilterButton(txt: String) {
        if (txt.isEmpty()) {
            btn_filter_time.visibility = View.GONE
        } else {
            btn_filter_time.text = txt
            btn_filter_time.visibility = View.VISIBLE
        }
    }


}
