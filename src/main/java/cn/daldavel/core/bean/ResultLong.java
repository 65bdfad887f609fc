package cn.daldavel.core.bean;

/**
 * 长整型结果 {"result": 1}, e.g. the id of a created item
 */
public class ResultLong {
    public long result;

    public long getResult() {
        return result;
    }
}
