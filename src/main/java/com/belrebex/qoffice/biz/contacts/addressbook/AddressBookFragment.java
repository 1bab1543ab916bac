/*
 * Shows the device address book as a lettered list. Once the views are bound, a READ_CONTACTS
 * permission request runs; if it is granted, the contacts source is loaded on an io thread and its
 * results are appended on the main thread to the one contacts list handed to both the index and
 * the adapter. refreshContacts then rebuilds the index, redraws the letter bar and notifies the
 * adapter. Touching a letter jumps the list to that section, tapping a row opens the person detail
 * screen, and canScroll lets a scrolling container ask whether the list can still move.
 */
package com.belrebex.qoffice.biz.contacts.addressbook;

import android.Manifest;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.base.core.widget.headerviewpage.ScrollableContainer;
import com.belrebex.base.core.widget.headerviewpage.ScrollableHelper;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.core.widget.letter.LetterView;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.AddressContactsIndex;
import com.belrebex.qoffice.biz.contacts.model.Contacts;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.uban.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressBookFragment extends MBaseFragment implements AdapterView.OnItemClickListener,
        ScrollableContainer {

    @BindView(R.id.contacts_listview)
    ListView mContactListView;
    @BindView(R.id.no_record_emptyview)
    StandardEmptyView emptyView;
    @BindView(R.id.letter)
    LetterView letter;

    /**
     * Adapter, contacts and contactsIndex are wired together in setupViews; contacts starts empty
     * and only grows, through addAll when a load emits.
     */
    private ContactsAdapter adapter;
    private List<Contacts> contacts = new ArrayList<>();
    private AddressContactsIndex contactsIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_address_book, container, false);
        // Binding must come before setupViews, which dereferences every bound view.
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        contactsIndex = new AddressContactsIndex(contacts);
        mContactListView.setEmptyView(emptyView);
        adapter = new ContactsAdapter(getActivity(), contacts, contactsIndex);
        mContactListView.setFastScrollEnabled(false);
        mContactListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mContactListView.setAdapter(adapter);
        mContactListView.setOnItemClickListener(this);
        letter.setLetterIndex(contactsIndex);
        letter.bindListView(mContactListView, null);
        // Maps a touched letter to its section and that section to its first row, and a negative
        // result from either step leaves the list where it is. The header count is added because
        // setSelection counts header rows, so a section starting at row 5 with one header selects
        // row 6.
        letter.setOnTouchingLetterChangedListener(new LetterView.OnTouchingLetterChangedListener() {
            @Override
            public void onLetterChanged(String s) {
                if (adapter != null) {
                    int section = contactsIndex.getSectionForItem(s);
                    if (section >= 0) {
                        int position = contactsIndex.getPositionForSection(section);
                        if (position >= 0) {
                            mContactListView.setSelection(position + mContactListView.getHeaderViewsCount());
                        }
                    }
                }
            }
        });

        // The background flag is raised before the permission prompt and lowered in
        // handlePermissionResult, whatever the answer.
        if (getActivity() instanceof AppBaseActivity)
            ((AppBaseActivity) getActivity()).setBackgroundFlag(true);

        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(new String[]{Manifest.permission.READ_CONTACTS})
                .subscribe(this::handlePermissionResult);
    }

    private void handlePermissionResult(Boolean granted) throws Exception {
        if (getActivity() instanceof AppBaseActivity)
            ((AppBaseActivity) getActivity()).setBackgroundFlag(false);
        if (granted) {
            // Loading runs on the io scheduler and delivers on the main thread, so the list, index
            // and adapter are only changed on the UI thread; the subscription is kept in
            // disposables.
            disposables.add(DataManagerHub.getInstance().getContactsSource().getAddressBook(ContactsLoader.LoadMode.Normal)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onNext(Object o) {
                            // Each emission is cast to a contact list and appended to contacts
                            // without clearing it, then the view is refreshed; a null list is
                            // ignored.
                            List<Contacts> list = (List<Contacts>) o;
                            addContactsFromList(list);
                        }

                        @Override
                        public void onError(Throwable e) {
                            onLoadFailed();
                        }

                        public void addContactsFromList(List<Contacts> list) {
                            if (list != null) {
                                contacts.addAll(list);
                                refreshContacts();
                            }
                        }
                    }));

        } else {
            // With permission refused nothing is loaded, so the list stays empty and the empty
            // view shows these no-permission texts.
            emptyView.setTitle(com.belrebex.ysx.R.string.addressbook_no_permission_tip);
            emptyView.setSubTitle(com.belrebex.ysx.R.string.addressbook_no_permission_sub_tip);
        }
    }

    public void refreshContacts() {
        // The null check makes this a no-op before setupViews. The index is rebuilt before
        // notifyDataSetChanged so rows and section headers read the new grouping.
        if (adapter != null) {
            contactsIndex.updateIndexer();
            letter.invalidate();
            adapter.notifyDataSetChanged();
        }
    }

    public void onLoadFailed() {
        dismissLoadingDialog();
        showToastMessage(getString(com.belrebex.ysx.R.string.cant_get_phones));
    }


    @Override
    public boolean canScroll(int direction) {
        return ScrollableHelper.canScroll(mContactListView, direction);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 记录点击手机联系人
        OfficeEvents.onEvent(ClickEvents.contactsPhonecontactsPersonClick);

        // Passes the clicked row's name and phone on, with an empty second field and the mobile
        // source tag.
        Contacts contacts = (Contacts) adapter.getItem(position);
        PersonDetailActivity.start(getActivity(), contacts.getName(), "", contacts.getPhoneNumber(), ContactSource.SOURCE_MOBILE);
    }

}
