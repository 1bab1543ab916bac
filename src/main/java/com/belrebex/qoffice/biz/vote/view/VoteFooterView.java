/*
 * Builds the footer of a vote detail screen and shows the deadline, the submit button and two tip
 * texts, each driven by the vote's state. The constructor inflates the layout and assigns every
 * view field, so it runs before any other method. bind then formats the end time, calls setStatus
 * and attaches the caller's click listener to the submit button. setStatus turns voteStatus,
 * userStatus, isSelf, isCreatorIncluded and the two result flags into visibility, enabled state
 * and text for those views. setCanClick lets the caller change the button's enabled state
 * afterwards.
 */
package com.belrebex.qoffice.biz.vote.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.ysx.R;

public class VoteFooterView extends LinearLayout {
    /**
     * Kept so string resources can be read after construction.
     */
    private Context context;
    CustomizedButton submitButton;
    TextView endTimeView;
    TextView afterCastTipView;
    TextView notShowResultView;

    public VoteFooterView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Only the views a branch names are changed; every other view keeps the state it had from
     * inflation or an earlier call. For example, the voteStatus 1 branch never sets the button's
     * enabled state or text, and a userStatus other than 1 or 2 changes nothing.
     */
    public void setStatus(VoteVo vote) {
        if (vote.voteStatus == 1) {//结束
            submitButton.setVisibility(View.GONE);
            afterCastTipView.setVisibility(View.GONE);
            if (vote.isResultShown) {
                notShowResultView.setVisibility(View.GONE);
            } else {
                notShowResultView.setVisibility(View.VISIBLE);
            }
        } else {//未结束
            // In both userStatus branches the button is disabled and only its text differs, so any
            // click comes from a later setCanClick(true).
            if (vote.userStatus == 1) {
                submitButton.setEnabled(false);
                submitButton.setText(context.getString(R.string.vote_cast));
                // For the creator the after-cast tip is always hidden, and the disabled button
                // stays on screen only when isCreatorIncluded is true.
                if (vote.isSelf()) {
                    if (vote.isResultShown) {
                        notShowResultView.setVisibility(View.GONE);
                    } else {
                        notShowResultView.setVisibility(View.VISIBLE);
                    }
                    afterCastTipView.setVisibility(View.GONE);
                    if (!vote.isCreatorIncluded()) {
                        submitButton.setVisibility(View.GONE);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For other users whose results are shown, isRsltShownAtd picks the tip text:
                    // show_result_only_endover when it is true, vote_after_cast_tip otherwise.
                    if (vote.isResultShown) {
                        if (vote.isRsltShownAtd) {
                            notShowResultView.setVisibility(View.GONE);
                            afterCastTipView.setVisibility(View.VISIBLE);
                            afterCastTipView.setText(context.getString(R.string.show_result_only_endover));
                        } else {
                            notShowResultView.setVisibility(View.GONE);
                            afterCastTipView.setVisibility(View.VISIBLE);
                            afterCastTipView.setText(context.getString(R.string.vote_after_cast_tip));
                        }
                    } else {
                        afterCastTipView.setVisibility(View.GONE);
                        notShowResultView.setVisibility(View.VISIBLE);
                    }
                }
            } else if (vote.userStatus == 2) {
                submitButton.setEnabled(false);
                submitButton.setText(context.getString(R.string.vote_have_cast));
                if (vote.isSelf()) {
                    if (vote.isResultShown) {
                        notShowResultView.setVisibility(View.GONE);
                    } else {
                        notShowResultView.setVisibility(View.VISIBLE);
                    }
                    afterCastTipView.setVisibility(View.GONE);
                    if (!vote.isCreatorIncluded()) {
                        submitButton.setVisibility(View.GONE);
                    } else {
                        submitButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (vote.isResultShown) {
                        if (vote.isRsltShownAtd) {
                            afterCastTipView.setVisibility(View.VISIBLE);
                            afterCastTipView.setText(context.getString(R.string.show_result_only_endover));
                        } else {
                            afterCastTipView.setVisibility(View.GONE);
                            notShowResultView.setVisibility(View.GONE);
                        }
                    } else {
                        afterCastTipView.setVisibility(View.GONE);
                        notShowResultView.setVisibility(View.VISIBLE);
                    }

                }
            }
        }
    }

    /**
     * Overrides the enabled state that setStatus set, until the next setStatus call with
     * userStatus 1 or 2 disables the button again.
     */
    public void setCanClick(boolean isCanClick) {
        submitButton.setEnabled(isCanClick);
    }

    /**
     * The order is deadline text, then status, then listener. Any listener from an earlier bind is
     * replaced.
     */
    public void bind(VoteVo vote, View.OnClickListener onClickListener) {
        endTimeView.setText(context.getString(R.string.vote_deadline,
                DateTimeUtils.formatDateTime(vote.endTime)));
        setStatus(vote);
        submitButton.setOnClickListener(onClickListener);
    }

    private void initView() {
        // With a null parent the root element's XML layout params are not applied, and addView
        // gives the root this LinearLayout's default params.
        View rootView = LayoutInflater.from(context).inflate(com.belrebex.uban.R.layout.activity_vote_detail_footer, null);
        submitButton = (CustomizedButton) rootView.findViewById(com.belrebex.uban.R.id.btn_vote_cast);
        endTimeView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.end_time);
        afterCastTipView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.after_cast_tip);
        notShowResultView = (TextView) rootView.findViewById(com.belrebex.uban.R.id.not_show_result);
        addView(rootView);
    }

}
