/*
 * Base screen that gets a PDF url from a subclass, hands it to a bound download service and shows
 * the downloaded file. loadData subscribes to createPdfObservable on the main thread. A non-empty
 * url binds DownloadPdfService, which on connection is asked to start downloading with this
 * activity as its DownloadListener. The success and failure callbacks become messages 34 and 35 on
 * PdfHandler, which renders the file or shows a toast, then stops the spinner. The bound flag, the
 * disposables list and the handler tie binding, loading and onDestroy together.
 */
package cn.daldavel.core.pdf

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.widget.SwipeRefreshLayout
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import cn.daldavel.core.ErrorType
import cn.daldavel.core.R
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.view.widget.ErrorLayout

import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import java.io.File
import java.lang.ref.WeakReference

abstract class PdfBaseActivity : BaseActivity(), DownloadListener, ErrorLayout.ErrorOnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private var downloadService: DownloadPdfService? = null
    /**
     * Becomes true only in onServiceConnected, and every unbindService call is gated on it.
     */
    private var bound = false
    /**
     * Created in onCreate; the download callbacks return early while it is still null.
     */
    protected var handler: PdfHandler? = null
    private var pdfView: PDFView? = null
    /**
     * Each loadData adds one disposable, and all of them are disposed only in onDestroy.
     */
    private val disposables: MutableList<Disposable> = mutableListOf()
    /**
     * Makes only the first setRefreshing(true) defer loadData through a post; later calls just
     * switch the spinner.
     */
    private var firstRefresh = true

    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The cast assumes the binder was returned by DownloadPdfService.
            val binder = iBinder as DownloadPdfService.DownloadPdfBinder
            downloadService = binder.service
            // Passing this activity means the result comes back through onDownloadSuccess or
            // onDownloadFailed.
            downloadService?.startDownload(this@PdfBaseActivity)
            bound = true
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            val className = componentName?.shortClassName
            // Only logs; neither downloadService nor bound is reset here.
            LogUtil.logVerbose(className ?: "下载服务", "onServiceConnected")
        }
    }

    /**
     * A null or empty url does not bind anything: the spinner stops, the pdf view hides and the
     * subclass fills the other-view container instead.
     */
    fun loadData() {
        //获取ＰＤＦ的url
        val pdfObservable = createPdfObservable()
        // Observed on the main thread because both branches change views.
        val disposable = pdfObservable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { t -> if (t != null && t.isNotEmpty()) bindDownloadService(t) else {//绑定服务
                    setRefreshing(false)
                    hidePdfView()
                    onOtherViewShown(findViewById(R.id.other_view_container))
                } }, object : NetworkExceptionHandler() {
                    // After a login the whole load is run again from the start.
                    override fun doAfterLogin() = loadData()
                    override fun onError(e: Throwable) {
                        // Spinner off but swipe still enabled (false || true), so the user can
                        // pull to retry.
                        setRefreshing(false, true)
                        showError(ShowErrorHelper.resolveErrorType(e, ErrorType.noData))
                    }
                })
        disposables.add(disposable)
    }

    private fun bindDownloadService(pdfUrl: String) {
        val intent = Intent(this, DownloadPdfService::class.java)
        intent.putExtra("BUNDLE_KEY_PDF_URL", pdfUrl)
        // A binding already held is released first so the service binds anew with this url.
        if (bound) {
            unbindService(serviceConnection)
            bound = false
        }
        // BIND_AUTO_CREATE starts the service if needed; the connection callback arrives later,
        // not inside this call.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDownloadFailed() {
        if (handler == null) return
        // 35 is the failure code that PdfHandler.handleMessage matches.
        handler?.sendEmptyMessage(35)
    }

    override fun onDownloadSuccess(path: String) {
        if (handler == null) return
        val message = Message()
        // 34 is the success code; the path travels in obj, which PdfHandler casts back to String.
        message.what = 34
        message.obj = path
        handler?.sendMessage(message)
    }

    override fun onClickHeaderLeft(view: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onRefresh() {
        // Making the pdf view visible also hides the error layout before the reload.
        showPdfView()
        setRefreshing(true)
        loadData()
    }

    private fun showPdfView() {
        pdfView!!.visibility = View.VISIBLE
        findViewById<ErrorLayout>(R.id.error_layout).visibility = View.GONE
    }

    protected fun showError(errorType: ErrorType) {
        // Returns with no view change when a subclass vetoes errors or the layout has no
        // error_layout.
        if (!shouldShowError() || findViewById<ErrorLayout>(R.id.error_layout) == null) return

        // The error layout is shown only when pdfView exists, since both are switched together.
        pdfView?.let {
            it.visibility = View.GONE
            findViewById<ErrorLayout>(R.id.error_layout).setData(errorType)
            findViewById<ErrorLayout>(R.id.error_layout).visibility = View.VISIBLE
        }
    }

    protected fun hidePdfView() {
        pdfView?.let {
            it.visibility = View.GONE
        }
    }

    /**
     * For example, (true) shows the spinner and enables swiping, (false) hides it and disables
     * swiping, and (false, true) hides it but leaves swiping enabled.
     */
    protected fun setRefreshing(refresh: Boolean, enableRefreshing: Boolean = false) {
        if (findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout) == null) return
        if (firstRefresh && refresh) {
            firstRefresh = false
            // Posting runs the spinner and the first loadData on a later pass of the UI queue,
            // after onCreate has returned.
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).post {
                findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = true
                loadData()
            }
        } else {
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = refresh
        }
        // Swiping stays possible only while refreshing or when the caller asks for it.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isEnabled = refresh || enableRefreshing
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The handler and pdfView are assigned before any refresh starts, so the later download
        // callbacks and previewPdf find them set.
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_pdf)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        handler = PdfHandler(this)
        pdfView = findViewById(R.id.pdfView)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this)
        // When this is false, nothing loads until the user pulls to refresh.
        if (shouldRefreshOnCreate()) {
            setRefreshing(true)
        }
        findViewById<ErrorLayout>(R.id.error_layout).setListener(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        handler?.let {
            // Dropping queued 34/35 messages keeps the handler from acting on a finished screen.
            it.removeCallbacksAndMessages(null)
        }
        // Unbinds only when a connection completed.
        if (bound) {
            unbindService(serviceConnection)
        }
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key finishes through AppManager instead of the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Returns the Observable containing the url to PDF file.
     */
    protected abstract fun createPdfObservable(): Observable<String>

    /**
     * Subclasses may set it to true to perform refresh when the activity is created.
     */
    protected open fun shouldRefreshOnCreate() = false

    /**
     * Called when the error view is about to be shown.
     * Returning false keeps the error view hidden.
     */
    protected open fun shouldShowError() = true

    /**
     * Called when views other than pdf view and error view are shown.
     * Subclasses override it to show/hide other views as needed.
     */
    protected open fun onOtherViewShown(parentView: LinearLayout) {}


    /**
     * Created with no looper argument, it runs on the thread that builds it, which is the main
     * thread in onCreate. The weak reference keeps queued messages from holding the activity
     * alive.
     */
    class PdfHandler() : Handler() {
        private var activityRef: WeakReference<PdfBaseActivity>? = null

        constructor(activity: PdfBaseActivity) : this() {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message?) {
            // Does nothing once the activity has been collected.
            activityRef?.get() ?: return

            when (msg?.what) {
                34 -> {
                    val path = msg?.obj as String
                    previewPdf(path)
                }
                35 -> {
                    Toast.makeText(activityRef?.get(), "下载pdf原文失败", Toast.LENGTH_SHORT).show()
                }
            }
            // Every message, including unknown codes, ends by stopping the spinner and disabling
            // the swipe.
            activityRef?.let{
                it.get()?.let {
                    it.setRefreshing(false)
                }
            }
        }

        /**
         * Opens the file from page 0 with annotation rendering, a scroll handle, 10 spacing
         * between pages and a fit policy of BOTH, then loads it into pdfView.
         */
        private fun previewPdf(pdfPath: String) {
            activityRef?.let {
                it.get()?.let {
                    it.pdfView?.let {
                        it.fromFile(File(pdfPath))?.let {
                            // The page-change, load-complete and page-error listeners are empty,
                            // so these events are ignored.
                            it.defaultPage(0)?.onPageChange(object: OnPageChangeListener{
                                override fun onPageChanged(page: Int, pageCount: Int) {

                                }
                            })?.enableAnnotationRendering(true)?.onLoad(object : OnLoadCompleteListener{
                                override fun loadComplete(nbPages: Int) {

                                }
                            })?.scrollHandle(DefaultScrollHandle(activityRef?.get()))?.spacing(10)?.onPageError(object : OnPageErrorListener{
                                override fun onPageError(page: Int, e: Throwable?) {

                                }
                            })?.pageFitPolicy(FitPolicy.BOTH)?.load()
                        }
                    }
                }
            }
        }

    }
}
