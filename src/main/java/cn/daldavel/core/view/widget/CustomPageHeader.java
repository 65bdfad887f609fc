package cn.daldavel.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.R;
import cn.daldavel.core.utils.RxUtils;
import cn.daldavel.core.utils.UiUtils;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 页面头部View
 */
public class CustomPageHeader extends LinearLayout {

    public LinearLayout headerLayout;
    public FrameLayout centerPanel;

    public TextView rightButton;
    public TextView leftButton;
    public TextView titleView;
    public ImageView rightImage;

    public boolean leftButtonShown;
    public boolean rightButtonShown;
    public OnPageHeaderListener clickListener;

    public Disposable leftClickSubscription;
    public Disposable rightClickSubscription;

    /**
     * throttleFirst passes the first event and drops any that follow within one second, so a quick
     * double tap fires the listener once. The shown flags are checked at click time, so a hidden
     * button never reaches the listener.
     */
    public final void bindClickListeners() {
        leftClickSubscription = RxView.clicks(leftButton).throttleFirst(1, TimeUnit.SECONDS).subscribe((object) -> {
            if (leftButtonShown && clickListener != null) {
                clickListener.onClickHeaderLeft(leftButton);
            }
        });
        rightClickSubscription = RxView.clicks(rightButton).throttleFirst(1, TimeUnit.SECONDS).subscribe((object) -> {
            if (rightButtonShown && clickListener != null) {
                clickListener.onClickHeaderRight(rightButton);
            }
        });
    }

