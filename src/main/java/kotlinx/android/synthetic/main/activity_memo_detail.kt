// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_memo_detail.
package kotlinx.android.synthetic.main.activity_memo_detail

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import cn.daldavel.business.R

val Activity.edit_record: EditText get() = findViewById(R.id.edit_record)
val Activity.txt_date: TextView get() = findViewById(R.id.txt_date)
