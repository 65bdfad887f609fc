/*
 * Offers a lambda shortcut for a TextWatcher on an EditText that reacts only after each text
 * change.
 */
package cn.daldavel.core.extension

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Invokes [afterTextChanged] with the current text after each change.
 */
fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    // Each call adds one more watcher.
    this.addTextChangedListener(object : TextWatcher {

        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

        }

        override fun afterTextChanged(editable: Editable?) {
            // A null Editable reaches the lambda as the text "null" through Kotlin's nullable
            // toString.
            afterTextChanged.invoke(editable.toString())
        }
    })
}
