/*
 * A text view that truncates its own text to the maximum line count, ends it with "...", and tells
 * listeners when the truncated state flips. originalText keeps the full text from onTextChanged.
 * When a new text or line limit sets needsEllipsize, onDraw turns off the built-in ellipsizing and
 * runs applyEllipsize, which measures candidate strings with StaticLayout at the view's content
 * width. The truncated text is written back through setText with ignoreTextChange set, so
 * originalText is not overwritten.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class EllipsizeTextView extends AppCompatTextView {

    private final List<EllipsizeListener> listeners = new ArrayList<>();

    private boolean ignoreTextChange;
    private boolean ellipsized;
    private boolean needsEllipsize;

    /**
     * Until a limit is set, getMaxLines returns -1, and applyEllipsize then skips truncation.
     * No initializers here, as the super constructor may call setMaxLines before they run.
     */
    private int maxLines;
    private boolean maxLinesSet;
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;

    private String originalText;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface EllipsizeListener {
        void onEllipsizeChanged(boolean isEllipsized);
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        this.maxLines = maxLines;
        maxLinesSet = true;
        needsEllipsize = true;
    }

    @Override
    public int getMaxLines() {
        return maxLinesSet ? maxLines : -1;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        // Kept so createLayout measures with the same spacing the view draws with; otherwise the
        // counted lines could differ from the drawn ones.
        this.lineSpacingExtra = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (!ignoreTextChange) {
            originalText = text.toString();
            needsEllipsize = true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needsEllipsize) {
            // Disables the platform ellipsizing so it cannot shorten the text on top of this
            // manual truncation.
            super.setEllipsize(null);
            applyEllipsize();
        }
        super.onDraw(canvas);
    }

    private void applyEllipsize() {
        int maxLines = getMaxLines();
        boolean ellipsize;
        String newText = originalText;
        Layout layout;

        if (maxLines != -1 && (layout = createLayout(newText)).getLineCount() > maxLines) {
            // Starts from the text up to the end of the last allowed line; e.g. maxLines 2 with
            // text filling 4 lines keeps lines one and two, and the loop below shortens that until
            // it plus the dots fits in two.
            String shownText = originalText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
            // 逐字删减，直到加上省略号后不超过最大行数
            while (createLayout(shownText + "...").getLineCount() > maxLines) {
                shownText = shownText.substring(0, shownText.length() - 1);
            }
            newText = shownText + "...";
            ellipsize = true;
        } else {
            ellipsize = false;
        }

        if (!newText.equals(getText())) {
            ignoreTextChange = true;
            try {
                setText(newText);
            } finally {
                // The finally block clears the flag even if setText throws, so later real edits
                // still update originalText.
                ignoreTextChange = false;
            }
        }

        needsEllipsize = false;

        // Listeners hear only transitions, not every pass.
        if (ellipsize != ellipsized) {
            ellipsized = ellipsize;
            for (EllipsizeListener listener : listeners) {
                listener.onEllipsizeChanged(ellipsize);
            }
        }
    }

    private Layout createLayout(String text) {
        // Measures against the width inside the horizontal padding, where the text is drawn.
        int widthLimit = getWidth() - getPaddingLeft() - getPaddingRight();
        return new StaticLayout(text, getPaint(), widthLimit, Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
    }

}
