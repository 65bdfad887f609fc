/*
 * Callback contract signalling when loading starts and finishes for a position.
 */
package cn.daldavel.report.port;

public interface AdapterLoadingListener {

    void onLoadStarted(int position);

    void onLoadFinished(int position);

}
