// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_forget_password.
package kotlinx.android.synthetic.main.activity_forget_password

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import cn.daldavel.core.view.ClearEditText
import cn.daldavel.core.view.CustomNormalButton
import cn.daldavel.tower.sc.R

val Activity.edt_phone: ClearEditText get() = findViewById(R.id.edt_phone)!!
val Activity.edt_code: ClearEditText get() = findViewById(R.id.edt_code)!!
val Activity.edt_password: ClearEditText get() = findViewById(R.id.edt_password)!!
val Activity.edt_password_verify: ClearEditText get() = findViewById(R.id.edt_password_verify)!!
val Activity.btn_send_code: TextView get() = findViewById(R.id.btn_send_code)!!
val Activity.captcha_image: ImageView get() = findViewById(R.id.captcha_image)!!
val Activity.btn_next: CustomNormalButton get() = findViewById(R.id.btn_next)!!
