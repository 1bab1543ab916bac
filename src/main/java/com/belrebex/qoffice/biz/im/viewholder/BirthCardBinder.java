/*
 * Renders a birthday-card chat message. findViews caches the card's child views once. bind is then
 * called for each message: it fills the time and button, resizes the background and top images,
 * and lays out up to six avatars in two rows, or up to four in one row for the shared variant. One
 * binder instance serves a recycled view, so whenever a card is present bind empties both avatar
 * rows and sets or clears the button listener. addAvatarItem inflates one avatar cell, picks a
 * small or large style from the user count, and appends the cell to a row.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.core.common.CommonRedirectActivity;
import com.belrebex.qoffice.YbApplication;
import com.belrebex.qoffice.biz.im.model.BirthCardMessageVo;
import com.belrebex.qoffice.biz.im.model.BirthCardVo;
import com.belrebex.qoffice.biz.im.model.ImUserVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.ysx.R;

import java.util.List;

public class BirthCardBinder {

    TextView timeText;
    LinearLayout firstAvatarLayout;
    LinearLayout secondAvatarLayout;
    CustomizedButton birthdayButton;
    ViewGroup cardLayout;

    /**
     * Background image behind the avatars. Its size is recomputed for shared cards, and its top
     * margin is recomputed on every bind that has a card.
     */
    ImageView bgImage;
    SimpleDraweeView topImage;

    /**
     * Must run once per inflated view before bind, because bind dereferences every field set here.
     * The ids come from two different R classes, and each one must exist in the inflated layout.
     */
    public void findViews(View view){
        timeText = (TextView) view.findViewById(R.id.time);
        firstAvatarLayout = view.findViewById(com.belrebex.uban.R.id.first_avatar_layout);
        secondAvatarLayout = view.findViewById(com.belrebex.uban.R.id.second_avatar_layout);
        birthdayButton = view.findViewById(com.belrebex.uban.R.id.birthday_btn);
        cardLayout = view.findViewById(com.belrebex.uban.R.id.chat_birthcard_layout);
        bgImage = view.findViewById(com.belrebex.uban.R.id.no_bg);
        topImage = view.findViewById(com.belrebex.uban.R.id.top_image);
    }

    public void bind(final Context context, MessageVo vo, View.OnClickListener listener, View.OnLongClickListener longClickListener) {
        // type 41 is the shared birthday card
        boolean isShare = vo.type == 41;
        // The message is stored as the card's tag so the shared click and long-click listeners can
        // tell which message was touched.
        cardLayout.setOnLongClickListener(longClickListener);
        cardLayout.setOnClickListener(listener);
        cardLayout.setTag(vo);
        // Only BirthCardMessageVo carries card data. Any other message leaves the child views as
        // they were; only the listeners and tag set above change.
        if (vo instanceof BirthCardMessageVo) {
            final BirthCardVo cardVo = ((BirthCardMessageVo) vo).cardVo;
            if (cardVo != null) {
                List<ImUserVo> users = cardVo.getUsers();
                // users may be null, in which case size is 0.
                int size = users == null ? 0 : users.size();
                timeText.setText(cardVo.getTime());
                birthdayButton.setText(cardVo.getBtnText());
                // The button listener is replaced on every bind, and cleared when there is no
                // action, so a recycled view never keeps the previous card's redirect.
                if (!TextUtils.isEmpty(cardVo.getAction())) {
                    birthdayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonRedirectActivity.start(context, cardVo.getAction());
                        }
                    });
                } else {
                    birthdayButton.setOnClickListener(null);
                }

                // Shared cards stretch both images to the screen width minus 21dp and derive their
                // heights from fixed ratios. For a 1000px width, the background is 1000*288/924 =
                // 311px (integer division) and the top image is 1000*423/924 = 457px.
                if (isShare) {
                    bgImage.setImageResource(R.drawable.birthday_im_share_bj);
                    ViewGroup.LayoutParams params = bgImage.getLayoutParams();
                    params.width = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 21f);
                    params.height = params.width * 288 / 924;
                    bgImage.setLayoutParams(params);

                    topImage.setActualImageResource(R.drawable.birthday_im_share_ray);
                    ViewGroup.LayoutParams params2 = topImage.getLayoutParams();
                    params2.width = context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 21f);
                    params2.height = params2.width * 423 / 924;
                    topImage.setLayoutParams(params2);
                    // Shared cards put every avatar in the first row, so that row gets 40dp of
                    // horizontal padding.
                    int padding = AppUtils.dpToPx(context, 40);
                    firstAvatarLayout.setPadding(padding, 0, padding, 0);
                }
                // The cast assumes bgImage sits in a RelativeLayout. Shared cards use a 110dp top
                // margin. Otherwise the margin is 155dp for up to two users, 140dp for three, and
                // 220dp for four or more, which is when the second row is in use.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bgImage.getLayoutParams();
                if (isShare) {
                    params.topMargin = AppUtils.dpToPx(context, 110f);
                } else {
                    if (size <= 2) {
                        params.topMargin = AppUtils.dpToPx(context, 155f);
                    } else if (size == 3) {
                        params.topMargin = AppUtils.dpToPx(context, 140f);
                    } else {
                        params.topMargin = AppUtils.dpToPx(context, 220f);
                    }
                }
                bgImage.setLayoutParams(params);

                // Both rows are emptied first because the binder is reused across messages;
                // without this, avatars from earlier binds would pile up.
                firstAvatarLayout.removeAllViews();
                secondAvatarLayout.removeAllViews();
                if (users != null && size > 0) {
                    int count = 0;
                    // Caps the number of cells: four for shared cards and six otherwise.
                    if (isShare) {
                        count = size > 4 ? 4 : size;
                    } else {
                        count = size > 6 ? 6 : size;
                    }
                    for (int i = 0; i < count; i++) {
                        final ImUserVo userVo = users.get(i);
                        // Indices 0 to 2 always go to the first row.
                        if (i < 3) {
                            addAvatarItem(context,userVo, firstAvatarLayout, size, isShare);
                        }
                        // On shared cards, index 3 also goes to the first row and becomes the
                        // "more" cell (null user) when there are over four users. On other cards,
                        // indices 3 to 5 fill the second row, and index 5 becomes the "more" cell
                        // when there are over six users. For example, size 8 shows five users plus
                        // "more".
                        if (i >= 3) {
                            if (isShare) {
                                if (i==3&&size>4) {
                                    addAvatarItem(context,null, firstAvatarLayout, size, isShare);
                                }else {
                                    addAvatarItem(context,userVo, firstAvatarLayout, size, isShare);
                                }
                            } else {
                                if (i==5&&size>6) {
                                    addAvatarItem(context,null, secondAvatarLayout, size, isShare);
                                }else {
                                    addAvatarItem(context,userVo, secondAvatarLayout, size, isShare);
                                }
                            }
                        }
                    }
                }
                if (!isShare) {

                    // Pads a partly filled second row to three cells with invisible copies of the
                    // first user. They are passed size 0, so they take the small style and are
                    // hidden. Size 4 adds 2 fillers and size 5 adds 1, keeping the weighted cells
                    // aligned with the first row. users is non-null here because size exceeds 3.
                    if (size > 3 && size < 6) {
                        // fill the second row with invisible placeholders
                        int addcount = 6 - size;
                        for (int i = 0; i < addcount; i++) {
                            addAvatarItem(context,users.get(0), secondAvatarLayout, 0, isShare);
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one avatar cell. size is the total user count, 0 marks an invisible filler, and a
     * null userVo makes the "more" cell.
     */
    private void addAvatarItem(Context context, ImUserVo userVo, ViewGroup layout, int size, boolean isShare) {
        View root = View.inflate(context, com.belrebex.uban.R.layout.chat_birthcard_avatar, null);
        final AvatarImageView avatarImageView = root.findViewById(R.id.avatar);
        TextView nameText = root.findViewById(R.id.name);
        avatarImageView.setRadius(0);
        // The large style is kept only for small groups. More than two users (more than three on
        // shared cards), or size 0, switch to 36dp avatars, smaller text and a smaller hat. A
        // normal card with three users gets 36dp avatars, while a shared card with three gets
        // 60dp.
        int count = isShare ? 3 : 2;
        boolean isSmallStyle = size > count || size == 0;

        int w = isSmallStyle ? AppUtils.dpToPx(YbApplication.instance(), 36) : AppUtils.dpToPx(YbApplication.instance(), 60);
        // The cast assumes the avatar's parent in the inflated cell layout is a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) avatarImageView.getLayoutParams();
        params.width = w;
        params.height = w;
        if (isSmallStyle) {
            params.topMargin = AppUtils.dpToPx(context, 22);
            nameText.setTextSize(12);
            nameText.setMaxWidth(w + AppUtils.dpToPx(context, 20f));
        } else {
            params.topMargin = AppUtils.dpToPx(context, 29);
            nameText.setTextSize(16);
            nameText.setMaxWidth(w + AppUtils.dpToPx(context, 30f));
        }
        avatarImageView.setLayoutParams(params);
        ImageView hatImage = root.findViewById(com.belrebex.uban.R.id.hat);
        ViewGroup.LayoutParams hatParams = hatImage.getLayoutParams();
        if (isSmallStyle) {
            hatParams.width = AppUtils.dpToPx(YbApplication.instance(), 21);
            hatParams.height = AppUtils.dpToPx(YbApplication.instance(), 29);
        } else {
            hatParams.width = AppUtils.dpToPx(YbApplication.instance(), 28);
            hatParams.height = AppUtils.dpToPx(YbApplication.instance(), 39);
        }
        hatImage.setLayoutParams(hatParams);
        // The hat drawable is picked from the user name. The "more" cell uses a fixed key instead,
        // and its hat is hidden just below.
        hatImage.setImageDrawable(AppUtils.pickAvatarDrawable(context, userVo == null ? "a" : userVo.getUserName()));
        if (userVo != null) {
            hatImage.setVisibility(View.VISIBLE);
            avatarImageView.setOrgUserAvatar(userVo.getUserName(), userVo.getUserId());
            nameText.setText(userVo.getUserName());

        } else {
            // The "more" cell shows a placeholder image and a label built from the total user
            // count, not from how many users are left out.
            hatImage.setVisibility(View.INVISIBLE);
            avatarImageView.setstrokeSize(0);
            avatarImageView.setDefaultAvatar(context.getResources().getColor(R.color.c_white), R.drawable.birthday_im_share_more);
            nameText.setText("等" + size + "人");
        }
        // Weight 1 with centered gravity gives each cell an equal share of the row.
        LinearLayout.LayoutParams avatarParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        avatarParam.weight = 1;
        avatarParam.gravity = Gravity.CENTER_HORIZONTAL;
        // Fillers are INVISIBLE rather than GONE so they still take their share of the row.
        if (size == 0) {
            root.setVisibility(View.INVISIBLE);
        }

        layout.addView(root, avatarParam);
    }


}
