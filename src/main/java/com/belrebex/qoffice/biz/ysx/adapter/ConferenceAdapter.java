/*
 * Shows a conference's participants in a RecyclerView: a header with attendance counts, one row
 * per member and a trailing add tile. getItemCount and getItemViewType derive the row layout from
 * the ConferenceVO's member list, onCreateViewHolder maps each view type to a holder, and
 * onBindViewHolder fills header and member rows. The ConferenceVO is read on every call, so
 * changes to it appear once the adapter is notified.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.meeting.ConferenceControlPresenter;
import com.belrebex.qoffice.biz.ysx.model.ConferenceMemberVO;
import com.belrebex.qoffice.biz.ysx.model.ConferenceVO;
import com.belrebex.router.action.MultiContactRouter;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IUserVo;
import com.belrebex.ysx.R;

import java.util.ArrayList;

public class ConferenceAdapter extends RecyclerView.Adapter {
    private Activity                   activity;
    private ConferenceVO               conference;
    private ConferenceControlPresenter listener;

    public ConferenceAdapter(Activity activity, ConferenceVO conference, ConferenceControlPresenter listener) {
        this.activity = activity;
        this.conference = conference;
        this.listener = listener;
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header. With 3 members, positions 1 to 3 are member rows and position
        // 4, past the member count, is the add tile.
        if (position == 0) {
            return 1;
        } else if (!CollectionUtils.isEmpty(conference.getMembers()) && position <= conference.getMembers().size()) {
            return 2;
        } else {//添加成员
            return 3;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 1:
                return new HeaderViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_conference_header, null));
            case 2:
                return new MemberViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_phone_members, null));
            case 3:
                return new AddViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_phone_option, null));
        }


        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Member rows are offset by one for the header, so position 1 shows member index 0; the
        // add tile needs no binding because its constructor sets it up.
        if (holder instanceof MemberViewHolder) {
            ((MemberViewHolder) holder).bindMember(conference.getMembers().get(position - 1));
        } else if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).refreshCounts();
        }
    }

    @Override
    public int getItemCount() {
        // Must agree with getItemViewType. A null conference gives only the header, whose position
        // returns before getMembers is called; no members give header plus add tile. Under 8
        // members the add tile follows them, e.g. 7 members give 9 rows with the add tile at 8;
        // from 8 on it is dropped, e.g. 8 members give 9 rows of header and members.
        if (conference == null) {
            return 1;
        }
        if (CollectionUtils.isEmpty(conference.getMembers())) {
            return 1 + 1;
        }
        if (conference.getMembers().size() < 8) {
            return conference.getMembers().size() + 2;
        }
        return conference.getMembers().size() + 1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.in_count_tv)
        TextView inCountTv;
        @BindView(R.id.all_count_tv)
        TextView allCountTv;

        private HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Total is the member count and attending counts members whose getIsInConference is true;
         * e.g. 5 members with 3 attending show 5 and 3. No conference or no members shows 0 and 0.
         */
        private void refreshCounts() {
            int all = 0;
            int in = 0;
            if (conference != null && CollectionUtils.isNotEmpty(conference.getMembers())) {
                all = conference.getMembers().size();
                for (ConferenceMemberVO member : conference.getMembers()) {
                    if (member.getIsInConference()) {
                        in = in + 1;
                    }
                }
            }
            allCountTv.setText(String.valueOf(all));
            inCountTv.setText(String.valueOf(in));

        }
    }

    class MemberViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(R.id.state_tv)
        TextView        stateTv;
        @BindView(R.id.name_tv)
        TextView        nameTv;
        @BindView(R.id.delete_iv)
        ImageView       deleteIv;

        private MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);


        }


        private void bindMember(ConferenceMemberVO member) {
            // The tag is set before the null check so a recycled row bound to a null member drops
            // the previous member's tag.
            deleteIv.setTag(member);

            if (member == null) {
                return;
            }
            avatarView.setOrgUserAvatar(member.getName(), member.getUid());
            if (UserSession.getInstance().getUserId().equals(member.getUid())) {
                nameTv.setText(R.string.me);
            } else {
                nameTv.setText(member.getName());
            }

            // The delete icon is hidden on every bind, and the state label is set both ways
            // because a recycled row may still carry the previous member's visibility.
            deleteIv.setVisibility(View.GONE);
            if (member.getIsInConference()) {
                stateTv.setVisibility(View.GONE);
            } else {
                stateTv.setVisibility(View.VISIBLE);
                stateTv.setText(R.string.not_in_conference);

            }
        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.option_fi)
        FontIcon optionFi;
        @BindView(R.id.name_tv)
        TextView nameTv;

        private AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The name label is INVISIBLE rather than GONE, so it still takes up space in the
            // tile.
            AppUtils.bindThrottledClick(optionFi, this::onAddClicked);
            optionFi.setText(R.string.icon_font_richengtianjia);
            nameTv.setVisibility(View.INVISIBLE);

        }


        private void onAddClicked(View view) {
            // Builds an IUserVo for each current member through the app's MailUserService and
            // hands the list, with fixed arguments, to the multi-contact picker. A member whose
            // uid Long.valueOf can't parse, or whose entry fails in any other way, is skipped
            // while the rest still go through.
            ArrayList<IUserVo> userSelectedList = new ArrayList<>();
            if (conference != null && CollectionUtils.isNotEmpty(conference.getMembers())) {
                for (ConferenceMemberVO member : conference.getMembers()) {
                    try {
                        IUserVo orgUserVo = Router.getService(MailUserService.class, "app")
                                .newUserVo();
                        orgUserVo.setUid(Long.valueOf(member.getUid()));
                        orgUserVo.setName(member.getName());
                        userSelectedList.add(orgUserVo);
                    } catch (Exception ignore) {
                    }
                }
            }
            MultiContactRouter.openSelectReceiver(activity, 1, 8, 0, 1, userSelectedList, 10000);
        }
    }
}
