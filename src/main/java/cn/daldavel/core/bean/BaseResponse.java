package cn.daldavel.core.bean;

/**
 * 接口响应体: the server's success envelope {"data": T}.
 */
public class BaseResponse<T> {
    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
