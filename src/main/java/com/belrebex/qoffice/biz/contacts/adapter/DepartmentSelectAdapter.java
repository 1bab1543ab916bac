/*
 * Lists departments, each with a check area and an arrow for going into that department. A tap on
 * either becomes an EventSelectBranch posted on the default EventBus, with isNext set to tell the
 * two apart. The adapter is its own click listener and finds the tapped department from a position
 * tag written during binding. When mode is 1 the checkbox is hidden. Otherwise the tick comes from
 * selectedBranches via ChatUtils.containsBranch, and ticked rows grey out their next label.
 */
package com.belrebex.qoffice.biz.contacts.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.component.widget.adapter.BaseListAdapter;
import com.belrebex.component.widget.adapter.ViewFinder;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.core.eventbus.EventSelectBranch;
import com.belrebex.router.model.IBranchVo;
import com.belrebex.uban.R;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DepartmentSelectAdapter extends BaseListAdapter<IBranchVo> implements View.OnClickListener {

    private LayoutInflater inflater7;
    /**
     * Departments already picked. Membership is decided by ChatUtils.containsBranch, not by list
     * identity.
     */
    private List<IBranchVo> selectedBranches;
    /**
     * A value of 1 hides checkboxes and keeps the next label red; any other value shows the
     * checkbox and its tick.
     */
    private int mode;

	public DepartmentSelectAdapter(Context context, List<IBranchVo> items, List<IBranchVo> selectedBranches, int mode) {
		super(context,items);
        this.selectedBranches = selectedBranches;
        inflater7 = LayoutInflater.from(context);
        this.mode     = mode;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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
		if (convertView == null) {
            convertView = inflater7.inflate(R.layout.select_department_item, null);
        }
        IBranchVo departItem = items.get(position);
        // findCachedView keeps lookups on the row view itself, so repeated binds skip the search
        // through the view tree.
        TextView departmentTv = ViewFinder.findCachedView(convertView, R.id.department_tv);
        departmentTv.setText(departItem.getName());
        View checkLayout = ViewFinder.findCachedView(convertView, R.id.check_layout);
        checkLayout.setOnClickListener(this);
        // Both clickable views get the current position as their tag on every bind. onClick reads
        // that tag back, so a recycled row reports its new position.
        checkLayout.setTag(position);
        CheckBox checkBox = ViewFinder.findCachedView(convertView, com.belrebex.ysx.R.id.check_box);
        View     nextArrow = ViewFinder.findCachedView(convertView, R.id.department_next);
        View nextDevide = ViewFinder.findCachedView(convertView, R.id.department_next_devide);
        nextArrow.setOnClickListener(this);
        nextArrow.setTag(position);

        //设置“继续”字体颜色
        TextView tvNextIcon = ViewFinder.findCachedView(convertView, R.id.next_icon);
        TextView tvNextText = ViewFinder.findCachedView(convertView, R.id.next_text);

        // A department whose id is 0 gets no arrow or divider, so the user cannot drill into it.
        if (0 == departItem.getDepartmentId()) {
            nextDevide.setVisibility(View.GONE);
            nextArrow.setVisibility(View.GONE);
        } else {
            nextDevide.setVisibility(View.VISIBLE);
            nextArrow.setVisibility(View.VISIBLE);
        }

        if (mode == 1) {
            checkBox.setVisibility(View.GONE);
            tvNextIcon.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.c_a_red));
            tvNextText.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.c_a_red));
        } else {
            // A ticked row greys its next label and an unticked row turns it red. Both cases set
            // the color so that a recycled row never keeps the wrong one.
            if (ChatUtils.containsBranch(selectedBranches, departItem)) {
                checkBox.setChecked(true);
                tvNextIcon.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
                tvNextText.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            } else {
                checkBox.setChecked(false);
                tvNextIcon.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.c_a_red));
                tvNextText.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.base.R.color.c_a_red));
            }
        }

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer written in getView. A position outside the current items posts
		// nothing; for example, a tag of 5 with 3 items returns early.
		int pos = (Integer) v.getTag();
		if(pos < 0 || pos >= items.size()){
			return ;
		}
		EventSelectBranch b = new EventSelectBranch();
        b.branchVo = items.get(pos);
		// isNext is false for a tap on the check area and true for the arrow. The branch itself is
		// the same in both cases.
		switch (v.getId()) {
			case R.id.check_layout:
				b.isNext = false;
                break;
			case R.id.department_next:
				b.isNext = true;
                break;
		}
        EventBus.getDefault().post(b);
	}

}
