/*
 * Callback reporting a not-found result, flagged by whether it concerns the front item.
 */
package cn.daldavel.report.port;

public interface NotFoundListener {

    void onNotFound(boolean isFrontItem);
}
