/*
 * An EditText that reports delete presses to a listener. Hardware keys arrive through
 * dispatchKeyEvent, and soft keyboards through a wrapped InputConnection. A soft keyboard may
 * delete through deleteSurroundingText instead of sending key events. So when the field is empty,
 * that call is turned into a DEL key down and up pair, which then reaches dispatchKeyEvent.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * 能监听删除键的EditText: the delete key (hardware or soft keyboard) is reported to the DelEventListener first; when
 * it returns true the key is consumed.
 */
public class DetectDelEventEditText extends AppCompatEditText {

    private DelEventListener delListener;

    public DetectDelEventEditText(Context context) {
        super(context);
    }

    public DetectDelEventEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelListener(DelEventListener delListener) {
        this.delListener = delListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down is offered to the listener, so each press is reported once; a false return
        // lets normal deletion run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && delListener != null && delListener.onDelEvent(this)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        return connection == null ? null : new InputConnectionWrapper(connection, true) {
            @Override
            public boolean deleteSurroundingText(int beforeLength, int afterLength) {
                // Only a one-character backspace on empty text is converted; every other deletion
                // goes through unchanged.
                if (beforeLength == 1 && afterLength == 0 && getText() != null && getText().length() == 0) {
                    return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                            && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
                }
                return super.deleteSurroundingText(beforeLength, afterLength);
            }
        };
    }

    public interface DelEventListener {
        boolean onDelEvent(View v);
    }
}
