/*
 * Shows the users handed to start as a plain list of names and opens a person's detail page when a
 * row is tapped. start puts the users into the intent under "users". onCreate reads them back and
 * builds a parallel list of names for the adapter. The click listener indexes the original list by
 * row position, so both lists must stay in the same order and length.
 */
package com.belrebex.qoffice.biz.clouddisk.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Every admin of a disk space (the settings screen shows only the first five); a tap opens the
 * person.
 */
public class DiskSpaceAdminList extends AppBaseActivity {

    @BindView(R.id.lv_users)
    ListView lvUsers;

    public static void start(Context context, ArrayList<UserVo> users) {
        context.startActivity(new Intent(context, DiskSpaceAdminList.class).putParcelableArrayListExtra("users", users));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_disk_space_admin_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();
        // Needs the "users" extra that start sets; the row position in the listener below is used
        // directly as an index into this same list.
        ArrayList<UserVo> users = getIntent().getParcelableArrayListExtra("users");
        List<String> names = new ArrayList<>();
        for (UserVo user : users) {
            names.add(user.name);
        }
        // android.R.layout.simple_list_item_1 shows each entry as one line of text, so only the
        // name of each user appears.
        lvUsers.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        lvUsers.setOnItemClickListener((parent, view, position, id) -> {
            UserVo user = users.get(position);
            // Only the name and uid are forwarded; uid goes through String.valueOf, and the last
            // two arguments are the same for every row.
            PersonDetailActivity.start(this, user.name, String.valueOf(user.uid), "", ContactSource.SOURCE_NULL);
        });
    }
}
