/*
 * Displays a PDF whose URL arrives in the launch Intent, leaving loading and rendering to
 * PdfBaseActivity, which gets the source through createPdfObservable. createIntent stores the URL
 * in the extras, onCreate copies it into pdfUrl, and the observable reads that field.
 */
package com.dorlania.module_monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.daldavel.core.pdf.PdfBaseActivity

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * @path com.dorlania.module_monitor.PdfActivity
 * @description 包含了PDF显示界面和创建PDF显示方法的Activity
 */
class PdfActivity : PdfBaseActivity() {
    private var pdfUrl = ""

    override fun createPdfObservable(): Observable<String> {
        // The field is read when a subscriber attaches, not when the Observable is built, so its
        // single item is whatever URL is set at that moment.
        return Observable.create { emitter: ObservableEmitter<String> -> emitter.onNext(pdfUrl) }
    }

    override fun shouldRefreshOnCreate(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setPageTitle("公告详情")
        val bundle = intent?.extras
        // A missing bundle or key leaves the URL empty rather than null.
        pdfUrl = bundle?.getString("BUNDLE_KEY_PDF_URL") ?: ""
    }

    companion object {
        fun createIntent(context: Context, pdfUrl: String): Intent {
            val bundle = Bundle()
            bundle.putString("BUNDLE_KEY_PDF_URL", pdfUrl)
            val intent = Intent(context, PdfActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
