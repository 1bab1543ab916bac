/*
 * Builds by hand a layout holding a view for every id the scene holder looks up, constructs the
 * holder over it, and clicks one scene card. The views are created with a real activity as
 * context. The screen the click starts is therefore recorded on that activity's shadow and can be
 * checked for its class and name extra.
 */
package com.belrebex.qoffice.biz.work.adapter.workholder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.qoffice.biz.work.SecondActivity;
import com.belrebex.uban.R;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The work tab's scene block: its cards open the scene's screen. */
@RunWith(RobolectricTestRunner.class)
public class DemoSceneHolderTest {

    @Test
    public void sceneCardOpensItsScene() {
        AppBackend.fresco();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The block is never attached to a window; the holder only needs to find views in it by
        // id.
        LinearLayout block = new LinearLayout(activity);
        // Each id gets the view type the holder casts it to: drawee views here, then image views,
        // text views, and plain views for the cards and dots.
        for (int id : new int[] {R.id.sdv_gongwenbanli, R.id.sdv_huiyiguanli, R.id.sdv_jiguanshiwu, R.id.sdv_qita,
                R.id.sdv_yingjiguanli}) {
            add(block, new SimpleDraweeView(activity), id);
        }
        for (int id : new int[] {R.id.iv_daiqianpi, R.id.iv_gongwenliebiao, R.id.iv_gongwuyongche, R.id.iv_houqinfuwu,
                R.id.iv_renwuguanli, R.id.iv_shipinhuiyi, R.id.iv_wodericheng, R.id.iv_xiangxuntong,
                R.id.iv_yingjipingtai, R.id.iv_zhishiku}) {
            add(block, new ImageView(activity), id);
        }
        for (int id : new int[] {R.id.tv_daiqianpi, R.id.tv_daiqianpi_count, R.id.tv_shenpi, R.id.tv_yingjipingtai}) {
            add(block, new TextView(activity), id);
        }
        for (int id : new int[] {R.id.ll_daiqianpi, R.id.ll_gongwenliebiao, R.id.ll_gongwuyongche, R.id.ll_houqinfuwu,
                R.id.ll_renwuguanli, R.id.ll_shipinhuiyi, R.id.ll_wodehuiyi, R.id.ll_xiangxuntong, R.id.ll_yingjipingtai,
                R.id.ll_yingjipingtai_root, R.id.ll_zhishiku, R.id.red_dot_renwu, R.id.red_dot_richeng,
                R.id.red_dot_yunpan, R.id.rl_gongwenbanli, R.id.rl_huiyiguanli, R.id.rl_jiguanshiwu, R.id.rl_qita,
                R.id.rl_renwuguanli, R.id.rl_wodehuiyi, R.id.rl_yingjiguanli, R.id.rl_zhishiku}) {
            add(block, new View(activity), id);
        }

        // The holder binds its views and click listeners in its constructor, so no other call is
        // needed before clicking.
        new DemoSceneHolder(block);
        block.findViewById(R.id.rl_huiyiguanli).performClick();

        // Takes the intent the click launched; it is null if nothing was started.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), opened.getComponent().getClassName());
        // The name extra is the title of the card clicked: "会议管理" for rl_huiyiguanli.
        assertEquals("会议管理", opened.getStringExtra("name"));
    }

    /**
     * Sets the id before adding the view, so findViewById on the block reaches it.
     */
    private static void add(LinearLayout block, View view, int id) {
        view.setId(id);
        block.addView(view);
    }
}
