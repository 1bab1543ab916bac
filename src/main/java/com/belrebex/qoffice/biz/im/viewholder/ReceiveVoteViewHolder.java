/*
 * Incoming vote card. After the receive base binds the avatar and name, bindContent fills a
 * container with the vote title, sender and deadline from a VoteMessageVo, each through
 * setTextOrHide. The container carries the message as its tag, sends taps to this holder's doClick
 * and long presses to the shared listener, and uses the feedback background when isNeedBack is
 * set.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.VoteMessageVo;
import com.belrebex.uban.R;

public class ReceiveVoteViewHolder extends ReceiveViewHolder {

    private View voteContainer;
    private TextView voiceTitle, voteFrom, voteDate;


    public ReceiveVoteViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        View ret = View.inflate(context, R.layout.chat_receive_vote, null);
        bindReceiveViews(ret);
        voteContainer = ret.findViewById(R.id.message_receive_vote);
        voiceTitle = (TextView) ret.findViewById(R.id.vote_title);
        voteFrom = (TextView) ret.findViewById(R.id.vote_from);
        voteDate = (TextView) ret.findViewById(R.id.vote_date);
        return ret;
    }

    @Override
    protected void bindContent(int position, MessageVo msg) {
        super.bindContent(position, msg);

        // Messages of any other type leave the vote views as they were.
        if (msg instanceof VoteMessageVo) {

            VoteMessageVo voteMsg = ((VoteMessageVo) msg);
            voteContainer.setTag(voteMsg);
            voteContainer.setOnClickListener(this);
            voteContainer.setOnLongClickListener(longClickListener);

            if (msg.isNeedBack) {
                voteContainer.setBackgroundResource(R.drawable.chat_bar_needback_shape);
            } else {
                voteContainer.setBackgroundResource(R.drawable.chat_bar_shape);
            }

            setTextOrHide(voiceTitle, voteMsg.content);

            // With no imVoteVo, the sender and deadline views are not touched on this bind.
            if (voteMsg.imVoteVo != null) {
                setTextOrHide(voteFrom, voteMsg.imVoteVo.getSendName());

                // The deadline text comes from the vote_deadline format, with getTime as its
                // argument.
                String more = context.getString(com.belrebex.ysx.R.string.vote_deadline, voteMsg.imVoteVo.getTime());
                setTextOrHide(voteDate,more);
            }

        }

    }


}
