/*
 * Shows the options of one vote as list rows and tracks which options the user has picked. setVote
 * stores the vote, derives a display mode from the vote's flags and reorders the shared option
 * list in place; getView then binds each row and asks bindOptionActions what that mode shows and
 * allows. Checkbox changes and taps on the option text both go through setOptionChecked. That
 * method updates selectedOptions, enforces the single-choice or multi-choice limit and reports the
 * result to the VoteDetailListener.
 */
package com.belrebex.qoffice.biz.vote.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.belrebex.component.util.ClipboardUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.vote.ActVoteMember;
import com.belrebex.qoffice.biz.vote.model.VoteOption;
import com.belrebex.qoffice.biz.vote.model.VoteVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VoteDetailAdapter extends BaseAdapter {

    /**
     * options is the same list object as vote.voteOptions, so sorting the vote's list reorders the
     * rows.
     */
    private List<VoteOption> options = null;
    private Activity activity;
    private VoteVo vote = null;
    private int displayMode;

    /**
     * Selected option ids mapped to option names. setVote replaces the map, and single-choice
     * selection also replaces it.
     */
    private Map<Integer, String> selectedOptions = new HashMap<>();

    private VoteDetailListener listener;

    private ArrayList<String> imageUrls = new ArrayList<>();

    private boolean sortable = false;
    private boolean showImages = false;

    public VoteDetailAdapter(Activity activity, VoteDetailListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public List<VoteOption> getOptions() {
        return options;
    }

    /**
     * The selection is reset on every call. When vote is null, updateDisplayMode leaves the
     * previous displayMode unchanged.
     */
    public void setVote(VoteVo vote) {
        this.selectedOptions = new HashMap<>();
        if (vote == null) {
            options = null;
            this.vote = null;
            sortable = false;
        } else {
            showImages = vote.getOptType() == 1;
            this.options = vote.voteOptions;
            this.vote = vote;
        }
        updateDisplayMode();
        // Mode 4 rows keep their server order; every other mode may be sorted.
        sortable = displayMode != 4;
        sortOptions(vote);
        notifyDataSetChanged();
    }

    /**
     * 设置当前模式
     */
    private void updateDisplayMode() {
        // Each path below assigns a mode, so any non-null vote leaves displayMode between 1 and 5.
        if (vote == null) {
            return;
        }
        // For the vote's own creator, mode 5 applies when the creator is not counted among
        // attenders. Otherwise the anonymous flag picks mode 1 or mode 2.
        if (vote.isSelf()) {
            if (!vote.isCreatorIncluded()) {
                displayMode = 5;
            } else {
                if (vote.isAnonymous) {
                    displayMode = 1;
                } else {
                    displayMode = 2;
                }
            }
        } else {
            // The result-hidden mode 3 wins early when isRsltShownAtd is set and voteStatus is not
            // 1, before userStatus is checked.
            if (vote.isRsltShownAtd && vote.getVoteStatus() != 1) {
                displayMode = 3;
                return;
            }
            // userStatus 1 gives mode 4. Any other status gives mode 1 or 2 when results are
            // shown, chosen by anonymity, and mode 3 when they are not.
            if (vote.getUserStatus() != 1) {
                if (vote.isAnonymous) {
                    if (vote.isResultShown) {
                        displayMode = 1;
                    } else {
                        displayMode = 3;
                    }
                } else {
                    if (vote.isResultShown) {
                        displayMode = 2;
                    } else {
                        displayMode = 3;
                    }
                }
            } else {
                displayMode = 4;
            }
        }
    }

    private void sortOptions(VoteVo vote) {
        if (vote == null || vote.voteOptions.size() == 0) {
            return;
        }
        if (!sortable) {
            return;
        }
        // Options this user voted for move to the front. Collections.sort is stable, so each group
        // keeps its prior order. Example: myOptions [7] and ids [3, 7, 5] become [7, 3, 5].
        if (displayMode == 3) {// 按照我是否有投票对选项排序
            final List<Integer> myOptions = vote.myOptions;
            if (CollectionUtils.isEmpty(myOptions)) {
                return;
            }
            Collections.sort(vote.voteOptions, new Comparator<VoteOption>() {

                @Override
                public int compare(VoteOption previous, VoteOption next) {
                    // 放到前面
                    if (myOptions.contains(previous.getOptionId())
                            && !myOptions.contains(next.getOptionId())) {
                        return -1;
                    } else if (!myOptions.contains(previous.getOptionId())
                            && myOptions.contains(next.getOptionId())) {
                        return 1;
                    }

                    return 0;
                }

            });
        } else { // 按照投票结果对选项排序
            Collections.sort(vote.voteOptions, new Comparator<VoteOption>() {

                @Override
                public int compare(VoteOption previous, VoteOption next) {
                    // Sorts by count, highest first. Example: previous has 2 and next has 5, so 5
                    // - 2 = 3 is positive and previous is placed after next.
                    return (int) (next.counts - previous.counts);
                }

            });
        }
    }

    @Override
    public int getCount() {
        // The list is empty until a non-null vote has been set.
        if (options == null) {
            return 0;
        }
        return options.size();
    }

    @Override
    public Object getItem(int i) {
        // Row data is not exposed here; the option list is reachable through getOptions.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // The adapter reads vote directly below, so rows can only be bound after setVote has
        // received a non-null vote.
        final VoteOption option = options.get(position);
        ViewHolder holder;
        // Recycled rows reuse the holder stored in the view's tag. Every listener and visibility
        // below is therefore set again for each row.
        if (convertView == null) {
            convertView = View.inflate(activity, R.layout.activity_vote_detail_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.option.setText(option.name);
        holder.option.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press copies the option text and confirms with a toast. Returning true
                // consumes the event.
                ClipboardUtils.copyText(option.name);
                ToastUtils.showToastRes(activity, com.belrebex.base.R.string.copy_success);
                return true;
            }
        });
        holder.voteMemberSize.setText(activity.getString(com.belrebex.ysx.R.string.vote_options_size, option.counts));
        // The share of attenders who chose this option, as a whole percent. Example: 3 of 8 gives
        // 37.5, which truncates to 37. With zero attenders the double division gives Infinity, or
        // NaN when the count is also 0, and the int cast turns these into Integer.MAX_VALUE or 0.
        holder.myProgressBar.setProgress((int) ((double) option.counts * 100 / vote.attenderCounts));
        // The old listener is detached before setChecked. Otherwise restoring a recycled row's
        // state would call setOptionChecked for the wrong option.
        holder.cb_option.setOnCheckedChangeListener(null);
        // When more than one option may be picked, the row uses a different checkbox drawable from
        // single choice.
        if (vote.getOptCanBeSelected() > 1) {
            holder.cb_option.setButtonDrawable(com.belrebex.ysx.R.drawable.person_check);
        } else {
            holder.cb_option.setButtonDrawable(R.drawable.checkbox_for_vote);
        }
        if (selectedOptions.get(option.getOptionId()) != null) {
            holder.cb_option.setChecked(true);
            holder.option.setTextColor(activity.getResources().getColor(R.color.c_brand));
        } else {
            holder.cb_option.setChecked(false);
            holder.option.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
        }
        holder.cb_option.setOnCheckedChangeListener(new OptionCheckListener(holder, option));

        // With voteStatus 1 or userStatus 2 no choice is possible. The highlight then follows the
        // user's submitted myOptions and overrides the local selection colour set above.
        if (vote.getVoteStatus() == 1 || vote.getUserStatus() == 2) {
            holder.cb_option.setVisibility(View.GONE);
            if (isOptionInList(vote.myOptions, option.optionId)) {
                holder.option.setTextColor(activity.getResources().getColor(R.color.c_brand));
            } else {
                holder.option.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
            }
        } else {
            holder.cb_option.setVisibility(View.VISIBLE);
        }

        bindOptionActions(holder, option, displayMode);

        // The row click listener is attached only when image options are on. It forwards the row
        // position and option to the listener.
        if (!showImages) {
            holder.imgLayout.setVisibility(View.GONE);
            holder.imgLayout.setOnClickListener(null);
        } else {
            if (!TextUtils.isEmpty(option.getImgUrl())) {
                imageUrls.add(option.getImgUrl());
                holder.imgLayout.setVisibility(View.VISIBLE);
                holder.ivImg.setVisibility(View.VISIBLE);
                holder.ivImg.setImageURI(option.getImgUrl());
            } else {
                holder.ivImg.setVisibility(View.GONE);
                holder.imgLayout.setVisibility(View.VISIBLE);
            }

            convertView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position, option);
                    }
                }
            });
        }
        return convertView;
    }

    /**
     * Runs both for checkbox changes and for taps on the option text. selectionCount is read
     * before the map changes, so the limit check compares against the choices made so far.
     */
    private void setOptionChecked(boolean checked, ViewHolder holder, VoteOption option) {
        int selectionCount = selectedOptions.size();
        if (checked) {
            // Single choice: the map is replaced by one holding only this option. A full redraw
            // then unchecks every other row from the new map.
            if (vote.optCanBeSelected == 1) {
                selectedOptions = new HashMap<>();
                selectedOptions.put(option.optionId, option.name);
                notifyDataSetChanged();
            } else if (vote.optCanBeSelected == selectionCount) { // 达到可选上限
                // 数量达到上限 此时选中重置为取消
                holder.cb_option.setOnCheckedChangeListener(null);
                holder.cb_option.setChecked(false);
                holder.cb_option.setOnCheckedChangeListener(new OptionCheckListener(holder, option));
                if (listener != null) {
                    listener.onSelectionLimitReached(selectionCount);
                }
            } else {
                holder.option.setTextColor(activity.getResources().getColor(R.color.c_brand));
                selectedOptions.put(option.optionId, option.name);
                holder.cb_option.setOnCheckedChangeListener(null);
                // When the call came from a tap on the text, the box has not toggled yet, so it is
                // checked here explicitly.
                holder.cb_option.setChecked(true);
                holder.cb_option.setOnCheckedChangeListener(new OptionCheckListener(holder, option));
            }
        } else {
            holder.option.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
            holder.cb_option.setOnCheckedChangeListener(null);
            holder.cb_option.setChecked(false);
            holder.cb_option.setOnCheckedChangeListener(new OptionCheckListener(holder, option));
            selectedOptions.remove(option.optionId);
        }

        // Called after every branch, including a rejected pick. The listener receives the
        // adapter's live map, not a snapshot.
        if (listener != null) {
            listener.onSelectionChanged(selectedOptions);
        }
    }

    /**
     * Sets the visibility of the count label and progress bar, the count click action and the
     * option-text tap for one row, by display mode. In every mode except 5, the text tap is
     * removed under the same voteStatus/userStatus condition that hides the checkbox in getView.
     */
    private void bindOptionActions(ViewHolder holder, VoteOption option, int displayMode) {
        switch (displayMode) {
            case 1:
                holder.voteMemberSize.setVisibility(View.VISIBLE);
                // Mode 1 shows counts and the bar, but the count cannot be tapped to list voters.
                holder.voteMemberSize.setBackgroundDrawable(null);
                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));
                holder.myProgressBar.setVisibility(View.VISIBLE);
                holder.voteMemberSize.setOnClickListener(null);
                if (vote.userStatus == 2 ||
                        vote.voteStatus == 1) {
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }
                break;

            case 2:
                holder.voteMemberSize.setVisibility(View.VISIBLE);
                // Mode 2 makes the count tappable, opening the voter list for this option.
                holder.voteMemberSize.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_click_for_vote);
                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_dark));
                holder.voteMemberSize.setOnClickListener(new VoterListClickListener(vote, option));
                holder.myProgressBar.setVisibility(View.VISIBLE);
                if (vote.userStatus == 2 ||
                        vote.voteStatus == 1) {
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }
                break;

            case 3:
                // Modes 3 and 4 hide both the count and the progress bar; only the option text
                // stays interactive.
                holder.voteMemberSize.setVisibility(View.GONE);
                holder.voteMemberSize.setBackgroundDrawable(null);
                holder.voteMemberSize.setOnClickListener(null);
                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));
                holder.myProgressBar.setVisibility(View.GONE);
                if (vote.userStatus == 2 ||
                        vote.voteStatus == 1) {
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }
                break;

            case 4:
                holder.voteMemberSize.setVisibility(View.GONE);
                holder.voteMemberSize.setBackgroundDrawable(null);
                holder.voteMemberSize.setOnClickListener(null);
                holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));
                holder.myProgressBar.setVisibility(View.GONE);
                if (vote.userStatus == 2 ||
                        vote.voteStatus == 1) {
                    holder.option.setOnClickListener(null);
                } else {
                    holder.option.setOnClickListener(new OptionClickListener(holder, option));
                }
                break;

            case 5:
                // Mode 5 hides the checkbox and disables text taps while showing the bar. The
                // voter list is reachable only when the vote is not anonymous.
                holder.cb_option.setVisibility(View.GONE);
                holder.option.setOnClickListener(null);
                holder.myProgressBar.setVisibility(View.VISIBLE);
                if (vote.isAnonymous) {
                    holder.voteMemberSize.setVisibility(View.GONE);
                    holder.voteMemberSize.setBackgroundDrawable(null);
                    holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_gray4));
                    holder.voteMemberSize.setOnClickListener(null);
                } else {
                    holder.voteMemberSize.setVisibility(View.VISIBLE);
                    holder.voteMemberSize.setBackgroundResource(com.belrebex.ysx.R.drawable.btn_click_for_vote);
                    holder.voteMemberSize.setTextColor(activity.getResources().getColor(R.color.c_dark));
                    holder.voteMemberSize.setOnClickListener(new VoterListClickListener(vote, option));
                }
                break;
            default:
                break;

        }
    }

    /**
     * Fields are filled by VoteDetailAdapter$ViewHolder_ViewBinding, which ButterKnife.bind
     * creates. The returned Unbinder is not kept.
     */
    static class ViewHolder {
        @BindView(R.id.option_content)
        TextView option;
        @BindView(com.belrebex.ysx.R.id.vote_member_size)
        TextView voteMemberSize;
        @BindView(R.id.myProgressBar)
        ProgressBar myProgressBar;
        @BindView(R.id.cb_option)
        CheckBox cb_option;
        @BindView(R.id.item_layout)
        LinearLayout itemLayout;
        @BindView(R.id.iv_img)
        SimpleDraweeView ivImg;
        @BindView(R.id.img_layout)
        View imgLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    class VoterListClickListener implements View.OnClickListener {

        private VoteVo vote;
        private VoteOption option;

        public VoterListClickListener(VoteVo vote, VoteOption option) {
            this.vote = vote;
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            // Opens the member screen with the vote id, the option id and the option's count cast
            // to int.
            ActVoteMember.start(activity, vote.voteId, option.optionId, (int) option.counts, false);
        }
    }

    class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {

        private VoteOption option;
        private ViewHolder holder;

        public OptionCheckListener(ViewHolder holder, VoteOption option) {
            this.holder = holder;
            this.option = option;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            setOptionChecked(isChecked, holder, option);
        }
    }

    class OptionClickListener implements View.OnClickListener {

        private VoteOption option;
        private ViewHolder holder;

        public OptionClickListener(ViewHolder holder, VoteOption option) {
            this.holder = holder;
            this.option = option;
        }

        @Override
        public void onClick(View v) {
            // A tap on the option text asks for the opposite of the checkbox's current state.
            // setOptionChecked then sets the box itself.
            setOptionChecked(!holder.cb_option.isChecked(), holder, option);
        }
    }

    /**
     * Returns false for a null or empty list. optionId is boxed, so contains compares by value.
     */
    public static boolean isOptionInList(ArrayList<Integer> list, int optionId) {
        if (!CollectionUtils.isEmpty(list)) {
            return list.contains(optionId);
        }
        return false;
    }

    public interface VoteDetailListener {
        /**
         * Receives the adapter's selection map after every check or uncheck attempt, keyed by
         * option id.
         */
        void onSelectionChanged(Map<Integer, String> selectedOptions);

        /**
         * Receives the number of options already chosen, which equals the vote's selection limit.
         */
        void onSelectionLimitReached(int limit);

        void onItemClick(int position, VoteOption option);
    }
}
