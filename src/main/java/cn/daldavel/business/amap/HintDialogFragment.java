/*
 * Shows a dialog explaining a permission request, and tells the host activity which button was
 * pressed. newInstance stores the title, message and request code in the fragment arguments, which
 * the framework keeps when the fragment is recreated. onCreateDialog reads them back to build an
 * AlertDialog. Its confirm (确定) and cancel (取消) buttons call the matching DialogFragmentCallback
 * method with the request code.
 */
package cn.daldavel.business.amap;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Explains why a permission is needed; the host activity (a DialogFragmentCallback) hears which button was
 * pressed, with the request code it passed in.
 */
public class HintDialogFragment extends DialogFragment {

    public interface DialogFragmentCallback {
        void onHintDialogCancel(int requestCode);

        void onHintDialogConfirm(int requestCode);
    }

    /**
     * newInstance and onCreateDialog must use the same keys for the arguments bundle.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_REQUEST_CODE = "requestCode";

    /**
     * titleRes and messageRes are string resource ids, passed on to setTitle(int) and
     * setMessage(int).
     */
    public static HintDialogFragment newInstance(int titleRes, int messageRes, int requestCode) {
        HintDialogFragment fragment = new HintDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE, titleRes);
        args.putInt(KEY_MESSAGE, messageRes);
        args.putInt(KEY_REQUEST_CODE, requestCode);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The code is read once here and captured by both click listeners.
        final int requestCode = args.getInt(KEY_REQUEST_CODE);
        return new AlertDialog.Builder(getActivity())
                .setTitle(args.getInt(KEY_TITLE))
                .setMessage(args.getInt(KEY_MESSAGE))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // An activity that does not implement the callback gets no report, though
                        // the dialog still closes. Closing the dialog with the back key calls
                        // neither method.
                        if (getActivity() instanceof DialogFragmentCallback) {
                            ((DialogFragmentCallback) getActivity()).onHintDialogConfirm(requestCode);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (getActivity() instanceof DialogFragmentCallback) {
                            ((DialogFragmentCallback) getActivity()).onHintDialogCancel(requestCode);
                        }
                    }
                })
                .create();
    }
}
