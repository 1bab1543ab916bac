/*
 * Lists the users of a vote. For the sponsor it shows two tabs, not voted and voted, filled from
 * getVoteMembers; for anyone else it shows a single list of one option's users from getVoteUsers.
 * onCreate reads voteId, optionId, oldMemberSize and isSponsor from the intent, builds one or two
 * VoteMemberFragment pages, and calls loadMembers. Its results pass through setMembers to the
 * fragments, along with the title counts. finish returns RESULT_OK only when the loaded count
 * differs from oldMemberSize, and ActVoteDetail answers that result under request code 10002.
 */
package com.belrebex.qoffice.biz.vote;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.component.widget.adapter.MyViewPagerAdapter;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.vote.model.VoteMembers;
import com.belrebex.qoffice.biz.vote.model.VoteUser;
import com.belrebex.qoffice.biz.vote.repo.VoteApi;
import com.belrebex.uban.R;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ActVoteMember extends MBaseActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private MyViewPagerAdapter pagerAdapter;
    /**
     * Sized for two pages; titles stays empty when the user is not the sponsor.
     */
    private List<Fragment> fragments = new ArrayList<>(2);
    private List<String> titles = new ArrayList<>(2);
    private VoteApi voteService;
    private long voteId;
    private int optionId;
    private TextView titleView;
    /**
     * The count the caller last saw, or -1 if it was not passed.
     */
    private int oldMemberSize;
    private boolean isSponsor;
    /**
     * Set by setMembers and read in finish to decide the result.
     */
    private boolean membersChanged = false;

    public static void start(Activity activity, long voteId, int optionId, int oldMemberSize,
                             boolean isSponsor) {
        Intent it = new Intent(activity, ActVoteMember.class);
        it.putExtra("voteId", voteId);
        it.putExtra("optionId", optionId);
        it.putExtra("isSponsor", isSponsor);
        it.putExtra("oldMemberSize", oldMemberSize);
        // Request code 10002 is what ActVoteDetail.onActivityResult matches to reload the vote.
        activity.startActivityForResult(it, 10002);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote_member);
        titleView = (TextView) findViewById(R.id.title);
        // The title shows a count of 0 until members load.
        titleView.setText(getString(com.belrebex.ysx.R.string.allVote_member_list, "" + 0));
        voteService = DataManagerHub.getInstance().getVoteData();
        voteId = getIntent().getLongExtra("voteId", -1);
        optionId = getIntent().getIntExtra("optionId", -1);
        oldMemberSize = getIntent().getIntExtra("oldMemberSize", -1);
        isSponsor = getIntent().getBooleanExtra("isSponsor", false);
        initBack();
        // The progress dialog is hidden in the load callbacks.
        showProgressDialog();
        tabLayout = (TabLayout) findViewById(com.belrebex.ysx.R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        VoteMemberFragment memberFragment = VoteMemberFragment.newInstance();
        fragments.add(memberFragment);
        if (isSponsor) {
            // Both titles must exist for the sponsor, because loadMembers later replaces indexes 0
            // and 1 with counted labels.
            titles.add(getString(com.belrebex.ysx.R.string.notvoted_member_list, ""));
            titles.add(getString(com.belrebex.ysx.R.string.voted_member_list, ""));
            memberFragment = VoteMemberFragment.newInstance();
            fragments.add(memberFragment);
        } else {
            // Anyone other than the sponsor gets one page with no titles, and the tab strip is
            // hidden.
            tabLayout.setVisibility(View.GONE);
        }
        pagerAdapter =
                new MyViewPagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // A limit of 1 keeps the neighbouring page alive, so both sponsor pages stay alive.
        viewPager.setOffscreenPageLimit(1);
        loadMembers();
    }

    private void loadMembers() {
        if (isSponsor) {
            voteService.getVoteMembers(voteId)
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribe(new DisposableObserver<VoteMembers>() {
                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                            // Sponsor load errors show the raw exception message instead of going
                            // through handleVoteError.
                            showShortToast(e.getMessage());
                        }

                        @Override
                        public void onNext(VoteMembers voteMembers) {
                            hideProgressDialog();
                            // Example: 3 not voted and 5 voted give a title count of 8 and tab
                            // labels ending "(3)" and "(5)".
                            titleView.setText(getString(com.belrebex.ysx.R.string.allVote_member_list,
                                    "" + (voteMembers.notVoted.size() + voteMembers.voted.size())));
                            titles.set(0, getString(com.belrebex.ysx.R.string.notvoted_member_list,
                                    "(" + voteMembers.notVoted.size() + ")"));
                            titles.set(1, getString(com.belrebex.ysx.R.string.voted_member_list,
                                    "(" + voteMembers.voted.size() + ")"));
                            setMembers(voteMembers.notVoted, voteMembers.voted);
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            ;
        } else {
            // Anyone other than the sponsor loads only the users of the given optionId.
            voteService.getVoteUsers(voteId, optionId)
                    .compose(RxTransformers.ioToMainDelayError())
                    .subscribe(new DisposableObserver<List<VoteUser>>() {
                        @Override
                        public void onError(Throwable e) {
                            ErrorMessages.handleVoteError(e, (code, message) -> {
                                hideProgressDialog();
                                showShortToast(message);
                            });

                        }

                        @Override
                        public void onNext(List<VoteUser> voteUsers) {
                            hideProgressDialog();
                            titleView.setText(getString(com.belrebex.ysx.R.string.allVote_member_list,
                                    "" + voteUsers.size()));
                            setMembers(voteUsers, null);
                        }

                        @Override
                        public void onComplete() {

                        }
                    })
            ;
        }
    }

    @Override
    public void finish() {
        // Without a change no result is set, so the caller receives the default cancelled result.
        if (membersChanged) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    /**
     * Fragment 0 receives notVoted, or the single user list; voted is null and unused when the
     * user is not the sponsor.
     */
    private void setMembers(List<VoteUser> notVoted, List<VoteUser> voted) {
        ((VoteMemberFragment) fragments.get(0)).setUsers(notVoted);
        // The caller reloads the vote when the member count differs from the one it passed in
        if (isSponsor) {
            ((VoteMemberFragment) fragments.get(1)).setUsers(voted);
            // Example: oldMemberSize 4 and 5 voted users mark the members as changed.
            membersChanged = oldMemberSize != voted.size();
        } else {
            // For anyone other than the sponsor, the size of the option's user list is compared
            // instead.
            membersChanged = oldMemberSize != notVoted.size();
        }
        // Re-attaching makes the tab layout rebuild its tabs from the pager adapter after
        // loadMembers has updated titles.
        tabLayout.setupWithViewPager(viewPager);
    }
}
