/*
 * Shows a fixed "add tag" header row followed by one row per TagGroupVO. Row 0 always uses view
 * type 0 and the AddViewHolder; every later row uses type 1 and the NormalViewHolder, reading tags
 * at position minus one. Tapping the header opens AddOrEditTagActivity. Tapping or long-pressing a
 * tag row forwards that tag to the optional TagActionListener. The list is held by reference, so
 * the caller changes it and then notifies the adapter.
 */
package com.belrebex.qoffice.biz.tag.list.adapter;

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

/**
 * 标签列表Adapter
 */
public class TagAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TagGroupVO> tags;
    private TagActionListener listener;

    public TagAdapter(Context context, List<TagGroupVO> tags, TagActionListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type comes from getItemViewType, so 0 means the header and anything else a tag
        // row.
        if (viewType == 0) {
            return new AddViewHolder(LayoutInflater.from(context).inflate(R.layout.list_add_tag_header, parent, false));
        } else {
            return new NormalViewHolder(LayoutInflater.from(context).inflate(R.layout.select_tag_item, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position is shifted by the header, for example adapter position 3 binds tags.get(2).
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindTag(tags.get(position - 1));
        } else {
            // The debouncing listener suppresses rapid repeated taps, so one burst of clicks opens
            // the add screen once.
            holder.itemView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Passing null as the second argument starts the activity with no existing
                    // tag.
                    AddOrEditTagActivity.start(context, null);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 第一项固定为添加标签的头部
        if (CollectionUtils.isEmpty(tags)) {
            // A null or empty list still shows the header row.
            return 1;
        }
        return tags.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Non-static so the click handlers can reach the adapter's listener field.
     */
    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.check_box)
        CheckBox checkBox;
        @BindView(R.id.name_tv)
        TextView nameTv;
        @BindView(R.id.count_tv)
        TextView countTv;
        @BindView(R.id.show_detail_layout)
        LinearLayout showDetailLayout;

        NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Clears the detail layout's own background so the whole row uses the item-click
            // drawable set next.
            showDetailLayout.setBackground(null);
            itemView.setBackgroundResource(R.drawable.white_item_click);
        }

        private void bindTag(TagGroupVO vo) {
            checkBox.setVisibility(View.GONE);
            // Storing the tag on the row view lets other code recover the bound TagGroupVO from
            // the view.
            itemView.setTag(vo);
            nameTv.setText(vo.getTagName());
            // A tag with a null or empty user list shows a count of 0.
            int size = 0;
            if (CollectionUtils.isNotEmpty(vo.getTagUsers())) {
                size = vo.getTagUsers().size();
            }
            countTv.setText(String.valueOf(size));
            checkBox.setVisibility(View.GONE);
            // Listeners are reassigned on every bind, so a recycled row always reports its current
            // tag.
            itemView.setOnClickListener(v -> onItemClick(vo, v));
            itemView.setOnLongClickListener(v -> onItemLongClick(vo, v));
        }

        private void onItemClick(TagGroupVO tag, View view) {
            if (listener != null) {
                listener.onTagClick(tag);
            }
        }

        private boolean onItemLongClick(TagGroupVO tag, View view) {
            if (listener != null) {
                listener.onTagLongClick(tag);
            }
            // Returning true consumes the long press, so a normal click is not also delivered.
            return true;
        }

    }

    static class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.add_layout)
        LinearLayout addLayout;

        AddViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface TagActionListener {
        void onTagClick(TagGroupVO tag);

        void onTagLongClick(TagGroupVO tag);
    }
}
