// Stand-in for the PDF viewer's error listener (not served by Maven Central).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageErrorListener {
    void onPageError(int page, Throwable t);
}
