/*
 * Shows and edits the single user of one of two topic user roles, chosen by the "type" extra, for
 * the current organisation. onCreate maps the extra to a repository type code, sets the title and
 * empty text, and loads the current users. Adding goes through the person picker and
 * onActivityResult; deleting goes through the row's confirm dialog. Both edits send the full new
 * list to setTopicApplyUsers and then reload, so the admins field, shared by the adapter and every
 * handler, ends up holding the repository's list.
 */
package com.belrebex.qoffice.biz.issue.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.MvpPresenter;
import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.util.DialogUtils;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.core.widget.emptyview.StandardEmptyView;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.protocol.meetingtopicstruct.MeetingTopicCommonUser;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.issue.topic.MeetingTopicRepository;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IssueAdminActivity extends AppBaseActivity<MvpPresenter> {

    @BindView(R.id.ttb_title)
    TitleTopBar ttbTitle;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.sev_empty)
    StandardEmptyView sevEmpty;

    private long orgId;
    private Adapter adapter;
    /**
     * Shared backing list for the adapter; it is replaced wholesale on each load and edited in
     * place by the add and delete handlers.
     */
    private ArrayList<MeetingTopicCommonUser> admins = new ArrayList<>();
    /**
     * Repository type code derived from the extra in onCreate, not the extra itself.
     */
    private int type;

    /**
     * Any value other than 1 opens the second role.
     */
    public static void start(Context context, int type){
        Intent intent = new Intent(context, IssueAdminActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBackButton();
        // The current org id is passed to the repository calls as the owner.
        orgId = AccountManager.getInstance().getCurrentOrgId();
        // Extra 1, also the default when the extra is absent, maps to code 11 with the admin
        // strings; any other value maps to code 1 with the approver strings. Example: start(ctx,
        // 2) gives type 1.
        int stype = getIntent().getIntExtra("type",1);
        if (stype == 1){
            type = 11;
            ttbTitle.setTitle(R.string.issue_admin);
            sevEmpty.setSubTitle(R.string.issue_admin_empty);
        } else {
            type = 1;
            ttbTitle.setTitle(R.string.issue_approver);
            sevEmpty.setSubTitle(R.string.issue_approver_empty);
        }
        rvList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new Adapter();
        rvList.setAdapter(adapter);
        loadAdmins();
        
    }

    private void loadAdmins() {
        // subscribeData runs the repository request and hands its result to onAdminsLoaded.
        subscribeData(MeetingTopicRepository.getInstance().getTopicApplyUsers(orgId, type),
                pair -> onAdminsLoaded(pair));
    }

    private void onAdminsLoaded(Pair pair) {

        // The pair's first element holds the user list and replaces the previous list object,
        // which is why the adapter reads the field rather than a captured reference.
        admins = (ArrayList<MeetingTopicCommonUser>) pair.first;
        // A null or empty list hides the list and shows the empty view.
        if(CollectionUtils.isEmpty((Collection<?>) admins)){
            rvList.setVisibility(View.GONE);
            sevEmpty.setVisibility(View.VISIBLE);
        } else {
            rvList.setVisibility(View.VISIBLE);
            sevEmpty.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.tv_add})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_add){
            // With any user already present, the toast is shown and the picker is not opened.
            if (CollectionUtils.isNotEmpty(admins)){
                ToastUtils.showToast(this,"管理员最多一人");
                return;
            }
            // The final argument 1001 is the request code that onActivityResult checks.
            SelectPersonActivity.startForGroup(this, AccountManager.getInstance().getCurrentOrgId(), 0,
                    1, 0, 1, 1001);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == RESULT_OK && requestCode == 1001){
            List<UserVo> list = (List<UserVo>) IntentWrapper.getExtra(data, "userList");
            if (CollectionUtils.isEmpty((Collection<?>) list)) {
                return;
            }
            // The local list is cleared before the request because the list sent holds only the
            // picked user, replacing whoever was set.
            admins.clear();
            // Only the first picked user is used, and its numeric id becomes the string uid the
            // protocol expects.
            final UserVo user = list.get(0);
            MeetingTopicCommonUser admin = new MeetingTopicCommonUser();
            admin.setUid(user.getUserId()+"");
            admin.setName(user.getName());
            ArrayList<MeetingTopicCommonUser> lists = new ArrayList<>();
            lists.add(admin);
            subscribeData(MeetingTopicRepository.getInstance().setTopicApplyUsers(orgId, type, lists),
                    result -> onAdminAdded(admin, result));

        }
    }

    private void onAdminAdded(MeetingTopicCommonUser admin, Object result) {
        // The added user shows locally until loadAdmins replaces the list with the repository's.
        admins.add(admin);
        ToastUtils.showToast(this,"添加成功");
        loadAdmins();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_issue_admin;
    }

    class Adapter extends RecyclerView.Adapter<Adapter.ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(IssueAdminActivity.this)
                .inflate(R.layout.item_issue_admin, parent, false));

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bind(admins.get(position));
        }

        @Override
        public int getItemCount() {
            // Guards a null list, which onAdminsLoaded stores if the pair's first element is null.
            return admins == null ? 0 : admins.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{

            @BindView(com.belrebex.ysx.R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_delete)
            TextView tvDelete;
            public ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bind(MeetingTopicCommonUser topicCommonUser) {
                tvName.setText(topicCommonUser.getName());
                // The listener is set again on every bind because holders are reused for other
                // rows.
                tvDelete.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        // Works on a copy so the shown list stays unchanged until the request
                        // succeeds; getAdapterPosition gives the row's position at click time.
                        // Example: with users [A, B] and a click on row 1, newList is [A].
                        final ArrayList<MeetingTopicCommonUser> newList = new ArrayList<>(admins);
                        newList.remove(getAdapterPosition());
                        DialogUtils.showTextDialog(IssueAdminActivity.this, "确定删除？", () -> deleteAdmins(newList));
                    }

                    private void deleteAdmins(ArrayList<MeetingTopicCommonUser> newList) {
                        // Sends the whole remaining list, which replaces the stored users for this
                        // role.
                        subscribeData(MeetingTopicRepository.getInstance().setTopicApplyUsers(orgId, type, newList),
                                result -> onDeleteSuccess(result));

                    }

                    private void onDeleteSuccess(Object result) {
                        // After the local removal, loadAdmins brings the list back in line with
                        // the repository.
                        admins.remove(getAdapterPosition());
                        ToastUtils.showToast(IssueAdminActivity.this, "删除成功");
                        loadAdmins();
                    }
                });

            }


        }



    }
}
