/*
 * Full-screen reminder that shows one user's avatar and name and vibrates in a loop. The vibration
 * stops after one minute, when the activity is destroyed, or after the submit button finishes it,
 * because onDestroy cancels it.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.ysx.R;

public class StrongRemindActivity extends AppBaseActivity {

  @BindView(R.id.avatar)AvatarImageView avatar;
  @BindView(R.id.name)TextView name;

  /**
   * FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity.
   */
  public static void start(Context context, String uid, String name) {
    Intent intent = new Intent(context, StrongRemindActivity.class);
    intent.putExtra("uid", uid);
    intent.putExtra("name", name);
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public int getLayoutResId() {
    return com.belrebex.uban.R.layout.activity_strong_remind;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    String uid = getIntent().getStringExtra("uid");
    String uName = getIntent().getStringExtra("name");
    avatar.setOrgUserAvatar(uName, uid);
    name.setText(uName);

    final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      // The first value is the delay before vibrating, then on and off times follow: wait 1000 ms,
      // buzz 2000, pause 2000, buzz 1000. Repeat index 0 loops the whole 6-second pattern until
      // cancelled.
      vibrator.vibrate(VibrationEffect.createWaveform(new long[] {1000, 2000, 2000, 1000}, 0));
    } else {
      vibrator.vibrate(new long[] { 1000, 2000, 2000, 1000 }, 0);
    }
    //一分钟后停止振动
    ThreadUtils.postDelayed(new Runnable() {
      @Override public void run() {
        if (!isActivityDestroyed()) {
          ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
        }
      }
    }, 1000 * 60);
  }

  /**
   * Cancelling here stops the looping vibration when the screen closes before the minute is up.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    vibrator.cancel();
  }

  @OnClick(R.id.submit) public void onViewClicked() {
    finish();
  }
}
