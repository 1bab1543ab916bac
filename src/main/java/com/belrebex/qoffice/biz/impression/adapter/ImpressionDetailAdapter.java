/*
 * Shows one impression as a list: a header row with the impression text and, below it, one row per
 * user who gave that label. Row position 0 is always the header. Position n maps to users[n - 1],
 * which getItemCount and getItemViewType keep consistent. Each holder finds its views with
 * ButterKnife when it is created. Tapping a user's avatar or name opens PersonDetailActivity for
 * that user.
 */
package com.belrebex.qoffice.biz.impression.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.util.TimeFormatter;
import com.belrebex.base.core.widget.avatar.AvatarImageView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.biz.contacts.data.ContactSource;
import com.belrebex.qoffice.biz.impression.model.LabelUserVo;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.uban.R;

import java.util.List;

public class ImpressionDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private String impressionText = "";
    private List<LabelUserVo> users;
    /**
     * Passed unchanged as the first id to PersonDetailActivity.start; it is not the id of the
     * tapped user.
     */
    private long uid;

    public ImpressionDetailAdapter(Context context, long uid, String text, List<LabelUserVo> users) {
        this.context = context;
        this.impressionText = text;
        this.users = users;
        this.uid = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // Type 0 comes only from position 0 (see getItemViewType), so exactly one header is
        // inflated and every other type gets a user row.
        if (type == 0) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.item_impression_detail_header, parent, false));
        } else {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_impression_detail_user, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // Dispatch is on the holder class rather than on the position, which stays correct because
        // each holder class is built only for its own view type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).impressionTv.setText(String.format("# %s #", impressionText));
        } else {
            // Shift by one for the header: pos 1 reads users[0], and pos 3 reads users[2].
            LabelUserVo user = users.get(pos - 1);
            // One listener is shared by the avatar and the name, so both taps open the same person
            // detail screen.
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PersonDetailActivity.start(context, uid, user.uid, user.name, "", ContactSource.SOURCE_NULL, "");
                }
            };
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.avatarView.setOrgUserAvatar(user.name, user.uid);
            viewHolder.avatarView.setOnClickListener(listener);
            viewHolder.nameTv.setText(user.name);
            viewHolder.nameTv.setOnClickListener(listener);
            // The label time is formatted by TimeFormatter.formatDateTime; the text shows when
            // this user set the label.
            viewHolder.timeTv.setText(TimeFormatter.formatDateTime(user.getLabelTime()));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. Three users give 4 rows. A null or empty list still gives 1
        // row, so the header always shows.
        return CollectionUtils.isNotEmpty(users) ? users.size() + 1 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.impression_tv)
        TextView impressionTv;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar_view)
        AvatarImageView avatarView;
        @BindView(com.belrebex.mail.R.id.name_tv)
        TextView nameTv;
        @BindView(com.belrebex.mail.R.id.time_tv)
        TextView timeTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
