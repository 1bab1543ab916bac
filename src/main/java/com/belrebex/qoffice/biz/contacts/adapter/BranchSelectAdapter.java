/*
 * Shows branches in a ListView for searching and picking. Each row highlights the keyword inside
 * the branch name. Unless mode is 1, each row checks its box when ChatUtils.containsBranch finds
 * the branch in selectedBranches. Membership is checked again on every getView, so the caller
 * changes the selection list and refreshes the adapter to update the boxes.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.R;

import java.util.List;

public class BranchSelectAdapter extends BaseListAdapter<IBranchVo> {
    /**
     * Kept by reference from the constructor, so the caller's later changes to this list show up
     * on the next bind.
     */
    private List<IBranchVo> selectedBranches;
    private LayoutInflater inflater6;
    private int mode;
    private String keyword;

    public BranchSelectAdapter(Context context, List<IBranchVo> items,List<IBranchVo> selectedBranches, String keyword ,int type) {
        super(context, items);
        this.selectedBranches= selectedBranches;
        inflater6 = LayoutInflater.from(context);
        this.mode=type;
        this.keyword = keyword;
    }

    /**
     * Does not refresh the list; rows already on screen keep the old highlight until
     * notifyDataSetChanged or a rebind.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // A null item list gives zero rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = inflater6.inflate(R.layout.select_search_branch_item, null);
        }

        TextView tv_title = (TextView) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.tv_title);

        IBranchVo branch = items.get(position);
        ChatUtils.setHighlightText(tv_title, branch.getName(), keyword);
        CheckBox checkBox = (CheckBox) ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);
        // single select mode hides the check box
        if(mode== 1){
            checkBox.setVisibility(View.GONE);
        }else {
            // Both outcomes set the box explicitly because a recycled convertView still carries
            // the checked state of the row it showed before.
            if(ChatUtils.containsBranch(selectedBranches, branch)){
                checkBox.setChecked(true);
            }else {
                checkBox.setChecked(false);

            }
        }
        return convertView;
    }
}
