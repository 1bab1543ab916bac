/*
 * Renders a list of MemberAble entries as rows, choosing one of two row layouts per item.
 * getItemViewType marks a MeetInviteMemberVo whose status equals the refuse code from
 * RefuseStatusProvider as type 1, which onCreateViewHolder inflates as a MeetRefuseItem; every
 * other entry becomes a MeetStatusItem. Each holder's bind picks the name label (owner, current
 * user or plain name), fills the time and reason views according to the member's concrete class,
 * and hides the divider on the last row. The list is held by reference, so whoever changes it must
 * call a notify method afterwards.
 */
package com.belrebex.base.qoffice.biz.orderroom.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.R;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.base.qoffice.biz.orderroom.model.ActivityMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.MeetInviteMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.OrderMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.SignMemberVo;
import com.belrebex.base.qoffice.biz.orderroom.model.TeamRemindMemberVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.router.UserRouter;
import com.belrebex.router.action.PersonDetailRouter;
import com.belrebex.router.api.RefuseStatusProvider;
import com.belrebex.router.model.MemberAble;

import java.util.List;

public class MeetStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Owned and mutated by the caller; the adapter only reads it, at bind time and again at click
     * time.
     */
    private final List<MemberAble> members;
    /**
     * Only read during bind, so changing it redraws nothing until rows are bound again.
     */
    private String ownerUid;

    public MeetStatusAdapter(Context context, List<MemberAble> members) {
        this.context = context;
        this.members = members;
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Any view type other than 1 falls through to the standard row.
        if (viewType != 1) {
            View itemView = inflater.inflate(R.layout.item_meet_status, parent, false);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // The standard row is forced to 55 dp tall and full width, overriding whatever the
            // layout file sets; the refuse row keeps its layout's own size.
            int height = AppUtils.dipToPxInt(context, 55);
            layoutParams.height = height;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            return new MeetStatusItem(itemView);
        } else {
            View itemView = inflater.inflate(R.layout.item_meet_refuse_status, parent, false);
            return new MeetRefuseItem(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Which holder class arrives here follows from getItemViewType for the same position, so
        // the instanceof checks route each member to the matching bind.
        final MemberAble member = members.get(position);
        if (holder instanceof MeetStatusItem) {
            ((MeetStatusItem) holder).bind(member);
        } else if (holder instanceof MeetRefuseItem) {
            ((MeetRefuseItem) holder).bind(member);
        }
    }

    @Override
    public int getItemViewType(int position) {
        MemberAble member = members.get(position);
        if (member instanceof MeetInviteMemberVo) {
            MeetInviteMemberVo vo = (MeetInviteMemberVo) member;
            // The refuse code is fetched from the RefuseStatusProvider registered under the key
            // "app" and compared by value with the invitation's status.
            if (vo.getStatus() == Router.getService(RefuseStatusProvider.class, "app").getPersonRefuseStatus()) {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never reached with it.
        return CollectionUtils.isEmpty(members) ? 0 : members.size();
    }

    class MeetStatusItem extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root_layout)
        View itemRootLayout;
        @BindView(R.id.member_avatar_view)
        AvatarImageView memberAvatarView;
        @BindView(R.id.member_name_tv)
        TextView memberNameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.reason_tv)
        TextView reasonTv;
        @BindView(R.id.bottom_line_view)
        View bottomLineView;

        public MeetStatusItem(View view) {

            super(view);
            ButterKnife.bind(this, view);

            itemRootLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // The member is looked up from the shared list at click time by the holder's
                    // current position, not captured during bind.
                    MemberAble member = members.get(MeetStatusItem.this.getPosition());
                    PersonDetailRouter.openPersonDetail(context, member.getName(), member.getUid());
                }
            });
        }

        public void bind(MemberAble member) {
            // Rows are recycled, so every view this method sets must be set on each pass.
            memberAvatarView.setOrgUserAvatar(member.getName(), member.getUid());

            // 设置member的name
            if (!TextUtils.isEmpty(ownerUid) && ownerUid.equals(member.getUid())) {
                memberNameTv.setText(R.string.meet_owner);
            } else if (UserRouter.getUserId().equals(member.getUid())) {
                memberNameTv.setText(R.string.me);
            } else {
                memberNameTv.setText(member.getName());
            }

            if (member instanceof SignMemberVo) {
                SignMemberVo signMemberVo = (SignMemberVo) member;
                // A sign time of zero or less means not signed and hides the time view.
                if (signMemberVo.getSignTime() > 0) {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(DateTimeUtils.formatTime(signMemberVo.getSignTime()));
                } else {
                    timeTv.setVisibility(View.GONE);
                }
            } else if (member instanceof MeetInviteMemberVo) {
                MeetInviteMemberVo vo = (MeetInviteMemberVo) member;
                if (vo.getStatus() == Router.getService(RefuseStatusProvider.class, "app").getPersonRefuseStatus()) {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(TimeFormatter.formatDateTime(vo.getGmtReply()));
                    reasonTv.setVisibility(View.VISIBLE);
                    reasonTv.setText(vo.getReply());
                } else {
                    timeTv.setVisibility(View.GONE);
                    reasonTv.setVisibility(View.GONE);
                }
            } else if (member instanceof TeamRemindMemberVo) {
                TeamRemindMemberVo remindMemberVo = (TeamRemindMemberVo) member;
                // Remind members never show a time.
                timeTv.setVisibility(View.GONE);
            } else if (member instanceof OrderMemberVo) {
                OrderMemberVo orderMemberVo = (OrderMemberVo) member;
                // A refused order member shows both the refuse time and the raw reason text;
                // otherwise both views are hidden.
                if (orderMemberVo.getIsRefuse()) {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(TimeFormatter.formatDateTime(orderMemberVo.getRefuseTime()));
                    reasonTv.setVisibility(View.VISIBLE);
                    reasonTv.setText(orderMemberVo.getReason());
                } else {
                    timeTv.setVisibility(View.GONE);
                    reasonTv.setVisibility(View.GONE);
                }
            } else if (member instanceof ActivityMemberVo) {
                ActivityMemberVo activityMemberVo = (ActivityMemberVo) member;
                // When both flags are set, only the registration time is shown; a time of zero or
                // less hides the view in either case.
                if (activityMemberVo.getShowRegTime()) {//签到列表先判断是否显示报名时间
                    if (activityMemberVo.getRegTime() > 0) {
                        timeTv.setVisibility(View.VISIBLE);
                        timeTv.setText(DateTimeUtils.formatTime(activityMemberVo.getRegTime()));
                    } else {
                        timeTv.setVisibility(View.GONE);
                    }
                } else if (activityMemberVo.getShowSignTime()) {
                    if (activityMemberVo.getSignTime() > 0) {
                        timeTv.setVisibility(View.VISIBLE);
                        timeTv.setText(DateTimeUtils.formatTime(activityMemberVo.getSignTime()));
                    } else {
                        timeTv.setVisibility(View.GONE);
                    }
                } else {
                    timeTv.setVisibility(View.GONE);
                }
            }

            // Only the last row hides its divider: with 5 rows, position 4 satisfies 4 >= 5 - 1
            // and hides it, while positions 0 to 3 show it.
            if (getAdapterPosition() >= (getItemCount() - 1)) {
                bottomLineView.setVisibility(View.GONE);
            } else {
                bottomLineView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Row holder for invitations whose status equals the refuse code, showing the reply time and
     * the refusal reason.
     */
    class MeetRefuseItem extends RecyclerView.ViewHolder {

        @BindView(R.id.item_root_layout)
        View itemRootLayout;
        @BindView(R.id.member_avatar_view)
        AvatarImageView memberAvatarView;
        @BindView(R.id.member_name_tv)
        TextView memberNameTv;
        @BindView(R.id.time_tv)
        TextView timeTv;
        @BindView(R.id.reason_tv)
        TextView reasonTv;
        @BindView(R.id.bottom_line_view)
        View bottomLineView;

        public MeetRefuseItem(View view) {

            super(view);
            ButterKnife.bind(this, view);

            itemRootLayout.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    // As in the standard row, the member is resolved from the list at click time
                    // using the holder's current position.
                    MemberAble member = members.get(MeetRefuseItem.this.getPosition());
                    PersonDetailRouter.openPersonDetail(context, member.getName(), member.getUid());
                }
            });
        }

        public void bind(MemberAble member) {
            memberAvatarView.setOrgUserAvatar(member.getName(), member.getUid());

            // 设置member的name
            if (!TextUtils.isEmpty(ownerUid) && ownerUid.equals(member.getUid())) {
                memberNameTv.setText(R.string.meet_owner);
            } else if (UserRouter.getUserId().equals(member.getUid())) {
                memberNameTv.setText(R.string.me);
            } else {
                memberNameTv.setText(member.getName());
            }

            if (member instanceof MeetInviteMemberVo) {
                MeetInviteMemberVo vo = (MeetInviteMemberVo) member;
                // The status is checked again here, so an invitation whose status no longer
                // matches the refuse code hides both detail views.
                if (vo.getStatus() == Router.getService(RefuseStatusProvider.class, "app").getPersonRefuseStatus()) {
                    timeTv.setVisibility(View.VISIBLE);
                    timeTv.setText(TimeFormatter.formatDateTime(vo.getGmtReply()));
                    // An empty reply hides the reason line; otherwise the reply is inserted into
                    // the meet_refuse_reason format string instead of being shown as plain text.
                    if (!TextUtils.isEmpty(vo.getReply())) {
                        reasonTv.setVisibility(View.VISIBLE);
                        reasonTv.setText(context.getString(R.string.meet_refuse_reason, vo.getReply()));
                    } else {
                        reasonTv.setVisibility(View.GONE);
                    }
                } else {
                    timeTv.setVisibility(View.GONE);
                    reasonTv.setVisibility(View.GONE);
                }
            }

            // Same last-row divider rule as the standard row.
            if (getAdapterPosition() >= (getItemCount() - 1)) {
                bottomLineView.setVisibility(View.GONE);
            } else {
                bottomLineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
