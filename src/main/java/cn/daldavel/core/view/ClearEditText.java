/*
 * An edit field that shows a clear icon in its right compound-drawable slot while it has focus and
 * holds text, and empties itself when that icon is tapped. It starts non-focusable with a hidden
 * cursor, and the first touch calls enableEditing to make it editable. The focus and text-change
 * callbacks both go through setClearIconVisible, which swaps only the right drawable. The focused
 * flag lets text changes update the icon only while focus is held.
 */
package cn.daldavel.core.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.daldavel.core.R;

/**
 * 带删除按钮的EditText
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener {

    /**
     * 删除按钮的引用
     */
    private Drawable clearIcon;
    /**
     * 控件是否有焦点
     */
    private boolean focused;
    /**
     * When false, setClearIconVisible never shows the icon; a new value takes effect on the next
     * focus or text change, not at once.
     */
    private boolean needShowIcon = true;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1 ?
                    getResources().getDrawable(R.mipmap.ic_del_password) :
                    getResources().getDrawable(R.mipmap.ic_del_password, null);
        }
        // setCompoundDrawables draws with the drawable's own bounds, so without these intrinsic
        // bounds the icon would have zero size.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());
        // 默认设置隐藏图标
        setCursorVisible(false);
        // Stays non-focusable until onTouchEvent calls enableEditing, so the field cannot take
        // focus before it is first touched.
        setFocusable(false);
        // Removes the right drawable just read; clearIcon still holds it for later display.
        setClearIconVisible(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    public void enableEditing() {
        setCursorVisible(true);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        findFocus();
    }

    /**
     * 触摸时开启编辑；手指在右侧删除图标上抬起时清空内容
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        enableEditing();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right slot is non-null only while the clear icon is shown, so taps clear nothing
            // while it is hidden.
            if (getCompoundDrawables()[2] != null) {
                // The horizontal test covers the strip between the drawable's left edge and the
                // right padding; e.g. width 300, padding 10 and total padding 50 accept x from 251
                // to 289.
                boolean touchedX = (int) event.getX() > getWidth() - getTotalPaddingRight()
                        && (int) event.getX() < getWidth() - getPaddingRight();
                //得到要删除的图片
                Drawable drawable = getCompoundDrawables()[2];
                int imgHeight = drawable.getBounds().height();
                // The icon is taken as vertically centred: height 100 and icon height 40 give
                // fromTop 30, so y must lie strictly between 30 and 70.
                int fromTop = (getHeight() - imgHeight) / 2;
                boolean touchedY = (int) event.getY() > fromTop && (int) event.getY() < fromTop + imgHeight;
                if (touchedX && touchedY) {
                    // Clearing fires onTextChanged, which hides the icon again while focused.
                    this.setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * 当ClearEditText焦点发生变化的时候，判断里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     */
    protected void setClearIconVisible(boolean isVisible) {
        Drawable right;
        if (needShowIcon && isVisible) {
            right = clearIcon;
        } else {
            right = null;
        }
        // Re-reads the left, top and bottom drawables so only the right slot changes.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int count, int after) {
        // Ignores changes made while unfocused, such as text set in code, so the icon appears only
        // during editing.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public void setNeedShowIcon(boolean needShowIcon) {
        this.needShowIcon = needShowIcon;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        // Reports the click as handled whatever the superclass returns.
        return true;
    }
}
