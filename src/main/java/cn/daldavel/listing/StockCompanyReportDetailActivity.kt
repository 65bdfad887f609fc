/*
 * Shows one company research report: createPdfObservable fetches it by companyInfo.reportId and
 * reportDataId and yields its PDF URL, while keeping the response's HTML source, which
 * onOtherViewShown later renders in a WebView. Both ids come from launch extras written by
 * createArguments.
 */
package cn.daldavel.listing

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.pdf.PdfBaseActivity
import cn.daldavel.listing.network.ApiHelper
import io.reactivex.Observable

class StockCompanyReportDetailActivity : PdfBaseActivity() {

    private var companyInfo = CompanyInfo()
    private var reportDataId = ""
    /**
     * HTML from the last response; it stays null until the map in createPdfObservable has run.
     */
    private var source: String? = null

    override fun createPdfObservable(): Observable<String> = ApiHelper.getIpoServiceApi().getAReportDetail(companyInfo.reportId.toString(), reportDataId)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .map {
            source = it.data.source
            // A null PDF URL becomes an empty string, since an RxJava 2 stream cannot emit null.
            if (it.data.getPdfUrl() == null) "" else it.data.getPdfUrl()
        }

    override fun onOtherViewShown(parentView: LinearLayout) {
        val view = layoutInflater.inflate(R.layout.include_stock_company_report_detail, parentView, false)
        view.findViewById<WebView>(R.id.web_view).loadDataWithBaseURL("", source, "text/html", "UTF-8", "")
        parentView.addView(view)
        parentView.visibility = View.VISIBLE
    }

    override fun shouldRefreshOnCreate() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle("企业研报详情")

        val arguments = intent.extras
        if (arguments != null) {
            // Once extras exist, both keys must be present or the !! throws; the keys match those
            // written by createArguments.
            companyInfo = arguments.getParcelable<CompanyInfo>("companyInfo")!!
            reportDataId = arguments.getString("scDataId")!!
        }
    }


    companion object {
        fun createArguments(scDataId: String, companyInfo: CompanyInfo): Bundle {
            val bundle = Bundle()
            bundle.putParcelable("companyInfo", companyInfo)
            bundle.putString("scDataId", scDataId)
            return bundle
        }
    }
}
