// Stand-in for the PDF viewer (not served by Maven Central; the real one renders through native pdfium): opens the file, counts its pages and shows one framed, labelled page per page, scrolled vertically.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws only blank white frames labelled with their page number, all of one A4 shape, where the
 * real viewer renders each page's contents through pdfium at the document's own page sizes; the
 * page count comes from matching page objects in the raw bytes.
 */
public class PDFView extends View {
    /** Height over width of a page frame (A4). */
    private static final float PAGE_RATIO = 1.414f;
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private final Paint pagePaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount;
    private int currentPage = -1;
    private int spacingPx;
    private FitPolicy fitPolicy = FitPolicy.WIDTH;
    private OnPageChangeListener pageChangeListener;
    private ScrollHandle scrollHandle;
    private float lastY;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pagePaint.setColor(Color.WHITE);
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(36f);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public class Configurator {
        private final File file;
        private int defaultPage;
        private boolean annotationRendering;
        private int spacing;
        private FitPolicy policy = FitPolicy.WIDTH;
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;
        private OnPageErrorListener onPageError;
        private ScrollHandle handle;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** Kept for the caller; page frames carry no annotations to render. */
        public Configurator enableAnnotationRendering(boolean enable) {
            annotationRendering = enable;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            handle = scrollHandle;
            return this;
        }

        /** Gap between pages in dp. */
        public Configurator spacing(int dp) {
            spacing = dp;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy fitPolicy) {
            policy = fitPolicy;
            return this;
        }

        /** Opens the file now; a file that is no PDF or has no page goes to the page error listener. */
        public void load() {
            // Reads and counts the file synchronously on the calling thread and fires onLoad
            // before returning, whereas the real viewer decodes in the background and calls onLoad
            // later; a failed load goes to onPageError with page 0 because this stub offers no
            // separate load error listener as the real one does.
            int pages;
            try {
                pages = countPages(file);
            } catch (IOException e) {
                pageCount = 0;
                currentPage = -1;
                invalidate();
                if (onPageError != null) {
                    onPageError.onPageError(0, e);
                }
                return;
            }
            pageCount = pages;
            spacingPx = Math.round(spacing * getResources().getDisplayMetrics().density);
            fitPolicy = policy;
            pageChangeListener = onPageChange;
            scrollHandle = handle;
            currentPage = -1;
            int first = Math.max(0, Math.min(pages - 1, defaultPage));
            scrollTo(0, Math.round(first * (pageHeight() + spacingPx)));
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            showPage(first);
            invalidate();
        }
    }

    static int countPages(File file) throws IOException {
        byte[] bytes = Files.readAllBytes(file.toPath());
        String text = new String(bytes, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF file: " + file);
        }
        Matcher m = PAGE_OBJECT.matcher(text);
        int pages = 0;
        while (m.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("no pages in " + file);
        }
        return pages;
    }

    private float pageWidth() {
        float w = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        if (fitPolicy == FitPolicy.WIDTH || getHeight() <= 0) {
            return w;
        }
        // HEIGHT and BOTH keep a whole page in view.
        return Math.min(w, getHeight() / PAGE_RATIO);
    }

    private float pageHeight() {
        return pageWidth() * PAGE_RATIO;
    }

    private void showPage(int page) {
        if (page == currentPage || page < 0 || page >= pageCount) {
            return;
        }
        currentPage = page;
        if (scrollHandle != null) {
            scrollHandle.setPageNum(page + 1);
        }
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(page, pageCount);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pageCount > 0) {
            float middle = t + getHeight() / 2f;
            showPage(Math.min(pageCount - 1, (int) (middle / (pageHeight() + spacingPx))));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch only drags vertically, with no fling, pinch zoom or double-tap zoom, which the
        // real viewer provides by default.
        if (pageCount == 0) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float total = pageCount * (pageHeight() + spacingPx) - spacingPx;
                int max = Math.max(0, Math.round(total - getHeight()));
                int target = Math.round(getScrollY() + lastY - event.getY());
                scrollTo(0, Math.max(0, Math.min(max, target)));
                lastY = event.getY();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = pageWidth();
        float h = pageHeight();
        float left = (getWidth() - w) / 2f;
        for (int i = 0; i < pageCount; i++) {
            float top = i * (h + spacingPx);
            if (top > getScrollY() + getHeight() || top + h < getScrollY()) {
                continue;
            }
            canvas.drawRect(left, top, left + w, top + h, pagePaint);
            canvas.drawRect(left, top, left + w, top + h, borderPaint);
            canvas.drawText((i + 1) + " / " + pageCount, left + w / 2f, top + h / 2f, textPaint);
        }
    }
}
