/*
 * A labelled row for choosing members that shows a header, up to three avatars and, for larger
 * selections, a count line. The title, subtitle, title size and icon text come from XML attributes
 * read once in the constructor. The avatars are rebuilt from the held UserVo list each time
 * setSelectMember or setMemberAbles replaces it. The click handler from setMyOnClickListener sits
 * on the member row, and getSelectMember returns the list the view holds.
 */
package com.belrebex.qoffice.biz.workbench.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.router.model.MemberAble;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @@desc : 选择成员
 */
public class SelectMemberView extends LinearLayout {

    private Context context;

    private String title;
    private String subTitle;
    private int titleTextSize;
    private String iconText;

    @BindView(com.belrebex.ysx.R.id.fi_icon)
    FontIcon mFontIcon;
    @BindView(com.belrebex.ysx.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.belrebex.ysx.R.id.tv_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.add_member_fi)
    FontIcon addMemberFi;
    @BindView(com.belrebex.ysx.R.id.member1_avatar_view)
    AvatarImageView member1AvatarView;
    @BindView(com.belrebex.ysx.R.id.member2_avatar_view)
    AvatarImageView member2AvatarView;
    @BindView(com.belrebex.ysx.R.id.member3_avatar_view)
    AvatarImageView member3AvatarView;
    @BindView(R.id.members_count_tv)
    TextView membersCountTv;
    @BindView(R.id.members_layout)
    LinearLayout membersLayout;

    private List<UserVo> selectMembers = new ArrayList<>();

    /**
     * Starts at 500; it is only stored and returned here, through getCount and setCount.
     */
    private int maxCount = 500;


    public SelectMemberView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public SelectMemberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_select_member, this);
        // When a root is given, inflate attaches the layout to this view and returns this view, so
        // binding the result binds this view's own annotated fields.
        ButterKnife.bind(view);

        // Attributes are read by index within the SelectMemberView styleable, so the indices must
        // follow that styleable's attribute order. The title size falls back to -1 when it is
        // absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SelectMemberView);
        title = typedArray.getString(2);
        subTitle = typedArray.getString(1);
        titleTextSize = typedArray.getDimensionPixelSize(3, -1);
        iconText = typedArray.getString(0);
        typedArray.recycle();
        refreshHeader();
    }

    public void setSelectMember(List<UserVo> selectMembers) {
        // The caller's list is kept as it is, not copied, so the caller's later edits appear after
        // the next refresh. getSelectMember casts it back to ArrayList, so it must be one.
        this.selectMembers = selectMembers;
        refreshAvatars();
    }

    public <T extends MemberAble> void setMemberAbles(List<T> memberAbles) {
        selectMembers = new ArrayList<>();
        if (!CollectionUtils.isEmpty(memberAbles)) {
            for (T memberAble : memberAbles) {
                UserVo userVo = new UserVo();
                // Only the uid and name carry over. A uid that is not a decimal number makes
                // Long.valueOf throw NumberFormatException and stops the conversion part way.
                userVo.uid = Long.valueOf(memberAble.getUid());
                userVo.name = memberAble.getName();
                selectMembers.add(userVo);
            }
        }
        refreshAvatars();
    }

    public void setMyOnClickListener(OnClickListener onClickListener) {
        membersLayout.setOnClickListener(onClickListener);
        // A null listener hides the add icon while keeping its space; setting a non-null listener
        // later does not show it again.
        if (onClickListener == null) {
            addMemberFi.setVisibility(INVISIBLE);
        }
    }

    public int getCount() {
        return maxCount;
    }

    public void setCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public ArrayList<UserVo> getSelectMember() {
        // A null or empty list is replaced by a new ArrayList, so callers never get null. The
        // returned list is the one the view holds, so changes to it affect what the next refresh
        // draws.
        if (CollectionUtils.isEmpty(selectMembers)) {
            selectMembers = new ArrayList<>();
        }
        return (ArrayList<UserVo>) selectMembers;
    }

    private void refreshHeader() {
        tvTitle.setText(title);
        // -1 is the fallback used when the attribute is missing, and in that case the layout's own
        // text size stays.
        if (titleTextSize != -1) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }
        setSubTitle(subTitle);

        if (TextUtils.isEmpty(iconText)) {
            mFontIcon.setVisibility(GONE);
        } else {
            mFontIcon.setVisibility(VISIBLE);
            mFontIcon.setText(iconText);
        }
    }

    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            mTvSubTitle.setVisibility(VISIBLE);
            mTvSubTitle.setText(subTitle);
        } else {
            mTvSubTitle.setVisibility(GONE);
        }
    }

    /**
     * Shows only the given text in place of the avatars; the next setSelectMember or
     * setMemberAbles call brings the avatars back and hides this text again.
     */
    public void setCountTv(String text) {
        membersCountTv.setVisibility(VISIBLE);
        membersCountTv.setText(text);
        member1AvatarView.setVisibility(GONE);
        member2AvatarView.setVisibility(GONE);
        member3AvatarView.setVisibility(GONE);
    }

    private void refreshAvatars(){

        // Everything starts hidden, so an empty selection shows neither avatars nor a count.
        membersCountTv.setVisibility(GONE);
        member1AvatarView.setVisibility(GONE);
        member2AvatarView.setVisibility(GONE);
        member3AvatarView.setVisibility(GONE);

        if (!CollectionUtils.isEmpty(selectMembers)) {
            // One to three members show that many avatars. With four or more, the first three
            // avatars are shown and the count text is the task_member_more string formatted with
            // the full size; for example, 7 members gives three avatars plus that string filled
            // with 7.
            switch (selectMembers.size()) {
                case 1:
                    member1AvatarView.setOrgUserAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member1AvatarView.setVisibility(VISIBLE);
                    break;
                case 2:
                    member1AvatarView.setOrgUserAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member2AvatarView.setOrgUserAvatar(selectMembers.get(1).name, String.valueOf(selectMembers.get(1).uid));
                    member1AvatarView.setVisibility(VISIBLE);
                    member2AvatarView.setVisibility(VISIBLE);
                    break;
                case 3:
                    member1AvatarView.setOrgUserAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member2AvatarView.setOrgUserAvatar(selectMembers.get(1).name, String.valueOf(selectMembers.get(1).uid));
                    member3AvatarView.setOrgUserAvatar(selectMembers.get(2).name, String.valueOf(selectMembers.get(2).uid));
                    member1AvatarView.setVisibility(VISIBLE);
                    member2AvatarView.setVisibility(VISIBLE);
                    member3AvatarView.setVisibility(VISIBLE);
                    break;
                default:
                    member1AvatarView.setOrgUserAvatar(selectMembers.get(0).name, String.valueOf(selectMembers.get(0).uid));
                    member2AvatarView.setOrgUserAvatar(selectMembers.get(1).name, String.valueOf(selectMembers.get(1).uid));
                    member3AvatarView.setOrgUserAvatar(selectMembers.get(2).name, String.valueOf(selectMembers.get(2).uid));
                    membersCountTv.setText(String.format(context.getString(com.belrebex.ysx.R.string.task_member_more), selectMembers.size()));
                    member1AvatarView.setVisibility(VISIBLE);
                    member2AvatarView.setVisibility(VISIBLE);
                    member3AvatarView.setVisibility(VISIBLE);
                    membersCountTv.setVisibility(VISIBLE);
                    break;
            }
        }
    }
}
