/*
 * A vertical block that shows a title, a member count and up to five member slots, each with an
 * avatar and a name. initViews inflates the layout into this view and caches the slot views once
 * per construction. Each setMembers call then fills the slots from the given list, and setTitle
 * changes only the heading. The current user is labelled with a localized "me" string instead of
 * their name.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.router.UserRouter;
import com.belrebex.router.model.MemberAble;

import java.util.List;

public class MemberStatusLayout extends LinearLayout {


    private LinearLayout titleLayout;
    private TextView titleTv;
    private TextView numTv;

    private LinearLayout showMemberLayout;
    private LinearLayout member1Layout;
    private AvatarImageView member1AvatarView;
    private TextView member1NameTv;
    private LinearLayout member2Layout;
    private AvatarImageView member2AvatarView;
    private TextView member2NameTv;
    private LinearLayout member3Layout;
    private AvatarImageView member3AvatarView;
    private TextView member3NameTv;
    private LinearLayout member4Layout;
    private AvatarImageView member4AvatarView;
    private TextView member4NameTv;
    private LinearLayout member5Layout;
    private AvatarImageView member5AvatarView;
    private TextView member5NameTv;

    public MemberStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    public MemberStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Inflating with this as the root attaches the layout's children directly, so the findViewById
     * calls below must come after it.
     */
    private void initViews() {
        inflate(getContext(), R.layout.item_member_status, this);
        setOrientation(VERTICAL);

        titleLayout = findViewById(R.id.status_type_title_layout);
        titleTv = findViewById(R.id.status_type_title_tv);
        numTv = findViewById(R.id.status_type_num_tv);

        showMemberLayout = findViewById(R.id.show_member_layout);
        member1Layout = findViewById(R.id.member1_layout);
        member1AvatarView = findViewById(R.id.member1_avatar_view);
        member1NameTv = findViewById(R.id.member1_name_tv);
        member2Layout = findViewById(R.id.member2_layout);
        member2AvatarView = findViewById(R.id.member2_avatar_view);
        member2NameTv = findViewById(R.id.member2_name_tv);
        member3Layout = findViewById(R.id.member3_layout);
        member3AvatarView = findViewById(R.id.member3_avatar_view);
        member3NameTv = findViewById(R.id.member3_name_tv);
        member4Layout = findViewById(R.id.member4_layout);
        member4AvatarView = findViewById(R.id.member4_avatar_view);
        member4NameTv = findViewById(R.id.member4_name_tv);
        member5Layout = findViewById(R.id.member5_layout);
        member5AvatarView = findViewById(R.id.member5_avatar_view);
        member5NameTv = findViewById(R.id.member5_name_tv);

    }

    /**
     * Matches on uid against the logged-in user from UserRouter; the avatar still gets the
     * member's real name, and only the text label changes.
     */
    private String getDisplayName(MemberAble memberable) {
        String name;
        if (UserRouter.getUserId().equals(memberable.getUid())) {
            name = getContext().getString(R.string.me);
        } else {
            name = memberable.getName();
        }
        return name;
    }

    public void setMembers(List<MemberAble> memberList) {

        // A null or empty list hides the whole block, title and count included, and leaves the
        // slots as they were.
        if (CollectionUtils.isEmpty(memberList)) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
        }

        // The count shows the full list size even though at most five members are drawn; for
        // example, 8 members shows 8 with five filled slots.
        numTv.setText(String.valueOf(memberList.size()));

        // All slots are reset first so that a shorter list after a longer one leaves no old
        // members showing. INVISIBLE rather than GONE keeps each slot's space, so the row does not
        // shift.
        member1Layout.setVisibility(INVISIBLE);
        member2Layout.setVisibility(INVISIBLE);
        member3Layout.setVisibility(INVISIBLE);
        member4Layout.setVisibility(INVISIBLE);
        member5Layout.setVisibility(INVISIBLE);

        // 最多展示前 5 个成员，依次向下补齐
        switch (memberList.size()) {
            default:
                member5Layout.setVisibility(VISIBLE);
                member5AvatarView.setOrgUserAvatar(memberList.get(4).getName(), memberList.get(4).getUid());
                member5NameTv.setText(getDisplayName(memberList.get(4)));
            case 4:
                member4Layout.setVisibility(VISIBLE);
                member4AvatarView.setOrgUserAvatar(memberList.get(3).getName(), memberList.get(3).getUid());
                member4NameTv.setText(getDisplayName(memberList.get(3)));
            case 3:
                member3Layout.setVisibility(VISIBLE);
                member3AvatarView.setOrgUserAvatar(memberList.get(2).getName(), memberList.get(2).getUid());
                member3NameTv.setText(getDisplayName(memberList.get(2)));
            case 2:
                member2Layout.setVisibility(VISIBLE);
                member2AvatarView.setOrgUserAvatar(memberList.get(1).getName(), memberList.get(1).getUid());
                member2NameTv.setText(getDisplayName(memberList.get(1)));
            case 1:
                member1Layout.setVisibility(VISIBLE);
                member1AvatarView.setOrgUserAvatar(memberList.get(0).getName(), memberList.get(0).getUid());
                member1NameTv.setText(getDisplayName(memberList.get(0)));
        }
    }

    /**
     * Only the heading text changes; the count is set by setMembers.
     */
    public void setTitle(String title) {
        titleTv.setText(title);
    }


}
