// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_filter_tt.
package kotlinx.android.synthetic.main.activity_filter_tt

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import cn.daldavel.tower.sc.R

val Activity.filter_recycler: RecyclerView get() = findViewById(R.id.filter_recycler)!!
val Activity.btn_fix: TextView get() = findViewById(R.id.btn_fix)!!
val Activity.btn_reset: TextView get() = findViewById(R.id.btn_reset)!!
val Activity.container: ConstraintLayout get() = findViewById(R.id.container)!!
