/*
 * Declares a callback that receives the list of resource strings being moved.
 */
package cn.daldavel.group.port

import java.util.ArrayList

interface MoveListener {
    fun onMove(moveResources: ArrayList<String>)
}
