/*
 * Shows a confirm dialog previewing the chats a message will be forwarded to, one avatar per
 * MessageDataSource. The constructor inflates the body, hands it to CommonDialog as its custom
 * view with a title, and then populateAvatars fills two rows. The rows are looked up before
 * filling, so the order in the constructor matters. setupViews relabels the base dialog's confirm
 * button.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.ysx.R;

import java.util.List;

public class MultiForwardDialog extends CommonDialog {

    LinearLayout leftLayout;
    LinearLayout rightLayout;

    public MultiForwardDialog(Context context, List<MessageDataSource> dataSources, ConfirmCallback needExitCallback) {
        super(context, needExitCallback);
        View convertView = View.inflate(context, R.layout.multi_forward_dialog, null);
        leftLayout = (LinearLayout) convertView.findViewById(R.id.multi_layout1);
        rightLayout = (LinearLayout) convertView.findViewById(R.id.multi_layout2);
        setCustomView(convertView);
        setDialogTitle(getContext().getString(R.string.multi_to_send));

        populateAvatars(dataSources);
    }

    private void populateAvatars(List<MessageDataSource> dataSources) {
        // Both rows are cleared first so that a repeated fill does not stack avatars.
        leftLayout.removeAllViews();
        rightLayout.removeAllViews();
        // A null list leaves both rows empty.
        if (dataSources != null) {
            for (int i = 0; i < dataSources.size(); i++) {
                MessageDataSource dataSource = dataSources.get(i);
                View view = View.inflate(getContext(), com.belrebex.uban.R.layout.multi_forward_dialog_item, null);

                AvatarImageView avatarImageView = (AvatarImageView) view.findViewById(com.belrebex.uban.R.id.select_chat_item_avatar);
                GroupAvatarItemView groupAvatarItemView = (GroupAvatarItemView) view.findViewById(com.belrebex.uban.R.id.select_chat_item_group_avatar);
                groupAvatarItemView.setRoundColor(Color.parseColor("#eeeeee"));

                // Conversation type 1 shows a single user avatar built from the chat name and
                // conversation id; every other type shows the group avatar. The unused view of the
                // pair is hidden.
                if (dataSource.getConversationType() == 1) {
                    groupAvatarItemView.setVisibility(View.GONE);
                    avatarImageView.setOrgUserAvatar(dataSource.getChatName(), dataSource.getConversationId());
                } else {
                    avatarImageView.setVisibility(View.GONE);
                    groupAvatarItemView.setAvatar(dataSource);
                }

                // the first five avatars go to the first row, the rest to the second
                if (i < 5) {
                    leftLayout.addView(view);
                } else {
                    rightLayout.addView(view);
                }
            }
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // Runs after the base setup so that this label replaces the base confirm text.
        confirmButton.setText(getContext().getString(R.string.confirm));
    }
}
