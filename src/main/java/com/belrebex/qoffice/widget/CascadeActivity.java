/*
 * Lets the user pick a path through a tree of CascadeVo options and returns the chosen values as
 * the activity result. Each level is a ViewPager page, with tab titles showing the picks.
 * selectedValues holds the value chosen at each depth and levels the option list shown at each
 * depth. rebuildLevels derives levels from cascadeData by following the selected values down
 * through subdata. Each pick arrives through selectionListener, which trims deeper picks, rebuilds
 * levels, recreates the pages and moves to the next level, and confirm is enabled only once the
 * last pick is a leaf.
 */
package com.belrebex.qoffice.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.StringUtils;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.base.core.widget.timepicker.model.CascadeVo;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class CascadeActivity extends AppBaseActivity {

    /**
     * Index is depth: entry 0 is the pick among the root options.
     */
    private List<String> selectedValues = new ArrayList<>();
    /**
     * Rebuilt from cascadeData on every change; its size is at most selectedValues.size() + 1, the
     * extra entry being the level still to pick.
     */
    private List<List<CascadeVo>> levels = new ArrayList<>();
    private List<CascadeVo> cascadeData;

    private LevelPagerAdapter adapter;
    private CascadeActivity.SelectionListener selectionListener = new SelectionListener() {
        @Override
        public void onSelect(int level, String value) {
            // Re-picking the value already held at that level changes nothing.
            if (level < selectedValues.size() && StringUtils.isEqualOrBothEmpty(value, selectedValues.get(level))) {
                return;
            }
            // Changing an earlier pick drops it and every deeper pick: with [A, B, C] and
            // onSelect(1, D), indices 2 and 1 are removed and D is appended, giving [A, D].
            if (level < selectedValues.size()) {
                for (int i = selectedValues.size() - 1; i >= level; i--) {
                    selectedValues.remove(i);
                }
                selectedValues.add(value);
            } else {
                selectedValues.add(value);
            }

            rebuildLevels();
            adapter.notifyDataSetChanged();
            updateConfirmState();
            // Moves to the page after the one picked when it exists, otherwise stays on the last
            // page. With three levels, a pick at level 2 gives 3, so the pager goes to item 2.
            if (++level < levels.size()) {
                viewPager.setCurrentItem(level);
            } else {
                viewPager.setCurrentItem(levels.size() - 1);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.uban.R.layout.activity_cascade);
        // The window spans the screen width and wraps its content height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this);
        cascadeData = (List<CascadeVo>) IntentWrapper.getExtra(getIntent(), "cascadeVoList");
        List<String> selected = (List<String>) IntentWrapper.getExtra(getIntent(), "selected");
        // Without options there is nothing to pick, so it finishes before any view setup, and the
        // return keeps the rest from running.
        if (CollectionUtils.isEmpty(cascadeData)) {
            finish();
            return;
        }
        if (CollectionUtils.isNotEmpty(selected)) {
            // Preselected values restore earlier picks and must be in place before rebuildLevels
            // so that their levels appear.
            selectedValues.addAll(selected);
        }
        rebuildLevels();

        adapter = new LevelPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setupWithViewPager(viewPager);
        // A tap on the background acts as back and returns no result.
        bindDebouncedClick(bgView, this::onBackClicked);
        bindDebouncedClick(confirmTv, this::onConfirmClicked);
        updateConfirmState();
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onConfirmClicked(View v) {
        Intent intent = new Intent();
        // Returns the picks under cascadeSelected, outermost level first.
        IntentWrapper.putExtra(intent, "cascadeSelected", selectedValues);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void updateConfirmState() {
        if (hasPendingLevel()) {
            confirmTv.setEnabled(false);
        } else {
            confirmTv.setEnabled(true);
        }
    }

    // True while levels remain to be picked; a last value no longer found among its level is dropped
    private boolean hasPendingLevel() {
        // Fewer picks than levels means the level after the last pick is still open, for example
        // two levels and one pick. Because onCreate returns early on empty data, levels always has
        // a root entry, so past this check there is at least one pick.
        if (levels.size() > selectedValues.size())
            return true;
        // When the counts match, the last level holds the options among which the last pick was
        // made, so its item is looked up there.
        List<CascadeVo> leafs = levels.get(levels.size() - 1);
        CascadeVo cascadeVo = CascadeVo.getCascadeVo(leafs, selectedValues.get(selectedValues.size() - 1));
        if (cascadeVo == null) {
            // The stale pick is removed from selectedValues itself, so this check also changes
            // state.
            selectedValues.remove(selectedValues.size() - 1);
            return true;
        } else {
            // A pick with children still needs a deeper level; a leaf ends the path and enables
            // confirm.
            return CollectionUtils.isNotEmpty(cascadeVo.getSubdata());
        }
    }

    private void rebuildLevels() {
        // Starts over from the root each time and adds a level for every pick whose item has
        // non-empty subdata.
        levels.clear();
        List<CascadeVo> data = cascadeData;
        if (CollectionUtils.isNotEmpty(data)) {
            levels.add(data);
        }
        for (String value : selectedValues) {
            CascadeVo item = CascadeVo.getCascadeVo(data, value);
            if (item != null) {
                data = item.getSubdata();
                if (CollectionUtils.isNotEmpty(data))
                    levels.add(data);
            }
        }
    }

    @BindView(R.id.bg_view)
    View bgView;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.mail.R.id.confirm_tv)
    TextView confirmTv;
    @BindView(com.belrebex.uban.R.id.view_pager)
    ViewPager viewPager;

    private class LevelPagerAdapter extends FragmentStatePagerAdapter {
        LevelPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Unpicked levels show a placeholder title and picked ones show the chosen value.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            if (position >= selectedValues.size()) {
                return "请选择";
            }
            return selectedValues.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets its option list, the value already picked there or null, its depth
            // and the shared listener.
            return CascadeFragment.newInstance(levels.get(position), position >= selectedValues.size() ? null : selectedValues.get(position), position, selectionListener);
        }

        @Override
        public int getCount() {
            return levels.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged recreate every page, so pages show the
            // rebuilt levels rather than stale fragments.
            return POSITION_NONE;
        }
    }

    /**
     * Pages report picks through this, giving their depth and the chosen value.
     */
    public interface SelectionListener {
        void onSelect(int level, String value);
    }

    public static void start(Activity activity, List<CascadeVo> cascadeData, List<String> selected, int requestCode) {
        Intent intent = new Intent(activity, CascadeActivity.class);
        // These extra keys must match the ones read in onCreate.
        IntentWrapper.putExtra(intent, "cascadeVoList", cascadeData);
        IntentWrapper.putExtra(intent, "selected", selected);
        activity.startActivityForResult(intent, requestCode);
    }

}
