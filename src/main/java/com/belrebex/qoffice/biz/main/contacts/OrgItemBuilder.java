/*
 * Builds the row views for the contacts screen's organization list. Each organization gets a bold
 * header row that opens its structure page, followed by one row per department. buildOrgViews
 * merges the organization's own departments with the frequent-department list from the contacts
 * source. It asks that source to drop frequent entries that duplicate a regular department, and
 * stores the version it reports in SharedPrefs. Frequent departments of the same organization are
 * appended after the regular ones and tagged, and a department row gets a group-chat button when
 * the contacts cache holds a group for it; buildOrgViewsAsync wraps the builder in an Observable
 * that emits every organization's views as one list.
 */
package com.belrebex.qoffice.biz.main.contacts;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.OrgAndBranchVO;
import com.belrebex.qoffice.biz.contacts.orgstruct.OrgStructActivity;
import com.belrebex.qoffice.biz.im.ChatDetailActivity;
import com.belrebex.qoffice.biz.im.model.GroupVo;
import com.belrebex.qoffice.biz.main.contacts.view.SimpleItemView;
import com.belrebex.ysx.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class OrgItemBuilder {
    /**
     * Returns the header first, then department rows in list order, then a 10dp Space when
     * isLastOrg is true. Example: regular [A, B] and frequent [B, C], where C has this orgId, give
     * header, A, B, C (tagged), plus the Space for the last organization.
     */
    public static List<View> buildOrgViews(Context context, OrgAndBranchVO orgAndBranchVO, boolean isLastOrg) {
        List<View> views = new ArrayList<>();
        // Both row heights come from theme attributes and fall back to 50dp when the theme does
        // not define them; the TypedArray is recycled as soon as both are read.
        TypedArray a = context.getTheme().obtainStyledAttributes(new int[]{
                R.attr.sContactItemHeightA, R.attr.sContactItemHeightB
        });
        int orgItemHeight = (int) a.getDimension(0, AppUtils.dpToPx(context,50f));
        int branchItemHeight = (int) a.getDimension(1, AppUtils.dpToPx(context,50f));
        a.recycle();

        final long orgId = orgAndBranchVO.organizationVo.getId();
        final String orgName = orgAndBranchVO.organizationVo.getName();
        SimpleItemView itemView = new SimpleItemView(context);
        itemView.getTitleTv().setText(orgName);
        itemView.getTitleTv().getPaint().setFakeBoldText(true);
        itemView.getTitleTv().setTextColor(ContextCompat.getColor(context, R.color.c_black));
        itemView.getLine().setVisibility(View.VISIBLE);
        // Department id 0 is passed here, while department rows pass their own departmentId.
        itemView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                OfficeEvents.onEvent(ClickEvents.companyClick);
                OrgStructActivity.start(context, orgId, 0, orgName);
            }
        });
        itemView.getOrgIcon().setVisibility(View.VISIBLE);
        // The height comes from the theme, so every header row has the same height whatever its
        // text.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, orgItemHeight));

        views.add(itemView);

        // This is a new list, so appending frequent departments below does not add them to
        // orgAndBranchVO.branchVos.
        List<BranchVo> branchVos = new ArrayList<BranchVo>((List) orgAndBranchVO.branchVos);

        List<BranchVo> bodyFrequent = DataManagerHub.getInstance().getContactsSource().getFrequentBranches();
        // conbine is true only when there are frequent branches to reconcile against this
        // organization's regular ones.
        boolean conbine = CollectionUtils.isNotEmpty(bodyFrequent);
        // Frequent departments that are already regular branches are dropped from the frequent list
        if (conbine) {
            // Only bodyFrequent changes inside this loop, so indexes into branchVos stay valid;
            // matching by contains and remove relies on BranchVo equality.
            for (int i = 0; i < branchVos.size(); i++) {
                if (bodyFrequent.contains(branchVos.get(i))) {
                    bodyFrequent.remove(branchVos.get(i));
                    // The removal is also sent to the contacts source with false as the second
                    // argument; the callback treats its result as a Long version.
                    DataManagerHub.getInstance().getContactsSource().removeFrequentBranch(branchVos.get(i), false,
                            new DataCallback2(context) {
                                @Override
                                public void onDataSuccess(Object object) {
                                    saveVersion((Long) object);
                                }

                                public void saveVersion(Long version) {
                                    // Writes the version only when it differs from the stored one,
                                    // which reads as 0 when nothing is stored yet.
                                    if (SharedPrefs.getInstance().getLong("frequDepartment_version", 0L) != version.longValue()) {
                                        SharedPrefs.getInstance().putLong("frequDepartment_version", version.longValue());
                                    }
                                }
                            });
                }
            }
        }

        if (CollectionUtils.isNotEmpty(bodyFrequent)) {
            for (BranchVo branchVo : bodyFrequent) {
                // Only frequent branches of this organization are added here; frequent branches of
                // other organizations are skipped.
                if (branchVo.orgId == orgId) {
                    // The flag is set on the BranchVo object itself and later decides whether the
                    // row shows the frequent tag.
                    branchVo.isFrequent = true;
                    branchVos.add(branchVo);
                }
            }
        }

        if (CollectionUtils.isNotEmpty(branchVos)) {
            itemView.getLine().setVisibility(View.VISIBLE);
            for (int i = 0; i < branchVos.size(); i++) {
                final BranchVo branchVo = branchVos.get(i);
                SimpleItemView branchItemView = new SimpleItemView(context);
                branchItemView.getTitleTv().setText(branchVo.name);
                branchItemView.getOrgIcon().setVisibility(View.GONE);
                branchItemView.getDeptIcon().setVisibility(View.VISIBLE);
                // The frequent label is shown or hidden explicitly for each row, with frequent
                // rows showing the frequent_department text.
                if (branchVo.isFrequent) {
                    branchItemView.getTypeTv().setVisibility(View.VISIBLE);
                    branchItemView.getTypeTv().setText(R.string.frequent_department);
                } else {
                    branchItemView.getTypeTv().setVisibility(View.GONE);
                }
                branchItemView.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        OfficeEvents.onEvent(ClickEvents.departmentClick);
                        // Opens the structure page scoped to this department, titled with the
                        // branch name.
                        OrgStructActivity.start(context, orgId, branchVo.departmentId, branchVo.name);
                    }
                });
                branchItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, branchItemHeight));
                views.add(branchItemView);

                // After the last department row the 10dp spacer is added only for the last
                // organization, so bottom spacing appears once.
                if (i == branchVos.size() - 1) {
                    //最后一条
                    branchItemView.getLine().setVisibility(View.GONE);
                    if(isLastOrg){
                        Space space = new Space(context);
                        space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AppUtils.dpToPx(context,10)));
                        views.add(space);
                    }

                } else {
                    branchItemView.getLine().setVisibility(View.VISIBLE);
                }

                // The lookup is keyed by organization and department; when a group exists, the
                // group button and its separator line are shown and the button opens that chat.
                final GroupVo departmentGroup = DataManagerHub.getInstance().getContactsCache().findGroupByOrgDept(orgId, branchVo.departmentId);
                if (departmentGroup != null) {
                    branchItemView.getGroupTv().setVisibility(View.VISIBLE);
                    branchItemView.getVLine().setVisibility(View.VISIBLE);
                    branchItemView.getGroupTv().setOnClickListener(new DebouncingOnClickListener() {
                        @Override
                        public void doClick(View v) {
                            OfficeEvents.onEvent(ClickEvents.contactsDepartmentGroupClick);
                            ChatDetailActivity.startWithMainOption(context, String.valueOf(departmentGroup.cid), 2, false);
                        }
                    });

                } else {
                    branchItemView.getGroupTv().setVisibility(View.GONE);
                    branchItemView.getVLine().setVisibility(View.GONE);
                }
            }
        } else {
            // With no department rows the header's own divider is hidden, and any spacer follows
            // the header directly.
            itemView.getLine().setVisibility(View.GONE);
            if(isLastOrg){
                Space space = new Space(context);
                space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,AppUtils.dpToPx(context,10)));
                views.add(space);
            }
        }
        return views;
    }

    /**
     * Observable.create is cold: the views are built when subscribed, on whichever thread the
     * subscription runs, and are built again for each subscriber. The same isLastOrg applies to
     * every organization in vos, so true adds a spacer after each one. An exception from
     * buildOrgViews reaches the subscriber as onError.
     */
    public static Observable<List<View>> buildOrgViewsAsync(final Context context, final List<OrgAndBranchVO> vos, final boolean isLastOrg) {
        return Observable.create(new ObservableOnSubscribe<List<View>>() {
            @Override
            public void subscribe(ObservableEmitter<List<View>> e) throws Exception {
                List<View> views = new ArrayList<>();
                for (OrgAndBranchVO vo : vos) {
                    views.addAll(buildOrgViews(context, vo,isLastOrg));
                }
                // Emits once with all rows concatenated in vos order, then completes; an empty vos
                // emits an empty list.
                e.onNext(views);
                e.onComplete();
            }
        });
    }

}
