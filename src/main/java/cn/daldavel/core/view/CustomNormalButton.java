/*
 * A button that inflates a label and a loading image, and runs a caller-supplied action once per
 * click. The enable setters attach this view as its own click listener and the disable setters
 * detach it, each also swapping the background. A click that passes checkInput detaches the
 * listener, disables the view and, when needAnim is set, spins the loading image. The caller must
 * then call onSuccess on the button to restore it.
 */
package cn.daldavel.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.daldavel.core.R;

/**
 * 自定义的按钮，带监听以及点击后的动效，需要执行异步操作时使用
 * 1. 显示按钮文本
 * 2. 置灰按钮
 * 3. 普通按钮点击后的执行动作监听
 */
public class CustomNormalButton extends FrameLayout implements View.OnClickListener {

    TextView txtAction;
    ImageView imgLoading;

    boolean needAnim = true;
    OnClickActionListener actionListener;

    public CustomNormalButton(Context context) {
        this(context, null);
    }

    public CustomNormalButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomNormalButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_custom_button, this);
        txtAction = view.findViewById(R.id.txt_action);
        imgLoading = view.findViewById(R.id.img_loading);
        // Clicks do nothing until setRedEnabled or setBlueEnabled attaches this view as the click
        // listener.
        setClickable(true);
    }

    public void setActionListener(OnClickActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setDisabled() {
        setOnClickListener(null);
        setBackgroundResource(R.drawable.background_btn_disable);
    }

    public void setRedDisabled() {
        setOnClickListener(null);
        setBackgroundResource(R.drawable.background_btn_red_disable);
    }

    public void setRedEnabled() {
        setOnClickListener(this);
        setBackgroundResource(R.drawable.round_rectangle_red_selector);
    }

    public void setBlueEnabled() {
        setOnClickListener(this);
        setBackgroundResource(R.drawable.round_rectangle_blue_selector);
    }

    public void setActionText(int resId) {
        setActionText(getResources().getString(resId));
    }

    public void setActionText(String action) {
        txtAction.setText(action);
    }

    public void setNeedAnim(boolean needAnim) {
        this.needAnim = needAnim;
    }

    public void startLoading() {
        // Pivot values of 0.5 relative to self rotate the image about its own centre; the
        // animation runs until stopLoading clears it.
        RotateAnimation rotateAnimation = new RotateAnimation(
                0,
                360,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);

        rotateAnimation.setDuration(500);// 500ms执行一次

        rotateAnimation.setRepeatCount(-1);// 无限循环

        rotateAnimation.setInterpolator(new LinearInterpolator());// 匀速

        imgLoading.setVisibility(VISIBLE);
        imgLoading.setAnimation(rotateAnimation);
    }

    public void stopLoading() {
        imgLoading.setAnimation(null);
        imgLoading.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a listener or when checkInput() returns false.
        if (actionListener != null && actionListener.checkInput()) {
            // Detaching the listener and disabling the view block repeated taps until onSuccess
            // re-attaches it.
            setOnClickListener(null);
            setEnabled(false);
            if (needAnim) {
                startLoading();
                // The label stays selected while loading; onSuccess clears the selection.
                txtAction.setSelected(true);
            }
            // The listener's onSuccess runs right after the button enters the loading state, not
            // after any result arrives.
            actionListener.onSuccess();
        }
    }

    public void onSuccess() {
        // Re-attaches this view as listener regardless of which enable or disable setter ran
        // before the click.
        setOnClickListener(this);
        setEnabled(true);
        if (needAnim) {
            stopLoading();
            txtAction.setSelected(false);
        }
    }

    public interface OnClickActionListener {
        /**
         * Returning false leaves the button untouched and skips onSuccess.
         */
        boolean checkInput();

        void onSuccess();
    }
}