    public CustomPageHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated into this view, so the lookups below search this header's own
     * children. Subscriptions are created only here, so this constructor is their one binding.
     */
    public CustomPageHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toolbar, this);
        headerLayout = view.findViewById(R.id.activity_header);
        centerPanel = view.findViewById(R.id.activity_center_panel);
        rightButton = view.findViewById(R.id.btn_right);
        leftButton = view.findViewById(R.id.btn_left);
        titleView = view.findViewById(R.id.txt_title);
        rightImage = view.findViewById(R.id.img_right);
        bindClickListeners();
    }

    /**
     * Add a custom view at center panel of the custom header area,
     * the views added here, TextView will no shown respectively only the most recently added view gets shown
     *
     * @param view       The view to add
     * @param fullScreen true if you need the padding, false if you need a full-screen panel
     * @return the index of the view added to center panel
     */
    public int addCenterView(View view, boolean fullScreen) {
        if (centerPanel == null) {
            return -1;
        }
        // When fullScreen is true, both buttons fill the header height and get 15dp of horizontal
        // padding.
        if (fullScreen) {
            int padding = UiUtils.dpToPx(getResources(), 15);
            leftButton.setLayoutParams(new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            leftButton.setPadding(padding, 0, padding, 0);

            rightButton.setLayoutParams(new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            rightButton.setPadding(padding, 0, padding, 0);
        }
        // Every existing child is hidden before the new one is added, so only the newest center
        // view is visible afterwards.
        for (int i = 0; centerPanel.getChildCount() > i; i++) {
            centerPanel.getChildAt(i).setVisibility(GONE);
        }
        centerPanel.addView(view);
        // This is the index to pass to showCenterViewAt later. It stays valid only while no
        // earlier child is removed.
        return centerPanel.getChildCount() - 1;
    }

    /**
     * Show header's left button
     *
     * @param drawableId   drawable of the left button
     * @param leftPadding  the padding-left of the left button
     */
    public void showLeftButton(int drawableId, int leftPadding) {
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setCompoundDrawablesWithIntrinsicBounds(drawableId, 0, 0, 0);
        leftButton.setPadding(leftPadding, 0, 0, 0);
        leftButtonShown = true;
    }

    /**
     * Show header's left button
     *
     * @param leftText   the text of the left button
     * @param leftPadding  the padding-left of the left button (dp unit)
     */
    public void showLeftText(String leftText, int leftPadding) {
        leftButton.setText(leftText);
        leftButton.setVisibility(View.VISIBLE);
        leftButton.setPadding(UiUtils.dpToPx(getResources(), leftPadding), 0, 0, 0);
        leftButtonShown = true;
    }

    /**
     * Show header's right button
     *
     * @param rightText   the text of the right button
     * @param rightPadding  the padding-right of the right button (dp unit)
     */
    public void showRightText(String rightText, int rightPadding) {
        rightButton.setText(rightText);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setPadding(0, 0, UiUtils.dpToPx(getResources(), rightPadding), 0);
        rightButtonShown = true;
    }

    /**
     * show view at center panel
     *
     * @param index the index of the view that was added to center panel
     */
    public void showCenterViewAt(int index) {
        // An index at or past the child count changes nothing. A negative index hides every child.
        if (centerPanel != null && centerPanel.getChildCount() > index) {
            for (int i = 0; centerPanel.getChildCount() > i; i++) {
                centerPanel.getChildAt(i).setVisibility(index == i ? VISIBLE : GONE);
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detaching, the buttons stop reaching the listener, because bindClickListeners is
        // not called again on reattach.
        RxUtils.dispose(leftClickSubscription);
        RxUtils.dispose(rightClickSubscription);
    }

    /**
     * customize the padding-top of the header (we do a trick to make the header's height unchanged after modifying it's padding-top)
     *
     * @param paddingTop the padding-top
     */
    public void setActivityHeaderPadding(int paddingTop) {
        // The header's height becomes the default size plus paddingTop, so the area below the
        // padding keeps the default height. For example, a 48px default and 24px padding give 72px
        // in total and 48px for content.
        int defaultSize = UiUtils.getDefaultIconSize(getResources());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, defaultSize + paddingTop);
        headerLayout.setLayoutParams(layoutParams);
        headerLayout.setPadding(0, paddingTop, 0, 0);
    }

    public void setClickListener(OnPageHeaderListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Keep the shown flag in step with visibility, because the click handlers test the flag.
     * Setting visibility on leftButton directly would leave the flag stale.
     */
    public void setLeftButtonVisibility(int visibility) {
        leftButton.setVisibility(visibility);
        leftButtonShown = visibility == View.VISIBLE;
    }

    public void setLeftButtonVisible(int leftVisiblePicId) {
        // Converts 15dp to pixels because showLeftButton expects pixels.
        showLeftButton(leftVisiblePicId, UiUtils.dpToPx(getResources(), 15));
    }

    public void setLeftDrawablePadding(int padding) {
        leftButton.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        leftButton.setCompoundDrawablePadding(padding);
    }

    public void setLeftTextVisible(int leftVisibleStrId) {
        showLeftText(getResources().getString(leftVisibleStrId), 15);
    }

    public void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
        rightButtonShown = visibility == View.VISIBLE;
    }

    public void setRightButtonVisible(int rightVisiblePicId) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightVisiblePicId, 0);
        rightButtonShown = true;
    }

    public void setRightTextColor(int colorId) {
        rightButton.setTextColor(colorId);
    }

    public void setRightTextVisible(String rightContent) {
        showRightText(rightContent, 15);
    }

    public void setRightTextVisible(int stringId) {
        showRightText(getResources().getString(stringId), 15);
    }

    /**
     * Shows the center child at index 0 and hides the rest, so views added with addCenterView are
     * hidden again.
     */
    public void setTitle(CharSequence title) {
        titleView.setText(title);
        showCenterViewAt(0);
    }

    public void setTitle(int rscId) {
        setTitle(getResources().getString(rscId));
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
        leftButton.setTextColor(color);
        rightButton.setTextColor(color);
    }

    /**
     * the click listener of the header
     */
    public interface OnPageHeaderListener {
        void onClickHeaderLeft(View view);

        void onClickHeaderRight(View view);
    }

}
