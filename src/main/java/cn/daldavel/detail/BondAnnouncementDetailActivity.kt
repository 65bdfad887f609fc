/*
 * Shows the detail of a bond announcement on top of PdfBaseActivity. The announcement is shown
 * either as a PDF address or as inline HTML. onCreate reads the company id, company type and
 * storage path from extras built by createArguments. createPdfObservable uses these fields, so it
 * has to be built after onCreate. It picks an endpoint by company type and keeps only the first
 * content item. For a PDF it emits the file URL. For HTML it stores the markup in content and
 * emits an empty string, and onOtherViewShown later shows that markup in a WebView.
 */
package cn.daldavel.detail

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout

import cn.daldavel.core.bean.CompanyType
import cn.daldavel.core.pdf.PdfBaseActivity
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.detail.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

@Route(path = "/tt/BondAnnouncementDetailActivity")
class BondAnnouncementDetailActivity : PdfBaseActivity() {
    private var companyId = 0L
    private var content = ""
    /**
     * Without extras, this default sends requests to the report endpoint.
     */
    private var companyType= CompanyType.NON_REPORT
    private var s3Path = ""

    // HTML announcements keep their content for the web view; PDF announcements yield the file URL
    override fun createPdfObservable(): Observable<String> = if (companyType == CompanyType.MONITOR_MAIN) {
        // Only MONITOR_MAIN uses the monitor endpoint; every other type goes to the report
        // endpoint below.
        ApiHelper.getDetailServiceApi()
                .getMonitorBondAnnouncementDetail(companyId, s3Path)
                .subscribeOn(Schedulers.io())
                .map { response -> response.data.content[0] }
                .map { contentItem ->
                    var path = ""
                    // The content type is matched without regard to case. Any type other than html
                    // or pdf emits an empty path and leaves content unchanged.
                    when (contentItem.contentType.toLowerCase()) {
                        "html" -> {
                            // content is set on the io thread as a side effect of the mapping, and
                            // the path stays empty.
                            content = contentItem.content
                        }
                        "pdf" -> {
                            path = contentItem.url
                            if (!path.startsWith("http")) {
                                path = "http://" + contentItem.url
                            }
                        }
                    }
                    path
                }
    } else {
        ApiHelper.getDetailServiceApi()
                .getReportBondAnnouncementDetail(companyId, s3Path)
                .subscribeOn(Schedulers.io())
                .map { response -> response.data.content[0] }
                .map { contentItem ->
                    var path = ""
                    when (contentItem.contentType.toLowerCase()) {
                        "html" -> {
                            content = contentItem.content
                        }
                        "pdf" -> {
                            path = contentItem.url
                            if (!path.startsWith("http")) {
                                path = "http://" + contentItem.url
                            }
                        }
                    }
                    path
                }
    }

    override fun onOtherViewShown(parentView: LinearLayout) {
        // Nothing is added when no HTML was stored, for example for a PDF announcement.
        if (StringUtils.isBlank(content)) {
            return
        }

        // The view is inflated unattached to take the parent's layout params, then added
        // explicitly.
        val root = layoutInflater.inflate(R.layout.include_web_view, parentView, false)
        val webView = root.findViewById<WebView>(R.id.web_view)
        // The HTML is loaded as a UTF-8 string with empty base and history URLs.
        webView.loadDataWithBaseURL("", content, "text/html", "UTF-8", "")
        parentView.addView(root)

        parentView.visibility = View.VISIBLE
    }

    companion object {

        fun createArguments(
            companyType:CompanyType,
            companyId:Long,
            s3path:String
        ): Bundle {
            return Bundle().apply {
                putSerializable("BUNDLE_KEY_COMPANY_TYPE",companyType)
                putString("BUNDLE_KEY_S3PATH",s3path)
                // This key ends with a space and must match the key read in onCreate character for
                // character.
                putLong("BUNDLE_KEY_COMPANY_ID ",companyId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle("公告详情")
        intent?.extras?.let {
            companyId = it.getLong("BUNDLE_KEY_COMPANY_ID ")
            companyType = it.getSerializable("BUNDLE_KEY_COMPANY_TYPE") as CompanyType
            // A missing path falls back to an empty string.
            s3Path = it.getString("BUNDLE_KEY_S3PATH")?:""
        }
    }

    /**
     * Tells the base activity to load the announcement as soon as it is created.
     */
    override fun shouldRefreshOnCreate(): Boolean = true

    var viewCache: HashMap<Int, View>? = null

   /**
    * The first lookup of an id searches the view tree and stores the result, and later lookups
    * reuse it. Entries are never removed.
    */
   fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        return cache[id] ?: findViewById<View>(id).also { cache[id] = it }
    }
}
