/*
 * Lets the user choose whether the contacts list shows departments or employees first.
 * refreshSettings loads the ContactsSettingVO stored under "contactsSetting", or a new default,
 * and marks the matching row. A click moves the mark, updates the in-memory object and logs a
 * click event, and saveSettings writes the object back on pause.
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

public class ContactsDisplaySettingActivity extends BasicSettingActivity {

	@BindView(R.id.btn_check_department)
	TextView btnDepartmentAdvance;
	@BindView(R.id.btn_check_employee)
	TextView btnEmployeeAdvance;

	private ContactsSettingVO setting;

	public static void start(Activity activity) {
		activity.startActivity(new Intent(activity, ContactsDisplaySettingActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contacts_display_setting);
		ButterKnife.bind(this);
		initBackButton();
	}

	@OnClick(R.id.rl_department_advance)
	void departmentAdvance() {
		// showDepartmentAdvance and showEmployeeAdvance write into setting, which exists only
		// after refreshSettings has run on resume.
		showDepartmentAdvance();
		OfficeEvents.onEvent(ClickEvents.contactlistSectionfirst);
	}

	@OnClick(R.id.rl_employee_advance)
	void employeeAdvance() {
		showEmployeeAdvance();
		OfficeEvents.onEvent(ClickEvents.contactlistEmployeefirst);
	}

	@Override
	protected void refreshSettings() {
		setting = SharedPrefs.getInstance()
							 .getObject("contactsSetting", ContactsSettingVO.class);
		if (setting == null) {
			setting = new ContactsSettingVO();
		}
		// 0 means departments first; any other value means employees first.
		if (setting.getDisplayAdvance() == 0) {
			showDepartmentAdvance();
		} else {
			showEmployeeAdvance();
		}
	}

	/**
	 * The two check marks are shown one at a time, never both.
	 */
	private void showDepartmentAdvance() {
		btnDepartmentAdvance.setVisibility(View.VISIBLE);
		btnEmployeeAdvance.setVisibility(View.GONE);
		setting.setDisplayAdvance(0);
	}

	private void showEmployeeAdvance() {
		btnEmployeeAdvance.setVisibility(View.VISIBLE);
		btnDepartmentAdvance.setVisibility(View.GONE);
		setting.setDisplayAdvance(1);
	}

	@Override
	protected void saveSettings() {
		// The whole object is stored again under the same key, so its other fields are written
		// back exactly as loaded.
		SharedPrefs.getInstance()
				   .putObject("contactsSetting", setting);
	}


}
