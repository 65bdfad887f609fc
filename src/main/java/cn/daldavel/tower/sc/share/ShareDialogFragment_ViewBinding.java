/*
 * Connects the clickable views of ShareDialogFragment's layout to its click methods and releases
 * them on unbind. The constructor looks up each required view by ID and throws if one is absent;
 * the string argument names the method for that error message. Each view gets a debounced listener
 * that forwards to the fragment method. unbind detaches all five listeners and drops every
 * reference, and a second unbind throws.
 */
package cn.daldavel.tower.sc.share;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.daldavel.tower.sc.R;

public class ShareDialogFragment_ViewBinding<T extends ShareDialogFragment> implements Unbinder {
  protected T target;

  private View emptyView;
  private View cancelView;
  private View momentsView;
  private View wechatView;
  private View qqView;

  public ShareDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not send the
    // same share twice.
    emptyView = Utils.findRequiredView(source, R.id.view_empty, "method 'clickEmptyToCloseDialog'");
    emptyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEmptyToCloseDialog();
      }
    });

    cancelView = Utils.findRequiredView(source, R.id.btn_cancel, "method 'clickEmptyToCloseDialog'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickEmptyToCloseDialog();
      }
    });

    momentsView = Utils.findRequiredView(source, R.id.btn_moments, "method 'shareToMoments'");
    momentsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToMoments();
      }
    });

    wechatView = Utils.findRequiredView(source, R.id.btn_wechat, "method 'shareToWeChat'");
    wechatView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToWeChat();
      }
    });

    qqView = Utils.findRequiredView(source, R.id.btn_qq, "method 'shareToQQ'");
    qqView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shareToQQ();
      }
    });
  }

  @Override
  public void unbind() {
    // target serves as the bound flag. It is cleared last, so a second call fails here before
    // touching the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    emptyView.setOnClickListener(null);
    emptyView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;

    momentsView.setOnClickListener(null);
    momentsView = null;

    wechatView.setOnClickListener(null);
    wechatView = null;

    qqView.setOnClickListener(null);
    qqView = null;

    target = null;
  }
}
