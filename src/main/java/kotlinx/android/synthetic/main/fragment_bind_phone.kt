// Stand-in for the properties that Kotlin Android Extensions generates for layout fragment_bind_phone.
package kotlinx.android.synthetic.main.fragment_bind_phone

import android.support.v4.app.Fragment
import android.widget.TextView
import cn.daldavel.core.view.ClearEditText
import cn.daldavel.core.view.CustomNormalButton
import cn.daldavel.tower.sc.R

val Fragment.edt_phone: ClearEditText get() = view!!.findViewById(R.id.edt_phone)!!
val Fragment.edt_code: ClearEditText get() = view!!.findViewById(R.id.edt_code)!!
val Fragment.btn_send_code: TextView get() = view!!.findViewById(R.id.btn_send_code)!!
val Fragment.btn_bind: CustomNormalButton get() = view!!.findViewById(R.id.btn_bind)!!
