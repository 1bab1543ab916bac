/*
 * Binds business-card records to reusable list rows. getView inflates card_list_item only when no
 * recycled row is passed in, and caches the row's views in a CardViewHolder stored as the row's
 * tag. bind then fills those views from the record at the given position. The record's JSON
 * content supplies the name, the first phone number, and the first organisation and title. A phone
 * number that is found is written back onto the record; it turns on two icons whose tags carry the
 * number for the shared click listener. sortByCreateDate reorders the caller's list in place and
 * does not call notifyDataSetChanged itself.
 */
package com.belrebex.qoffice.biz.rolodex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.qoffice.biz.rolodex.model.RolodexItemVo;
import com.belrebex.qoffice.biz.rolodex.view.RolodexHelper;
import com.belrebex.uban.R;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RolodexCardAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, so sorting and the phone write-back in bind change the caller's own list
     * and records.
     */
    private List<RolodexInfo> infos;
    private View.OnClickListener clickListener;

    public RolodexCardAdapter(Context context, List<RolodexInfo> infos, View.OnClickListener clickListener) {
        this.context = context;
        this.infos = infos;
        this.clickListener = clickListener;
    }

    public void sortByCreateDate() {
        // The arguments are compared as (rhs, lhs), which reverses the Collator order so that
        // later create dates come first.
        Collections.sort(infos, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                RolodexInfo lBean = (RolodexInfo) lhs;
                RolodexInfo rBean = (RolodexInfo) rhs;

                Collator instance = Collator.getInstance();
                return instance.compare(rBean.getCreateDate(), lBean.getCreateDate());
            }
        });
    }

    @Override
    public int getCount() {
        return infos.size();

    }

    public RolodexInfo getInfo(int position) {
        return infos.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getInfo(position);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so item ids do not tell records apart.
        return 0;
    }

    @Override
    public View getView(int position, View conview, ViewGroup parent) {
        CardViewHolder holder;
        // A row is inflated once and then reused; on reuse the holder is read back from the tag
        // that was set when the row was created.
        if (conview == null) {
            conview = View.inflate(context, R.layout.card_list_item, null);
            holder = new CardViewHolder(conview);
            conview.setTag(holder);
        } else {
            holder = (CardViewHolder) conview.getTag();
        }
        holder.bind(position);
        return conview;
    }

    class CardViewHolder {
        TextView nameView;
        TextView postView;
        TextView orgView;
        TextView timeView;
        TextView mobileIcon;
        TextView msnIcon;
        View orgTypeIcon;

        public CardViewHolder(View view) {
            nameView = (TextView) view.findViewById(com.belrebex.ysx.R.id.name);
            postView = (TextView) view.findViewById(R.id.post);
            orgView = (TextView) view.findViewById(R.id.orgname);
            timeView = (TextView) view.findViewById(com.belrebex.ysx.R.id.time);
            mobileIcon = (FontIcon) view.findViewById(com.belrebex.ysx.R.id.img_mobile);
            msnIcon = (FontIcon) view.findViewById(R.id.img_msn);
            orgTypeIcon = view.findViewById(R.id.org_type_icon);
        }

        public void bind(int position) {
            // A recycled row still shows the previous record's text. Clearing it also lets the org
            // and title loop below use an empty view to mean "not yet found".
            nameView.setText("");
            postView.setText("");
            orgView.setText("");
            timeView.setText("");
            RolodexInfo info = getInfo(position);
            String content = info.getContent();
            String time = info.getCreateDate();

            // Only strings longer than 10 characters are trimmed. For example, "YYYY-MM-DD hh:mm"
            // becomes "YYYY/MM/DD". Shorter strings, null included, are shown as they are, dashes
            // and all.
            if (time != null && time.length() > 10) {
                time = time.substring(0, 10);
                time = time.replace("-", "/");
            }
            timeView.setText(time);
            // Any nonzero card type shows the organisation icon; 0 hides it.
            if (info.getCardType() != 0) {
                orgTypeIcon.setVisibility(View.VISIBLE);
            } else {
                orgTypeIcon.setVisibility(View.GONE);
            }
            // Blank content skips parsing, so name, org and title stay empty. A phone number
            // stored on the record by an earlier bind still drives the icons below.
            if (!StringUtils.isBlankOrNull(content)) {
                // Any parse failure is printed and the row keeps whatever was set before the
                // failure.
                try {
                    nameView.setText(RolodexHelper.abbreviate(RolodexHelper.getJsonField(content, "name")));
                    List<RolodexItemVo> phoneList = RolodexHelper.parseItemArray(content, "phone");
                    if (null != phoneList && phoneList.size() > 0) {
                        // Stores the first phone entry on the record; the icon block below reads
                        // it back through getPhoneNum.
                        info.setPhoneNum(phoneList.get(0).getValue());
                    }
                    List<RolodexItemVo> companyList = RolodexHelper.parseItemArray(content, "company");
                    if (null != companyList && companyList.size() > 0) {
                        // The first "org" entry and the first "title" entry win. The loop stops as
                        // soon as both views hold text.
                        for (int i = 0; i < companyList.size(); i++) {
                            String key = companyList.get(i).getKey();
                            String value = companyList.get(i).getValue();
                            if (key.equals("org") && orgView.getText().length() == 0) {
                                orgView.setText(value);
                            }

                            if (key.equals("title") && postView.getText().length() == 0) {
                                postView.setText(value);
                            }
                            if (orgView.getText().length() > 0 && postView.getText().length() > 0){
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Both icons share one listener. The mobile icon's tag carries a "dialog*" prefix and
            // the msn icon's tag is the bare number, so the tags differ even though the listener
            // is the same.
            if (!StringUtils.isBlankOrNull(info.getPhoneNum())) {
                mobileIcon.setVisibility(View.VISIBLE);
                msnIcon.setVisibility(View.VISIBLE);
                mobileIcon.setTag("dialog*" + info.getPhoneNum());
                msnIcon.setTag(info.getPhoneNum());
                mobileIcon.setOnClickListener(clickListener);
                msnIcon.setOnClickListener(clickListener);
            } else {
                // Hidden icons keep any listener and tag left by an earlier bind.
                mobileIcon.setVisibility(View.GONE);
                msnIcon.setVisibility(View.GONE);
            }

        }

    }

}
