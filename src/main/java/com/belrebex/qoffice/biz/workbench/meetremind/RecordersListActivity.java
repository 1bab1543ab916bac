/*
 * Screen that lists meeting members under a caller-supplied title. launch stores the title and the
 * member list in the intent, and onCreate reads both back with the same keys and feeds the list to
 * a MeetStatusAdapter.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.biz.orderroom.adapter.MeetStatusAdapter;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.router.model.MemberAble;
import com.belrebex.uban.R;

import java.util.List;

public class RecordersListActivity extends SwipeBackActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.title)
    TextView titleTv;

    public static void launch(Context context, String title, List<MemberAble> records) {
        Intent intent = new Intent(context, RecordersListActivity.class);
        intent.putExtra("title", title);
        // The list goes through IntentWrapper under "memberVo" rather than a plain extra, and
        // onCreate must read it back with the same helper and key.
        IntentWrapper.putExtra(intent, "memberVo", records);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_meetremind_recorders);
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        // This is an unchecked cast. The extra is assumed to be the List<MemberAble> that launch
        // stored.
        List<MemberAble> memberVoList = (List<MemberAble>) IntentWrapper.getExtra(getIntent(), "memberVo");
        String title = getIntent().getStringExtra("title");
        titleTv.setText(title);
        initBackButton();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        MeetStatusAdapter adapter = new MeetStatusAdapter(this, memberVoList);
        recycleView.setAdapter(adapter);
    }

}
