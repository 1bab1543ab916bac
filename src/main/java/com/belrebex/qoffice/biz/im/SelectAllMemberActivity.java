/*
 * Shows a list of users passed in by the caller, with their count in the title. start carries the
 * list as a parcelable extra under "users". onCreate reads it back and hands it to
 * SelectAllMemberAdapter in a vertical RecyclerView.
 */
package com.belrebex.qoffice.biz.im;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.im.adapter.SelectAllMemberAdapter;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The full list of people a group change would remove, opened from the confirm dialog of
 * CreateGroupTypeActivity, which shows only the first few.
 */
public class SelectAllMemberActivity extends SwipeBackActivity {

    @BindView(R.id.title)
    TextView titleView;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    public static void start(Activity activity, List<UserVo> users) {
        Intent intent = new Intent(activity, SelectAllMemberActivity.class);
        // The copy is needed because putParcelableArrayListExtra takes an ArrayList, while callers
        // may pass any List.
        intent.putParcelableArrayListExtra("users", new ArrayList<>(users));
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_all_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        List<UserVo> users = getIntent().getParcelableArrayListExtra("users");
        // The count is the size of the extra. For example, 12 users formats group_members with
        // "12".
        titleView.setText(getString(R.string.group_members, String.valueOf(users.size())));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SelectAllMemberAdapter(this, users));
    }
}
