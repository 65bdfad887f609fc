// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_tags_selected.
package kotlinx.android.synthetic.main.activity_tags_selected

import android.app.Activity
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import cn.daldavel.business.R

val Activity.content_panel: View get() = findViewById(R.id.content_panel)
val Activity.switch_unlimited: Switch get() = findViewById(R.id.switch_unlimited)
val Activity.recycler_view: RecyclerView get() = findViewById(R.id.recycler_view)
val Activity.txt_category_title: TextView get() = findViewById(R.id.txt_category_title)
val Activity.btn_reset: TextView get() = findViewById(R.id.btn_reset)
val Activity.btn_completed: TextView get() = findViewById(R.id.btn_completed)
