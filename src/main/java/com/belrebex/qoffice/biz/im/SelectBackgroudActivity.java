/*
 * Lets the user pick a chat background from a grid and saves the choice. onCreate reads the chat
 * id and type from the extras and marks the currently saved choice in BackgroundAdapter. On a tap,
 * choose marks the new position at once and then writes it as a string through
 * updateGroupFieldAsync. Only when that write succeeds is an EventConversationChange posted on the
 * EventBus, with backgrougChange set.
 */
package com.belrebex.qoffice.biz.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import butterknife.BindView;

import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.eventbus.EventConversationChange;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.adapter.BackgroundAdapter;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

/**
 * Picks the background of a chat among the pictures of BackgroundAdapter. The choice is kept as
 * the picture's position in the conversation's "chatBackground" field.
 */
public class SelectBackgroudActivity extends SwipeBackActivity {

    @BindView(R.id.grid_view)
    GridView gridView;

    private BackgroundAdapter adapter;
    private String chatId;
    private int chatType;

    public static void start(Context context, String chatId, int chatType) {
        Intent intent = new Intent(context, SelectBackgroudActivity.class);
        intent.putExtra("cid", chatId);
        intent.putExtra("type", chatType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_backgroud;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
        chatId = getIntent().getStringExtra("cid");
        // chatType is only passed on to updateGroupFieldAsync. A missing extra gives 1.
        chatType = getIntent().getIntExtra("type", 1);
        adapter = new BackgroundAdapter(this);
        MessageDataSource conversation = DataManagerHub.getInstance().getImData().getConversation(chatId);
        String current = conversation == null ? null : conversation.getChatBackground();
        // Only an all-digit value is taken as an index; for example, "3" selects position 3.
        // Empty, null or any other text leaves setSelectedIndex uncalled.
        if (!TextUtils.isEmpty(current) && TextUtils.isDigitsOnly(current)) {
            adapter.setSelectedIndex(Integer.parseInt(current));
        }
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> choose(position));
    }

    private void choose(int position) {
        // The selection is shown at once, not after the save returns.
        adapter.setSelectedIndex(position);
        DataManagerHub.getInstance().getImData().updateGroupFieldAsync(chatId, chatType, "chatBackground",
                String.valueOf(position), new DataCallback2<Void>(this) {
                    @Override
                    protected void onDataSuccess(Void data) {
                        // This is posted only from onDataSuccess, so a save that fails sends no
                        // event.
                        EventConversationChange event = new EventConversationChange(chatId);
                        event.backgrougChange = true;
                        EventBus.getDefault().post(event);
                    }
                });
    }
}
