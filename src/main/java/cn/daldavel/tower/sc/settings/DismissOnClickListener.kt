/*
 * Dialog button handler that only dismisses the clicked dialog, shared as one static instance.
 */
package cn.daldavel.tower.sc.settings

import android.content.DialogInterface

internal class DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        di?.dismiss()
    }

    companion object {
        @JvmStatic
        val instance: DismissOnClickListener = DismissOnClickListener()
    }
}
