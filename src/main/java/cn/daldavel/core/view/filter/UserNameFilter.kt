/*
 * Input filter that removes every digit from text inserted at position 0 of the field; insertions
 * anywhere else pass through unchanged.
 */
package cn.daldavel.core.view.filter

import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned

class UserNameFilter : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null makes the framework accept source as is, so the builder is only created
        // once a digit has to be removed.
        var origToKeep: SpannableStringBuilder? = null
        // Position in origToKeep of the current source character
        var keepIndex = 0
        for (i in start until end) {
            val c: Char = source[i]
            if (dstart == 0 && !isNonDigit(c)) {
                if (origToKeep == null) {
                    origToKeep =
                        SpannableStringBuilder(source, start, end)
                    keepIndex = i - start
                }
                // keepIndex counts only kept characters, so it does not advance after a deletion:
                // inserting "1a2" deletes at 0, keeps 'a' at 0, then deletes at 1, leaving "a".
                origToKeep.delete(keepIndex, keepIndex + 1)
            } else {
                keepIndex++
            }
        }
        return origToKeep
    }

    fun isNonDigit(c: Char): Boolean = c !in '0'..'9'
}
