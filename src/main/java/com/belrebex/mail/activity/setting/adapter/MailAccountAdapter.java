/*
 * Builds the account list for the mail settings screen: one row per account, followed by one
 * footer row holding add-account, signature, bind and update-interval entries. Each clickable area
 * gets an ItemClickListener carrying an action code, and a click forwards to the matching
 * AccountActionListener method. The update-interval label is looked up in the updata_time_select
 * string array using the index from MailSettings. The footer is inflated anew on each request
 * instead of being recycled.
 */
package com.belrebex.mail.activity.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.manager.MailSettings;
import com.belrebex.mail.util.MailUtils;

import java.util.List;

/**
 * 邮箱设置界面Account列表适配器.
 */
public class MailAccountAdapter extends BaseListAdapter<Account> {
	protected Context context;
	private AccountActionListener listener;
	/**
	 * Labels for the update-frequency options, loaded once in the constructor and indexed by
	 * MailSettings.getMailUpdateFrequency().
	 */
	private String[] updateTimeOptions;
	private LayoutInflater inflater;

	public MailAccountAdapter(Context context, AccountActionListener listener, List<Account> accounts) {
		super(context, accounts);
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = accounts;
		this.listener = listener;
		updateTimeOptions = context.getResources().getStringArray(R.array.updata_time_select);
	}

	@Override
	public int getCount() {
		// One extra slot for the footer, so a null or empty list still gives one row (the footer
		// alone), and 3 accounts give 4 rows.
		return items != null ? items.size() + 1 : 1;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.mail_add_item, null);
		}

		// The last position is the footer, e.g. position 3 with 3 accounts. It is inflated fresh
		// each time and returned on its own, so the account row layout inflated above goes unused
		// on this path.
		if (pos == getCount() - 1) {
			View footView = View
					.inflate(context, R.layout.mail_setting_item_foot, null);
			View newAccountLayout = ViewFinder.findCachedView(footView, R.id.add_layout);
			newAccountLayout.setOnClickListener(
					new ItemClickListener("add", 1, null)
			);
			TextView updataSetting = ViewFinder.findCachedView(footView, R.id.tv_updata_setting);
			// MailSettings.getMailUpdateFrequency() must stay within the updata_time_select array, or
			// this throws.
                        updataSetting.setText(updateTimeOptions[MailSettings.getMailUpdateFrequency()]);
			View signatureLayout = ViewFinder.findCachedView(footView, R.id.signature_layout);
			View bindLayout = ViewFinder.findCachedView(footView, R.id.bind_layout);
			View footLayout = ViewFinder.findCachedView(footView, R.id.foot_layout);
			View footTopLayout = ViewFinder.findCachedView(footView, R.id.foot_top_layout);
			View updataSettingLayout = ViewFinder.findCachedView(footView, R.id.updata_setting_layout);

			// getCount is 1 only when there are no accounts, so the signature entry appears only
			// once an account exists.
			if (getCount() == 1) {
				signatureLayout.setVisibility(View.GONE);
			} else {
				signatureLayout.setVisibility(View.VISIBLE);
			}

			// With no accounts the top footer section is shown and the lower one hidden; with at
			// least one account it is the reverse.
			if (items == null || items.size() == 0) {
				footTopLayout.setVisibility(View.VISIBLE);
				footLayout.setVisibility(View.GONE);
			} else {
				footTopLayout.setVisibility(View.GONE);
				footLayout.setVisibility(View.VISIBLE);
			}

			signatureLayout.setOnClickListener(
					new ItemClickListener("signature_layout", 2, null)
			);
			bindLayout.setOnClickListener(
					new ItemClickListener("bind_layout", 4, null)
			);
			updataSettingLayout.setOnClickListener(
					new ItemClickListener("updata_layout", 5, null)
			);
			return footView;
		}

		// Only positions below getCount()-1 reach here, so pos indexes an existing account.
		String email = items.get(pos).getEmail();

		LinearLayout itemLayout = ViewFinder.findCachedView(convertView, R.id.item_layout);
		// A new listener on each bind makes a recycled row carry the account it now shows, not the
		// one it showed before.
		itemLayout.setOnClickListener(
				new ItemClickListener(email, 3, items.get(pos))
		);

		ImageView icon = ViewFinder.findCachedView(convertView, R.id.app_icon);
		TextView name = ViewFinder.findCachedView(convertView, R.id.name);
		name.setText(email);
		// The icon is chosen from the email address through MailUtils.
		icon.setImageResource(MailUtils.getProviderIconRes(email));

		LinearLayout topLayout = ViewFinder.findCachedView(convertView, R.id.top_layout);
		// Only the first account row shows the top section; the else branch re-hides it on
		// recycled rows.
		if (items != null && items.size() > 0 && pos == 0) {
			topLayout.setVisibility(View.VISIBLE);
		} else {
			topLayout.setVisibility(View.GONE);
		}

		return convertView;
	}

	/**
	 * Being an inner class, onClick reads the adapter's listener field at click time. The tag is
	 * stored, but onClick uses only actionType and account.
	 */
	class ItemClickListener implements View.OnClickListener {
		private String tag;
		// 1 添加账号, 2 签名, 3 选中账号, 4 绑定, 5 更新时间
		private int actionType;
		private Account account;
		ItemClickListener(String tag, int actionType, Account account) {
			this.tag = tag;
			this.actionType = actionType;
			this.account = account;
		}

		@Override
		public void onClick(View v) {
			// Clicks do nothing when no listener was given, and an unknown action code is ignored.
			if (listener != null) {
				switch (actionType) {
					case 1:
						listener.onAddAccount();
						break;

					case 3:
						listener.onAccountSelected(account);
						break;

					case 4:
						listener.onBindClick();
						break;

					case 2:
						listener.onSignatureClick();
						break;

					case 5:
						listener.onUpdateTimeClick();
						break;

					default:
						break;
				}
			}
		}
	}

	/**
	 * Account列表界面事件监听
     */
	public interface AccountActionListener {
		/**
		 * Each callback matches one action code from ItemClickListener; only onAccountSelected
		 * receives an account, the tapped row's.
		 */
		void onAddAccount();
		void onAccountSelected(Account account);
		void onBindClick();
		void onSignatureClick();
		void onUpdateTimeClick();
	}
}
