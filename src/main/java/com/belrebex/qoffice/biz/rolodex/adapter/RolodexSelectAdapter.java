/*
 * Lists cards for picking. Entries may be plain RolodexInfo records or SearchResult objects
 * wrapping one, and each row resolves to a RolodexInfo before binding. Rows whose card id is in
 * selectedIds get the highlighted background. Tapping a row passes the card and its id to the
 * listener, then redraws every row, so the highlight follows whatever selectedIds holds at that
 * point. getHeaderState returns 1 for positions inside the list and 0 otherwise, and
 * configureHeader does nothing.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexSelectFragment;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.qoffice.biz.rolodex.widget.PinnedHeaderListView;
import com.belrebex.uban.R;

import java.util.List;

public class RolodexSelectAdapter extends BaseAdapter implements AbsListView.OnScrollListener, PinnedHeaderListView.PinnedHeaderAdapter {
    private Context context;
    /**
     * Raw list because setItems may swap in search results instead of RolodexInfo records.
     */
    private List items;

    private RolodexSelectFragment.RolodexSelectListener listener;

    /**
     * Held by reference and read on every bind; setSelectedIds itself does not notify.
     */
    private List<String> selectedIds;

    public RolodexSelectAdapter(Context context, List<RolodexInfo> items, RolodexSelectFragment.RolodexSelectListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedIds(List<String> selectedIds) {
        this.selectedIds = selectedIds;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        RelativeLayout content;
        TextView nameView, postView, orgView, timeView;
        // A recycled row is reused without a holder; its views are looked up again below.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.card_list_item, null);
        } else {
            view = convertView;
        }

        final RolodexInfo info;
        Object object = getItem(position);

        // Null entries, entries of another type, and wrappers with no card all return the row
        // unchanged.
        if (null == object) {
            return view;
        }

        if (object instanceof RolodexInfo) {
            info = (RolodexInfo) object;
        } else if (object instanceof SearchResult) {
            // A search hit is shown through the card it wraps.
            info = ((SearchResult) object).rolodexItem.getInfo();
        } else {
            return view;
        }
        if (null == info) {
            return view;
        }

        content = (RelativeLayout) view.findViewById(R.id.rolodex_content);
        nameView = (TextView) view.findViewById(com.belrebex.ysx.R.id.name);
        postView = (TextView) view.findViewById(R.id.post);
        orgView = (TextView) view.findViewById(R.id.orgname);

        timeView = (TextView) view.findViewById(com.belrebex.ysx.R.id.time);

        nameView.setText("");
        postView.setText("");
        orgView.setText("");
        timeView.setText("");

        String content2 = info.getContent();
        String time = info.getCreateDate();

        if (time != null && time.length() > 10) {
            time = time.substring(0, 10);
        }
        // A null selection list leaves every row unhighlighted. Membership is tested against the
        // card id.
        if (selectedIds != null && selectedIds.contains(info.getCardId())) {
            content.setBackgroundResource(R.drawable.rolodex_mainadapter_p);
        } else {
            content.setBackgroundResource(R.drawable.rolodex_item);
        }
        timeView.setText(time);

        if (!StringUtils.isBlankOrNull(content2)) {
            try {
                // Unlike the other row binders, the name is shown in full, without abbreviate.
                nameView.setText(RolodexHelper.getJsonField(content2, "name"));
                List<RolodexItemVo> phoneList = RolodexHelper.parseItemArray(content2, "phone");
                if (null != phoneList && phoneList.size() > 0) {
                    // The first phone entry is stored on the card; this adapter shows no phone
                    // icons.
                    info.setPhoneNum(phoneList.get(0).getValue());
                }
                List<RolodexItemVo> companyList = RolodexHelper.parseItemArray(content2, "company");
                if (null != companyList && companyList.size() > 0) {
                    // The first "org" entry and the first "title" entry win. The loop stops once
                    // both are filled.
                    for (int i = 0; i < companyList.size(); i++) {
                        String key = companyList.get(i).getKey();
                        String value = companyList.get(i).getValue();
                        if (key.equals("org") && orgView.getText().length() == 0) {
                            orgView.setText(value);
                        }

                        if (key.equals("title") && postView.getText().length() == 0) {
                            postView.setText(value);
                        }
                        if (orgView.getText().length() > 0 && postView.getText().length() > 0) {
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new listener on every bind replaces the one left by the row's previous card, so a
        // recycled row always reports its current card. DebouncingOnClickListener drops clicks
        // that come too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                listener.onSelected(info, info.getCardId());
                // Redraws all rows so the background reflects selectedIds after the listener has
                // handled the pick.
                notifyDataSetChanged();
            }
        });
        return view;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int arg1) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int arg2, int arg3) {
        // Only a PinnedHeaderListView is updated, and its exceptions are dropped.
        if (view instanceof PinnedHeaderListView) {
            try {
                ((PinnedHeaderListView) view).updatePinnedHeader(firstVisibleItem);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getHeaderState(int position) {
        // Every valid position returns 1; anything outside 0 to getCount() - 1 returns 0.
        if (position >= 0 && position < getCount()) {
            return 1;
        } else {
            return 0;
        }

    }

    @Override
    public void configureHeader(View header, int position, int alpha) {
    }

}
