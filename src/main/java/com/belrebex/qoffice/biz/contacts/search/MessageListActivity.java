/*
 * Shows a list of search result groups handed over in the intent and opens the chosen
 * conversation. open serializes the groups along with a display name and the search key. initViews
 * reads them back, sets the title and gives the groups and key to a GroupSearchAdapter. Item
 * clicks arrive through the generated binding.
 */
package com.belrebex.qoffice.biz.contacts.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.contacts.adapter.GroupSearchAdapter;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.ysx.R;

import java.io.Serializable;
import java.util.List;

public class MessageListActivity extends SwipeBackActivity {

    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.list_view)
    ListView listView;

    private String title;
    private String key;
    private List<SearchGroup> messages;
    private GroupSearchAdapter adapter;


    public static void open(Context context, List<SearchGroup> messages, String name, String key) {
        Intent intent = new Intent(context, MessageListActivity.class);
        intent.putExtra("messageList", (Serializable) messages);
        intent.putExtra("name", name);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(this);
        // initViews runs after binding because it writes to titleTV and listView.
        initViews();

    }

    private void initViews() {
        initBack();
        title = getIntent().getStringExtra("name");
        key = getIntent().getStringExtra("key");
        // Unchecked cast back from the extra that open writes under the key messageList.
        messages = (List<SearchGroup>) getIntent().getSerializableExtra("messageList");
        titleTV.setText(title);
        adapter = new GroupSearchAdapter(this, messages,key);
        listView.setAdapter(adapter);
    }

    @OnItemClick({R.id.list_view})
    void onItemClick(int position) {
        SearchGroup group = (SearchGroup) adapter.getItem(position);
        // A group without members is opened with its pinyin and mode 1; one with members gets an
        // empty string and mode 2. Both are opened at the group's sortTime.
        if(group.members == null){
            ChatDetailActivity.startAtTime(this, group.avatar, group.pinyin, 1, group.sortTime, false);
        }else{
            ChatDetailActivity.startAtTime(this, group.avatar, "", 2, group.sortTime, false);
        }
    }
}
