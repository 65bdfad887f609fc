// Stand-in for the PDF viewer's default scroll handle (not served by Maven Central): keeps the page label that the view draws.
package com.github.barteksc.pdfviewer.scroll;

import android.content.Context;

public class DefaultScrollHandle implements ScrollHandle {
    private final Context context;
    private String pageText = "";

    public DefaultScrollHandle(Context context) {
        this.context = context;
    }

    @Override
    public void setPageNum(int pageNum) {
        pageText = String.valueOf(pageNum);
    }

    @Override
    public String getPageText() {
        return pageText;
    }
}
