/*
 * A RecyclerView laid out by FlexboxLayoutManager that shows labels as wrapping chips, optionally
 * led by an add chip at position 0. setup must run before anything shows; it stores the flags and
 * listener and wraps the caller's list in MAdapter without copying, so callers change that list
 * and call refresh. Tapping a label chip reports its new state to LabelListener.onLabelChecked,
 * then flips myselfSet. Tapping the add chip calls onTagClick.
 */
package com.belrebex.qoffice.biz.impression;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.qoffice.biz.impression.model.LabelVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class LabelView extends RecyclerView {


    private MAdapter adapter;
    private long orgId;
    private String targetUid;
    /**
     * These defaults apply only until setup overwrites all three.
     */
    private boolean showAddItem = false;
    private boolean showCount = true;
    private boolean showSelected = true;
    private LabelListener listener;


    public LabelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new FlexboxLayoutManager(context));
        // The padding is 15 dp on the top and right and zero on the left and bottom.
        int padding = AppUtils.dpToPx(context, 15.0F);
        setPadding(0, padding, padding, 0);
    }


    /**
     * This is the constructor used when the view is inflated from XML.
     */
    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setup(Context context, long orgId, String targetUid, boolean showAddItem, boolean showCount, boolean showSelected,
                      List<LabelVo> labels, LabelListener listener) {
        this.orgId = orgId;
        this.targetUid = targetUid;
        this.showSelected = showSelected;
        this.showAddItem = showAddItem;
        this.showCount = showCount;
        this.listener = listener;
        adapter = new MAdapter(context, labels);
        setAdapter(adapter);
    }


    /**
     * Does nothing before setup, since there is no adapter yet.
     */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    class MAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<LabelVo> labels = new ArrayList<>();
        private Context context;


        public MAdapter(Context context, List<LabelVo> labels) {
            // The caller's list reference replaces the field's initial list, so both sides see the
            // same contents.
            this.labels = labels;
            this.context = context;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Both view types inflate label_item; AddViewHolder restyles its copy when it is
            // created.
            View view = LayoutInflater.from(context).inflate(R.layout.label_item, parent, false);
            if (viewType == 0) {
                return new AddViewHolder(view);
            } else {
                return new MViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            if (holder instanceof MViewHolder) {
                final MViewHolder viewHolder = (MViewHolder) holder;
                // The add item, when shown, takes position 0
                final LabelVo label = labels.get(showAddItem ? position - 1 : position);
                viewHolder.nameTv.setText(label.name);
                int count = label.count;
                // A count shows only when it is at least 2; for example 1 is hidden, 42 shows
                // "42", and 1500 shows "999+".
                if (showCount && count > 0 && count > 1) {
                    viewHolder.countTv.setVisibility(VISIBLE);
                    String text = count > 999 ? "999+" : String.valueOf(count);
                    viewHolder.countTv.setText(text);

                } else {
                    viewHolder.countTv.setVisibility(GONE);
                }

                // Both branches set colors because holders are recycled, and a reused chip must
                // drop its old highlight.
                if (showSelected && label.myselfSet) {
                    viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_a_blue));
                    viewHolder.nameTv.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_white));

                } else {
                    viewHolder.rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_a_blue_15));
                    viewHolder.nameTv.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_gray5));
                }

                // The listener gets the new state before myselfSet flips, and the position
                // captured at bind time is the one redrawn.
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onLabelChecked(orgId, !label.myselfSet, label);
                        }
                        label.myselfSet = !label.myselfSet;
                        // Without showSelected the flag still flips but the chip is not redrawn,
                        // since its look does not depend on it.
                        if (showSelected) {
                            notifyItemChanged(position);
                        }


                    }
                });

            } else {
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onTagClick(orgId, targetUid);
                        }
                    }
                });
            }

        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the add chip and type 1 a label chip; onCreateViewHolder picks the holder
            // by this value.
            if (showAddItem && position == 0) {
                return 0;
            } else {
                return 1;
            }
        }


        @Override
        public int getItemCount() {
            if (labels == null) {
                // The add chip is counted even with a null list; for example four labels plus the
                // add chip give 5 items.
                return showAddItem ? 1 : 0;
            } else {
                return showAddItem ? labels.size() + 1 : labels.size();
            }
        }


        class MViewHolder extends RecyclerView.ViewHolder {

            @BindView(com.belrebex.mail.R.id.name_tv)
            TextView nameTv;
            @BindView(R.id.count_tv)
            TextView countTv;
            @BindView(com.belrebex.ysx.R.id.root_layout)
            LinearLayout rootLayout;

            public MViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                ButterKnife.bind(itemView);
                nameTv = itemView.findViewById(com.belrebex.mail.R.id.name_tv);
            }
        }

        class AddViewHolder extends RecyclerView.ViewHolder {

            @BindView(com.belrebex.mail.R.id.name_tv)
            TextView nameTv;
            @BindView(com.belrebex.ysx.R.id.root_layout)
            LinearLayout rootLayout;

            /**
             * Its look is fixed here when it is created, while onBindViewHolder only attaches its
             * click listener.
             */
            public AddViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                rootLayout.setBackgroundColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_gray1));
                nameTv.setText(R.string.impression_add);
                nameTv.setTextColor(ContextCompat.getColor(context, com.belrebex.ysx.R.color.c_a_blue));
            }
        }

    }


    /**
     * Receives chip taps from MAdapter; the orgId and targetUid passed are the ones stored by
     * setup.
     */
    public interface LabelListener {
        void onTagClick(long orgId, String targetUid);

        void onLabelChecked(long orgId, boolean checked, LabelVo label);

    }

}
