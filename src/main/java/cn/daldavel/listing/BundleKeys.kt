/*
 * Holds a shared bundle key string for a detail value list.
 */
package cn.daldavel.listing

object BundleKeys {
    val detailValueListKey = "BUNDLE_KEY_DETAIL_VALUE_LIST"
}
