/*
 * Shows the member list held by an EspeciallyRepository and lets the user add members through a
 * person picker, open a member's detail page with a tap, and remove one from a long-press option
 * dialog. onCreate binds the views and gets the repository before initViews builds the adapter,
 * and onResume then fills the adapter from the repository. Picker results come back through
 * onActivityResult under request code 111 and go to addMembers. The adapter changes only after the
 * repository's Completable completes. Add and remove both show a loading indicator that is hidden
 * on success and on error.
 */
package com.belrebex.qoffice.biz.main.especially;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.MBaseActivity;
import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.error.ErrorMessages;
import com.belrebex.core.widget.dialog.OptionListDialog;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.main.especially.adapter.EspeciallyMemberListAdapter;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.workbench.model.MemberVo;
import com.belrebex.qoffice.biz.workbench.model.mapper.WorkbenchMapper;
import com.belrebex.ysx.R;

import io.reactivex.observers.DisposableCompletableObserver;

import java.util.List;

public class EspeciallyListActivity extends MBaseActivity implements EspeciallyMemberListAdapter.MemberActionListener {

    @BindView(com.belrebex.uban.R.id.back)
    FontIcon    back;
    @BindView(R.id.add_btn)
    TextView    addBtn;
    @BindView(R.id.list)
    RecyclerView recyclerList;
    @BindView(R.id.empty_view)
    View        emptyView;

    private OptionListDialog dialog;

    private EspeciallyMemberListAdapter adapter;

    private EspeciallyRepository repository;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_especially_list);
        ButterKnife.bind(this);

        // The repository has to be set here because onResume, which runs after onCreate, reads
        // members from it straight away.
        repository = DataManagerHub.getInstance().getEspeciallyData();

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The whole list is replaced with the repository's current members on every resume,
        // including the return from the picker or a detail page.
        adapter.setMembers(repository.getMembers());
    }

    private void initViews() {
        AppUtils.bindThrottledClick(addBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check is for exactly 50 members; at that count a toast is shown and the
                // picker is not opened.
                if (adapter.getItemCount() == 50) {
                    showToast(R.string.especially_max);
                    return;
                }
                // The current members are converted to user objects and handed to the picker, and
                // request code 111 is what onActivityResult matches to recognise the picker's
                // result.
                SelectPersonActivity.startWithDefaultType(EspeciallyListActivity.this, 0,
                    1, 50, 1,
                    19, WorkbenchMapper.INSTANCE.memberVoToUserVos(adapter.getMembers()),
                    0, 111);
            }
        });

        // The adapter starts with a null member list and the empty view, and this activity, as
        // MemberActionListener, receives its tap and long-press callbacks; it must exist before
        // onResume calls setMembers.
        adapter = new EspeciallyMemberListAdapter(this, null, emptyView, this);
        recyclerList.setLayoutManager(new LinearLayoutManager(this));
        recyclerList.setAdapter(adapter);
    }

    /**
     * Only the back view is wired to this method, through the generated binding's debouncing
     * listener.
     */
    @Override
    @OnClick({com.belrebex.uban.R.id.back})
    public void onClick(View view) {
        if (view.getId() == com.belrebex.uban.R.id.back) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 111 is handled; its "userList" extra is mapped to
        // MemberVo objects before they are added.
        if (resultCode == RESULT_OK) {
            if (requestCode == 111) {
                List userList = (List) IntentWrapper.getExtra(data, "userList");
                List<MemberVo> members = WorkbenchMapper.INSTANCE.userVotoMemberVos(userList);
                addMembers(members);
            }
        }
    }

    private void addMembers(List<MemberVo> members) {
        // A null or empty selection returns before the loading indicator is shown, so nothing is
        // left to hide.
        if (CollectionUtils.isEmpty(members)) {
            return;
        }
        showLoading();
        repository.addMembers(members).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                hideLoading();
                showToast(R.string.especially_add_success);
                // New members go in at the front of the adapter's list in their given order: with
                // [C, B] shown and [D, E] added, the list becomes [D, E, C, B].
                List<MemberVo> memberVos = adapter.getMembers();
                memberVos.addAll(0, members);
                adapter.setMembers(memberVos);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                // handleError reduces the throwable to a code and a message and passes them to the
                // observer's own handler.
                ErrorMessages.handleError(e, (code, message) -> {
                    this.handleAddError(code, message);
                });
            }

            private void handleAddError(Integer code, String message) {
                // Code 999 shows the especially_add_error_max string; any other code shows the
                // message from the error.
                if (code == 999) {
                    showToast(R.string.especially_add_error_max);
                } else {
                    showShortToast(message);
                }
            }
        });
    }

    private void removeMember(MemberVo member) {
        showLoading();
        repository.removeMember(member.getUid()).subscribe(new DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                hideLoading();
                // The row is removed from the adapter only after the repository reports success,
                // so a failed removal leaves the list unchanged.
                adapter.removeMember(member);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
                ErrorMessages.handleError(e, (code, message) -> {
                    this.handleRemoveError(code, message);
                });
            }

            private void handleRemoveError(Integer code, String message) {
                showShortToast(message);
            }
        });
    }

    @Override
    public void onMemberClick(MemberVo member) {
        // The detail page gets the member's name and uid, with an empty string and null for the
        // remaining arguments.
        PersonDetailActivity.start(this, member.getName(), member.getUid(), "", null);
    }

    @Override
    public void onMemberLongClick(MemberVo member) {
        showCancelDialog(member);
    }

    /**
     * The dialog is kept in a field so the item listener can dismiss it after its single option
     * (position 0) starts the removal.
     */
    private void showCancelDialog(final MemberVo member) {
        dialog = new OptionListDialog(this, new String[]{getString(R.string.cancel_especially)},
            new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        removeMember(member);
                        dialog.dismiss();
                    }
                }
            }
        );
        dialog.show();
    }
}
