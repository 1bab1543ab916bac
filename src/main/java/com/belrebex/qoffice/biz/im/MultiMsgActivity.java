/*
 * Shows a read-only list of several chat messages under a title. start packs the title and the
 * message list into Intent extras. onCreate unpacks the list with MultiMessageVo.getList, hands it
 * to a MultiMsgAdapter in a vertical RecyclerView and sets the title text.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.im.adapter.MultiMsgAdapter;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.uban.R;

import java.util.List;

public class MultiMsgActivity extends SwipeBackActivity {
    @BindView(R.id.title)
    TextView mTitleView;

    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;

    MultiMsgAdapter adapter;

    /**
     * username becomes the screen title. The list travels in the Intent in the extra form it is
     * stored in, so a screen the system re-creates shows it again.
     */
    public static void start(Context context, String username, List<MessageVo> messages) {
        Intent intent = new Intent(context, MultiMsgActivity.class);
        intent.putExtra("title", username);
        intent.putExtra("list", MultiMessageVo.getExtraData(messages, false));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Reverses the getExtraData encoding used in start. Both methods must agree on the format,
        // or the list will not restore.
        adapter = new MultiMsgAdapter(this, MultiMessageVo.getList(getIntent().getStringExtra("list")));
        recyclerView.setAdapter(adapter);
        // The title is the username passed to start.
        mTitleView.setText(getIntent().getStringExtra("title"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.multi_msg_detail;
    }
}
