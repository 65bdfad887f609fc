/*
 * Turns the Throwable from a failed network call into an ErrorType and shows its message to the
 * user. resolveErrorType makes every decision. The getters and show methods pass it an "empty"
 * ErrorType chosen by the caller, which is returned for not-found results and defaults to the
 * no-query-result type. showError then shows the resolved message either as a centered short Toast
 * or through showErrorDialog, a dialog with one button. showErrorResource skips resolution and
 * puts a string resource in the same dialog.
 */
package cn.daldavel.core.network;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.widget.Toast;

import cn.daldavel.core.ErrorType;
import cn.daldavel.core.R;
import cn.daldavel.core.network.bean.NormalExceptionCode;
import cn.daldavel.core.utils.LogUtil;
import cn.daldavel.module_basis.network.bean.FieldErrorsBean;
import cn.daldavel.module_basis.network.ex.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 网络请求错误提示的消息
 */
public class ShowErrorHelper {

    /**
     * A 404 response is reported with the no-query-result type as its empty type.
     */
    public static String getErrorMessage(Throwable ex) {
        return getErrorMessageOfType(ex, ErrorType.Companion.getNoQueryResult());
    }

    public static String getErrorMessageOfType(Throwable ex, ErrorType errorType) {
        return resolveErrorType(ex, errorType).getErrorMessage();
    }

    /**
     * HttpException 仅处理404
     * ApiException 处理所有预期情况
     */
    public static ErrorType resolveErrorType(Throwable ex, ErrorType emptyType) {
        // A null throwable skips classification and ends at the unknown-error type. Any other
        // throwable is logged before it is checked.
        if (null != ex) {
            LogUtil.logException(ex);
            if (ex instanceof HttpException) {//retrofit的http状态码
                HttpException httpException = (HttpException) ex;
                // Only HTTP status 404 counts as an empty result. Every other status, such as 500,
                // maps to the network-error type.
                if (404 == httpException.code()) {
                    return emptyType;
                }
                return ErrorType.Companion.getNetworkError();
            } else if (ex instanceof ApiException) {
                ApiException apiException = (ApiException) ex;
                if (404 == apiException.getStatusCode()) {
                    // Under status 404 the business code decides. "404000" returns emptyType
                    // unchanged, before any message lookup.
                    if ("404000".equals(apiException.getCode())) {
                        return emptyType;
                    }
                    // This compares references, so only the exact instance returned by the
                    // no-search-result getter takes this early return.
                    if (ErrorType.Companion.getNoSearchResult() == emptyType) return emptyType;
                    for (NormalExceptionCode code : NormalExceptionCode.values()) {
                        if (code.isCodeEquals(apiException.getCode())) {
                            return new ErrorType(code.getMessage());
                        }
                    }
                    // When no known code matches, the exception's message is written onto the
                    // passed emptyType object itself, which is then returned.
                    emptyType.setErrorMessage(apiException.getMessage());
                    return emptyType;
                }
                // For statuses other than 404, the first field error, if there is one, takes
                // priority over the code table. Later field errors are ignored.
                if (null != apiException.getFieldErrors() && apiException.getFieldErrors().size() > 0) {
                    FieldErrorsBean fieldErrors = apiException.getFieldErrors().get(0);
                    return new ErrorType(fieldErrors.getMessage());
                }

                // Example: status 400, code "002000" and no field errors gives a new ErrorType
                // carrying the USER_NON_EXIST message.
                for (NormalExceptionCode code : NormalExceptionCode.values()) {
                    if (code.isCodeEquals(apiException.getCode())) {
                        return new ErrorType(code.getMessage());
                    }
                }

                return new ErrorType(apiException.getMessage());
            } else if (ex instanceof SocketTimeoutException) {
                // A timeout maps to the retry variant. A refused connection or an unknown host
                // both map to plain disconnected.
                return ErrorType.Companion.getNetworkDisconnectedRetry();
            } else if (ex instanceof ConnectException) {
                return ErrorType.Companion.getNetworkDisconnected();
            } else if (ex instanceof UnknownHostException) {
                return ErrorType.Companion.getNetworkDisconnected();
            }
        }
        return ErrorType.Companion.getUnknownError();
    }

    /**
     * The dialog's only button, labelled by code_action_click_confirm, just dismisses it.
     */
    public static void showErrorDialog(Context context, String errorMessage) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setPositiveButton(R.string.code_action_click_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setMessage(errorMessage);
        builder.create().show();
    }

    /**
     * 显示指定类型的错误信息，可弹出Toast或者Dialog
     *
     * @param type    Toast or Dialog
     * @param context context
     * @param ex      exception
     */
    public static void showError(boolean type, Context context, Throwable ex, ErrorType errorType) {
        // With a null context the method returns without resolving or logging the error.
        if (null == context) {
            return;
        }
        // A null errorType falls back to the no-query-result type, so resolveErrorType gets a
        // non-null empty type here.
        String errorMessage = getErrorMessageOfType(ex, null == errorType ? ErrorType.Companion.getNoQueryResult() : errorType);
        // true shows a short Toast centered on screen. false shows the confirm dialog.
        if (type) {
            Toast toast = Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            showErrorDialog(context, errorMessage);
        }
    }

    public static void showErrorResource(Context context, @StringRes int errorMessage) {
        if (null == context) {
            return;
        }
        showErrorDialog(context, context.getResources().getString(errorMessage));
    }

    public static void showErrorToast(Context context, Throwable ex) {
        showError(true, context, ex, ErrorType.Companion.getNoQueryResult());
    }

    public static void showErrorToastOfType(Context context, Throwable ex, ErrorType errorType) {
        showError(true, context, ex, errorType);
    }


    /**
     * 获取错误类型
     */
    public static ErrorType getErrorType(Throwable ex) {
        // Classifies the same way as getErrorMessage but returns the ErrorType itself, for callers
        // that need more than its message.
        return resolveErrorType(ex, ErrorType.Companion.getNoQueryResult());
    }
}
