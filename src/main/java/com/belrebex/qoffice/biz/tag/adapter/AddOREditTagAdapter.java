/*
 * Shows one tag group as a list: row 0 is an editable header with the tag name and an add-members
 * control, and every later row is one member of the group. The adapter keeps the current group and
 * writes name edits straight back into it. It reports member-picker clicks, name validity and
 * member long presses to one listener. setTagGroup swaps in a new group and redraws every row.
 */
package com.belrebex.qoffice.biz.tag.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.uban.R;

import java.util.ArrayList;

public class AddOREditTagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Also mutated by the header's text watcher, so getTagGroup returns the edited name.
     */
    private TagGroupVO tagGroup;
    /**
     * May be null; each callback checks it before use.
     */
    private TagActionListener listener;

    public AddOREditTagAdapter(Context context, TagGroupVO tagGroup, TagActionListener listener) {
        this.context = context;
        this.tagGroup = tagGroup;
        this.listener = listener;
    }

    public void setTagGroup(TagGroupVO tagGroup) {
        this.tagGroup = tagGroup;
        notifyDataSetChanged();
    }

    public TagGroupVO getTagGroup() {
        return tagGroup;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is only ever given to position 0 by getItemViewType, so there is exactly one
        // header row.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.add_or_edit_tag_header, parent, false);
            return new AddViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.simple_list_item_4, parent, false);
            return new NormalViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof NormalViewHolder) {
            // Row positions are shifted by one for the header, e.g. position 3 shows tagUsers
            // index 2.
            UserVo userVo = tagGroup.getTagUsers().get(position - 1);
            ((NormalViewHolder) viewHolder).bindUser(userVo);
        } else {
            ((AddViewHolder) viewHolder).bindTagGroup(tagGroup);
        }
    }

    @Override
    public int getItemCount() {

        // With no group, or a group with no members, only the header row is shown.
        if (tagGroup == null) {
            return 1;
        }

        if (CollectionUtils.isEmpty(tagGroup.getTagUsers())) {
            return 1;
        } else {
            // Example: 4 members give 5 rows, the header plus positions 1 to 4.
            return tagGroup.getTagUsers().size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tag_name_et)
        EditText tagNameEt;

        @BindView(R.id.member_layout)
        LinearLayout memberLayout;

        @BindView(com.belrebex.ysx.R.id.add_layout)
        LinearLayout addLayout;

        AddViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Fills the header from the group and attaches the click and text handlers, which capture
         * this group instance.
         */
        private void bindTagGroup(final TagGroupVO tagGroup) {

            tagNameEt.setText(tagGroup.getTagName());

            if (!TextUtils.isEmpty(tagGroup.getTagName())) {
                // Puts the cursor after the existing name so typing appends to it.
                tagNameEt.setSelection(tagNameEt.getText().length());
            }

            addLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    if (listener != null) {
                        // The listener always gets a new list, empty rather than null when the
                        // group has no members.
                        ArrayList<UserVo> tagUsers = new ArrayList<>();
                        if (CollectionUtils.isNotEmpty(tagGroup.getTagUsers())) {
                            tagUsers.addAll(tagGroup.getTagUsers());
                        }
                        listener.onMembersClick(tagUsers);
                    }

                }
            });

            // The member section is shown only when the group has at least one member.
            if (CollectionUtils.isNotEmpty(tagGroup.getTagUsers())) {
                memberLayout.setVisibility(View.VISIBLE);
            } else {
                memberLayout.setVisibility(View.GONE);
            }

            tagNameEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (s != null) {
                        // The name is stored trimmed, so "  Team " becomes "Team" and an all-space
                        // entry becomes empty and is reported invalid.
                        tagGroup.setTagName(s.toString().trim());
                        if (listener != null) {
                            listener.onNameValidChange(!TextUtils.isEmpty(tagGroup.getTagName()));
                        }
                    }
                }
            });

        }

    }

    class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.belrebex.ysx.R.id.img_avatar)
        AvatarImageView avatar;

        @BindView(com.belrebex.ysx.R.id.tv_title)
        TextView nameTv;

        NormalViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        /**
         * Shows the member's avatar, keyed by name and uid, and name, and reports a long press on
         * the whole row.
         */
        private void bindUser(final UserVo user) {
            avatar.setOrgUserAvatar(user.name, String.valueOf(user.uid));
            nameTv.setText(user.name);

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onUserLongClick(user);
                    }
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
    }


    /**
     * Callbacks from the header and the member rows back to the screen that owns the adapter.
     */
    public interface TagActionListener {

        void onMembersClick(ArrayList<UserVo> selectedUsers);

        void onNameValidChange(boolean isValid);

        void onUserLongClick(UserVo user);

    }

}
