/*
 * Lets the user choose how contacts are sorted: by name (stored as 1) or the admin order (stored
 * as 0). refreshSettings loads the ContactsSettingVO from SharedPrefs under "contactsSetting" and
 * replays the matching click handler. Taps change only the in-memory object and the check marks,
 * and saveSettings writes the object back.
 */
package com.belrebex.qoffice.biz.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.setting.BasicSettingActivity;
import com.belrebex.uban.R;

public class ContactsSortSettingActivity extends BasicSettingActivity {
    @BindView(R.id.btn_check_name)
    TextView btnSortName;
    @BindView(R.id.btn_check_admin)
    TextView btnSortAdmin;
    private ContactsSettingVO settingVO;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ContactsSortSettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contacts_sort_setting);
        ButterKnife.bind(this);
        initBack();
    }

    /**
     * Both handlers dereference settingVO, so they rely on refreshSettings having loaded it. Each
     * shows one check mark and hides the other.
     */
    @OnClick(R.id.setting_contacts_sort_name)
    void setSortName(){
        btnSortName.setVisibility(View.VISIBLE);
        btnSortAdmin.setVisibility(View.GONE);
        settingVO.setSort(1);
        OfficeEvents.onEvent(ClickEvents.contactlistFirstletter);
    }

    @OnClick(R.id.setting_contacts_sort_admin)
    void setSortAdmin(){
        btnSortAdmin.setVisibility(View.VISIBLE);
        btnSortName.setVisibility(View.GONE);
        settingVO.setSort(0);
        OfficeEvents.onEvent(ClickEvents.contactlistDefaultsort);
    }

    @Override
    protected void refreshSettings() {
        settingVO = (ContactsSettingVO) SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        if (settingVO == null) {
            settingVO = new ContactsSettingVO();
        }
        // Any sort value other than 1 falls to the admin choice. Calling the handlers here also
        // sets the value again and logs an OfficeEvents click.
        if (settingVO.getSort() == 1) {
            setSortName();
        } else {
            setSortAdmin();
        }
    }

    @Override
    protected void saveSettings() {
        SharedPrefs.getInstance().putObject("contactsSetting", settingVO);
    }

}
