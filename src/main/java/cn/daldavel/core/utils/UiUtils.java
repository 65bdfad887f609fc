/*
 * Text and window helpers for views. They measure and ellipsize text with the view's Paint, apply
 * single-style spans, build and parse small HTML snippets with font colors, map a name's first
 * pinyin letter to one of seven buckets, and size dialog windows from the screen height saved by
 * UiDataUtil. The span helpers change and return the same SpannableString, so calls can be chained
 * on one object.
 */
package cn.daldavel.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.regex.Pattern;

public class UiUtils {

    public static int measureTextWidth(TextView textView, String text) {
        // Width in pixels for the view's current size and typeface, truncated toward zero.
        Paint paint = textView.getPaint();
        return (int) paint.measureText(text);
    }


    public static SpannableString colorSpan(int color, String cs) {
        SpannableString ss = new SpannableString(cs);
        ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * begin and end are char offsets with end exclusive; offsets out of range make setSpan throw
     * IndexOutOfBoundsException.
     */
    public static SpannableString underlineSpan(SpannableString ss, int begin, int end) {
        ss.setSpan(new UnderlineSpan(), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString boldSpan(SpannableString ss, int begin, int end) {
        ss.setSpan(new StyleSpan(Typeface.BOLD), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static SpannableString sizeSpan(SpannableString ss, int begin, int end, int size) {
        // dip=true, so size is in dp and is scaled by the display density.
        ss.setSpan(new AbsoluteSizeSpan(size, true), begin, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static void initEmptyWindow(Window window) {
    }


    public static int dpToPx(Resources res, float dp) {
        final float scale = res.getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3dp at density
        // 1.5 is 4.5+0.5, giving 5.
        return (int) (dp * scale + 0.5f);
    }

    public static int getDefaultIconSize(Resources res) {
        return dpToPx(res, 44F);
    }


    public static char firstPinyinLetter(String str) {
        // An empty string throws from charAt(0).
        return Pinyin.toPinyin(str, "").toUpperCase().charAt(0);
    }


    public static int letterToIndex(char letter) {
        // 'A' to 'Z' cycle through 0 to 5, e.g. 'A' and 'G' give 0 and 'Z' gives 25%6 = 1;
        // anything else, lowercase included, gives 6.
        return letter >= 'A' && letter <= 'Z' ? (letter - 'A') % 6 : 6;
    }


    public static String trimTrailing(String text, String regex) {
        // The regex is inserted as a pattern, not escaped. Runs of it at the end are removed and
        // then whitespace is trimmed: "a,b,," with "," gives "a,b".
        return Pattern.compile(
                "(" + regex + ")+$").matcher(text).replaceAll("").trim();
    }

    public static String collapseRepeated(String text, String regex) {
        // After the trailing runs are removed, each inner run becomes the regex text itself, used
        // as a replacement string: "a,,b,," with "," gives "a,b".
        return Pattern.compile("(" + regex + ")+")
                .matcher(UiUtils.trimTrailing(text, regex))
                .replaceAll(regex).trim();
    }


    public static String newlinesToBr(String text) {
        // Each run of newlines with carriage returns around it becomes one <br>: "a\n\nb" gives
        // "a<br>b".
        return Pattern.compile("(\r*\n+\r*)")
                .matcher(text)
                .replaceAll("<br>")
                .trim();
    }

    public static String ellipsizeText(TextView textView, String content, int necesaryCharNum, int trimLength) {
        // The first argument is used as a pixel width: 600 with trimLength 2 and a text size of
        // 14px gives 600-28 = 572 pixels, and the text is cut at the end to fit.
        int maxWidth = (int) (necesaryCharNum - trimLength * textView.getTextSize());
        return String.valueOf(TextUtils.ellipsize(content, textView.getPaint(),
                maxWidth, TextUtils.TruncateAt.END));
    }

    public static void setupDialogWindow(Context ctx, Window window) {
        if (window == null || ctx == null) return;
        boolean isVivo ="VIVO".equalsIgnoreCase(Build.BRAND);
        LogUtil.logVerbose("Build.BRAND",Build.BRAND);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Saved height, or 0 if never saved. On vivo the saved status bar height is subtracted,
        // e.g. 2340-80 = 2260, and the width fills the parent.
        int height  = UiDataUtil.getScreenHeight(ctx);

        // vivo 设备需减去状态栏高度
        if(isVivo) {
            height = height-UiDataUtil.getStatusBarHeight(ctx);
        }
      window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);

    }


    public static Spanned fromHtmlColored(String text, String originalTagName, String newColor) {
        // Blank arguments return null, and null arguments throw from trim. Only the exact "<tag>"
        // form without attributes is replaced: "<em>x</em>" becomes <font color="#f00">x</font>
        // for "#f00".
        if (text.trim().isEmpty() || originalTagName.trim().isEmpty() || newColor.trim().isEmpty())
            return null;
        text = text.replace("<" + originalTagName + ">", "<font color=" + "\"" + newColor + "\"" + ">");
        text = text.replace("</" + originalTagName + ">", "</font>");
        return Html.fromHtml(text);
    }

    public static String colorText(String color, String text) {
        if (StringUtils.isBlank(text)) {
            return "";
        }
        // color and text are inserted as given; blank text, "null" and "无" included, gives "".
        return "<font color=\"" + color + "\">" + text + "</font>";
    }

    public static Spanned highlightEm(String text) {
        if (text == null || text.trim().isEmpty())
            return null;
        return fromHtmlColored(text, "em", "#3d7eff");
    }

    public static void setTextOrHide(String val, TextView view) {
        if (StringUtils.isBlank(val)) {
            view.setVisibility(View.GONE);
        } else {
            // Selected only when the value contains "吊销" or "注销"; otherwise it is cleared. Blank
            // values hide the view and leave its old text in place.
            view.setSelected(val.contains("吊销") || val.contains("注销"));
            view.setVisibility(View.VISIBLE);
            view.setText(val);
        }
    }



}
