/*
 * Builds the current user's own profile card as a vertical LinearLayout created in code, one row
 * per field, from a list of UserVo entries and the org's custom field definitions. setData must be
 * called before onCreateView, since onCreateView reads users once to build all rows. The name and
 * the virtual and home numbers come first, merged across all entries. Then each entry gets a block
 * with department, title, email, fixed phone, short number, optional extras and custom fields.
 * Tapping a row made by createPhoneItem opens CustomFieldActivity with a field definition looked
 * up from the two maps.
 */
package com.belrebex.qoffice.biz.persondetail.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.protocol.entsrv.CustomUpdateDo;
import com.belrebex.qoffice.biz.contacts.NameLongClickListener;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.CustomFieldActivity;
import com.belrebex.qoffice.biz.persondetail.contactcard.ContactCardHelper;
import com.belrebex.uban.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyselfFragment extends BaseFragment implements AppBaseActivity.ActivityResultListener {

    private LayoutInflater layoutInflater;
    private LinearLayout container;
    private List<UserVo> users;
    private long currentOrgId;
    /**
     * Holds definitions with a positive custom id, keyed by their custom name. It is searched for
     * built-in rows such as email and fixed phone.
     */
    private Map<String, CustomUpdateDo> customFieldsById = new LinkedHashMap<>();
    /**
     * Holds definitions with a custom id of 0 or below, keyed by custom name. Each becomes an
     * extra row per shown entry in addDetailItems and is looked up again when that row is clicked.
     */
    private Map<String, CustomUpdateDo> customFieldsByName = new LinkedHashMap<>();


    public static MyselfFragment newInstance() {
        return new MyselfFragment();
    }

    /**
     * Splits the definitions by custom id, and a later definition with the same name overwrites an
     * earlier one. A non-empty list adds to both maps without clearing them, while an empty list
     * clears only customFieldsByName.
     */
    public void setData(List<UserVo> users, ArrayList<CustomUpdateDo> orgCustomFieldList) {
        this.users = users;
        if (CollectionUtils.isNotEmpty(orgCustomFieldList)) {
            for (CustomUpdateDo requirField : orgCustomFieldList) {
                if(requirField.getCustomId() <= 0){
                    customFieldsByName.put(requirField.getCustomName(), requirField);
                }else {
                    customFieldsById.put(requirField.getCustomName(), requirField);
                }
            }
        } else customFieldsByName.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        layoutInflater = inflater;
        // The root is a plain vertical LinearLayout made in code, so rows appear in exactly the
        // order they are added.
        this.container = new LinearLayout(getActivity());
        this.container.setOrientation(LinearLayout.VERTICAL);
        addPhoneItems();
        // A 10 dp spacer closes the card after all rows.
        this.container.addView(ContactCardHelper.createSpacerView(getActivity(), AppUtils.dipToPxInt(getActivity(), 10)));
        return this.container;
    }

    /**
     * Builds a row whose click finds the field definition by label. Custom rows use
     * customFieldsByName, built-in rows use customFieldsById, and the fixed phone label is mapped
     * to its stored key. With no definition found, the activity starts with id 0 and false as the
     * last two arguments.
     */
    private View createPhoneItem(LayoutInflater layoutInflater, String lable,String value, final UserVo user, final boolean isCustomDefined){
        View phoneItem = layoutInflater.inflate(R.layout.myself_item, null);
        TextView labelView = (TextView) phoneItem.findViewById(R.id.tv_phone);
        final TextView phoneNum = (TextView) phoneItem.findViewById(R.id.phone_number);
        labelView.setText(lable);
        phoneNum.setText(value);
        // Rows built here show the icon view, unlike the rows inflated directly elsewhere in this
        // class.
        phoneItem.findViewById(com.belrebex.ysx.R.id.icon).setVisibility(View.VISIBLE);
        phoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomUpdateDo customUpdateDo = null;
                if (isCustomDefined) {
                    customUpdateDo = customFieldsByName.get(lable);
                }else{
                    // The fixed phone field is stored under its Chinese label
                    if (!TextUtils.isEmpty(lable) && lable.equals(getString(com.belrebex.ysx.R.string.fixed_phone))) {
                        customUpdateDo = customFieldsById.get("固话");
                    } else customUpdateDo = customFieldsById.get(lable);
                }
                if (customUpdateDo == null) {
                    CustomFieldActivity.start(getActivity(), user.orgId, user.departmentId, lable, value,0,false);
                } else {
                    CustomFieldActivity.start(getActivity(), user.orgId, user.departmentId, lable, value,customUpdateDo.getCustomId(), customUpdateDo.getCanModify());
                }
            }
        });
        phoneItem.setOnLongClickListener(new NameLongClickListener(phoneNum, getActivity()));
        return phoneItem;
    }

    private void addPhoneItems() {
        // Both are set in onCreateView just before this call; the check returns early otherwise.
        if (layoutInflater == null || container == null) {
            return;
        }

        Set<String> phonesSet = new HashSet<>();
        List<View> phoneItemsView = new ArrayList<>();
        if (users != null && users.size() > 0) {
            // Only the first entry with a non-blank name yields the name row, even when several
            // entries are passed.
            boolean hasAddName = false;
            for (int i = 0; i < users.size(); i++) {
                UserVo user = users.get(i);
                if (user == null) {
                    continue;
                }
                if (!StringUtils.isBlankOrNull(user.name) && !hasAddName) {
                    View nameItem = createPhoneItem(layoutInflater, getString(com.belrebex.ysx.R.string.name), user.name, user, false);
                    container.addView(nameItem);
                    hasAddName = true;
                }
                // phonesSet is shared by virtual and home numbers, so a number shows once across
                // all entries and both kinds. For example, the same home number on two entries
                // gives one row.
                if (!StringUtils.isBlankOrNull(user.virtualCellPhone) && !phonesSet.contains(user.virtualCellPhone)) {
                    phonesSet.add(user.virtualCellPhone);
                    View pbxnumber = layoutInflater.inflate(R.layout.myself_item, null);
                    TextView labelView = (TextView) pbxnumber.findViewById(R.id.tv_phone);
                    TextView phoneNum = (TextView) pbxnumber.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.ysx.R.string.virture_phone));
                    phoneNum.setText(user.virtualCellPhone);
                    pbxnumber.setOnLongClickListener(new NameLongClickListener(phoneNum, getActivity()));
                    container.addView(pbxnumber);
                    pbxnumber.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
                }

                if (!StringUtils.isBlankOrNull(user.homePhone) && !phonesSet.contains(user.homePhone)) {
                    phonesSet.add(user.homePhone);
                    // Home-number rows are collected and added after the loop, so all
                    // virtual-number rows come first whatever the entry order.
                    View workPhone3Item = layoutInflater.inflate(R.layout.myself_item, null);
                    TextView labelView = (TextView) workPhone3Item.findViewById(R.id.tv_phone);
                    TextView phoneNum = (TextView) workPhone3Item.findViewById(R.id.phone_number);
                    labelView.setText(getString(com.belrebex.ysx.R.string.work_mobile2));
                    phoneNum.setText(user.homePhone);
                    workPhone3Item.setOnLongClickListener(new NameLongClickListener(phoneNum, getActivity()));
                    workPhone3Item.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
                    phoneItemsView.add(workPhone3Item);
                }
            }

            if (CollectionUtils.isNotEmpty(phoneItemsView)) {
                for (View phoneItem : phoneItemsView) {
                    container.addView(phoneItem);
                }
            }
            // Called only when users is non-empty, which addDetailItems relies on since it reads
            // users.size() directly.
            addDetailItems(layoutInflater);
        }
    }

    private void addDetailItems(LayoutInflater layoutInflater) {
        UserVo userVo;
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i) == null) {
                continue;
            }
            // currentOrgId is set before appendDepartName, which uses it to look up the org name
            // for this entry.
            currentOrgId = users.get(i).orgId;
            userVo = users.get(i);
            // An entry with none of these fields is skipped whole, so an email alone does not
            // produce a block. Otherwise a 10 dp spacer opens the entry's block.
            if (!TextUtils.isEmpty(userVo.departName) || !TextUtils.isEmpty(userVo.title)
                    || !TextUtils.isEmpty(userVo.workPhone)|| !TextUtils.isEmpty(userVo.workPhone2)
                    || !TextUtils.isEmpty(userVo.shortNum) || !TextUtils.isEmpty(userVo.shortNum2)
                    || !TextUtils.isEmpty(userVo.fax) || !TextUtils.isEmpty(userVo.customField)) {
                this.container.addView(ContactCardHelper.createSpacerView(
                        this.getActivity(), AppUtils.dipToPxInt(this.getActivity(), 10)));
            } else {
                continue;
            }

            // showDivider becomes true once a department or title row is added, so the email row
            // shows its divider only when such a row sits above it in this block.
            boolean showDivider = false;
            showDivider = appendDepartName(layoutInflater, userVo, showDivider);

            if (!TextUtils.isEmpty(userVo.title)) {
                View titleItem = layoutInflater.inflate(R.layout.myself_item, null);
                TextView labelView = (TextView) titleItem.findViewById(R.id.tv_phone);
                TextView titleTxt = (TextView) titleItem.findViewById(R.id.phone_number);
                labelView.setText(getString(com.belrebex.ysx.R.string.department_title));
                titleTxt.setText(userVo.title);
                titleItem.setOnLongClickListener(new NameLongClickListener(titleTxt, getActivity()));
                container.addView(titleItem);
                if (showDivider) {
                    titleItem.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
                }
                showDivider = true;
            }

            // Email, fixed phone and short number rows are added for every shown entry, even with
            // an empty value, and they respond to taps through createPhoneItem.
            View emailItem = createPhoneItem(layoutInflater, getString(com.belrebex.ysx.R.string.mail_box), userVo.email, userVo, false);
            container.addView(emailItem);
            if (showDivider) {
                emailItem.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
            }

            View workItem = createPhoneItem(layoutInflater,getString(com.belrebex.ysx.R.string.fixed_phone),userVo.workPhone,userVo,false);
            container.addView(workItem);
            workItem.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);

            View shortnumText = createPhoneItem(layoutInflater, getString(com.belrebex.ysx.R.string.short_num), userVo.shortNum, userVo, false);
            container.addView(shortnumText);
            shortnumText.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);

            // The second fixed phone, second short number and fax rows appear only when they have
            // a value, and they get a long-click handler but no click handler.
            if(!TextUtils.isEmpty(userVo.workPhone2)){
                View workPhone2Item = layoutInflater.inflate(R.layout.myself_item, null);
                TextView labelView = (TextView) workPhone2Item.findViewById(R.id.tv_phone);
                TextView phoneNum = (TextView) workPhone2Item.findViewById(R.id.phone_number);
                labelView.setText(getString(com.belrebex.ysx.R.string.fixed_phone2));
                phoneNum.setText(userVo.workPhone2);
                workPhone2Item.setOnLongClickListener(new NameLongClickListener(phoneNum, getActivity()));
                container.addView(workPhone2Item);
                workPhone2Item.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(userVo.shortNum2)) {
                View shortnum2Txt = layoutInflater.inflate(R.layout.myself_item, null);
                TextView labelView = (TextView) shortnum2Txt.findViewById(R.id.tv_phone);
                TextView phoneNum = (TextView) shortnum2Txt.findViewById(R.id.phone_number);
                labelView.setText(getString(com.belrebex.ysx.R.string.short_num2));
                phoneNum.setText(userVo.shortNum2);
                shortnum2Txt.setOnLongClickListener(new NameLongClickListener(phoneNum, getActivity()));
                container.addView(shortnum2Txt);
                shortnum2Txt.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
            }
            if(!TextUtils.isEmpty(userVo.fax)){
                View faxItem = layoutInflater.inflate(R.layout.myself_item, null);
                TextView labelView = (TextView) faxItem.findViewById(R.id.tv_phone);
                TextView phoneNum = (TextView) faxItem.findViewById(R.id.phone_number);
                labelView.setText(getString(com.belrebex.ysx.R.string.fax));
                phoneNum.setText(userVo.fax);
                faxItem.setOnLongClickListener(new NameLongClickListener(phoneNum, getActivity()));
                container.addView(faxItem);
                faxItem.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
            }
            try {
                // Rows follow the org definitions in insertion order, not the user's JSON keys, so
                // a definition with no stored value still gets a row. When customField is blank,
                // the value passed is an empty string.
                if (CollectionUtils.isNotEmpty(customFieldsByName)) {
                    LinkedHashMap<String, String> customField = null;
                    // customField holds the user's values as a JSON object of name to value. It is
                    // parsed into a LinkedHashMap through a TypeToken so that Gson knows the
                    // generic type.
                    if (!StringUtils.isBlankOrNull(userVo.customField)) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<LinkedHashMap<String, String>>() {
                        }.getType(); // 这里用到了 Google 的 TypeToken
                        customField = gson.fromJson(userVo.customField, type);
                    }
                    for (CustomUpdateDo customUpdateDo : customFieldsByName.values()) {
                        if (customUpdateDo.getCustomId() <= 0) {
                            String customName = customUpdateDo.getCustomName();
                            View extendItem = createPhoneItem(layoutInflater, customName,
                                    ContactCardHelper.escapeString(customField == null ? "" : customField.get(customName)), userVo, true);
                            container.addView(extendItem);
                            extendItem.findViewById(com.belrebex.ysx.R.id.divider).setVisibility(View.VISIBLE);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when it adds the row and otherwise passes the caller's flag back unchanged.
     */
    private boolean appendDepartName(LayoutInflater layoutInflater, UserVo user, boolean showDivider) {
        // Without a department name, only an entry with department id 0 is shown, using the org name
        if (!TextUtils.isEmpty(user.departName) || user.departmentId == 0) {
            String departmentName = !TextUtils.isEmpty(user.departName) ? user.departName :
                    AccountManager.getInstance().getOrgName(currentOrgId);
            View departItem = layoutInflater.inflate(R.layout.myself_item, null);
            TextView labelView = (TextView) departItem.findViewById(R.id.tv_phone);
            TextView depatmentTxt = (TextView) departItem.findViewById(R.id.phone_number);
            labelView.setText(getString(com.belrebex.ysx.R.string.department));
            depatmentTxt.setText(departmentName);
            departItem.setOnLongClickListener(new NameLongClickListener(depatmentTxt, getActivity()));
            container.addView(departItem);
            showDivider = true;
        }
        return showDivider;
    }
}
