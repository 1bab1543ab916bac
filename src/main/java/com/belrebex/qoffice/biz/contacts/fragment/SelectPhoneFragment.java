/*
 * Lists the device phone book as selectable users with an alphabet side bar. When the view is
 * built it asks for READ_CONTACTS through RxPermissions; on grant it loads the address book
 * asynchronously, in email mode when ChatUtils finds the email flag in maxCount. Each Contacts
 * becomes a UserVo in the users list that the adapter and UserIndexer both hold. Taps go to
 * dispatchPersonSelected, and refresh rebuilds the letter index before redrawing.
 */
package com.belrebex.qoffice.biz.contacts.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventSelectPerson;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.core.widget.letter.UserIndexer;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.adapter.LetterUserAdapter;
import com.belrebex.qoffice.biz.contacts.addressbook.ContactsLoader;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

public class SelectPhoneFragment extends SelectBaseFragment implements
        AdapterView.OnItemClickListener, SelectPersonActivity.PersonSelectCallback {

    private ListView listView;
    /**
     * One instance shared by the indexer and the adapter; it is cleared and refilled in place.
     */
    private List<UserVo> users = new ArrayList<>();
    private LetterUserAdapter adapter;
    private UserIndexer indexer;

    private LetterView letterView;

    public static SelectPhoneFragment newInstance() {
        return new SelectPhoneFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_person, container, false);

        listView = root.findViewById(R.id.listview);
        // Built over a still-empty list; refresh calls updateIndexer to recompute sections after
        // contacts arrive.
        indexer = new UserIndexer(users);
        letterView = root.findViewById(R.id.letter);
        letterView.setVisibility(View.VISIBLE);
        letterView.setLetterIndex(indexer);
        letterView.bindListView(listView, null);
        letterView.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                // Letter touches before the adapter exists are ignored.
                if (adapter == null) {
                    return;
                }
                // A negative section means the letter has no entries, so the list does not scroll;
                // a section starting at row 10 scrolls to 10 plus the header count.
                int section = indexer.getSectionForItem(s);
                if (section >= 0) {
                    int scrollToPosition = indexer.getPositionForSection(section);
                    if (scrollToPosition >= 0) {
                        listView.setSelection(scrollToPosition + listView.getHeaderViewsCount());
                    }
                }
            }
        });
        // candidateUsers, selectedUsers, selectMode, maxCount and minCount are inherited fields.
        adapter = new LetterUserAdapter(getActivity(), users, candidateUsers, selectedUsers, selectMode, maxCount, indexer, minCount);
        listView.setOnItemClickListener(this);
        listView.setFastScrollEnabled(true);
        listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        listView.setAdapter(adapter);

        // Asked each time the view is created; loading starts only from the permission callback.
        new RxPermissions(getActivity())
                .request(new String[]{"android.permission.READ_CONTACTS"})
                .subscribe(this::onPermissionResult);

        return root;
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            loadContacts();
        } else {
            // On denial a fixed toast is shown and no loading dialog is opened.
            ToastUtils.showToast(getActivity(), "请在设置中授予权限");
        }
    }

    private void loadContacts() {
        // The loading dialog opened here is dismissed in both onContactsLoaded and showLoadError.
        showDefaultLoading();
        ContactsLoader.LoadMode loadMode = ContactsLoader.LoadMode.Normal;
        // maxCount also carries the email flag that switches the loader to email mode.
        if (ChatUtils.hasFlagEmail(maxCount)) {
            loadMode = ContactsLoader.LoadMode.EMAIL;
        }
        // The address book is read on the io scheduler and delivered on the main thread.
        disposables.add(DataManagerHub.getInstance().getContactsSource()
                .getAddressBook(loadMode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<List<Contacts>>() {
                    @Override
                    public void onNext(List<Contacts> contacts) {
                        onContactsLoaded(contacts);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        showLoadError();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions index users directly because this list has no header views.
        UserVo userVo = this.users.get(position);
        EventSelectPerson event = new EventSelectPerson(userVo);
        dispatchPersonSelected(event);
    }

    @Override
    public void refresh() {
        if (adapter != null) {
            indexer.updateIndexer();
            letterView.invalidate();
            adapter.notifyDataSetChanged();
        }
    }

    public void onContactsLoaded(List<Contacts> contacts) {
        // Results arriving after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing())
            return;

        dismissLoadingDialog();
        users.clear();
        // A null result leaves the list empty.
        if (contacts != null) {
            for (Contacts contact : contacts) {
                UserVo userVo = new UserVo();
                userVo.setFromContacts(contact);
                users.add(userVo);
            }
        }
        onBack();
    }

    public void showLoadError() {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        dismissLoadingDialog();
        ToastUtils.showToast(getActivity(), getString(com.belrebex.ysx.R.string.cant_get_phones));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
