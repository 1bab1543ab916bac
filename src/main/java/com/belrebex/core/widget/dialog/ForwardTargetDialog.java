/*
 * Shows a confirmation dialog, built on CommonDialog, naming the chat that a message will be
 * forwarded to. It shows either one person's avatar or a group avatar, together with a name. The
 * constructor inflates the item layout, hands it to the base dialog as its custom view and sets
 * the title. Callers then choose showSingleAvatar or showGroupAvatar; each one hides the other
 * avatar view, so only one avatar is visible even when the dialog is reused.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.avatar.GroupAvatarItemView;
import com.belrebex.uban.R;

public class ForwardTargetDialog extends CommonDialog {
    AvatarImageView avatarView;
    TextView nameView;
    GroupAvatarItemView groupAvatarView;

    public ForwardTargetDialog(Context context, ConfirmCallback confirmCallback) {
        super(context, confirmCallback);
        // Inflated without a parent; setCustomView places it inside the dialog.
        View viewItem = View.inflate(context, R.layout.forward_dialog_item, null);
        avatarView = viewItem.findViewById(R.id.select_chat_item_avatar);
        nameView = viewItem.findViewById(R.id.select_chat_item_name);
        groupAvatarView = viewItem.findViewById(R.id.select_chat_item_group_avatar);
        groupAvatarView.setRoundColor(Color.parseColor("#eeeeee"));
        setCustomView(viewItem);
        setDialogTitle(getContext().getString(com.belrebex.ysx.R.string.sure_to_send));
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // super runs first, then the confirm button's label is replaced.
        confirmButton.setText(getContext().getString(com.belrebex.ysx.R.string.confirm));
    }

    public void showSingleAvatar(String url, String name) {
        // Hide the group view in case an earlier call showed a group.
        groupAvatarView.setVisibility(View.GONE);
        avatarView.setVisibility(View.VISIBLE);
        avatarView.setOrgUserAvatar(name, url);
        nameView.setText(name);
    }

    public void showGroupAvatar(long groupId, String name) {
        // Hide the single avatar in case an earlier call showed a person.
        avatarView.setVisibility(View.GONE);
        groupAvatarView.setVisibility(View.VISIBLE);
        groupAvatarView.setAvatar(groupId);
        nameView.setText(name);
    }
}
