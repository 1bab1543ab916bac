/*
 * Draws a group conversation avatar as either a single font-icon tile or a grid of two to four
 * member avatars. The three setAvatar entry points all end in renderAvatar. The one taking a
 * numeric id goes through the contacts cache. The MessageDataSource one prefers the cached GroupVo
 * and otherwise uses the message's own fields. The GroupVo one passes its fields straight through.
 * On the first render, renderAvatar applies the cell size and mask colour once, so setAvatarSize
 * and setRoundColor only take effect if called before that. It then chooses the tile or the grid
 * from the group type, the secure flag and the member count.
 */
package com.belrebex.core.widget.avatar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIconWidget;
import com.belrebex.protocol.groupstruct.GroupUser;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.im.data.MessageDataSource;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.widget.AvatarMaskView;
import com.belrebex.uban.R;

import java.util.List;

public class GroupAvatarItemView extends RelativeLayout {
    @BindView(R.id.avatar_four)
    View           fourLayout;
    @BindView(com.belrebex.ysx.R.id.four_one)
    AvatarImageView fourone;
    @BindView(com.belrebex.ysx.R.id.four_two)
    AvatarImageView fourtwo;
    @BindView(com.belrebex.ysx.R.id.four_three)
    AvatarImageView fourthree;
    @BindView(com.belrebex.ysx.R.id.four_four)
    AvatarImageView fourfour;
    @BindView(R.id.img_default)
    FontIconWidget  defaultImg;
    @BindView(R.id.mask)
    AvatarMaskView mask;
    @BindView(R.id.img_single_avatar)
    SimpleDraweeView singleAvatar;
    /**
     * Cell edge in pixels. Zero means the sizes from the inflated layout are kept.
     */
    private   int          avatarSize;
    private   int          roundColor;
    /**
     * Set by the first renderAvatar. Later size or colour changes are not reapplied after that.
     */
    boolean layoutReady;

    public void setRoundColor(int roundColor) {
        this.roundColor = roundColor;
    }

