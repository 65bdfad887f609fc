// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_edit_add_memo.
package kotlinx.android.synthetic.main.activity_edit_add_memo

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import cn.daldavel.business.R

val Activity.edit_record: EditText get() = findViewById(R.id.edit_record)
val Activity.txt_font_num: TextView get() = findViewById(R.id.txt_font_num)
val Activity.txt_submit: TextView get() = findViewById(R.id.txt_submit)
