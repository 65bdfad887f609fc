/*
 * Shows an individual's report page as a list whose header banner and per-module statistics are
 * fetched from the individual service API by the banner's credit code. initData starts both
 * requests, and the statistic request keeps re-scheduling itself until every counted module
 * reports completion. Results reach the list only through detailAdapter, which initViews creates,
 * so any result that arrives while it is null is dropped. Every subscription and timer is stored
 * in disposables, and onDestroyView disposes all of them.
 */
package cn.daldavel.report.individual.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.VerticalItemDecoration
import cn.daldavel.report.R
import cn.daldavel.report.bean.IndividualBanner
import cn.daldavel.report.bean.statistic.ReportStatistic
import cn.daldavel.report.individual.adapter.IndividualDetailAdapter
import cn.daldavel.report.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.concurrent.TimeUnit

class IndividualHomeFragment : BaseFragment() {

    /**
     * Starts as an empty banner and is replaced in onCreate when the arguments carry one; its
     * creditCode keys both requests, and the same object is handed to the adapter.
     */
    private var banner = IndividualBanner()

    private var detailAdapter: IndividualDetailAdapter? = null

    /**
     * Counts calls to loadStatistic, including polling retries, and is never reset; it selects the
     * poll delay.
     */
    private var refreshCount: Int = 0

    /**
     * Collects the banner request, every statistic request and every retry timer, and so grows by
     * two entries per poll round.
     */
    private val disposables = ArrayList<Disposable>()

    override fun getContentLayoutId(): Int = R.layout.include_recycler_view

    override fun initData() {
        loadBannerInfo()
        disposables.add(loadStatistic())
    }

    override fun initViews(view: View?) {
        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView?.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The adapter gets the banner from the arguments; loadBannerInfo later replaces it through
        // setBanner.
        detailAdapter = IndividualDetailAdapter(context, banner)
        recyclerView?.adapter = detailAdapter
        recyclerView?.addItemDecoration(VerticalItemDecoration(UiUtils.dpToPx(resources, 10f), ContextCompat.getColor(context!!, R.color.color_background_gray)))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key or a null value leaves the default empty banner in place.
            val parcelable = it.getParcelable<IndividualBanner>("BUNDLE_KEY_DISPLAY_DETAIL_VALUE")
            if (parcelable != null) {
                banner = parcelable
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadBannerInfo() {
        // Requests the banner for this credit code under the REPORT permission name, on the io
        // scheduler, and delivers only the response's data to the main thread.
        ApiHelper.getIndividualServiceApi().getIndividualBanner(banner.creditCode, PermissionEnum.REPORT.name)
                .subscribeOn(Schedulers.io())
                .map { it.data }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    detailAdapter?.setBanner(it)
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable) {
                        ShowErrorHelper.showErrorToast(activity, e)
                    }

                    // Runs the same request again from the start.
                    override fun doAfterLogin() {
                        loadBannerInfo()
                    }
                })
                .apply {
                    disposables.add(this)
                }
    }

    /**
     * Pushes each statistic whose infoType needs statistics into the adapter and returns true only
     * if all of those are completed; other items are ignored. An empty list, or one with no
     * counted items, returns true and so ends polling.
     */
    private fun updateStatistics(statistics: List<ReportStatistic>): Boolean {
        var isAllOver = true
        statistics.forEach {
            if (it.infoType?.isNeedStatistic == true) {
                detailAdapter?.updateStatistic(it)
                // Once one counted item is incomplete, the flag stays false for the rest of the
                // loop, but later items are still pushed to the adapter.
                if (isAllOver && it.isCompleted) {
                    // every counted item is completed so far
                } else {
                    isAllOver = false
                }
            }

        }
        return isAllOver
    }

    @SuppressLint("CheckResult")
    private fun loadStatistic(): Disposable {
        // The delay is fixed when this call starts: calls 1 to 5 wait 1 second before the next
        // poll, and from call 6 on they wait 2 seconds.
        refreshCount++
        val delay = if (refreshCount > 5) 2L else 1L
        return ApiHelper.getIndividualServiceApi().getStatistic(banner.creditCode)
                .subscribeOn(Schedulers.io())
                .map {
                    it.data.content
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // Converts each response entry into a ReportStatistic, keeping only the module
                    // type, completion flag and total. This map runs on the main thread because
                    // updateStatistics touches the adapter.
                    val list: List<ReportStatistic> = ArrayList<ReportStatistic>().also { list ->
                        it.forEach { individualStatistic ->
                            list.add(ReportStatistic().apply {
                                infoType = individualStatistic.reportIndividualModuleType.type
                                isCompleted = individualStatistic.isCompleted
                                total = individualStatistic.total
                            })
                        }
                    }
                    updateStatistics(list)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    detailAdapter?.notifyDataSetChanged()
                    // When everything is complete, no further poll is scheduled.
                    if (it) return@Consumer
                    // Schedules the next round after the delay; that round adds its own disposable
                    // when the timer fires.
                    Observable.timer(delay, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Consumer<Long> {
                                override fun accept(t: Long?) {
                                    disposables.add(loadStatistic())
                                }
                            })
                            .apply {
                                disposables.add(this)
                            }
                }, object : NetworkExceptionHandler() {
                    // Plain errors are only logged, which ends polling.
                    override fun onError(throwable: Throwable) {
                        LogUtil.logException(throwable)
                    }

                    // After a login, polling resumes with the same delay this call computed.
                    override fun doAfterLogin() {
                        Observable.timer(delay, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(object : Consumer<Long> {
                                    override fun accept(t: Long?) {
                                        disposables.add(loadStatistic())
                                    }
                                })
                                .apply {
                                    disposables.add(this)
                                }
                    }
                })
    }

    override fun onDestroyView() {
        // Disposing before the view is gone stops pending requests and timers from calling back
        // into a destroyed view.
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onDestroyView()
    }
}
