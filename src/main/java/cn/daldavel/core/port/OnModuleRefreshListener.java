package cn.daldavel.core.port;

/**
 * 模块刷新接口
 */

public interface OnModuleRefreshListener {
    /**
     * 只抛出方法,子类需要自行调用
     */
    void onRefresh2();
}
