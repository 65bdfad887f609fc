/*
 * Drops an insertion that equals a single space by returning empty text, and keeps any other input
 * as typed by returning null.
 */
package cn.daldavel.car;

import android.text.InputFilter;
import android.text.Spanned;

public class SpaceFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if(source.equals(" ")){
            return "";
        }
        return null;
    }
}
