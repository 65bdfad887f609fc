/*
 * Single-method callback that hands its implementer one int position.
 */
package cn.daldavel.personal.port;

public interface AdapterLoadingListener {
    void onAdapterLoading(int position);
}
