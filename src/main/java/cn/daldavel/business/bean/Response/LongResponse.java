/*
 * Wraps a single long value, read through getResult.
 */
package cn.daldavel.business.bean.Response;

public class LongResponse {

    public long result;

    public long getResult() {
        return result;
    }
}
