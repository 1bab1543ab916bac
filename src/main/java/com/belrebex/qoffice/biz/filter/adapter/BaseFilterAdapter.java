/*
 * Shows each FilterData as one list row and writes the user's choices straight into those objects.
 * A type 0 group is drawn as a grid of toggleable cells. Its optional exclusive cell is never
 * selected together with the other cells. A type 1 group shows begin and end dates, which are
 * edited through a StyledDatePicker. resetFilters restores the defaults and rebinds every row. The
 * adapter's list holds the caller's own objects, so its changes are what the caller reads back.
 */
package com.belrebex.qoffice.biz.filter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.widget.timepicker.DatePicker;
import com.belrebex.base.core.widget.timepicker.StyledDatePicker;
import com.belrebex.qoffice.biz.filter.model.FilterData;
import com.belrebex.qoffice.biz.filter.widget.FilterTextView;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class BaseFilterAdapter extends RecyclerView.Adapter<BaseFilterAdapter.ViewHolder> {

    /**
     * This is a new list, but its elements are the same objects the constructor received.
     */
    private List<FilterData> filterDatas;
    private Context context;
    private LayoutInflater inflater;

    public BaseFilterAdapter(List<FilterData> filterDatas, Context context) {
        this.filterDatas = new ArrayList<>(filterDatas);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void resetFilters(){
        for (FilterData filterData: filterDatas){
            // type 0: selectable cells
            if (filterData.getType() == 0) {
                // Leaves only the exclusive cell selected, or nothing at all when the group has
                // none (a negative index).
                filterData.clearItemSelected();
                if (filterData.getExclusiveIndex() >= 0) {
                    filterData.addItemSelected(filterData.getExclusiveIndex());
                }
            }
            // type 1: begin/end time range
            if (filterData.getType() == 1){
                // 0 marks an unset time; binding shows an empty field for any value not above 0.
                filterData.setBegTime(0L);
                filterData.setEndTime(0L);
            }
        }
        // Rebinds every row so the grids and date fields show the reset values.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_filter, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FilterData filterData = filterDatas.get(position);
        // A negative value means the group has no exclusive cell. It is final so the click
        // listeners below can use it.
        final int exclusiveIndex = filterData.getExclusiveIndex();
        holder.filterTitle.setText(filterData.getTitle());
        if (filterData.getType() == 0) {
            holder.linearFilterDatas.setVisibility(View.VISIBLE);
            // Holders are recycled, so rows from an earlier binding are removed before the grid is
            // rebuilt.
            holder.linearFilterDatas.removeAllViews();
            holder.linearDateInput.setVisibility(View.GONE);
            final List<FilterData.FilterCell> items = filterData.getItems();
            final List<FilterTextView> filterTextViews = new ArrayList<>();

            LinearLayout linearRow = null;

            for (int i = 0; i < items.size(); i++) {

                // Cells fill the rows left to right. With a grid count of 3 and 7 items, new rows
                // start at items 0, 3 and 6, and the last row holds one cell.
                int col = i % filterData.getGridCount(); // 列
                if (col == 0) {  // 新的一行单元格
                    linearRow = (LinearLayout) LayoutInflater.from(context).inflate(
                            R.layout.item_filter_row, holder.linearFilterDatas, false);
                    holder.linearFilterDatas.addView(linearRow);
                }
                // The row layout can have more slots than the grid count, so slots at or past that
                // count are hidden.
                for (int j = filterData.getGridCount(); j < linearRow.getChildCount(); j++) {
                    linearRow.getChildAt(j).setVisibility(View.GONE);
                }
                final ViewGroup linearCell = (ViewGroup) linearRow.getChildAt(col);
                View itemView = LayoutInflater.from(context).inflate(R.layout.item_filter_cell, linearCell,
                        false);
                final FilterTextView cell = itemView.findViewById(R.id.tv_word);
                // The cells are collected so that a click on one of them can redraw every cell of
                // this group.
                filterTextViews.add(cell);

                cell.setText(items.get(i).getName());

                final int cellIndex = i;
                // The exclusive cell also shows as selected while nothing is selected, so an empty
                // selection reads as the exclusive choice.
                if (cellIndex == exclusiveIndex){
                    cell.setSelected(filterData.noItemSelected() || filterData.containItemSelected(items.get(cellIndex)));
                }else {
                    cell.setSelected(filterData.containItemSelected(items.get(cellIndex)));
                }
                cell.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        // Clicking the exclusive cell always selects it and makes it the only
                        // selected item; clicking it again does not deselect it.
                        if (cellIndex == exclusiveIndex){
                            cell.setSelected(true);
                            filterData.clearItemSelected();
                            filterData.addItemSelected(items.get(cellIndex));
                        }else {
                            cell.toggle();
                            if (cell.isSelected()) {
                                // Picking a regular cell drops the exclusive item, so the two
                                // kinds are never selected together.
                                if (exclusiveIndex >= 0) {
                                    filterData.removeItemSelected(items.get(exclusiveIndex));
                                }
                                filterData.addItemSelected(items.get(cellIndex));
                            } else {
                                filterData.removeItemSelected(items.get(cellIndex));
                                // Deselecting the last regular cell puts the exclusive item back, so
                                // the selection is not left empty while an exclusive index exists.
                                if (filterData.noItemSelected() && exclusiveIndex >= 0) {
                                    filterData.addItemSelected(items.get(exclusiveIndex));
                                }
                            }
                        }
                                // Redraws every cell from the model, because one click can change
                                // several cells: for example, picking a regular cell unselects the
                                // exclusive one.
                                for (int i = 0; i < filterTextViews.size(); i++) {
                                    if (i == exclusiveIndex){
                                        filterTextViews.get(i).setSelected(filterData.noItemSelected()||filterData.containItemSelected(items.get(i)));
                                    }else{
                                        filterTextViews.get(i).setSelected(filterData.containItemSelected(items.get(i)));
                                    }
                                }

                    }
                });
                linearCell.addView(itemView);
            }
        } else if (filterData.getType() == 1) {
            holder.linearFilterDatas.setVisibility(View.GONE);
            holder.linearDateInput.setVisibility(View.VISIBLE);
            long begTime = filterData.getBegTime();
            long endTime = filterData.getEndTime();
            // Hints are set only when there are at least two texts: index 0 is the begin hint and
            // index 1 the end hint.
            if (filterData.getTimeHintTexts() != null && filterData.getTimeHintTexts().length > 1) {
                holder.tvBeginDate.setHint(filterData.getTimeHintTexts()[0]);
                holder.tvEndDate.setHint(filterData.getTimeHintTexts()[1]);
            }
            // Unset times show empty text, so the hint stays visible.
            holder.tvBeginDate.setText(begTime > 0 ? filterData.getStringTime(begTime) : "");
            holder.tvEndDate.setText(endTime > 0 ? filterData.getStringTime(endTime) : "");
            //设置时间
            holder.tvBeginDate.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    // The picker calls back either with a chosen time or with a request to clear.
                    // The listener is rebuilt on each bind, so it refers to this holder and this
                    // group.
                    DatePicker datePicker = new StyledDatePicker(context, filterData.getTimeStyle(), time -> updateBeginTime(filterData, holder, time), () -> clearBeginTime(filterData, holder));
                    datePicker.show();
                    // Opens at the current begin time, or at the group's default when none is set.
                    datePicker.setTime(filterData.getBegTime() > 0 ? filterData.getBegTime() : filterData.getBegTimeDefault());
                }

                private void updateBeginTime(FilterData filterData, ViewHolder holder, long time) {
                    // A check listener can veto the time, judged against the current end time. A
                    // veto leaves both the model and the text unchanged.
                    if (filterData.getCheckListener() != null && !filterData.getCheckListener().checkBeginTime(time, filterData.getEndTime())) {
                        return;
                    }
                    filterData.setBegTime(time);
                    holder.tvBeginDate.setText(filterData.getStringTime(time));
                }

                private void clearBeginTime(FilterData filterData, ViewHolder holder) {
                    filterData.setBegTime(0);
                    holder.tvBeginDate.setText("");
                }
            });
            holder.tvEndDate.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    DatePicker datePicker = new StyledDatePicker(context, filterData.getTimeStyle(), time -> updateEndTime(filterData, holder, time), () -> clearEndTime(filterData, holder));
                    datePicker.show();
                    datePicker.setTime(filterData.getEndTime() > 0 ? filterData.getEndTime() : filterData.getEndTimeDefault());
                }

                private void updateEndTime(FilterData filterData, ViewHolder holder, long time) {
                    // Mirrors the begin check: the new end time is judged against the current
                    // begin time.
                    if (filterData.getCheckListener() != null && !filterData.getCheckListener().checkEndTime(filterData.getBegTime(), time)) {
                        return;
                    }
                    filterData.setEndTime(time);
                    holder.tvEndDate.setText(filterData.getStringTime(time));
                }

                private void clearEndTime(FilterData filterData, ViewHolder holder) {
                    filterData.setEndTime(0);
                    holder.tvEndDate.setText("");
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        if (filterDatas != null && filterDatas.size() > 0) {
            return filterDatas.size();
        } else {
            return 0;
        }
    }

    /**
     * The views are looked up by the binding class when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.filter_title)
        TextView filterTitle;
        @BindView(R.id.linear_filter_datas)
        LinearLayout linearFilterDatas;
        @BindView(R.id.tv_begin_date)
        TextView tvBeginDate;
        @BindView(R.id.tv_end_date)
        TextView tvEndDate;
        @BindView(R.id.linear_date_input)
        LinearLayout linearDateInput;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
