/*
 * Shows and edits the stored contacts preferences: auto update and Wi-Fi-only switches, the last
 * update time, and the current display and sort choices. All of them come from one
 * ContactsSettingVO kept in SharedPrefs under "contactsSetting". refreshSettings loads that object
 * into settingVO and the views, and switch changes and saveSettings write the flags back through
 * saveUpdateFlags. Tapping the update row starts a contacts refresh. An EventOrgLoaded event from
 * EventBus then ends the loading state, stamps the time on success and reloads the screen.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.AppContext;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.switchbutton.SwitchButton;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

public class ContactsSettingActivity extends BasicSettingActivity {

    @BindView(R.id.tvContactsUpgradeTime)
    TextView tvTime;
    @BindView(R.id.switch_btn_contacts_auto)
    SwitchButton btnAutoUpgrade;
    @BindView(R.id.switch_btn_contacts_wifi)
    SwitchButton btnWifi;
    @BindView(R.id.tvContactsDisplay)
    TextView tvContactsDisplay;
    @BindView(R.id.tvContactsSort)
    TextView tvContactsSort;
    @BindView(R.id.contacts_red_dot)
    View redDotView;
    @BindView(R.id.pb_loading)
    View pdLoading;
    boolean pending = false;
    private ContactsSettingVO settingVO;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContactsSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_setting);
        ButterKnife.bind(this);
        // Registering is what lets onEventMainThread receive EventOrgLoaded; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initBack();

        // The two listeners keep Wi-Fi-only implying auto update. Turning Wi-Fi-only on also turns
        // auto update on, and turning auto update off also turns Wi-Fi-only off. Each listener
        // then saves only its own flag.
        btnWifi.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (isChecked) {
                    btnAutoUpgrade.setChecked(isChecked);
                }
                saveUpdateFlags(2);
            }
        });

        btnAutoUpgrade.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton v, boolean isChecked) {
                if (!isChecked) {
                    btnWifi.setChecked(isChecked);
                }
                saveUpdateFlags(1);
            }
        });

        // If a sync is still running when the screen opens, the spinner shows and the new-contacts
        // dot is hidden. onEventMainThread hides the spinner later.
        if (CoreManager.getInstance().getContactsManager().isSyncDone()) {
            pdLoading.setVisibility(View.GONE);
        } else {
            pdLoading.setVisibility(View.VISIBLE);
            redDotView.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.setting_upgrade_contacts)
    void upgradeContacts() {
        OfficeEvents.onEvent(ClickEvents.contactlistUpdate);
        // onStart swaps the red dot for the spinner, and onError hides the spinner and shows a
        // failure toast.
        DataManagerHub.getInstance().getContactsSource().refreshContacts(true, new AsyncTaskCallback(){
            @Override
            public void onStart() {
                super.onStart();
                redDotView.setVisibility(View.GONE);
                pdLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(Throwable exception) {
                super.onError(exception);
                pdLoading.setVisibility(View.GONE);
                ToastUtils.showToast(AppContext.getApplication(),
                        ContactsSettingActivity.this.getString(com.belrebex.ysx.R.string.contacts_sync_fail));
            }

            @Override
            public void onPostExecute() {
                super.onPostExecute();
                // Re-reads the stored object instead of reusing the field, then clears hasNew so
                // the dot stays off on the next refreshSettings. The spinner is left visible here.
                settingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
                if (settingVO == null) {
                    settingVO = new ContactsSettingVO();
                }
                redDotView.setVisibility(View.GONE);
                settingVO.setHasNew(false);
                SharedPrefs.getInstance().putObject("contactsSetting", settingVO);
            }
        });

    }

    @OnClick(R.id.setting_contacts_display)
    void goContactsDisplaySetting() {
        ContactsDisplaySettingActivity.start(this);
    }

    @OnClick(R.id.setting_contacts_sort)
    void goContactsSortSetting() {
        ContactsSortSettingActivity.start(this);
    }


    @Override
    protected void refreshSettings() {
        // A missing stored object falls back to a default ContactsSettingVO. settingVO is assigned
        // before the switches are set, so any listener fired by setChecked writes into it instead
        // of returning early in saveUpdateFlags.
        settingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (settingVO == null) {
            settingVO = new ContactsSettingVO();
        }
        // This method only ever turns the dot on, and it shows the dot in place of the spinner.
        if (settingVO.isHasNew()) {
            redDotView.setVisibility(View.VISIBLE);
            pdLoading.setVisibility(View.GONE);
        }
        btnAutoUpgrade.setChecked(settingVO.isAutoUpdate());
        btnWifi.setChecked(settingVO.isOnlyWifiUpdate());
        // A zero or negative time means no update was recorded, so the text keeps its layout
        // default.
        if (settingVO.getLastUpdateTime() > 0) {
            tvTime.setText(getString(com.belrebex.ysx.R.string.setting_contacts_upgrade_tips,
                    TimeFormatter.formatMessageTime(settingVO.getLastUpdateTime())));
        }
        // Display value 0 selects the department text; any other value shows the employee text.
        if (settingVO.getDisplayAdvance() == 0) {
            tvContactsDisplay.setText(getString(com.belrebex.ysx.R.string.setting_contacts_display_department_advance));
        } else {
            tvContactsDisplay.setText(getString(com.belrebex.ysx.R.string.setting_contacts_display_employee_advance));
        }
        // Sort value 1 means by name; every other value reads as the admin order.
        if (settingVO.getSort() == 1) {
            tvContactsSort.setText(getString(com.belrebex.ysx.R.string.setting_contacts_sort_name));
        } else {
            tvContactsSort.setText(getString(com.belrebex.ysx.R.string.setting_contacts_sort_admin));
        }
    }

    @Override
    protected void saveSettings() {
        saveUpdateFlags(3);
    }

    // 1: auto update flag, 2: wifi-only flag, 3: both
    private void saveUpdateFlags(int type) {
        // Nothing is saved until refreshSettings has loaded settingVO.
        if (settingVO == null) {
            return;
        }
        if (type == 1 || type == 3) {
            settingVO.setAutoUpdate(btnAutoUpgrade.isChecked());
        }
        if (type == 2 || type == 3) {
            settingVO.setOnlyWifiUpdate(btnWifi.isChecked());
        }
        // The whole object is rewritten, so fields not copied here keep the values last loaded.
        SharedPrefs.getInstance().putObject("contactsSetting", settingVO);
    }

    /**
     * EventBus runs this on the main thread. It works on a fresh copy read from prefs, not on the
     * field. hasNew is cleared and saved whatever the outcome, and on success the current time is
     * stored and a toast shown. refreshSettings then reloads the field and views, so the new time
     * appears.
     */
    public void onEventMainThread(EventOrgLoaded event) {
        pdLoading.setVisibility(View.GONE);
        ContactsSettingVO settingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (settingVO == null) {
            settingVO = new ContactsSettingVO();
        }
        settingVO.setHasNew(false);
        SharedPrefs.getInstance().putObject("contactsSetting", settingVO);
        if (event.isSuccess) {
            settingVO.setLastUpdateTime(System.currentTimeMillis());
            SharedPrefs.getInstance().putObject("contactsSetting", settingVO);
            ToastUtils.showToast(AppContext.getApplication(), getString(com.belrebex.ysx.R.string.contact_update_success));
        }
        refreshSettings();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
