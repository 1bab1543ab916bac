/*
 * Adapts a mixed list of plain strings, branch objects, organization objects, OrgAndBranchVO
 * wrappers and TextVo objects into rows of a dialog list. getItemViewType maps each element's
 * runtime class to one of five view types. getView uses that type twice: to pick a layout and
 * holder when inflating, and to choose how to bind a row. Four of the types share one text row,
 * whose colour bindText sets by comparing the row's id or text with the selected id and text given
 * to the constructor. TextVo rows use their own layout with a text, an optional description and a
 * dot.
 */
package com.belrebex.core.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrebex.base.R;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.core.common.jsbridge.model.TextVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.router.model.IOrganizationVo;

import java.util.List;

public class ListDialogAdapter extends BaseListAdapter<Object> {

    private LayoutInflater inflater;
    /**
     * -1 means no id is selected, and bindText then matches rows by text only.
     */
    private long selectedId = -1;
    private String selectedText;

    public ListDialogAdapter(Context context, List items, String selectText, long selectId) {
        super(context, items);
        inflater = LayoutInflater.from(context);
        selectedId = selectId;
        selectedText = selectText;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so a click listener's id argument cannot tell rows apart; the
        // position has to be used instead.
        return 0;
    }

    /**
     * Swaps in the new list without copying it and redraws; the selected id and text from the
     * constructor stay as they were.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        if (items == null || items.size() == 0) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public int getViewTypeCount() {
        // Matches the five values, 0 to 4, that getItemViewType can return.
        return 5;
    }

    @Override
    public int getItemViewType(int position) {
        // The checks run in order, so an object implementing both IBranchVo and IOrganizationVo
        // gets type 2; anything not matched falls to type 1 and is later cast to OrgAndBranchVO.
        Object obj = items.get(position);
        if (obj instanceof String) {
            return 0;
        } else if (obj instanceof IBranchVo) {
            return 2;
        } else if (obj instanceof TextVo) {
            return 3;
        } else if (obj instanceof IOrganizationVo) {
            return 4;
        } else {
            return 1;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // The list view hands back recycled views only of the same view type, so only new views
        // need a layout and a holder stored in the tag.
        if (convertView == null) {
            switch (type) {
                case 0:
                case 1:
                case 2:
                case 4: {
                    convertView = inflater.inflate(R.layout.item_dialog_list2, null);
                    convertView.setTag(new ItemHolder(convertView));
                }
                break;
                case 3: {
                    convertView = inflater.inflate(R.layout.assistant_list_item, null);
                    convertView.setTag(new TextVoHolder(convertView));
                }
                break;
            }
        }

        switch (type) {
            case 0: {
                ListDialogAdapter.ItemHolder itemHolder = (ListDialogAdapter.ItemHolder) convertView.getTag();
                String itemText = (String) items.get(position);
                bindText(itemHolder.itemText, itemText, -1);
            }
            break;
            case 1: {
                ListDialogAdapter.ItemHolder itemHolder = (ListDialogAdapter.ItemHolder) convertView.getTag();
                OrgAndBranchVO org = (OrgAndBranchVO) items.get(position);
                // Name and id are taken from the wrapped organizationVo.
                String rightText = org.organizationVo.getName();
                long tag = org.organizationVo.getId();
                bindText(itemHolder.itemText, rightText, tag);
            }
            break;
            case 2: {
                ListDialogAdapter.ItemHolder itemHolder = (ListDialogAdapter.ItemHolder) convertView.getTag();
                IBranchVo org = (IBranchVo) items.get(position);
                String rightText = org.getName();
                // The department id serves as the tag compared with the selected id.
                long tag = org.getDepartmentId();
                bindText(itemHolder.itemText, rightText, tag);
            }
            break;
            case 3: {
                TextVoHolder textVoHolder = (TextVoHolder) convertView.getTag();
                TextVo textVo = (TextVo) items.get(position);
                textVoHolder.phoneText.setText(textVo.getText());
                // The description line is hidden when it is empty, so a recycled row does not keep
                // showing a previous item's description.
                if (TextUtils.isEmpty(textVo.getDesc())) {
                    textVoHolder.timeText.setVisibility(View.GONE);
                } else {
                    textVoHolder.timeText.setVisibility(View.VISIBLE);
                    textVoHolder.timeText.setText(textVo.getDesc());
                }
                if (textVo.isShowDot()) {
                    textVoHolder.dotView.setVisibility(View.VISIBLE);
                } else {
                    textVoHolder.dotView.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                ListDialogAdapter.ItemHolder itemHolder = (ListDialogAdapter.ItemHolder) convertView.getTag();
                IOrganizationVo org = (IOrganizationVo) items.get(position);
                String rightText = org.getName();
                long tag = org.getId();
                bindText(itemHolder.itemText, rightText, tag);
            }
            break;
        }
        return convertView;
    }

    class ItemHolder {
        TextView itemText;

        ItemHolder(View view) {
            itemText = (TextView) view.findViewById(R.id.dialog_list_item_tv);
        }
    }

    private void bindText(TextView itemText, String rightText, long tag) {
        itemText.setText(rightText);
        // The colour is reset first because a recycled row may still carry the highlight colour.
        itemText.setTextColor(context.getResources().getColor(R.color.s_text_main_color));

        // Highlights when a real id is selected and equals the tag, or when the text is non-empty
        // and equals the selected text; e.g. selectedId 7 highlights a branch with department id
        // 7, while a String row passes tag -1 and can only match by text.
        if ((selectedId != -1 && selectedId == tag)
                || (!TextUtils.isEmpty(rightText) && rightText.equals(selectedText))) {
            itemText.setTextColor(context.getResources().getColor(R.color.c_brand));
        }
    }

    class TextVoHolder {
        TextView phoneText;
        TextView timeText;
        View dotView;

        public TextVoHolder(View view) {
            phoneText = (TextView) view.findViewById(R.id.phone_tv);
            timeText = (TextView) view.findViewById(R.id.time_tv);
            dotView = view.findViewById(R.id.kf_dot);
        }

    }
}
