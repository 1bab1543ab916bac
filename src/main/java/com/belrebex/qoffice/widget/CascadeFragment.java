/*
 * Shows one level of a cascade picker as a single-choice list of the items' display texts and
 * ticks the row whose text equals the selected string. A tap stores the chosen text and reports
 * the level and that text to the listener. newInstance puts the items, selection, level and
 * listener straight into fields.
 */
package com.belrebex.qoffice.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belrebex.base.core.widget.timepicker.model.CascadeVo;

import java.util.List;

/**
 * One level of the cascade picker: the choices of the level, the current one ticked; a tap
 * reports the choice to the picker.
 */
public class CascadeFragment extends Fragment {
    private List<CascadeVo> items;
    private String selected;
    private int level;
    private CascadeActivity.SelectionListener listener;

    public static CascadeFragment newInstance(List<CascadeVo> items, String selected, int level,
                                              CascadeActivity.SelectionListener listener) {
        CascadeFragment fragment = new CascadeFragment();
        fragment.items = items;
        fragment.selected = selected;
        fragment.level = level;
        fragment.listener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // Selection is matched by text, not by item, so when two items share a title, indexOf
        // ticks the first.
        List<String> titles = CascadeVo.transformCascadeText(items);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_single_choice, titles));
        if (selected != null && titles.contains(selected)) {
            listView.setItemChecked(titles.indexOf(selected), true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Kept in the field so that a later onCreateView on this same instance ticks the new
            // choice.
            selected = titles.get(position);
            // The listener may be null; the tap still moves the tick.
            if (listener != null) {
                listener.onSelect(level, selected);
            }
        });
        return listView;
    }
}
