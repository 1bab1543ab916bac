package com.belrebex.mail.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * Receives the mail pull alarm and pulls new mail for all accounts.
 */
public class MaillPullReceiver extends BroadcastReceiver {

	private MailManager mailManager = null;

	private int counter = 0;

	@Override
	public void onReceive(Context cxtex, Intent intent) {
		if (mailManager == null) {
			mailManager = MailManager.getInstance();

		}

		// Only the pull alarm action triggers a pull; any other action reaching this receiver is
		// ignored.
		if ("ALARM_SLEEP_ACTION".equals(intent.getAction())) {
			 // Clears the pushed mail details so a notification from a timed pull shows only a
			 // count, not one sender and subject.
			 MailNotifier.getInstance().setMailBean(null);
		     MailNotifier.getInstance().pullAllAccounts();
		}
	}

}
