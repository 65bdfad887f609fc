// Stand-in for the properties that Kotlin Android Extensions generates for layout activity_edit_add_contact.
package kotlinx.android.synthetic.main.activity_edit_add_contact

import android.app.Activity
import android.widget.EditText
import cn.daldavel.business.R

val Activity.contact_name: EditText get() = findViewById(R.id.contact_name)
val Activity.contact_phone: EditText get() = findViewById(R.id.contact_phone)
val Activity.contact_department: EditText get() = findViewById(R.id.contact_department)
val Activity.contact_position: EditText get() = findViewById(R.id.contact_position)
