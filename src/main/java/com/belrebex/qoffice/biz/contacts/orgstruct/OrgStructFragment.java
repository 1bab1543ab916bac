/*
 * Shows the branches and members of one department as a list with an optional letter bar, and
 * reloads it when the host calls updateDepartment or when an EventBus event about user info, org
 * loading or department updates arrives. Each reload asks the contacts source for org items.
 * dataConsumer accepts a result only when its departmentId matches the current one, then rebuilds
 * the shared items list through refreshItems. refreshItems orders branch rows, separator rows and
 * user rows by industry type and the stored contacts setting. At the root of a contact-type-0 view
 * it also appends a member-count row, whose value is fetched while still unknown and then cached
 * in userCountValue.
 */
package com.belrebex.qoffice.biz.contacts.orgstruct;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventOnUpdateDeptment;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventQueryOrgItems;
import com.belrebex.core.eventbus.EventUserInfoChange;
import com.belrebex.core.widget.letter.AbstractLetterIndexer;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.OrgListAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.ContactsIndex;
import com.belrebex.qoffice.biz.contacts.model.ContactsSettingVO;
import com.belrebex.qoffice.biz.contacts.model.OrgViewItem;
import com.belrebex.qoffice.biz.contacts.model.OrganizationVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class OrgStructFragment extends BaseOrgStructFtagment implements AdapterView.OnItemClickListener {

    private OnOrgItemActionListener listener;
    private ListView listView;
    private OrgListAdapter adapter;
    private long orgId;
    private long departmentId;
    private String name;
    private int contactType;

    private OrganizationVo organization;

    private List<BranchVo> branches;
    private List<UserVo> users;

    private View emptyView;
    private Context mContext;

    /**
     * The same list instance is handed to the adapter in onCreateView; refreshItems clears and
     * refills it in place.
     */
    private List<OrgViewItem> items = new ArrayList<>();
    private LetterView letterView;
    private TextView selectText;
    /**
     * Starts from the arguments but is forced off for good once updateDepartment sees a non-zero
     * industryType.
     */
    private boolean showPinyinBar = false;
    private AbstractLetterIndexer indexer;
    private String departmentName;

    /**
     * The value -1 means the member count is not known yet and must be queried.
     */
    private int userCountValue = -1;

    /**
     * The values travel in the arguments Bundle so they survive fragment re-creation; onCreate
     * reads them back.
     */
    public static OrgStructFragment newInstance(Long orgId, Long deptId, String name, int contactType, boolean showPybar) {
        OrgStructFragment fragment = new OrgStructFragment();
        Bundle args = new Bundle();
        args.putLong("orgId", orgId);
        args.putLong("departmentId", deptId);
        args.putString("name", name);
        args.putInt("contactType", contactType);
        args.putBoolean("isShowPyBar", showPybar);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android re-creates fragments through a public no-argument constructor, so this one must
     * stay.
     */
    public OrgStructFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, the fields keep their defaults of 0, null and false.
        if (getArguments() != null) {
            orgId = getArguments().getLong("orgId", 0);
            departmentId = getArguments().getLong("departmentId", 0);
            name = getArguments().getString("name");
            contactType = getArguments().getInt("contactType");
            showPinyinBar = getArguments().getBoolean("isShowPyBar");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_org_struct, container, false);
        EventBus.getDefault().register(this);
        mContext = getActivity();
        listView = (ListView) view.findViewById(R.id.listview);
        selectText = (TextView) view.findViewById(R.id.selecttext);
        letterView = (LetterView) view.findViewById(R.id.citys_bladeview);
        emptyView = view.findViewById(com.belrebex.ysx.R.id.emptyview);
        adapter = new OrgListAdapter(mContext, getActivity(), items);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The organization is looked up once per view. If it is null, updateDepartment loads
        // nothing and the list stays empty.
        organization = AccountManager.getInstance().getOrganization(orgId);
        updateDepartment(departmentId, name);
        ChatUtils.setVisibleIfUser(view.findViewById(R.id.water), orgId);
        return view;
    }

    /**
     * The fields are set before the request so that dataConsumer compares results against the new
     * department. Responses still in flight for the previous department are then dropped.
     */
    @Override
    public void updateDepartment(Long departmentId, String name) {
        this.departmentId = departmentId;
        this.departmentName = name;

        if (organization != null) {

            if (organization.industryType != 0) {
                showPinyinBar = false;
            }

            DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, departmentId)
              .compose(RxTransformers.ioToMainDelayError())
              .subscribe(dataConsumer);
        }

    }

    //收到新的组织架构数据
    Consumer dataConsumer = new Consumer() {
        @Override
        public void accept(Object o) throws Exception {
            handleOrgItems((EventQueryOrgItems) o);
        }

        // Example: the user opens department 12 while a request for 5 is pending; the result for 5
        // arrives with departmentId 5, which is not 12, so it is ignored.
        public void handleOrgItems(EventQueryOrgItems event) throws Exception {
            if (event == null) {
                return;
            }

            //只处理当前部门的数据
            if (event.departmentId == departmentId) {
                branches = event.branchVoList;
                users = event.userVoList;
                refreshItems();
                // The empty view is attached only after data arrives, so no empty placeholder
                // shows before the first result.
                listView.setEmptyView(emptyView);

            }

        }
    };

    /**
     * Each of these handlers re-requests items for whatever department is current when the event
     * arrives.
     */
    public void onEventMainThread(EventUserInfoChange eventUserInfoChange) {
        DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, departmentId)
          .compose(RxTransformers.ioToMainDelayError())
          .subscribe(dataConsumer);
    }

    public void onEventMainThread(EventOrgLoaded event) {
        DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, departmentId)
          .compose(RxTransformers.ioToMainDelayError())
          .subscribe(dataConsumer);
    }

    public void onEventMainThread(EventOnUpdateDeptment e) {
        DataManagerHub.getInstance().getContactsSource().getOrgItems(orgId, departmentId)
          .compose(RxTransformers.ioToMainDelayError())
          .subscribe(dataConsumer);
        // Besides reloading, this rebuilds the host's navigation; the cast assumes the host is
        // OrgStructActivity.
        if (getActivity() != null && !getActivity().isFinishing()) {
            OrgStructActivity orgStructActivity = (OrgStructActivity) getActivity();
            orgStructActivity.refreshDepartment();
        }
    }

    /**
     * Rebuilds items from the last branches and users. Because && binds tighter than ||, branches
     * come first when the industry type is 1 or the stored setting has getDisplayAdvance() == 0;
     * otherwise users come first. A separator goes between the two groups only when both are
     * non-empty, so 3 branches and 0 users give just 3 rows.
     */
    public void refreshItems() {

        ContactsSettingVO contactsSetting = SharedPrefs.getInstance().getObject("contactsSetting", ContactsSettingVO.class);

        items.clear();

        if (organization != null && organization.industryType == 1 || contactsSetting != null && contactsSetting.getDisplayAdvance() == 0) {
            addBranchItems(branches);
            if (users != null && users.size() > 0 && branches != null && branches.size() > 0) {
                addTitleItem(null);
            }
            addUserItems(users);
        } else {
            addUserItems(users);
            if (users != null && users.size() > 0 && branches != null && branches.size() > 0) {
                addTitleItem(null);
            }
            addBranchItems(branches);
        }

        if (showPinyinBar) {
            letterView.setVisibility(View.VISIBLE);
            setupLetterIndex();
        } else {
            letterView.setVisibility(View.GONE);
        }

        // Only the root of a contact-type-0 view gets the type 3 count row, appended last and
        // carrying userCountValue, which may still be -1.
        if (contactType == 0) {
            if (departmentId == 0) {

                OrgViewItem item = new OrgViewItem();
                item.type = 3;
                item.size = userCountValue;
                items.add(item);
                // The query runs only while the count is unknown. The callback caches it, so later
                // rebuilds put the real number into item.size, and it pushes the count to the
                // adapter only if the view is still at the root.
                if (userCountValue == -1) {
                    DataManagerHub.getInstance().getContactsSource().queryUserCount(orgId, true)
                      .compose(RxTransformers.ioToMainDelayError())
                      .subscribe(new DisposableObserver() {
                          @Override public void onNext(Object o) {
                              applyUserCount((Long) o);
                          }

                          @Override public void onError(Throwable e) {
                          }

                          @Override public void onComplete() {

                          }

                          public void applyUserCount(Long count) {
                              userCountValue = count.intValue();
                              if (departmentId == 0) {
                                  adapter.setMemberCount(userCountValue);
                              }
                          }
                      });
                }

            }
        }
        adapter.setItems(items, showPinyinBar);
        // The list jumps back to the top after every rebuild, including rebuilds caused by events.
        listView.setSelection(0);
    }

    /**
     * Runs on every rebuild: it re-sets the adapter and builds a new ContactsIndex over the
     * current items. A touched letter maps to a section, then to a list position, and the overlay
     * text shows that letter until the touch finishes.
     */
    private void setupLetterIndex() {
        listView.setAdapter(adapter);
        indexer = new ContactsIndex(items);
        letterView.setLetterIndex(indexer);
        letterView.bindListView(listView, null);
        letterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                if (adapter != null) {
                    int section = indexer.getSectionForItem(letter);
                    if (section >= 0) {
                        int position = indexer.getPositionForSection(section);
                        if (position >= 0) {
                            // The position is shifted past any list headers; for example, position
                            // 4 with one header selects row 5.
                            listView.setSelection(position + listView.getHeaderViewsCount());
                            selectText.setVisibility(View.VISIBLE);
                            selectText.setText(letter);
                        }
                    }
                }
            }
        });
        letterView.setOnTouchingLetterFinishListener(new LetterView.OnTouchingLetterFinishListener() {
            @Override
            public void onLetterFinished() {
                selectText.setVisibility(View.GONE);
                selectText.setText("");
            }
        });
        letterView.requestLayout();
    }

    /**
     * Adds one type 1 row per branch, keeping list order; a null or empty list adds nothing.
     */
    private void addBranchItems(List<BranchVo> alist) {
        if (alist != null && alist.size() > 0) {
            for (BranchVo branchVo : alist) {
                OrgViewItem item = new OrgViewItem();
                item.type = 1;
                item.branchVo = branchVo;
                items.add(item);
            }
        }
    }

    private void addUserItems(List<UserVo> alist) {

        // With industry type 1, users are split into two groups; otherwise each user becomes a
        // type 2 row in the given order.
        if (organization != null && organization.industryType == 1) {
            addGroupedUsers(alist);
        } else if (alist != null && alist.size() > 0) {
            for (UserVo userVo : alist) {
                OrgViewItem item = new OrgViewItem();
                item.type = 2;
                item.userVo = userVo;
                items.add(item);
            }
        }
    }

    /**
     * Keeps the relative order within each group and puts users whose type is 2 last. Example:
     * users A (type 0), B (type 2), C (type 1) give A, C, a separator, B. The separator is added
     * whenever the first group is non-empty, even when no type-2 user follows.
     */
    private void addGroupedUsers(List<UserVo> userVos) {

        if (userVos != null && userVos.size() > 0) {
            List<OrgViewItem> otherItems = new ArrayList<>(); // those ordinary users
            List<OrgViewItem> specItems = new ArrayList<>();// users of type 2, listed after the others

            for (UserVo userVo : userVos) {
                OrgViewItem item;
                if (userVo.type != 2) {
                    item = new OrgViewItem();
                    item.type = 2;
                    item.userVo = userVo;
                    otherItems.add(item);
                } else {
                    item = new OrgViewItem();
                    item.type = 2;
                    item.userVo = userVo;
                    specItems.add(item);
                }

            }
            if (CollectionUtils.isNotEmpty(otherItems)) {
                items.addAll(otherItems);
                addTitleItem(null);
            }
            if (CollectionUtils.isNotEmpty(specItems)) {
                items.addAll(specItems);
            }
        }
    }

    /**
     * A type 0 row is a separator or heading. Its title is set only for a non-empty argument, and
     * every caller here passes null.
     */
    private void addTitleItem(String title) {
        OrgViewItem item = new OrgViewItem();
        item.type = 0;
        if (!TextUtils.isEmpty(title)) {
            item.title = title;
        }

        items.add(item);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement OnOrgItemActionListener; otherwise attaching fails
            // with a ClassCastException.
            listener = (OnOrgItemActionListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes onItemClick ignore taps after detach through its null check.
        listener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is read through parent.getAdapter(), so the position matches the adapter the
        // ListView actually uses, including any header wrapping.
        OrgViewItem orgItem = (OrgViewItem) parent.getAdapter().getItem(position);
        if (orgItem != null && listener != null) {
            listener.onOrgItemSelected(this, orgItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateView so the events stop once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
