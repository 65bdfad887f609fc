package cn.daldavel.core.port;

/**
 * 通用控件筛选,回调接口
 */
public interface OnFilterListener {
    /**
     * 用户是否进行过操作
     */
    void onFilterChanged(boolean isClick);
}
