/*
 * Holds the boolean result of a server reply; false until set.
 */
package cn.daldavel.core.bean;

/**
 * 布尔结果 {"result": true}
 */
public class BooleanResponse {
    public boolean result;

    public boolean isResult() {
        return result;
    }
}
