/*
 * Renders a RecyclerView of video meetings from a list of MeetListItemVo, where each item's
 * getType() picks its row: 1 and 2 are section titles, 3 and 4 are "more" rows, 5 is a not-started
 * meeting and 6 a started one. An empty or null list yields a single full-size placeholder row of
 * type 0. Not-started rows open the detail screen on tap, ask for confirmation on long press and
 * then pass the meeting to the presenter, and join through the SDK proxy from their enter button;
 * started rows only open details. Click handlers read the bound item back from view tags set in
 * bind, so they act on whatever the row currently shows.
 */
package com.belrebex.qoffice.biz.ysx.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.ysx.MeetingHelper;
import com.belrebex.qoffice.biz.ysx.VideoMeetDetailActivity;
import com.belrebex.qoffice.biz.ysx.data.YsxSdkManagerProxy;
import com.belrebex.qoffice.biz.ysx.meeting.MeetingListPresenter;
import com.belrebex.qoffice.biz.ysx.model.MeetListItemVo;
import com.belrebex.qoffice.biz.ysx.model.MeetingInfo;
import com.belrebex.ysx.R;

import java.util.List;

public class VideoMeetListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference and never modified here, so callers change the list themselves and then
     * notify the adapter.
     */
    private List<MeetListItemVo> meetList;
    /**
     * Receives only deleteMeeting calls, from the long-press confirmation on not-started rows.
     */
    private MeetingListPresenter listener;

    public VideoMeetListAdapter(Context context, List<MeetListItemVo> planList, MeetingListPresenter listener) {
        this.context = context;
        this.meetList = planList;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 2 share one layout, as do 3 and 4, because each holder's bind picks the
        // text. A type outside 0 to 6 reaches default and makes this method return null.
        switch (viewType) {
            case 0:
                final StandardEmptyView emptyView = new StandardEmptyView(context);
                // The placeholder takes the parent's measured size so it fills the list; a 1080 by
                // 1500 parent gives a 1080 by 1500 row, and an unmeasured parent gives 0 by 0.
                int vh = parent.getMeasuredHeight();
                int vw = parent.getMeasuredWidth();
                final ViewGroup.LayoutParams params = new RecyclerView.LayoutParams(vw, vh);
                emptyView.setLayoutParams(params);
                emptyView.setImageRes(R.drawable.empty_video_meet);
                emptyView.setTitle(R.string.ysx_empty_call_title);
                emptyView.setSubTitle(R.string.ysx_empty_subtitle);
                // The empty meeting list offers no action, so the main button is hidden.
                emptyView.setMainButtonVisibility(View.GONE);
                return new MeetEmptyViewHolder(emptyView);

            case 1:
            case 2:

                // Inflating with attachToRoot false applies the parent's layout params without
                // attaching the view, since RecyclerView attaches rows itself.
                View view = LayoutInflater.from(context).inflate(R.layout.item_ysx_order_list_title, parent, false);

                return new TitleViewHolder(view);
            case 3:
            case 4:

                View moreView = LayoutInflater.from(context).inflate(R.layout.item_ysx_order_list_more, parent, false);

                return new MoreViewHolder(moreView);

            case 5:
                View notStarView = LayoutInflater.from(context).inflate(R.layout.item_ysx_order_list_not_start, parent, false);

                return new OrderNotStartViewHolder(notStarView);
            case 6:
                View completedView = LayoutInflater.from(context).inflate(R.layout.item_ysx_order_list_started, parent, false);

                return new OrderStartedViewHolder(completedView);
            default:

                break;
        }
        return null;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch is by holder class. MeetEmptyViewHolder matches no branch, so the placeholder
        // is never bound; that matters because meetList.get(0) would fail on an empty list.
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind(meetList.get(position));
        } else if (holder instanceof MoreViewHolder) {
            ((MoreViewHolder) holder).bind(meetList.get(position));
        } else if (holder instanceof OrderNotStartViewHolder) {
            ((OrderNotStartViewHolder) holder).bind(meetList.get(position));
        } else if (holder instanceof OrderStartedViewHolder) {
            ((OrderStartedViewHolder) holder).bind(meetList.get(position));
        }
    }


    @Override
    public int getItemCount() {
        // An empty list reports 1 rather than 0 so the placeholder row at position 0 exists.
        // getItemViewType uses the same isEmpty test, so the two must change together.
        return CollectionUtils.isEmpty(meetList) ? 1 : meetList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (CollectionUtils.isEmpty(meetList)) {
            return 0;
        }
        // The item's own type is returned unchanged, so every MeetListItemVo type must be one of
        // the cases onCreateViewHolder handles.
        return meetList.get(position).getType();
    }


    class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;

        private TitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void bind(MeetListItemVo itemVo) {
            itemView.setTag(itemVo);
            // Types 1 and 2 get different title strings; any other type leaves titleTv's text
            // untouched.
            if (itemVo.getType() == 1) {
                titleTv.setText(R.string.order_phone_list_title_1);
            } else if (itemVo.getType() == 2) {
                titleTv.setText(R.string.order_phone_list_title_2);
            }
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.more_tv)
        TextView moreTv;

        private MoreViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                }
            });
        }

        private void bind(MeetListItemVo itemVo) {
            itemView.setTag(itemVo);
            moreTv.setText(R.string.order_phone_list_more);
        }
    }

    class OrderNotStartViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.during_phone_view)
        View duringPhoneView;
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.sub_title_tv)
        TextView subTitleTv;
        @BindView(R.id.enter_phone_tv)
        TextView enterPhoneTv;
        @BindView(R.id.left_time_tv)
        TextView leftTimeTv;

        private OrderNotStartViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // bind puts the item on itemView's tag, so the tap acts on the item bound now.
                    // The null checks cover a row with no tag or no meeting info.
                    MeetListItemVo item = (MeetListItemVo) v.getTag();
                    if (item != null && item.getMeetingInfo() != null) {
                        VideoMeetDetailActivity.start(context, item.getMeetingInfo());
                    }
                }
            });

            // Long press asks for confirmation before handing the meeting to the presenter
            view.setOnLongClickListener(v -> {
                DialogUtils.showTextDialog(context, context.getString(R.string.del_card), () -> {
                    // The tag is read when the dialog is confirmed, not when the long press
                    // happens, so it gives the item bound at confirmation time.
                    MeetListItemVo item = (MeetListItemVo) v.getTag();
                    if (item != null && item.getMeetingInfo() != null) {
                        listener.deleteMeeting(item.getMeetingInfo());
                    }
                });
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire and open the detail screen.
                return true;
            });

            enterPhoneTv.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Here v is enterPhoneTv, whose tag bind sets separately from the row's;
                    // without that second tag this lookup would find nothing.
                    MeetListItemVo item = (MeetListItemVo) v.getTag();
                    if (item != null && item.getMeetingInfo() != null) {
                        YsxSdkManagerProxy.getInstance().joinMeeting(item.getMeetingInfo());
                    }
                }
            });
        }

        private void bind(MeetListItemVo itemVo) {
            itemView.setTag(itemVo);
            enterPhoneTv.setTag(itemVo);
            MeetingInfo item = itemVo.getMeetingInfo();
            // A row without meeting info is hidden and skips the rest of binding.
            if (item == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            // Status 1 shows the in-progress look: the during indicator and join button appear and
            // the countdown is hidden. Every other status shows the organizer name with the
            // formatted start time and no join button.
            if (item.getStatus() == 1) {
                duringPhoneView.setVisibility(View.VISIBLE);
                titleTv.setTextColor(context.getResources().getColor(R.color.c_success));
                titleTv.setText(item.getTopic());
                subTitleTv.setTextColor(context.getResources().getColor(R.color.c_gray4));
                subTitleTv.setText(context.getString(R.string.order_phone_during_some_time));
                enterPhoneTv.setVisibility(View.VISIBLE);
                leftTimeTv.setVisibility(View.GONE);
            } else {
                duringPhoneView.setVisibility(View.GONE);
                titleTv.setTextColor(context.getResources().getColor(R.color.c_success));
                titleTv.setText(item.getTopic());
                subTitleTv.setTextColor(context.getResources().getColor(R.color.c_gray4));
                subTitleTv.setText(context.getString(R.string.order_phone_name_and_time,
                        item.getDisplayName(), TimeFormatter.formatDateTime(item.getStartTimeLong())));
                enterPhoneTv.setVisibility(View.GONE);
                // The countdown is shown only when the meeting starts within the next hour
                if ((item.getStartTimeLong() - MeetingHelper.getServerTime()) > 0 &&
                        (item.getStartTimeLong() - MeetingHelper.getServerTime()) <= (1 * 60 * 60 * 1000)) {
                    // For a start 30 minutes after server time the gap is 1,800,000 ms, inside (0,
                    // 3,600,000], so the countdown shows. A start 90 minutes away, or one that has
                    // already passed, falls to the else branch.
                    leftTimeTv.setVisibility(View.VISIBLE);
                    leftTimeTv.setText(context.getString(R.string.order_phone_min_time,
                            MeetingHelper.getRemainingMinutes(item.getStartTimeLong())));
                } else {
                    leftTimeTv.setVisibility(View.GONE);
                }
            }
        }
    }

    class OrderStartedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.sub_title_tv)
        TextView subTitleTv;
        @BindView(R.id.time_tv)
        TextView timeTv;

        private OrderStartedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Started rows only open the detail screen; they have no long-press delete and no join
            // button.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    MeetListItemVo item = (MeetListItemVo) v.getTag();
                    if (item != null && item.getMeetingInfo() != null) {
                        VideoMeetDetailActivity.start(context, item.getMeetingInfo());
                    }
                }
            });
        }

        private void bind(MeetListItemVo itemVo) {
            itemView.setTag(itemVo);
            MeetingInfo item = itemVo.getMeetingInfo();
            // As with not-started rows, a missing meeting hides the row and leaves its text views
            // unset.
            if (item == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            titleTv.setText(item.getTopic());
            subTitleTv.setText(item.getMemberName());
            timeTv.setText(TimeFormatter.formatMessageTime(item.getStartTimeLong()));
        }
    }

    /**
     * Holds the empty-state view; it has no bindable fields, and onBindViewHolder skips it.
     */
    class MeetEmptyViewHolder extends RecyclerView.ViewHolder {
        public MeetEmptyViewHolder(View view) {
            super(view);
        }
    }
}
