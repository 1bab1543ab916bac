/*
 * Binds the views of a DemoSceneHolder's item layout to the holder's fields and sends clicks from
 * eighteen containers to the holder's onViewClicked. The constructor looks up each view in the
 * source view by resource id and assigns it to a holder field. For each clickable container it
 * also installs a debounced listener and keeps the container in a private field of its own. The
 * first unbind nulls the holder's fields, detaches every listener installed here and drops those
 * references; a second unbind throws IllegalStateException.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.uban.R;

public class DemoSceneHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, and the next unbind uses that null
   * to detect that the bindings are already cleared.
   */
  private DemoSceneHolder target;

  /**
   * Each container field holds a clickable view found in the constructor so unbind can remove the
   * listener set on it. Each is written once in the constructor and nulled in unbind.
   */
  private View daiqianpiContainer;

  private View gongwenliebiaoContainer;

  private View wodehuiyiContainer;

  private View shipinhuiyiContainer;

  private View yingjipingtaiContainer;

  private View zhishikuContainer;

  private View houqinfuwuContainer;

  private View gongwenbanliContainer;

  private View huiyiguanliContainer;

  private View jiguanshiwuContainer;

  private View qitaContainer;

  private View yingjiguanliContainer;

  private View xiangxuntongContainer;

  private View renwuguanliContainer;

  private View gongwuyongcheContainer;

  /**
   * The three Row fields hold views found under rl_ ids, distinct from the ll_ views of the
   * containers with the same prefixes above. Both kinds forward to onViewClicked.
   */
  private View wodehuiyiRowContainer;

  private View renwuguanliRowContainer;

  private View zhishikuRowContainer;

  /**
   * Every lookup is a required one, so a layout lacking any of these ids fails here instead of
   * leaving a null field. The string argument names the field or method in that failure's message.
   */
  public DemoSceneHolder_ViewBinding(final DemoSceneHolder target, View source) {
    this.target = target;

    // Reused for each clickable lookup; only the container fields keep the references.
    View view;
    // Typed lookups cast the found view to the class given, so an id whose view is of another
    // class fails binding at this point.
    target.mSdvGongwenbanli = Utils.findRequiredViewAsType(source, R.id.sdv_gongwenbanli, "field 'mSdvGongwenbanli'", SimpleDraweeView.class);
    target.mIvDaiqianpi = Utils.findRequiredViewAsType(source, R.id.iv_daiqianpi, "field 'mIvDaiqianpi'", ImageView.class);
    target.mIvGongwenliebiao = Utils.findRequiredViewAsType(source, R.id.iv_gongwenliebiao, "field 'mIvGongwenliebiao'", ImageView.class);
    target.mSdvHuiyiguanli = Utils.findRequiredViewAsType(source, R.id.sdv_huiyiguanli, "field 'mSdvHuiyiguanli'", SimpleDraweeView.class);
    target.mSdvYingjiguanli = Utils.findRequiredViewAsType(source, R.id.sdv_yingjiguanli, "field 'mSdvYingjiguanli'", SimpleDraweeView.class);
    target.mIvWodericheng = Utils.findRequiredViewAsType(source, R.id.iv_wodericheng, "field 'mIvWodericheng'", ImageView.class);
    target.mIvShipinhuiyi = Utils.findRequiredViewAsType(source, R.id.iv_shipinhuiyi, "field 'mIvShipinhuiyi'", ImageView.class);
    target.mSdvJiguanshiwu = Utils.findRequiredViewAsType(source, R.id.sdv_jiguanshiwu, "field 'mSdvJiguanshiwu'", SimpleDraweeView.class);
    target.mIvYingjipingtai = Utils.findRequiredViewAsType(source, R.id.iv_yingjipingtai, "field 'mIvYingjipingtai'", ImageView.class);
    target.mIvXiangxuntong = Utils.findRequiredViewAsType(source, R.id.iv_xiangxuntong, "field 'mIvXiangxuntong'", ImageView.class);
    target.mSdvQita = Utils.findRequiredViewAsType(source, R.id.sdv_qita, "field 'mSdvQita'", SimpleDraweeView.class);
    target.mIvZhishiku = Utils.findRequiredViewAsType(source, R.id.iv_zhishiku, "field 'mIvZhishiku'", ImageView.class);
    target.mIvHouqinfuwu = Utils.findRequiredViewAsType(source, R.id.iv_houqinfuwu, "field 'mIvHouqinfuwu'", ImageView.class);
    target.mIvRenwuguanli = Utils.findRequiredViewAsType(source, R.id.iv_renwuguanli, "field 'mIvRenwuguanli'", ImageView.class);
    target.mTvDaiqianpi = Utils.findRequiredViewAsType(source, R.id.tv_daiqianpi, "field 'mTvDaiqianpi'", TextView.class);
    target.mTvYingjipingtai = Utils.findRequiredViewAsType(source, R.id.tv_yingjipingtai, "field 'mTvYingjipingtai'", TextView.class);
    target.mTvDaiqianpiCount = Utils.findRequiredViewAsType(source, R.id.tv_daiqianpi_count, "field 'mTvDaiqianpiCount'", TextView.class);
    target.mTvShenpi = Utils.findRequiredViewAsType(source, R.id.tv_shenpi, "field 'mTvShenpi'", TextView.class);
    // Untyped lookups return a plain View, for fields that need no subtype.
    target.mLlYingjipingtaiRoot = Utils.findRequiredView(source, R.id.ll_yingjipingtai_root, "field 'mLlYingjipingtaiRoot'");
    target.mIvGongwuyongche = Utils.findRequiredViewAsType(source, R.id.iv_gongwuyongche, "field 'mIvGongwuyongche'", ImageView.class);
    target.mRedDotRicheng = Utils.findRequiredView(source, R.id.red_dot_richeng, "field 'mRedDotRicheng'");
    target.mRedDotRenwu = Utils.findRequiredView(source, R.id.red_dot_renwu, "field 'mRedDotRenwu'");
    target.mRedDotYunpan = Utils.findRequiredView(source, R.id.red_dot_yunpan, "field 'mRedDotYunpan'");
    // From here on, each block finds a container, keeps it for unbind and attaches a listener that
    // passes the clicked view on. onViewClicked must therefore tell the containers apart by the
    // view it receives.
    view = Utils.findRequiredView(source, R.id.ll_daiqianpi, "method 'onViewClicked'");
    daiqianpiContainer = view;
    // DebouncingOnClickListener suppresses clicks that follow one another too quickly, so a rapid
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target used here is the final constructor parameter, not the field. The listener
        // keeps calling the holder after the field is nulled, until unbind removes the listener
        // from the view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gongwenliebiao, "method 'onViewClicked'");
    gongwenliebiaoContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wodehuiyi, "method 'onViewClicked'");
    wodehuiyiContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shipinhuiyi, "method 'onViewClicked'");
    shipinhuiyiContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yingjipingtai, "method 'onViewClicked'");
    yingjipingtaiContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhishiku, "method 'onViewClicked'");
    zhishikuContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_houqinfuwu, "method 'onViewClicked'");
    houqinfuwuContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gongwenbanli, "method 'onViewClicked'");
    gongwenbanliContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_huiyiguanli, "method 'onViewClicked'");
    huiyiguanliContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jiguanshiwu, "method 'onViewClicked'");
    jiguanshiwuContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_qita, "method 'onViewClicked'");
    qitaContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yingjiguanli, "method 'onViewClicked'");
    yingjiguanliContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xiangxuntong, "method 'onViewClicked'");
    xiangxuntongContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_renwuguanli, "method 'onViewClicked'");
    renwuguanliContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gongwuyongche, "method 'onViewClicked'");
    gongwuyongcheContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last three blocks bind the rl_ row views, which are separate views from the ll_ ones
    // bound above.
    view = Utils.findRequiredView(source, R.id.rl_wodehuiyi, "method 'onViewClicked'");
    wodehuiyiRowContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_renwuguanli, "method 'onViewClicked'");
    renwuguanliRowContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_zhishiku, "method 'onViewClicked'");
    zhishikuRowContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is read into a local so that the null check and the clearing below work on one
    // reference.
    DemoSceneHolder target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the holder's view fields are null, so any later use of them throws
    // NullPointerException until the holder is bound again.
    target.mSdvGongwenbanli = null;
    target.mIvDaiqianpi = null;
    target.mIvGongwenliebiao = null;
    target.mSdvHuiyiguanli = null;
    target.mSdvYingjiguanli = null;
    target.mIvWodericheng = null;
    target.mIvShipinhuiyi = null;
    target.mSdvJiguanshiwu = null;
    target.mIvYingjipingtai = null;
    target.mIvXiangxuntong = null;
    target.mSdvQita = null;
    target.mIvZhishiku = null;
    target.mIvHouqinfuwu = null;
    target.mIvRenwuguanli = null;
    target.mTvDaiqianpi = null;
    target.mTvYingjipingtai = null;
    target.mTvDaiqianpiCount = null;
    target.mTvShenpi = null;
    target.mLlYingjipingtaiRoot = null;
    target.mIvGongwuyongche = null;
    target.mRedDotRicheng = null;
    target.mRedDotRenwu = null;
    target.mRedDotYunpan = null;

    // Each listener is removed before its view reference is dropped. The anonymous listener holds
    // the holder, and the view would otherwise keep the holder reachable.
    daiqianpiContainer.setOnClickListener(null);
    daiqianpiContainer = null;
    gongwenliebiaoContainer.setOnClickListener(null);
    gongwenliebiaoContainer = null;
    wodehuiyiContainer.setOnClickListener(null);
    wodehuiyiContainer = null;
    shipinhuiyiContainer.setOnClickListener(null);
    shipinhuiyiContainer = null;
    yingjipingtaiContainer.setOnClickListener(null);
    yingjipingtaiContainer = null;
    zhishikuContainer.setOnClickListener(null);
    zhishikuContainer = null;
    houqinfuwuContainer.setOnClickListener(null);
    houqinfuwuContainer = null;
    gongwenbanliContainer.setOnClickListener(null);
    gongwenbanliContainer = null;
    huiyiguanliContainer.setOnClickListener(null);
    huiyiguanliContainer = null;
    jiguanshiwuContainer.setOnClickListener(null);
    jiguanshiwuContainer = null;
    qitaContainer.setOnClickListener(null);
    qitaContainer = null;
    yingjiguanliContainer.setOnClickListener(null);
    yingjiguanliContainer = null;
    xiangxuntongContainer.setOnClickListener(null);
    xiangxuntongContainer = null;
    renwuguanliContainer.setOnClickListener(null);
    renwuguanliContainer = null;
    gongwuyongcheContainer.setOnClickListener(null);
    gongwuyongcheContainer = null;
    wodehuiyiRowContainer.setOnClickListener(null);
    wodehuiyiRowContainer = null;
    renwuguanliRowContainer.setOnClickListener(null);
    renwuguanliRowContainer = null;
    zhishikuRowContainer.setOnClickListener(null);
    zhishikuRowContainer = null;
  }
}
