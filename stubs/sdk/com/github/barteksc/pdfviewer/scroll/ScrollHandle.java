// Stand-in for the PDF viewer's scroll handle type (not served by Maven Central).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
    /** Shows which page is in view. */
    void setPageNum(int pageNum);

    String getPageText();
}
