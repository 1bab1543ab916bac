/*
 * Schedules a repeating wake-up alarm that pulls mail, syncs each account's inbox, and posts a
 * new-mail notification that opens a matching screen. The alarm fires a broadcast to
 * MaillPullReceiver, which clears the stored mail bean and calls pullAllAccounts; each account's
 * sync callback sums its batch counts and, when any mail arrived, calls notifyNewMail with the
 * bean held in the singleton. The AlarmManager and PendingIntent fields double as the flag for
 * whether an alarm is set, so scheduleAlarm only acts while both are null, which is why
 * restartAlarm cancels first.
 */
package com.belrebex.mail.manager;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;

import com.sankuai.waimai.router.Router;
import com.belrebex.component.AppContext;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.activity.setup.AccountList;
import com.belrebex.mail.activity.setup.FolderListActivity;
import com.belrebex.mail.vo.MailBeanForIm;
import com.belrebex.router.api.MailActions;
import com.belrebex.router.api.MemoRouter;

import java.util.List;

public class MailNotifier {

	private static MailNotifier mailNotifier;
	private AlarmManager alarmManager;
	private PendingIntent pendingIntent;
	private MailBeanForIm mailBean;

	/**
	 * Lazily creates one shared instance on first call; the alarm fields and mail bean live on it.
	 */
	static public MailNotifier getInstance() {
		if (mailNotifier == null) {
			mailNotifier = new MailNotifier();
		}
		return mailNotifier;
	}

	public void scheduleAlarm() {
		int interval = com.belrebex.mail.manager.MailSettings
				.getMailUpdateFrequency();
		// Returns early when both fields are already set, so a second call does not schedule a
		// second alarm.
		if (alarmManager == null && pendingIntent == null) {
			Application application = AppContext.getApplication();
			Intent alarmIntent = new Intent(application,
					MaillPullReceiver.class);
			alarmIntent.setAction("ALARM_SLEEP_ACTION");
			// Request code 0 with no flags; cancelAlarm cancels this same PendingIntent through
			// the stored field.
			pendingIntent = PendingIntent.getBroadcast(application, 0,
					alarmIntent, 0);
			alarmManager = ((AlarmManager) application
					.getSystemService("alarm"));

		} else {
			return;
		}

		// The frequency is the row of updata_time_select: 0 (manual) undoes the setup by cancelling
		// and clearing the fields; 1 to 4 pull every 5, 15, 30 or 60 minutes.
		long period;
		switch (interval) {
		case 0:
			cancelAlarm();
			return;
		case 1:
			period = 5 * 60 * 1000L;
			break;
		case 2:
			period = AlarmManager.INTERVAL_FIFTEEN_MINUTES;
			break;
		case 3:
			period = AlarmManager.INTERVAL_HALF_HOUR;
			break;
		default:
			period = AlarmManager.INTERVAL_HOUR;
			break;
		}
		// The first pull fires one full period from now, e.g. 15 minutes later for frequency 2,
		// then repeats at that period and wakes the device.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + period, period, pendingIntent);
	}

	public void restartAlarm() {
		// Cancelling first clears the fields; otherwise scheduleAlarm would return at once and
		// keep the old period.
		cancelAlarm();
		scheduleAlarm();
	}

	public void cancelAlarm() {
		if (alarmManager != null && pendingIntent != null) {
			alarmManager.cancel(pendingIntent);
			alarmManager = null;
			pendingIntent = null;
		}
	}

	/**
	 * Read by the sync callbacks only when a pull finishes, so the bean in effect at that moment
	 * is the one used.
	 */
	public void setMailBean(MailBeanForIm mailBean) {
		this.mailBean = mailBean;
	}

	/**
	 * Not used by the account callbacks; each callback counts the new mail of its own account
	 * for its own pull and notifies with that count.
	 */
	int unreadCount = 0;

	public void pullAllAccounts() {
		final List<Account> accounts = MailManager.getInstance().getAccounts();
		for (int i = 0; i < accounts.size(); i++) {
                        MailManager.getInstance().synchronizeMailbox(accounts.get(i),
					accounts.get(i).getInboxFolderName(), false,
					new AsyncTaskCallback<Void>() {
						// One counter per account callback; onBatchFinished may run several times
						// before onResult.
						private int newCount = 0;

						@Override
						public void onBatchFinished(int count) {
							newCount += count;
						}

						@Override
						public void onResult(Void result) {
							// No notification when the pull found nothing new.
							if (newCount > 0){
								MailNotifier.this.notifyNewMail(newCount,
										mailBean);
                                                                 MailManager.getInstance().refreshMailNotifications();
							}
						}
					}, null);
		}
	}

	/**
	 * Shows the new mail notification.
	 */
	public void notifyNewMail(int newMailCount, MailBeanForIm mailBeanForIm) {
		Application application = AppContext.getApplication();
		String notifyText = null;
		// A single new mail with a known bean names sender and subject; any other case, e.g. 3
		// mails, shows the count instead.
		if (mailBeanForIm != null && newMailCount == 1) {
			notifyText = application.getString(R.string.new_mail_from,
					mailBeanForIm.name, mailBeanForIm.subject);
		} else {
			notifyText = application.getString(R.string.new_mail_size, newMailCount);
		}

		Intent mainIntent = null;
		Intent targetIntent = null;

		List<Account> accounts = MailManager.getInstance().getAccounts();
		// With no accounts both intents stay null and nothing is shown.
		if (accounts.size() == 1) {
			Account account = accounts.get(0);
			// 没多个账号的情况直接打开邮箱
			mainIntent = Router.getService(MemoRouter.class,
					"app").getMainIntent(application);
			mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			targetIntent = new Intent(application, FolderListActivity.class);
			targetIntent.putExtra("Account", account);
			targetIntent.putExtra("addFooter", true);
			targetIntent.putExtra("justShow", true);
			// 打开收件箱
		} else if (accounts.size() > 1) {
			// 多个账号的情况，如果是单邮件，则直接打开那个账号邮件详情
			if (newMailCount == 1 && mailBeanForIm != null) {
				// Get the account which gets the new mail
                                Account account = MailManager.getInstance().getAccountByEmail(
						mailBeanForIm.toAddress);
				if (account != null) {
					mainIntent = Router.getService(MemoRouter.class,
							"app").getMainIntent(application);
					mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					targetIntent = new Intent(application, AccountList.class);
					targetIntent.putExtra("type", 1);
					targetIntent.putExtra("pushAccount",
							account);
				} else {

					targetIntent = new Intent(application, AccountList.class);
				}
			} else {
				targetIntent = new Intent(application, AccountList.class);
			}
		}

		// getActivities stacks the main screen under the target so Back from the target lands in
		// the app; request code 1 with FLAG_UPDATE_CURRENT makes a later notification replace the
		// extras of the earlier pending intent.
		if (targetIntent != null) {

			targetIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pendingIntent = null;
			if(mainIntent!=null){
				pendingIntent = PendingIntent.getActivities(application, 1, new Intent[]{mainIntent,
						targetIntent}, PendingIntent.FLAG_UPDATE_CURRENT);
			}else{
				pendingIntent = PendingIntent.getActivity(application, 1, targetIntent,PendingIntent.FLAG_UPDATE_CURRENT);
			}
			Router.getService(MailActions.class, "app").notifyMail( pendingIntent,
					application.getString(R.string.app_name),
					application.getString(R.string.app_name), notifyText);

		}
	}
}
