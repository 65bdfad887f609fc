/*
 * Replaces every insertion with its upper-case text from toUpperCase() under the default locale,
 * as plain text without spans.
 */
package cn.daldavel.car;

import android.text.InputFilter;
import android.text.Spanned;

public class UpperCaseFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        return source.toString().toUpperCase();
    }
}
