/*
 * View binder for ClearCacheActivity. It finds the cache-size label and attaches debounced click
 * listeners to the clear-chat and clear-cache rows, which call clearChat and clearUCache. unbind
 * clears the label, detaches both listeners and drops the views; calling it twice throws
 * IllegalStateException.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.uban.R;

public class ClearCacheActivity_ViewBinding implements Unbinder {
  private ClearCacheActivity target;

  /**
   * Both row views are kept only so unbind can remove their listeners.
   */
  private View viewClearChat;

  private View viewClearUCache;

  public ClearCacheActivity_ViewBinding(final ClearCacheActivity target, View source) {
    this.target = target;

    View view;
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tvClearUCache, "field 'tvCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_clear_chat, "method 'clearChat'");
    viewClearChat = view;
    // Debouncing means a rapid double tap opens the confirmation dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearChat();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_uCache, "method 'clearUCache'");
    viewClearUCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearUCache();
      }
    });
  }

  @Override
  public void unbind() {
    ClearCacheActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCache = null;

    viewClearChat.setOnClickListener(null);
    viewClearChat = null;
    viewClearUCache.setOnClickListener(null);
    viewClearUCache = null;
  }
}
