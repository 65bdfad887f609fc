/*
 * Holds the string result of a server reply.
 */
package cn.daldavel.core.bean;

/**
 * 字符串结果 {"result": "..."}
 */
public class StringResponse {
    public String result;

    public String getResult() {
        return result;
    }
}
