/*
 * Wires WriteAnnounceActivity's view fields and click handlers to the views in a source layout,
 * and undoes that wiring on unbind. The constructor looks up each view by id with required
 * lookups, stores the typed ones in the activity's fields, and attaches debounced click listeners
 * that call back into the activity. It keeps its own reference to every view that got a listener
 * so that unbind can detach each one. unbind clears the activity fields and the listeners, and it
 * can succeed only once because it nulls the target reference first.
 */
package com.belrebex.qoffice.biz.announcement;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.component.widget.magicimage.MagicImageView;
import com.belrebex.ysx.R;

public class WriteAnnounceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as the marker that bindings
   * were already cleared.
   */
  private WriteAnnounceActivity target;

  /**
   * Views that received a click listener, held so unbind can remove it; backView and addAttachView
   * are held only here because the activity has no field for them.
   */
  private View coverView;
  private View clearView;
  private View addCoverView;
  private View nextView;
  private View backView;
  private View addAttachView;

  public WriteAnnounceActivity_ViewBinding(final WriteAnnounceActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLayoutView'", ViewGroup.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.write_announce_title, "field 'mTitleView'", EditText.class);
    target.mContentView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.write_announce_content, "field 'mContentView'", EditText.class);
    // The cover image is both a field and a click target, so it is found once and then cast; its
    // handler and the add_cover handler both call addCover, so tapping either runs the same
    // action.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.cover_image, "field 'mCoverImageView' and method 'addCover'");
    target.mCoverImageView = Utils.castView(view, com.belrebex.uban.R.id.cover_image, "field 'mCoverImageView'", MagicImageView.class);
    coverView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.image_clear, "field 'mCoverClearView' and method 'imageClear'");
    target.mCoverClearView = view;
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageClear();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_cover, "field 'mAddCoverView' and method 'addCover'");
    target.mAddCoverView = view;
    addCoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCover();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, com.belrebex.uban.R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mCView = Utils.findRequiredView(source, com.belrebex.uban.R.id.layout_move, "field 'mCView'");
    view = Utils.findRequiredView(source, R.id.next_step, "field 'mNextView' and method 'next'");
    target.mNextView = view;
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
    // Back and add-attachment bind only a method and no field, so the activity never gets these
    // views; only this binding holds them.
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.back, "method 'onBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, com.belrebex.uban.R.id.add_attach_tv, "method 'addAttach'");
    addAttachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAttach();
      }
    });
  }

  @Override
  public void unbind() {
    WriteAnnounceActivity target = this.target;
    // A second unbind fails fast here instead of calling setOnClickListener on view references
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutView = null;
    target.mTitleView = null;
    target.mContentView = null;
    target.mCoverImageView = null;
    target.mCoverClearView = null;
    target.mAddCoverView = null;
    target.mScrollView = null;
    target.mCView = null;
    target.mNextView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so these
    // views no longer call into it after unbind.
    coverView.setOnClickListener(null);
    coverView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    addCoverView.setOnClickListener(null);
    addCoverView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    backView.setOnClickListener(null);
    backView = null;
    addAttachView.setOnClickListener(null);
    addAttachView = null;
  }
}
