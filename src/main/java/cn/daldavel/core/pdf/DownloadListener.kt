/*
 * Contract through which a download reports its result: a file path on success, nothing on
 * failure.
 */
package cn.daldavel.core.pdf

interface DownloadListener {
    fun onDownloadSuccess(path: String)
    fun onDownloadFailed()
}
