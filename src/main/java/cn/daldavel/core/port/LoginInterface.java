/*
 * Callbacks a login flow implements: login-state and account checks, plus notices of the result,
 * success, loading, refresh and errors.
 */
package cn.daldavel.core.port;

/**
 * 登录接口
 */
public interface LoginInterface {

    boolean isLoggedIn();

    boolean validateAccount(String account);

    void onLoginResult(boolean isLoggedIn);

    void onLoginSuccess();

    void onLoadingChanged(boolean isLoading);

    void onError(Throwable ex);

    void onRefreshChanged(boolean isRefreshing);
}
