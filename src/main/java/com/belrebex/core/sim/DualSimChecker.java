/*
 * Reports through a callback whether the device has more than one SIM slot and whether every slot
 * has an active subscription. It reads this from SubscriptionManager on API 22 and above; older
 * versions always get (false, false).
 */
package com.belrebex.core.sim;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.telephony.SubscriptionManager;

public class DualSimChecker {

    public static void checkDualSim(final Context context, SimStateCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Without READ_PHONE_STATE the callback is never called, so callers get no result
                // at all, not a negative one.
                return;
            }
            int activeCount = SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
            int maxCount = SubscriptionManager.from(context).getActiveSubscriptionInfoCountMax();
            if (callback != null) {
                // Max 2 with 1 active gives (true, false), max 2 with 2 active gives (true, true),
                // and max 1 with 1 active gives (false, true).
                callback.onResult(maxCount > 1, activeCount == maxCount);
            }
        } else {
            // A null callback is allowed; the method then does nothing.
            if (callback != null) {
                callback.onResult(false, false);
            }
        }
    }

    public interface SimStateCallback {
        void onResult(boolean dualSim, boolean allSlotsActive);
    }
}
