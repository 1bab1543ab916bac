/*
 * Lists tag groups in a RecyclerView, with each row showing a name, a member count and a check box
 * bound through ButterKnife fields. Row clicks go to TagActionListener.onTagClicked, and check box
 * clicks go to onTagChecked. selectedIds decides which rows appear checked, and those checked rows
 * also lose the row click. A mode of 1 hides the check box on every row.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.model.TagGroupVO;
import com.belrebex.qoffice.biz.tag.AddOrEditTagActivity;
import com.belrebex.uban.R;

import java.util.List;
import java.util.Set;

public class TagReceiverAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TagGroupVO> tags;
    private Context context;
    private Set<Long> selectedIds;  //已经选过的标签id
    private TagActionListener listener;
    private int mode;     //选择模式

    /**
     * The lists and set are kept by reference, so changes the caller makes to selectedIds show
     * after the rows are bound again. The listener may be null; clicks then do nothing.
     */
    public TagReceiverAdapter(Context context, List<TagGroupVO> tags, Set<Long> selectedIds, int mode, TagActionListener listener) {
        this.context = context;
        this.tags = tags;
        this.selectedIds = selectedIds;
        this.listener = listener;
        this.mode = mode;
    }

    public interface TagActionListener {
        /**
         * 标签点击事件
         */
        void onTagClicked(TagGroupVO tagGroup);

        /**
         * 标签选择事件
         */
        void onTagChecked(TagGroupVO tagGroup);

    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row gets a NormalViewHolder; viewType is not read.
        return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.select_tag_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindTag(tags.get(position));
        } else {
            ((EmptyViewHolder) holder).itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    AddOrEditTagActivity.start(context, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty tag list gives zero rows.
        return CollectionUtils.isEmpty(tags) ? 0 : tags.size();
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_layout)
        View itemLayout;
        @BindView(com.belrebex.ysx.R.id.check_box)
        CheckBox checkBox;
        @BindView(com.belrebex.mail.R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.show_detail_layout)
        LinearLayout showDetailLayout;

        NormalViewHolder(View itemView) {
            super(itemView);
            // The bind must run first, because the two lines after it use the bound
            // showDetailLayout. They remove any click listener and background from the detail
            // area.
            ButterKnife.bind(this, itemView);
            showDetailLayout.setOnClickListener(null);
            showDetailLayout.setBackground(null);
        }

        /**
         * For example, with selectedIds holding 7, a tag whose bId is 7 is shown checked and its
         * row click is removed, while its check box still calls onTagChecked. A tag with bId 8 is
         * shown unchecked, and its row click calls onTagClicked.
         */
        private void bindTag(final TagGroupVO tag) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClicked(tag);
                    }
                }
            };
            itemLayout.setOnClickListener(clickListener);
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagChecked(tag);
                    }
                }
            });
            itemView.setTag(tag);
            if (CollectionUtils.isNotEmpty(selectedIds) && selectedIds.contains(tag.getBId())) {
                checkBox.setChecked(true);
                itemLayout.setOnClickListener(null);
            } else {
                checkBox.setChecked(false);
                itemLayout.setOnClickListener(clickListener);
            }
            nameTv.setText(tag.getTagName());
            // The count is the size of tagUsers, or 0 when that list is null or empty.
            int count = CollectionUtils.isNotEmpty(tag.getTagUsers()) ? tag.getTagUsers().size() : 0;
            countTv.setText(String.valueOf(count));
            // single select mode hides the check box
            if(mode == 1) {
                checkBox.setVisibility(View.GONE);
            }else {
                checkBox.setVisibility(View.VISIBLE);
            }
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        protected EmptyViewHolder() {
            super(null);
        }
    }
}
