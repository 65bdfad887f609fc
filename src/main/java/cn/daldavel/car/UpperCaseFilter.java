package cn.daldavel.car;

import android.text.InputFilter;
import android.text.Spanned;

public class UpperCaseFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
        // Uppercases with the default locale. toString drops any spans in source.
        return source.toString().toUpperCase();
    }
}
