/*
 * Renders PeopleListVo items as rows made of a weighted name label and a write button. An item
 * with a title is a bold section header; every other item is a person. setData shows a plain list,
 * and setFilterData shows a filtered one whose matching text highlight colours. Rows are reused
 * through convertView, so each branch of getView resets every piece of state that the other branch
 * may have changed.
 */
package com.belrebex.mail.activity.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.mail.vo.PeopleListVo;

import java.util.List;

/**
 * The people of a mail: section titles (From, To, Cc) and person rows with name and address. A
 * tap on a person opens them, the mail button writes to them (not shown for the own address);
 * when filtering, the filter text is highlighted.
 */
public class PeopleListAdapter extends BaseListAdapter<PeopleListVo> {
    private final String ownEmail;
    private final PeopleListItemListener listener;
    /**
     * Never null: setData resets it to empty and setFilterData maps null to empty, which highlight
     * treats as no filter.
     */
    private String filterKey = "";

    public interface PeopleListItemListener {
        void onPersonClicked(PeopleListVo people);

        void onWriteMailClicked(PeopleListVo people);
    }

    public PeopleListAdapter(Context context, String ownEmail, PeopleListItemListener listener, List<PeopleListVo> people) {
        super(context, people);
        this.ownEmail = ownEmail;
        this.listener = listener;
    }

    public void setData(List<PeopleListVo> people) {
        this.items = people;
        this.filterKey = "";
        notifyDataSetChanged();
    }

    public void setFilterData(List<PeopleListVo> people, String filterKey) {
        this.items = people;
        this.filterKey = filterKey == null ? "" : filterKey;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final PeopleListVo people = items.get(position);
        // Any recycled LinearLayout is assumed to come from newRow, with the name at child 0 and
        // the write button at child 1.
        LinearLayout row = convertView instanceof LinearLayout ? (LinearLayout) convertView : newRow();
        TextView name = (TextView) row.getChildAt(0);
        TextView write = (TextView) row.getChildAt(1);
        if (!TextUtils.isEmpty(people.getTitle())) {
            name.setText(people.getTitle());
            name.setTypeface(null, Typeface.BOLD);
            write.setVisibility(View.GONE);
            // Clears a click listener left over from a person row this view showed before, so a
            // tap on a header does nothing.
            row.setOnClickListener(null);
            return row;
        }
        // The linked user's name takes precedence over the name stored on the item.
        String shownName = people.getUserVo() != null ? people.getUserVo().getName() : people.getName();
        // Name and address are joined by two spaces; with no name, only the address shows, without
        // leading spaces.
        name.setText(highlight((TextUtils.isEmpty(shownName) ? "" : shownName + "  ") + people.getEmail()));
        name.setTypeface(null, Typeface.NORMAL);
        // The write button is hidden for the account's own address, compared without regard to
        // case; a null address keeps the button visible.
        write.setVisibility(people.getEmail() != null && people.getEmail().equalsIgnoreCase(ownEmail) ? View.GONE : View.VISIBLE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onPersonClicked(people);
            }
        });
        write.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onWriteMailClicked(people);
            }
        });
        return row;
    }

    private CharSequence highlight(String text) {
        SpannableString span = new SpannableString(text);
        if (filterKey.length() > 0) {
            // The match is found without regard to case, and only the first occurrence is
            // coloured. For example, filter "an" in "Joanna" colours index 2 up to 4.
            int at = text.toLowerCase().indexOf(filterKey.toLowerCase());
            if (at >= 0) {
                span.setSpan(new ForegroundColorSpan(Color.rgb(0x1e, 0x88, 0xe5)), at, at + filterKey.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    private LinearLayout newRow() {
        LinearLayout row = new LinearLayout(context);
        // 12 dp converted to pixels by hand with the screen density, for example 36 px at density
        // 3.0; the cast truncates any fraction.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 lets the name take all the space left after the write button.
        row.addView(new TextView(context), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView write = new TextView(context);
        write.setText("\u2709");
        write.setPadding(padding, 0, 0, 0);
        row.addView(write);
        return row;
    }
}
