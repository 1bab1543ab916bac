/*
 * Shows a finished topic application. onCreate starts the detail request for the id that start put
 * in the intent. When the result arrives, it fills the meeting header fields and splits the
 * application's topics into two tabs. start and onCreate share only the "topicApplyId" extra, and
 * onDetailLoaded is the one place that writes the views and sets topicApplyDetail. Each tab label
 * carries its side's topic count, and each fragment gets its own list.
 */
package com.belrebex.qoffice.biz.issue.apply.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.TextView;

import butterknife.BindView;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyDetail;
import com.belrebex.protocol.meetingtopicstruct.TopicApplyStepInfo;
import com.belrebex.qoffice.biz.issue.apply.fragment.ApplyNotPassedFragment;
import com.belrebex.qoffice.biz.issue.apply.fragment.ApplyPassedFragment;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.issue.util.IssueTopicUtils;
import com.belrebex.qoffice.widget.TabLayoutAdapter;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class IssueAppliedDetailActivity extends AppBaseActivity<MvpPresenter> {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(com.belrebex.uban.R.id.tv_time)
    TextView tvTime;
    @BindView(com.belrebex.uban.R.id.tv_convener)
    TextView tvConvener;
    @BindView(com.belrebex.uban.R.id.tv_secretary)
    TextView tvSecretary;
    @BindView(com.belrebex.uban.R.id.tv_remark)
    TextView tvRemark;
    @BindView(com.belrebex.uban.R.id.tv_opinion)
    TextView tvOpinion;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(com.belrebex.uban.R.id.vp_container)
    ViewPager vpContainer;
    /**
     * Set only in onDetailLoaded, so it stays null until the request delivers a result.
     */
    private TopicApplyDetail topicApplyDetail;

    /**
     * The id travels under the "topicApplyId" key, which onCreate reads back.
     */
    public static void start(Context context, long topicApplyId) {
        Intent intent = new Intent(context, IssueAppliedDetailActivity.class);
        intent.putExtra("topicApplyId", topicApplyId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResId() {
        return com.belrebex.uban.R.layout.activity_issue_applied_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBackButton();

        // A missing extra falls back to 0, which is then sent to the repository unchanged.
        long topicApplyId = getIntent().getLongExtra("topicApplyId", 0L);
        // subscribeData hands the repository's result to onDetailLoaded, so every view update
        // waits for it.
        subscribeData(MeetingTopicRepository.getInstance().getTopicApplyDetail(topicApplyId),
                this::onDetailLoaded);
    }

    /**
     * Only the first element of the pair is read and cast to TopicApplyDetail; the second is
     * ignored.
     */
    private void onDetailLoaded(Pair detailListPair) {
        topicApplyDetail = (TopicApplyDetail) detailListPair.first;
        tvName.setText(topicApplyDetail.getMeetingTitle());
        tvTime.setText(IssueTopicUtils.formatTime(topicApplyDetail.getMeetingTime()));

        MeetingTopicCommonUser convener = topicApplyDetail.getConvener();
        // The convener shows "-" when absent or nameless, while the secretary below shows an empty
        // string when the creator is null, so the two fallbacks differ.
        tvConvener.setText(convener != null && !TextUtils.isEmpty(convener.getName()) ? convener.getName() : "-");

        tvSecretary.setText(topicApplyDetail.getCreator() == null ? "" : topicApplyDetail.getCreator().getName());
        tvRemark.setText(TextUtils.isEmpty(topicApplyDetail.getRemark()) ? "无" : topicApplyDetail.getRemark());

        ArrayList<TopicApplyStepInfo> infos = topicApplyDetail.getApplyStepInfos();
        // The fallback is written first so it stays when no step matches. The loop stops at the
        // first step with user type 1, so later such steps never replace its comment.
        tvOpinion.setText("无");
        for (TopicApplyStepInfo info : infos) {
            if (info.getUserType() == 1) {
                tvOpinion.setText(info.getOperInfo().getComment());
                break;
            }
        }

        ArrayList<MeetingTopicDetail> infoDetailList = topicApplyDetail.getTopicInfos();
        List<MeetingTopicDetail> passTopics = new ArrayList<>();
        List<MeetingTopicDetail> notPassTopics = new ArrayList<>();
        for (MeetingTopicDetail detail : infoDetailList) {
            // status 20: topic passed
            if (detail.getTopicStatus() == 20) {
                passTopics.add(detail);
            } else {
                notPassTopics.add(detail);
            }
        }
        // Example: five topics, three with status 20, give titles ending in " 3" and " 2".
        int passCount = passTopics.size();
        int notPassCount = notPassTopics.size();
        String passedTitle = "已通过 " + passCount;
        String notPassedTitle = "未通过 " + notPassCount;
        // Titles and fragments are added in the same order, so index 0 pairs the passed title with
        // the passed fragment; reordering one list alone mismatches the tabs.
        List<String> titles = new ArrayList<>();
        titles.add(passedTitle);
        titles.add(notPassedTitle);
        // Only the passed fragment also receives the meeting time and title.
        Fragment passedFragment = ApplyPassedFragment.newInstance(passTopics, topicApplyDetail.getMeetingTime()
                , topicApplyDetail.getMeetingTitle());
        Fragment notPassedFragment = ApplyNotPassedFragment.newInstance(notPassTopics);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(passedFragment);
        fragments.add(notPassedFragment);

        tabLayout.setupWithViewPager(vpContainer);
        TabLayoutAdapter adapter = new TabLayoutAdapter(getSupportFragmentManager(), titles, fragments);
        vpContainer.setAdapter(adapter);
    }

}
