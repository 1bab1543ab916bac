/*
 * Swipe-back activity that is registered with the default EventBus from creation to destruction.
 * Its toast helpers go through one static Toast shared by all instances, so a new message replaces
 * the text of that toast instead of building a new one.
 */
package com.belrebex.base.core;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;

import de.greenrobot.event.EventBus;

public class MBaseActivity extends SwipeBackActivity {

    private static Toast sharedToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registration comes before super.onCreate, and unregistration before super.onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showShortToast(String msg) {
        showSharedToast(this, msg, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(int resId) {
        showSharedToast(this, getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showSharedToast(Context context, String msg, int duration) {
        // The static toast keeps the Context of the first caller and reuses it for every later
        // message.
        if (sharedToast == null) {
            sharedToast = Toast.makeText(context, msg, duration);
        } else {
            sharedToast.setText(msg);
            sharedToast.setDuration(duration);
        }
        sharedToast.show();
    }

    /**
     * This empty handler accepts any event type, which gives EventBus a subscriber method so that
     * register succeeds.
     */
    public void onEvent(Object any) {

    }
}
