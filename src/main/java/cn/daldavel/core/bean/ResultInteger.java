package cn.daldavel.core.bean;

/**
 * 整型结果 {"result": 1}, e.g. a count
 */
public class ResultInteger {
    public int result;

    public int getResult() {
        return result;
    }
}
