/*
 * Turns a list of portal components into the shared components list shown by a
 * PortalComponentAdapter, then fills in the components whose data comes from elsewhere.
 * loadComponents filters the input, and dispatchComponentLoads then starts a schedule load for
 * type 5 and an announcement load for each type 7 component. Schedule results arrive through
 * showWorkbench, either from the WorkbenchRemindPresenter or from an EventWorkbenchLoaded event on
 * the main thread. Each update marks a component as changed and notifies the adapter at that
 * component's index, so indexes must match the components list.
 */
package com.belrebex.qoffice.biz.homepage.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belrebex.base.core.BaseFragment;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.format.DateTimeUtils;
import com.belrebex.core.eventbus.EventWorkbenchLoaded;
import com.belrebex.protocol.remindstruct.UserRosterInfo;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.homepage.adapter.PortalComponentAdapter;
import com.belrebex.qoffice.biz.homepage.b.PortalComponentPresenter;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.qoffice.biz.workbench.WorkbenchUtils;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchRemindPresenter;
import com.belrebex.qoffice.biz.workbench.main.reminder.WorkbenchRemindView;
import com.belrebex.qoffice.biz.workbench.model.main.WorkbenchDetailVo;
import com.belrebex.qoffice.biz.workbench.model.teamschedule.TeamRemarkVo;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BasePortalFragment extends BaseFragment<PortalComponentPresenter> implements WorkbenchRemindView {

    /**
     * Separate presenter for today's workbench data; this fragment is its view, so its results
     * come back through showWorkbench.
     */
    private WorkbenchRemindPresenter teamSchedulePresenter;
    /**
     * Shared with the adapter by reference, so it is cleared and refilled in place rather than
     * replaced.
     */
    protected ArrayList<PortalComponentVo> components = new ArrayList<>();
    protected PortalComponentAdapter componentAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);

        teamSchedulePresenter = new WorkbenchRemindPresenter();
        teamSchedulePresenter.attachView(this);

        // The adapter is built in onCreateView, so subclasses must call super.onCreateView before
        // using componentAdapter.
        componentAdapter = new PortalComponentAdapter(this, components);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the onEventMainThread
        // handlers active from creation to destruction.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void loadComponents(List<PortalComponentVo> componentVos) {
        // Cleared before filtering, so a null or empty input leaves no components.
        components.clear();

        if (CollectionUtils.isNotEmpty(componentVos)) {
            for (PortalComponentVo componentVo : componentVos) {
                // skip type 2 and types outside 1..8
                if (componentVo.getType() == 2 || componentVo.getType() < 1 || componentVo.getType() > 8) {
                    continue;
                }

                //广告
                if (componentVo.getType() == 1) {
                    // A type 1 component is kept only when advert data exists for the location
                    // given by its dataSource; the long dataSource is cast to int for the lookup.
                    List<?> entitys = DataManagerHub.getInstance().getAdvertData().getByLocation((int) componentVo.getDataSource());
                    if (CollectionUtils.isEmpty(entitys)) {
                        continue;
                    }
                }
                components.add(componentVo);
            }
        }

        // Dispatch runs over the filtered list, so the indexes it passes on match adapter
        // positions.
        dispatchComponentLoads();
    }

    public void onEventMainThread(EventWorkbenchLoaded eventWorkbenchLoaded) {
        // Workbench data broadcast by event is shown without remark or schedule maps, since
        // showWorkbench reads only the first argument.
        showWorkbench(eventWorkbenchLoaded.getData(), null, null);
    }

    private void dispatchComponentLoads() {
        if (CollectionUtils.isNotEmpty(components)) {
            // Only the first type 5 component triggers a load; showWorkbench then fills every type
            // 5 component from that single result.
            boolean isLoadSchedule = false;
            for (int i = 0; i < components.size(); i++) {
                PortalComponentVo componentVo = components.get(i);
                int dataSoure = componentVo.getType();
                switch (dataSoure) {
                    case 5: {
                        // 日程
                        if (!isLoadSchedule) {
                            loadTodaySchedule();
                            isLoadSchedule = true;
                        }
                        break;
                    }
                    case 7: {
                        // Each type 7 component gets its own request, with its index captured for
                        // the later adapter update.
                        requestAnnouncements(i, componentVo);
                        break;
                    }
                }
            }
        }
    }

    private void loadTodaySchedule() {
        // Loads workbench entries from the start to the end of the current day.
        long today = DateTimeUtils.getDayStart(System.currentTimeMillis());
        long todayEnd = DateTimeUtils.getDayEnd(System.currentTimeMillis());
        teamSchedulePresenter.loadWorkbench(today, todayEnd);
    }

    private void requestAnnouncements(int index, PortalComponentVo componentVo) {
        presenter.loadOrgAnnouncements(componentVo, message -> onAnnouncementsLoaded(componentVo, index, message));
    }

    /**
     * Returning true reports the message as handled; the content itself was already written by the
     * presenter.
     */
    private boolean onAnnouncementsLoaded(PortalComponentVo componentVo, int index, Message msg) {
        componentVo.setNeedChange(true);
        componentAdapter.notifyItemChanged(index);
        return true;
    }

    /**
     * Remind actions, rosters and deletions are ignored here, so these callbacks do nothing.
     */
    @Override
    public void showRemindAction(int previousId, long remindId, long date) {
    }

    @Override
    public void showWorkbench(TreeMap<Long, ArrayList<WorkbenchDetailVo>> workbenchs, TreeMap<Long, Boolean> scheduleList, List<TeamRemarkVo> remarkList) {
        if (workbenchs != null) {
            // Only the entry keyed by today's day start is used; other days in the map are
            // ignored.
            ArrayList<WorkbenchDetailVo> list = workbenchs.get(DateTimeUtils.getDayStart(DateTimeUtils.currentTime()));
            if (CollectionUtils.isNotEmpty(list)) {
                WorkbenchUtils.filterVisibleSchedules(workbenchs);
                List<WorkbenchDetailVo> tasks = new ArrayList<>();
                List<WorkbenchDetailVo> schedules = new ArrayList<>();
                for (WorkbenchDetailVo detailVo : list) {
                    int type = detailVo.getWorkbenchType();
                    // Type 3 entries count as tasks, types 999 and 10 count as schedules, and any
                    // other type is dropped.
                    if (type == 3) {
                        tasks.add(detailVo);
                    } else if (type == 999 || type == 10) {
                        schedules.add(detailVo);
                    }
                }

                for (int i = 0; i < components.size(); i++) {
                    PortalComponentVo componentVo = components.get(i);
                    if (componentVo.getType() == 5) {
                        // dataSource picks the list to show: 1 for schedules, 2 for tasks. For any
                        // other value the content stays as it was, but the component is still
                        // marked and refreshed.
                        if (componentVo.getDataSource() == 1) {
                            componentVo.setContent(AppUtils.toJsonNoEscape(schedules));
                        } else if (componentVo.getDataSource() == 2) {
                            componentVo.setContent(AppUtils.toJsonNoEscape(tasks));
                        }
                        componentVo.setNeedChange(true);
                        componentAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void showRoster(TreeMap<Long, UserRosterInfo> userRosterInfoTreeMap) {
    }

    @Override
    public void onDeleteSuccess() {
    }
}