    public GroupAvatarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GroupAvatarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        inflate(getContext(), R.layout.dialog_group_avatar_item, this);
        TypedArray typeArray = getContext().obtainStyledAttributes(attrs, R.styleable
                .GroupAvatarView, 0, 0);
        // Rounds the styled dimension at index 0 to the nearest pixel, e.g. 23.6 becomes 24. A
        // missing attribute gives 0.
        avatarSize = (int) (typeArray.getDimension(0, 0) + 0.5f);
        typeArray.recycle();
        // Binding runs after inflate, so the views looked up by id already exist as children.
        ButterKnife.bind(this);
    }

    public void setAvatar(long cid) {
        GroupVo conVo = DataManagerHub.getInstance().getContactsCache().getGroup(cid);
        if (null != conVo)
            setAvatar(conVo);
    }

    public void setAvatarSize(int size) {
        avatarSize = size;
    }

    /**
     * Each grid cell becomes a square of avatarSize. The icon tile and the single avatar become
     * twice that plus 1dp. Example: avatarSize 24 at density 2 gives 24 * 2 + 2 = 50px.
     */
    private void applyAvatarSize() {
        if (avatarSize != 0) {

            LayoutParams fourOneParams = (LayoutParams) fourone.getLayoutParams();

            fourOneParams.height = fourOneParams.width = avatarSize;
            fourone.setLayoutParams(fourOneParams);
            LayoutParams fourTwoParams = (LayoutParams) fourtwo.getLayoutParams();
            fourTwoParams.height = fourTwoParams.width = avatarSize;
            fourtwo.setLayoutParams(fourTwoParams);
            LayoutParams fourThreeParams = (LayoutParams) fourthree.getLayoutParams();
            fourThreeParams.height = fourThreeParams.width = avatarSize;
            fourthree.setLayoutParams(fourThreeParams);
            LayoutParams fourFourParams = (LayoutParams) fourfour.getLayoutParams();
            fourFourParams.height = fourFourParams.width = avatarSize;
            fourfour.setLayoutParams(fourFourParams);

            ViewGroup.LayoutParams defaultParams = defaultImg.getLayoutParams();
            defaultParams.width = avatarSize * 2 + AppUtils.dpToPx(getContext(), 1.0F);
            defaultParams.height = defaultParams.width;
            defaultImg.setLayoutParams(defaultParams);

            ViewGroup.LayoutParams singleParams = singleAvatar.getLayoutParams();
            singleParams.width = avatarSize * 2 + AppUtils.dpToPx(getContext(), 1.0F);
            singleParams.height = singleParams.width;
            singleAvatar.setLayoutParams(singleParams);

        }
    }

    public void setAvatar(MessageDataSource conVo) {
        try {
            // A conversation id that is not numeric throws here. Any Throwable is swallowed, so
            // the method falls back to rendering from the message's own fields.
            GroupVo groupVo = DataManagerHub.getInstance().getContactsCache().getGroup(Long.valueOf
                    (conVo.getConversationId()));
            if (groupVo != null) {
                setAvatar(groupVo);

                return;
            }
        } catch (Throwable e) {

        }
        // The message carries no department, so 0 is passed and a type 2 or 4 group gets the
        // fixed-colour icon.
        renderAvatar(conVo.getConversationId(), conVo.getGroupType(), conVo.isSecured(), conVo
                .getGroupUsers(), conVo.getChatName(), 0);

    }


    /**
     * The cid argument is not read. When users is null and no type or secure branch applies, only
     * the single avatar is hidden and the other views keep their previous visibility.
     */
    private void renderAvatar(String cid, int type, boolean secrit,
        List<GroupUser> users, String name, long departmentId) {
        if (!layoutReady){
            applyAvatarSize();
            mask.setRoundColor(roundColor);
            layoutReady = true;
        }
        singleAvatar.setVisibility(GONE);
        // For types 2 and 4, a department id of 0 shows one icon on a fixed colour. Any other
        // department shows a different icon coloured from the name via pickAvatarColor.
        if (type == 2 || type == 4) {
            fourLayout.setVisibility(GONE);
            defaultImg.setVisibility(VISIBLE);
            if(departmentId == 0){
                defaultImg.setText(com.belrebex.ysx.R.string.icon_font_qiye1);
                defaultImg.setBackColor(ContextCompat.getColor(getContext(), com.belrebex.ysx.R.color.c_p_3));
            } else {
                defaultImg.setText(com.belrebex.ysx.R.string.icon_font_bumen1);
                defaultImg.setBackColor(AppUtils.pickAvatarColor(getContext(), name));
            }
        } else if (secrit || type == 3 || type == 1) {
            // Secure groups and types 1 and 3 all show the same icon on a green background,
            // whatever their members.
            fourLayout.setVisibility(GONE);
            defaultImg.setVisibility(VISIBLE);
            defaultImg.setText(com.belrebex.ysx.R.string.icon_font_miliao);
            defaultImg.setBackColor(getContext().getResources().getColor(com.belrebex.ysx.R.color.c_a_green));
        } else if (users != null) {
            // Two or more members switch to the grid. Zero or one member falls through to the
            // name-coloured group icon.
            if (users.size() > 1) {
                defaultImg.setVisibility(GONE);
                fourLayout.setVisibility(VISIBLE);
                if (users.size() > 3) {
                    fourone.setVisibility(VISIBLE);

                    // A rule value of -1 (RelativeLayout.TRUE) adds a rule and 0 removes it. Both
                    // branches rewrite the rules for the second cell because the view is reused.
                    // Without this, a three-member render would leave that cell centred for a
                    // later four-member group.
                    LayoutParams layoutParams = (LayoutParams) fourtwo.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
                    fourtwo.setLayoutParams(layoutParams);

                    // Only the first four members are drawn. Any beyond index 3 are ignored.
                    fourone.setOrgUserAvatar(users.get(0).getUserName(), users.get(0).getUserId());
                    fourone.setRadius(-1);
                    fourtwo.setOrgUserAvatar(users.get(1).getUserName(), users.get(1).getUserId());
                    fourtwo.setRadius(-1);
                    fourthree.setOrgUserAvatar(users.get(2).getUserName(), users.get(2).getUserId
                            ());
                    fourthree.setRadius(-1);
                    fourfour.setOrgUserAvatar(users.get(3).getUserName(), users.get(3).getUserId
                            ());
                    fourfour.setRadius(-1);

                } else {
                    // Two or three members use a centred top cell and a bottom row, with the first
                    // cell hidden.
                    fourone.setVisibility(GONE);
                    LayoutParams layoutParams = (LayoutParams) fourtwo.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
                    fourtwo.setLayoutParams(layoutParams);
                    fourtwo.setOrgUserAvatar(users.get(0).getUserName(), users.get(0).getUserId());
                    fourtwo.setRadius(-1);
                    fourthree.setOrgUserAvatar(users.get(1).getUserName(), users.get(1).getUserId
                            ());
                    fourthree.setRadius(-1);
                    // With exactly two members, the last cell gets a placeholder name and the
                    // default head drawable instead of a third user.
                    if (users.size() == 2) {
                        fourfour.setNameAndDefault("x", R.drawable.xx_ic_head_default_xiao);
                    } else {
                        fourfour.setOrgUserAvatar(users.get(2).getUserName(), users.get(2)
                                .getUserId());
                    }
                    fourfour.setRadius(-1);

                }
            } else {
                fourLayout.setVisibility(GONE);
                defaultImg.setVisibility(VISIBLE);
                defaultImg.setText(com.belrebex.ysx.R.string.icon_font_qun);
                defaultImg.setBackColor(AppUtils.pickAvatarColor(getContext(), name));
            }
        }
    }

    /**
     * Passes the group's own type, secure flag, members, name and department id.
     */
    public void setAvatar(GroupVo conVo) {
        renderAvatar(String.valueOf(conVo.cid), conVo.type, conVo.isSecurit, conVo.members, conVo
                .name, conVo.departmentId);
    }
}
