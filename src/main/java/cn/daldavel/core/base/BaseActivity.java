/*
 * Base activity that wraps every subclass layout in a shared frame with a page header and a shadow
 * line. In onCreate, the window content is replaced by a vertical LinearLayout that inflates
 * activity_base. After that, each setContentView overload puts the subclass views into the content
 * frame instead of replacing the window, so those calls only work once onCreate has set
 * contentFrame. A touch outside the focused EditText hides the soft keyboard. The status bar
 * color, left button and header callbacks come from overridable hooks.
 */
package cn.daldavel.core.base;

import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.daldavel.core.R;
import cn.daldavel.core.utils.StatusBarHelper;
import cn.daldavel.core.utils.UiUtils;
import cn.daldavel.core.view.widget.CustomPageHeader;
import cn.daldavel.core.view.widget.ErrorLayout;

public abstract class BaseActivity extends AppCompatActivity implements
        CustomPageHeader.OnPageHeaderListener,
        ErrorLayout.ErrorOnClickListener {
    public CustomPageHeader pageHeader;
    /**
     * Holds the value pageHeader.addCenterView returned on the last computeHeaderOffset call, and
     * applyHeaderOffset reuses it later.
     */
    public int headerOffset;

    public RelativeLayout basePanel;
    public FrameLayout contentFrame;
    public TextView shadowText;
    /**
     * Copied from shouldShowLeftButton in onCreate before initBaseLayout reads it.
     */
    public boolean leftButtonVisible;

    public boolean shouldHideKeyboardOnTouch() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a tap. The event is
        // still passed to super either way.
        if (event.getAction() == MotionEvent.ACTION_DOWN && shouldHideKeyboardOnTouch()) {
            View view = this.getCurrentFocus();

            // getCurrentFocus may be null. The instanceof test then returns false, so
            // getWindowToken is never reached on null.
            if (this.isTouchOutsideEditText(view, event)) {
                this.hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public final boolean isTouchOutsideEditText(View view, MotionEvent event) {
        if (view instanceof EditText) {
            int location[] = {0, 0};

            view.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();

            // The comparisons are strict, so the edges count as outside. For an EditText at left
            // 100 with width 200, a touch at x 100 or x 300 hides the keyboard.
            return !(event.getX() > left
                    && event.getX() < right
                    && event.getY() > top
                    && event.getY() < bottom);
        }
        return false;
    }

    public final void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (manager != null) {
                // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
                manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public int computeHeaderOffset(View centerView, boolean bottomLine) {
        headerOffset = pageHeader.addCenterView(centerView, bottomLine);
        return headerOffset;
    }

    public int getContentViewId() {
        return R.id.sub_view_content;
    }

    public final void initBaseLayout() {
        LinearLayout linearParent = new LinearLayout(this);
        linearParent.setOrientation(LinearLayout.VERTICAL);

        ViewGroup parent = (ViewGroup) findViewById(android.R.id.content);

        if (parent == null) throw new IllegalStateException("NewBaseActivity init error");

        // Every view already in the window's content container is removed, so only the base layout
        // remains.
        parent.removeAllViews();
        parent.addView(linearParent);

        LayoutInflater.from(this).inflate(R.layout.activity_base, linearParent, true);

        basePanel = findViewById(R.id.activity_base_panel);
        contentFrame = findViewById(R.id.sub_view_content);
        pageHeader = findViewById(R.id.activity_header);
        shadowText = findViewById(R.id.txt_shadow);

        pageHeader.setClickListener(this);
        // Only ever sets the button visible; when the flag is false, the layout's default
        // visibility stands.
        if (leftButtonVisible) {
            pageHeader.setLeftButtonVisible(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        UiUtils.initEmptyWindow(getWindow());

        super.onCreate(savedInstanceState);

        // Must be set before initBaseLayout, which reads the flag.
        leftButtonVisible = shouldShowLeftButton();
        initBaseLayout();

        // Runs after the base layout exists, using the two status bar hooks.
        StatusBarHelper.setLightStatusBarColor(isStatusBarDarkText(), this, getStatusBarColor());
    }

    /**
     * 设置状态栏颜色
     *
     * @return 颜色Id，默认为设计的白色
     */
    public int getStatusBarColor() {
        // Returns a color resource id, not a color value.
        return android.R.color.white;
    }

    public boolean isStatusBarDarkText() {
        return true;
    }

    public void setTitleRes(int res) {
        setPageTitle(getResources().getString(res));
    }

    @Override
    public void setContentView(int layoutResID) {
        // Because attachToRoot is true, each call adds another layout to contentFrame, so a second
        // call stacks layouts instead of replacing them.
        LayoutInflater.from(this).inflate(layoutResID, contentFrame, true);
    }

    public void setTitleResAndShadow(int res, boolean dropShadow) {
        setTitleAndShadow(getResources().getString(res), dropShadow);
    }

    public void setPageTitle(CharSequence title) {
        if (pageHeader.getVisibility() != View.VISIBLE) {
            pageHeader.setVisibility(View.VISIBLE);
        }

        // Unlike setTitleAndShadow, this always shows the shadow line.
        shadowText.setVisibility(View.VISIBLE);

        pageHeader.setTitle(title);
    }

    /**
     * 设置标题
     *
     * @param showShadow 显示或隐藏标题下的阴影线
     */
    public void setTitleAndShadow(CharSequence title, boolean showShadow) {
        if (pageHeader.getVisibility() != View.VISIBLE) {
            pageHeader.setVisibility(View.VISIBLE);
        }

        shadowText.setVisibility(showShadow ? View.VISIBLE : View.GONE);

        pageHeader.setTitle(title);
    }

    public void hideTitle() {
        // A later setPageTitle or setTitleAndShadow call makes the header visible again.
        pageHeader.setVisibility(View.GONE);
        shadowText.setVisibility(View.GONE);
    }

    public void applyHeaderOffset() {
        // Uses the offset from the last computeHeaderOffset call, or 0 if that method was never
        // called.
        pageHeader.showCenterViewAt(headerOffset);
    }

    @Override
    public void setContentView(View view) {
        contentFrame.addView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        contentFrame.addView(view, params);
    }

    /**
     * The header callbacks are no-ops by default; subclasses override the ones they need.
     */
    @Override
    public void onClickHeaderLeft(View view) {
    }

    @Override
    public void onClickHeaderRight(View view) {
    }

    @Override
    public void onAdd() {
    }

    @Override
    public void onRefresh() {
    }

    public boolean shouldShowLeftButton() {
        return false;
    }
}
