/*
 * Lists frequent contacts from the frequent-user source in a ListView built in code and re-reads
 * that source on every resume. users holds the records and the adapter holds their display strings
 * at the same positions. A tap opens the person's detail with uid and mobile; a long press removes
 * the user through the source and then re-reads it.
 */
package com.belrebex.qoffice.biz.main.frequent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.FrequentUserVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * All frequent contacts of the user, opened from the contacts tab menu. A tap opens the person,
 * a long press takes the person off the list (on the server and here).
 */
public class FrequentListActivity extends SwipeBackActivity {

    /**
     * Kept at the same positions as the adapter rows, because the click position is used directly
     * as an index here.
     */
    private final List<FrequentUserVo> users = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FrequentListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            FrequentUserVo user = users.get(position);
            PersonDetailActivity.start(this, user.name, user.uid, user.mobile, ContactSource.SOURCE_NULL);
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            disposables.add(DataManagerHub.getInstance().getFrequentUserSource()
                    .removeFrequentUser(users.get(position).uid)
                    .compose(RxTransformers.ioToMainCompletable())
                    .subscribe(this::showUsers, error -> showShortToast(error.getMessage())));
            // Returning true consumes the long press, so no item click follows it.
            return true;
        });
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume always follows onCreate, so the first fill happens here, and coming back from
        // the detail screen refreshes the list.
        showUsers();
    }

    private void showUsers() {
        users.clear();
        List<FrequentUserVo> list = DataManagerHub.getInstance().getFrequentUserSource().getFrequentUsers();
        // A null list from the source is treated as empty.
        if (list != null) {
            users.addAll(list);
        }
        adapter.clear();
        for (FrequentUserVo user : users) {
            // A null or empty title shows the name alone; otherwise two spaces separate name and
            // title.
            adapter.add(user.title == null || user.title.isEmpty() ? user.name : user.name + "  " + user.title);
        }
    }
}
