/*
 * Hosts the organization-structure browser. On create it reads the org, department, name and
 * contact type from the launching Intent, resolves the display name from the contacts manager, and
 * installs one OrgStructFragment in R.id.content. Drill-down happens in three places: a branch tap
 * in the fragment, a crumb picked in DepartmentNavigation, and the back key. Each of them moves
 * the navigation, calls switchDepartment to update the title, fields and star icon, and calls
 * updateDepartment on the existing fragment instead of replacing it. The star and search buttons
 * act on departmentId and departmentName as last set by switchDepartment.
 */
package com.belrebex.qoffice.biz.contacts.orgstruct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.qoffice.biz.contacts.view.DepartmentNavigation;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.ysx.R;

import io.reactivex.observers.DisposableObserver;

/**
 * The activity itself is the click listener for the star, search and back views, and it receives
 * row taps from its fragment.
 */
public class OrgStructActivity extends SwipeBackActivity implements BaseOrgStructFtagment.OnOrgItemActionListener {
    private FontIcon frequentIcon;
    private DepartmentNavigation departmentNavigation;
    private Long orgId;
    private Long departmentId;
    private TextView titleView;
    private String departmentName;
    private View searchView;
    private FragmentTransaction fragmentTransaction;
    private FragmentManager fragmentManager;
    private String currentUserId;
    /**
     * This is the single fragment created in onCreate; department changes are pushed into it
     * rather than swapping fragments.
     */
    private BaseOrgStructFtagment currentFragment;
    /**
     * The value 0 enables the star (frequent department) icon; any other value keeps it hidden.
     */
    private int contactType = 0;
    private ContactsSettingVO contactsSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_struct);
        // initViews runs before the extras are read, so the title it sets from departmentName is
        // still null here; switchDepartment below sets the real title.
        initViews();

        // This may be null when nothing is stored; a non-null setting with getSort() == 1 turns on
        // the fragment's letter bar in the newInstance call below.
        contactsSetting = SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);
        Intent intent = getIntent();
        orgId = intent.getLongExtra("orgId", 0L);
        // The default of 0 stands for the organization root; loadDepartmentName and the star logic
        // both treat 0 that way.
        departmentId = intent.getLongExtra("departmentId", 0L);
        departmentName = intent.getStringExtra("name");
        contactType = intent.getIntExtra("contactType", 0);
        fragmentManager = getSupportFragmentManager();
        currentUserId = AccountManager.getInstance().getUserId();

        // This must run before resetNavigation and switchDepartment so that both receive the name
        // looked up from the contacts manager rather than the raw Intent name.
        loadDepartmentName();

        departmentNavigation.resetNavigation(orgId, departmentId, departmentName, contactType);
        switchDepartment(orgId, departmentId, departmentName);
        fragmentTransaction = fragmentManager.beginTransaction();
        currentFragment = OrgStructFragment.newInstance(orgId, departmentId, departmentName, contactType, contactsSetting != null && contactsSetting.getSort() == 1);
        fragmentTransaction.replace(R.id.content, currentFragment);
        // commitAllowingStateLoss lets the transaction go through even if the activity state was
        // already saved, instead of throwing IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Shows the search button, then replaces departmentName with the branch name for a non-zero
     * departmentId, or with the organization name at the root; if the lookup returns null, the
     * name from the Intent is kept.
     */
    private void loadDepartmentName() {

        searchView.setVisibility(View.VISIBLE);

        OrganizationVo organizationVo =
                CoreManager.getInstance().getContactsManager().getOrganization(orgId);
        if (departmentId != 0) {
            BranchVo branchVo =
                    CoreManager.getInstance().getContactsManager().getDepartment(orgId, departmentId);
            if (branchVo != null) {
                departmentName = branchVo.name;
            }
        } else {
            if (organizationVo != null) {
                departmentName = organizationVo.name;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        initBack();
        titleView = (TextView) findViewById(com.belrebex.uban.R.id.title);
        frequentIcon = (FontIcon) findViewById(R.id.frequently_department);
        frequentIcon.setOnClickListener(this);
        searchView = findViewById(R.id.img_search);
        searchView.setOnClickListener(this);
        titleView.setText(departmentName);
        departmentNavigation = (DepartmentNavigation) findViewById(R.id.departmentNavigation);
        // A crumb selection first updates the activity state, then asks the current fragment to
        // load that department. onBack closes the whole screen rather than stepping up one level.
        departmentNavigation.setNavigationAction(new DepartmentNavigation.NavigationListener() {
            @Override
            public void onDepartmentSelected(long orgId, long deptId, String name) {
                switchDepartment(orgId, deptId, name);
                currentFragment.updateDepartment(deptId, name);
            }

            @Override
            public void onBack() {
                finish();
            }
        });

    }

    /**
     * Called by the fragment on EventOnUpdateDeptment. At the root it asks AccountManager to
     * refresh the organization, rebuilds the navigation from the current fields, and retitles the
     * screen from the second element (the name) of the last navigation pair when one exists.
     */
    public void refreshDepartment() {
        if (departmentId == 0)
            AccountManager.getInstance().refreshOrganization(orgId);
        if (departmentNavigation != null) {
            departmentNavigation.resetNavigation(orgId, departmentId, departmentName, contactType);
            Pair pair = departmentNavigation.getLastData();
            if (pair != null) {
                titleView.setText((CharSequence) pair.second);
            }
        }
    }


    /**
     * Only updates activity-side state (star icon, title and the current department fields);
     * callers must separately call updateDepartment on the fragment, as every caller here does.
     */
    private void switchDepartment(Long orgId, Long deptId, String deptName) {
        updateFrequentIcon(deptId);
        titleView.setText(deptName);

        departmentId = deptId;
        departmentName = deptName;
    }


    /**
     * For contact type 0 the icon is shown at once, then a background query asks whether the
     * current user belongs to deptId. The result arrives on the main thread, and the subscription
     * is added to the inherited disposables container.
     */
    private void updateFrequentIcon(final long deptId) {
        if (contactType == 0) {
            frequentIcon.setVisibility(View.VISIBLE);
            disposables.add(DataManagerHub.getInstance().getContactsSource().isUserInDepartment(orgId, deptId, currentUserId)
              .compose(RxTransformers.ioToMainDelayError())
              .subscribeWith(new DisposableObserver() {
                  @Override public void onNext(Object o) {
                      handleFrequentState((Boolean) o);
                  }

                  @Override public void onError(Throwable e) {

                  }

                  @Override public void onComplete() {

                  }

                  public void handleFrequentState(Boolean frequent) {
                      // The icon stays visible only for a non-zero department that the query
                      // reported false for; for example deptId 0 (the root) always hides it. The
                      // glyph text then follows isFrequentBranch.
                      if (deptId != 0 && !frequent) {
                          frequentIcon.setVisibility(View.VISIBLE);
                          if (DataManagerHub.getInstance().getContactsSource().isFrequentBranch(orgId, deptId)) {
                              frequentIcon.setText(R.string.icon_font_xingbiaoxuanzhong);
                          } else {
                              frequentIcon.setText(R.string.icon_font_xingbiao);
                          }
                      } else {
                          frequentIcon.setVisibility(View.GONE);
                      }
                  }

              }));
        } else {
            frequentIcon.setVisibility(View.GONE);
        }
    }

    /**
     * A type 1 row is a branch: it is pushed onto the navigation, made current, and loaded into
     * the fragment that reported it. A type 2 row is a user and opens PersonDetailActivity with
     * the uid as a string. Other row types are ignored.
     */
    @Override
    public void onOrgItemSelected(BaseOrgStructFtagment fragment, OrgViewItem org) {
        if (org.type == 1) {
            departmentNavigation.pushDepartment(org.branchVo.departmentId, org.branchVo.name);
            switchDepartment(orgId, org.branchVo.departmentId, org.branchVo.name);
            fragment.updateDepartment(org.branchVo.departmentId, org.branchVo.name);
        } else if (org.type == 2) {
            OfficeEvents.onEvent(ClickEvents.ORG_STRUCT_CLICK_USER);
            PersonDetailActivity.start(this, org.userVo.orgId, org.userVo.uid + "", org.userVo.name, org.userVo.mobile, ContactSource.SOURCE_CONTACTS, "");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frequently_department:
                // Toggles the current department in the frequent list. The icon and toast change
                // immediately, before the source's callback, and the callback only records the
                // returned version number.
                if (DataManagerHub.getInstance().getContactsSource().isFrequentBranch(orgId, departmentId)) {
                    final BranchVo branchVo = new BranchVo(orgId, departmentId, departmentName);
                    DataManagerHub.getInstance().getContactsSource().removeFrequentBranch(branchVo, true, new DataCallback2(this) {
                        @Override public void onDataSuccess(Object o) {
                            updateFrequentVersion((Long) o);
                        }

                        public void updateFrequentVersion(Long version) {
                            // The version is written only when it differs from the stored one
                            // (default 0): stored 5 with 6 returned writes 6, while 5 returned
                            // writes nothing.
                            if (SharedPrefs.getInstance().getLong("frequDepartment_version", 0L) != version.longValue()) {
                                SharedPrefs.getInstance().putLong("frequDepartment_version", version.longValue());
                            }
                        }
                    });
                    frequentIcon.setText(R.string.icon_font_xingbiao);
                    showToast(getString(R.string.unset_frequently_department));
                } else {
                    // When the frequent list is full, this shows a toast and returns before any
                    // add request or icon change.
                    if (DataManagerHub.getInstance().getContactsSource().isFrequentBranchesFull(orgId, departmentId)) {
                        showToast(getString(R.string.over_max_frequent_department_size));
                        return;
                    }

                    final BranchVo branchVo = new BranchVo(orgId, departmentId, departmentName);
                    DataManagerHub.getInstance().getContactsSource().addFrequentBranch(branchVo, new DataCallback2(this) {
                        @Override public void onDataSuccess(Object o) {
                            updateFrequentVersion((Long) o);
                        }

                        public void updateFrequentVersion(Long version) {
                            if (SharedPrefs.getInstance().getLong("frequDepartment_version", 0L) != version.longValue()) {
                                SharedPrefs.getInstance().putLong("frequDepartment_version", version.longValue());
                            }
                        }
                    });
                    frequentIcon.setText(R.string.icon_font_xingbiaoxuanzhong);
                    showToast(getString(R.string.set_frequently_department));
                }

                break;

            case R.id.img_search:
                OfficeEvents.onEvent(ClickEvents.ORG_STRUCT_CLICK_SEARCH);
                // Search is scoped to this one organization, wrapped in a single-element list, and
                // to the department currently shown.
                SearchActivity.startForOrg(this, true, 1, "", Lists.newArrayList(orgId), departmentId);
                break;
            case com.belrebex.uban.R.id.back:
                // In builds where AppUtils.isCaiyunBuild() is true, the back view goes through
                // onBackPressed and can pop one department; otherwise it closes the screen.
                if (AppUtils.isCaiyunBuild()) {
                    onBackPressed();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // While the navigation holds entries, popTo(-1L) returns the pair to show next. A null
        // pair, or one whose first value is -1, finishes the activity; otherwise the fragment and
        // the activity state move to that department.
        if (departmentNavigation.getCount() > 0) {
            Pair pair = departmentNavigation.popTo(-1L);
            if (pair == null || ((Long) pair.first) == -1) {
                finish();
            } else {
                currentFragment.updateDepartment((Long) pair.first, (String) pair.second);
                switchDepartment(orgId, (Long) pair.first, (String) pair.second);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Always passes contact type 0, so screens opened this way show the star icon logic.
     */
    public static void start(Context context, long orgId, long departmentId, String name) {
        Intent intent = new Intent(context, OrgStructActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("departmentId", departmentId);
        intent.putExtra("name", name);
        intent.putExtra("contactType", 0);
        context.startActivity(intent);
    }

}
