/*
 * Shows the given text in a full-screen, title-less dialog that scrolls, and closes it on a tap on
 * the dismiss view or a short, quick tap on the scroller. show() builds the dialog and onCreate
 * lays out the text and wires both listeners. onTouch then keeps the down point, the down time and
 * the latest movement in fields that only the touch sequence of the scroller updates.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belrebex.core.error.TextFormatUtils;
import com.belrebex.ysx.R;

import java.util.Calendar;

public class ImLookDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
  private TextView textView;
  private View dismissView;
  private ScrollView scrollView;
  private String text;

  public static void show(Context context, String text) {
    ImLookDialog dialog = new ImLookDialog(context, R.style.AppTheme, text);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.show();
  }

  public ImLookDialog(Context context, int theme, String text) {
    super(context, theme);
    this.text = text;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(com.belrebex.uban.R.layout.dialog_imlook);
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the decor view fills the window in both
    // directions.
    getWindow().getDecorView().setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
    textView = (TextView) findViewById(R.id.text);
    dismissView = findViewById(com.belrebex.uban.R.id.view);
    scrollView = (ScrollView) findViewById(com.belrebex.uban.R.id.scroller);
    textView.setText(TextFormatUtils.formatText(getContext(), text + "\n\n"));
    dismissView.setOnClickListener(this);
    scrollView.setOnTouchListener(this);
  }

  /**
   * Offset in raw screen pixels from the down point to the latest move event; reset on each
   * ACTION_DOWN so a tap with no move counts as zero.
   */
  private int moveX = 0;
  private int moveY = 0;

  private int downX = 0;
  private int downY = 0;

  /**
   * Wall-clock milliseconds of the last ACTION_DOWN, compared on ACTION_UP to time the tap.
   */
  private long downTime = 0;

  @Override
  public boolean onTouch(View view, MotionEvent motionEvent) {
    switch (motionEvent.getAction()) {
      case MotionEvent.ACTION_DOWN:
        moveX = 0;
        moveY = 0;
        downX = (int) motionEvent.getRawX();
        downY = (int) motionEvent.getRawY();
        downTime = Calendar.getInstance().getTime().getTime();

        // super.onTouchEvent is the Dialog's handler, not the ScrollView's; its result decides
        // whether the scroll view still handles the event itself.
        return super.onTouchEvent(motionEvent);

      case MotionEvent.ACTION_UP:
        // 短距离快速点击时关闭
        if (Math.abs(moveX) < 24 && Math.abs(moveY) < 24 && (Calendar.getInstance().getTime().getTime() - downTime) < 100) {
          dismiss();
          return false;
        } else {
         return super.onTouchEvent(motionEvent);
        }
      case MotionEvent.ACTION_MOVE:
        // Raw coordinates are used so the offset is not skewed by the content scrolling under the
        // finger.
        moveX = (int) (motionEvent.getRawX() - downX);
        moveY = (int) (motionEvent.getRawY() - downY);
        break;
      default:
        return super.onTouchEvent(motionEvent);
    }
    return super.onTouchEvent(motionEvent);
  }

  @Override
  public void onClick(View view) {
    dismiss();
  }
}
