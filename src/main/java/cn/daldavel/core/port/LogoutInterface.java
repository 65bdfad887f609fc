/*
 * Callbacks that report whether logout finished or failed with an exception.
 */
package cn.daldavel.core.port;

/**
 * 退出登录接口
 */
public interface LogoutInterface {

    /**
     * 退出登录完成,在这里进行页面跳转
     */
    void onLogoutSuccess();

    void onLogoutError(Throwable ex);
}
