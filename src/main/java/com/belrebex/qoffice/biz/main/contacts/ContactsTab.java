/*
 * Builds the contacts tab in code as a scroll view holding the top menu, the recent-contacts strip
 * and a container for organisation rows. The rows come from the contacts source and are built
 * asynchronously by OrgItemBuilder; when they arrive they replace the container's children. They
 * are rebuilt when the view is created, and on EventOrgLoaded or EventOrgUpdated while the
 * fragment is started. The fragment owns its subscriptions and clears them with its view.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belrebex.base.core.util.AppLogger;
import com.belrebex.core.eventbus.EventOrgLoaded;
import com.belrebex.core.eventbus.EventOrgUpdated;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.main.contacts.view.RecentContactsView;
import com.belrebex.qoffice.biz.main.contacts.view.TopMenuView;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

/**
 * The "contacts" tab of the main screen: the shortcut menu (frequent contacts, my groups, public
 * services, tags, phone address book), the recently contacted people and, per organisation the
 * user belongs to, its row with the user's departments. The organisation rows are rebuilt when
 * the contacts finish loading or change.
 */
public class ContactsTab extends Fragment {

    /**
     * Holds only organisation rows; every load empties it first, so repeated loads never stack
     * rows.
     */
    private LinearLayout orgLayout;
    private RecentContactsView recentView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout content = new LinearLayout(getActivity());
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(new TopMenuView(getActivity(), null));
        recentView = new RecentContactsView(getActivity(), null);
        content.addView(recentView);
        orgLayout = new LinearLayout(getActivity());
        orgLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(orgLayout);
        scrollView.addView(content);
        loadOrganizations();
        return scrollView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are received only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recent contacts are refreshed on every resume, unlike the organisation rows.
        recentView.refresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing when the view is destroyed drops a pending row build, so its result never
        // reaches an orgLayout that has been discarded.
        disposables.clear();
    }

    public void onEventMainThread(EventOrgLoaded event) {
        loadOrganizations();
    }

    public void onEventMainThread(EventOrgUpdated event) {
        loadOrganizations();
    }

    private void loadOrganizations() {
        List<OrgAndBranchVO> orgs = DataManagerHub.getInstance().getContactsSource().getOrgBranches();
        // A null list means there is no contacts data yet, and the tab then waits for
        // EventOrgLoaded; a detached fragment has no activity to build views with.
        if (orgs == null || getActivity() == null) {
            return;
        }
        // The rows are views, so they are built here on the main thread.
        disposables.add(OrgItemBuilder.buildOrgViewsAsync(getActivity(), orgs, true)
                .subscribe(views -> {
                    // All rows are replaced at once, so the container always matches the latest
                    // build, in the order the builder returns.
                    orgLayout.removeAllViews();
                    for (View view : views) {
                        orgLayout.addView(view);
                    }
                }, error -> AppLogger.logError("ContactsTab", "org rows", error)));
    }
}
