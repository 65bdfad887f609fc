// Stand-in for the PDF viewer's page listener (not served by Maven Central).
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
