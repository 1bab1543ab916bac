/*
 * Shows a single-choice list whose content depends on the "type" extra. Type 1 is the account's
 * image-loading mode, 2 the global mail update frequency and 3 the account's mail receive mode.
 * onCreate picks the title and string array for the type and marks the stored choice. Each tap
 * moves the selection and writes the tapped position straight into MailSettings, with no separate
 * save step. Stored values are positions in the displayed array, so each array and its setting
 * must stay in the same order.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.SingleSelectAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.manager.MailNotifier;
import com.belrebex.mail.manager.MailSettings;
import com.belrebex.uban.R;

import java.util.Arrays;

/**
 * 公共selector
 */
public class CommonSelectActivity extends MailBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.select_list)
    ListView select_list;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.bottom_tip)
    TextView bottomTip;

    String[] items = null;

    private MailManager accountManager;

    private Account account;

    private int type;

    /**
     * Stays -1 until onCreate reads the stored choice.
     */
    private int selectedIndex = -1;

    /**
     * Created only for types other than 2; type 2 uses static MailSettings methods and leaves this
     * null.
     */
    private MailSettings settings;

    private SingleSelectAdapter optionAdapter;


    public static void start(Activity activity, Account account, int type) {
        Intent intent = new Intent(activity, CommonSelectActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("Account", account);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updata_setting);
        ButterKnife.bind(this);
        initBack();
        accountManager = MailManager.getInstance();
        account = (Account) getIntent().getSerializableExtra("Account");
        type = getIntent().getIntExtra("type", -1);
        // Update frequency is read through a static getter that takes no account, so no
        // per-account settings object is built for this type.
        if (type == 2) {
            title.setText(R.string.mail_updata_setting);
            items = getResources().getStringArray(R.array.updata_time_select);
            selectedIndex = MailSettings.getMailUpdateFrequency();
            optionAdapter = new SingleSelectAdapter(this, Arrays.asList(items));
            optionAdapter.setSelectedIndex(selectedIndex);
            select_list.setAdapter(optionAdapter);
        } else {
            settings = new MailSettings(account);
            switch (type) {
                case 1:
                    title.setText(R.string.mail_receive_load_img);
                    items = getResources().getStringArray(R.array.load_mail_select);
                    selectedIndex = settings.getImgLoadMode();
                    // The tip under the list describes the stored image mode as soon as the screen
                    // opens, not only after a tap.
                    showLoadImgTip(selectedIndex);
                    break;
                case 3:
                    title.setText(R.string.mail_receive_content);
                    items = getResources().getStringArray(R.array.mail_receive_mode);
                    selectedIndex = settings.getLoadMode();
                    break;
            }
            optionAdapter = new SingleSelectAdapter(this, Arrays.asList(items));
            optionAdapter.setSelectedIndex(selectedIndex);
            select_list.setAdapter(optionAdapter);
        }
        select_list.setOnItemClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Moves the check mark, then stores the row position as is; for example, tapping the third
        // row saves 2.
        optionAdapter.setSelectedIndex(position);
        switch (type) {
            case 1:
                showLoadImgTip(position);
                settings.setImgLoadMode(position);
                break;
            case 2:
                MailSettings.setMailUpdateFrequency(position);
                // Called after the new frequency has been stored, so the alarm restarts while the
                // setting already holds the tapped value.
                MailNotifier.getInstance().restartAlarm();
                break;
            case 3:
                settings.setLoadMode(position);
                break;
        }
    }

    /**
     * Maps image modes 0, 1 and 2 to the tips for any network, Wi-Fi only and no loading, then
     * makes the tip visible.
     */
    private void showLoadImgTip(int imgLoadMode) {
        int tipRes = 0;
        switch (imgLoadMode) {
            case 0:
                tipRes = R.string.load_img_type_for_all_net;
                break;
            case 1:
                tipRes = R.string.load_img_type_for_wifi;
                break;
            case 2:
                tipRes = R.string.load_img_type_for_not_load;
                break;
        }
        bottomTip.setVisibility(View.VISIBLE);
        bottomTip.setText(tipRes);
    }

}
