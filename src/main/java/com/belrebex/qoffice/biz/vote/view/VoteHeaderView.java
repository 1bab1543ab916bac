/*
 * Builds the header of a vote detail screen. The constructor inflates the layout once, then
 * setData fills in the creator's name and avatar, the creation time, the subject and the counts.
 * setData also wires clicks that open the voter list and the creator's detail page, and a long
 * press that copies the subject. It finishes with setType, which derives the type label from the
 * selection limits and decides whether the cast count is visible from the result flags. setType
 * then sets the status text and colour from the code that VoteStatusResolver returns. An Activity
 * is held rather than a Context because it is passed on when those screens are started.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.vote.ActVoteMember;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.qoffice.biz.vote.status.VoteStatusResolver;
import com.belrebex.ysx.R;

public class VoteHeaderView extends LinearLayout {

    private Activity activity;
    TextView nameView;
    TextView typeView;
    TextView createTimeView;
    LinearLayout showMemberLayout;
    AvatarImageView memberAvatar;
    TextView statusView;
    TextView titleView;
    TextView castSizeView;
    TextView memberSizeView;

    public VoteHeaderView(Activity activity) {
        super(activity);
        this.activity = activity;
        initView();
    }

    /**
     * Each call replaces all listeners. Because the listeners capture data, a click always acts on
     * the vote passed to the latest call.
     */
    public void setData(final VoteVo data) {
        createTimeView.setText(activity.getString(R.string.vote_create_time1,
                DateTimeUtils.formatDateTime(data.createdTime)));
        showMemberLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // voterCounts is cast to int for this call, along with the vote id, -1 and the
                // isSelf flag.
                ActVoteMember.start(VoteHeaderView.this.activity, data.voteId, -1,(int)data.voterCounts, data.isSelf());
            }
        });
        memberAvatar.setOrgUserAvatar(data.userName, data.userId);
        memberAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty string and SOURCE_NULL along with the creator's name and id.
                PersonDetailActivity.start(VoteHeaderView.this.activity, data.userName, data.userId, "", ContactSource.SOURCE_NULL);
            }
        });
        // The format receives voterCounts first, then attenderCounts.
        castSizeView.setText(activity.getString(R.string.vote_member_cast_size,
                data.voterCounts, data.attenderCounts));
        titleView.setText(data.subject);
        titleView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyText(data.subject);
                ToastUtils.showToastRes(VoteHeaderView.this.activity, com.belrebex.base.R.string.copy_success);
                return true;
            }
        });
        // The total member count comes from attenderCounts, the same value used as the second
        // argument of the cast-size text.
        nameView.setText(data.userName);
        memberSizeView.setText(activity.getString(R.string.vote_member_size,
                data.attenderCounts));
        // setType may hide castSizeView, so the cast count set above is not always visible.
        setType(data);

    }

    private void initView() {
        View rootView = LayoutInflater.from(activity).inflate(com.belrebex.uban.R.layout.activity_vote_detail_header, null);
        nameView = (TextView) rootView.findViewById(R.id.name);
        createTimeView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.create_time);
        titleView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.title);
        castSizeView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.cast_size);
        memberSizeView = (TextView) rootView.findViewById(R.id.vote_member_size);
        showMemberLayout = (LinearLayout) rootView.findViewById(com.belrebex.uban.R.id.show_member);
        memberAvatar = (AvatarImageView) rootView.findViewById(com.belrebex.uban.R.id.member_avatar);
        typeView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.type);
        statusView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.status);
        addView(rootView);
    }

    /**
     * Worked examples with 5 options, using opt for optCanBeSelected and min for minSelectCount:
     * opt 1 with min 1 gives single choice; opt 5 with min 1 gives plain multiple choice; opt 3
     * with min 1 gives vote_multiple_upper with 3; opt 5 with min 2 gives vote_multiple_lower with
     * 2; opt 4 with min 2 gives vote_multiple with 4 and then 2.
     */
    private void setType(VoteVo vote) {
        String voteType = "";
        if (vote.optCanBeSelected == 1 && vote.minSelectCount == 1) { //单选
            voteType = activity.getString(R.string.vote_single_choice);
        } else if (vote.minSelectCount == 1) {//上限多选
            //是否是不限选项可以多选
            if (vote.optCanBeSelected == vote.getVoteOptions().size()) {
                voteType = activity.getString(R.string.vote_multiple_choice);
            } else {
                voteType = activity.getString(com.belrebex.uban.R.string.vote_multiple_upper, vote.optCanBeSelected);
            }
        } else if (vote.optCanBeSelected == vote.getVoteOptions().size()) {//下限多选
            voteType = activity.getString(com.belrebex.uban.R.string.vote_multiple_lower, vote.minSelectCount);
        } else {
            voteType = activity.getString(com.belrebex.uban.R.string.vote_multiple, vote.optCanBeSelected, vote.minSelectCount);
        }
        // Anonymous votes get the vote_hide_name text appended in parentheses to whichever type
        // label was chosen.
        if (vote.isAnonymous) {
            voteType += "(" + activity.getString(R.string.vote_hide_name) + ")";
        }
        typeView.setText(voteType);

        // With isRsltShownAtd set, the cast count is hidden whenever voteStatus is not 1. At
        // status 1 it is shown to the creator, or to others when isResultShown holds. Without
        // isRsltShownAtd the same creator-or-isResultShown test applies at any status.
        if (vote.isRsltShownAtd) {
            if (vote.voteStatus != 1) {
                castSizeView.setVisibility(View.GONE);
            } else {
                if (vote.isSelf()) {
                    castSizeView.setVisibility(View.VISIBLE);
                } else {
                    if (vote.isResultShown) {
                        castSizeView.setVisibility(View.VISIBLE);
                    } else {
                        castSizeView.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            if (vote.isSelf()) {
                castSizeView.setVisibility(View.VISIBLE);
            } else {
                if (vote.isResultShown) {
                    castSizeView.setVisibility(View.VISIBLE);
                } else {
                    castSizeView.setVisibility(View.GONE);
                }
            }
        }

        // The status label uses the resolver's code rather than the voteStatus field. Codes 2 and
        // 6 share the unvoted text. Any other code leaves statusView's text and colour unchanged.
        int voteStatus = VoteStatusResolver.resolveStatus(vote);
        switch (voteStatus) {
            case 1:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_processing));
                statusView.setTextColor(activity.getResources().getColor(com.belrebex.base.R.color.c_success));
                break;
            case 2:
            case 6:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_unvote));
                statusView.setTextColor(activity.getResources().getColor(com.belrebex.base.R.color.c_success));
                break;
            case 5:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_have_vote));
                statusView.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
                break;
            case 3:
                statusView.setText(activity.getString(com.belrebex.uban.R.string.vote_status_over));
                statusView.setTextColor(activity.getResources().getColor(com.belrebex.uban.R.color.c_gray4));
        }
    }
}
