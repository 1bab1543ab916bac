/*
 * Shows recent contacts in a plain ListView built in code and loads them from the recent-user
 * repository off the main thread. users and the adapter's strings are filled together, so a row
 * position indexes both. A tap opens the person's detail; a long press deletes the entry in the
 * repository and then reloads the whole list.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.RecentUserVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Everyone the user contacted recently ("more" in the contacts tab strip, which shows six). A tap
 * opens the person, a long press drops him from the list.
 */
public class RecentContactsActivity extends SwipeBackActivity {

    /**
     * Kept index for index with the adapter rows, because the adapter holds only the display
     * strings.
     */
    private final List<RecentUserVo> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void startRecentContacts(Context context) {
        context.startActivity(new Intent(context, RecentContactsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            RecentUserVo user = users.get(position);
            // The numeric uid is turned into the string the detail screen takes; no mobile number
            // is known here, so null is passed.
            PersonDetailActivity.start(this, user.name, String.valueOf(user.uid), null, ContactSource.SOURCE_NULL);
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            disposables.add(DataManagerHub.getInstance().getRecentUserRepository()
                    .removeRecentUser(users.get(position).uid)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribe(this::loadUsers, error -> showShortToast(error.getMessage())));
            // Returning true consumes the long press, so no item click fires after it.
            return true;
        });
        setContentView(listView);
        loadUsers();
    }

    private void loadUsers() {
        disposables.add(DataManagerHub.getInstance().getRecentUserRepository().loadRecentUsers()
                .compose(RxTransformers.ioToMainDelayError())
                .subscribe(list -> {
                    // Both lists are cleared before refilling so they stay the same length; an
                    // empty result leaves an empty list.
                    users.clear();
                    adapter.clear();
                    for (RecentUserVo user : list) {
                        users.add(user);
                        // Two spaces separate name and department, for example "X  Sales"; a null
                        // department shows the name alone.
                        adapter.add(user.deptNmae == null ? user.name : user.name + "  " + user.deptNmae);
                    }
                }, error -> showShortToast(error.getMessage())));
    }
}
