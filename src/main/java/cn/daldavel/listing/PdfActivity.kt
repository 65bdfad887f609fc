/*
 * Shows the PDF of a company announcement. onCreate reads the company, stock type, data id and API
 * flag from the intent extras into fields. createPdfObservable uses those fields to choose a
 * detail endpoint and build its arguments, and returns the PDF URL. readIntentExtras therefore has
 * to run before the observable is built; otherwise the defaults (StockType.NON, empty id, old API)
 * would be used.
 */
package cn.daldavel.listing

import android.content.Intent
import android.os.Bundle
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.pdf.PdfBaseActivity
import cn.daldavel.listing.network.ApiHelper
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PdfActivity : PdfBaseActivity() {
    private var companyInfo = CompanyInfo()
    private var stockType = StockType.NON
    private var scDataId: String = ""
    private var newApi: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle("公告详情")
        readIntentExtras(intent)
    }

    /**
     * NEEQ picks between the new and old Xsb detail calls by newApi. Every other stock type, NON
     * included, picks between the new and old A-share calls. All four request on the io scheduler
     * and map the response to data.pdfUrl.
     */
    override fun createPdfObservable(): Observable<String> {
        return if (stockType == StockType.NEEQ)
            if (newApi) {
                ApiHelper.getIpoServiceApi().getXsbNewAnnouncementDetail(companyInfo.reportId.toString(), scDataId)
                        .subscribeOn(Schedulers.io())
                        .map { it.data.pdfUrl }
            } else {
                ApiHelper.getIpoServiceApi().getXsbAnnouncementDetail(companyInfo.reportId.toString(), scDataId)
                        .subscribeOn(Schedulers.io())
                        .map { it.data.pdfUrl }
            }
        else if (newApi) {
            ApiHelper.getIpoServiceApi().getANewAnnouncementDetail(companyInfo.reportId.toString(), scDataId)
                    .subscribeOn(Schedulers.io())
                    .map { it.data.pdfUrl }
        } else {
            ApiHelper.getIpoServiceApi().getAAnnouncementDetail(companyInfo.reportId.toString(), scDataId)
                    .subscribeOn(Schedulers.io())
                    .map { it.data.pdfUrl }
        }
    }

    override fun shouldRefreshOnCreate(): Boolean {
        return true
    }

    /**
     * A missing extras bundle or companyInfo, or a stockType that is not a StockType, throws. A
     * missing scDataId becomes an empty string, and a missing isNewApi reads as false.
     */
    private fun readIntentExtras(intent: Intent) {
        companyInfo = intent.extras!!.getParcelable("companyInfo")!!
        stockType = intent.extras!!.getSerializable("stockType") as StockType
        scDataId = intent.extras!!.getString("scDataId") ?: ""
        newApi = intent.extras!!.getBoolean("isNewApi")
    }
}
