/*
 * Lets the user choose which of the not-yet-bound organizations in the intent should use a given
 * mail address. onCreate reads the address under "com/fsck/k9/mail" and the organizations under
 * "unBindOrgList", lists them through OrgSelectAdapter and shows the save button. save records a
 * click event and then starts a background task that calls modifyUserEmail once for each selected
 * organization id; the screen closes on success.
 */
package com.belrebex.mail.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.OrgSelectAdapter;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IOrganizationVo;
import com.belrebex.uban.R;

import java.util.List;

public class SelectOrgForLoginActivity extends MailBaseActivity {
    @BindView(R.id.select_list)
    ListView select_list;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.save)
    TextView save;

    private OrgSelectAdapter adapter;
    private String email;
    private List<IOrganizationVo> unboundOrgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.mail.R.layout.activity_updata_setting);
        ButterKnife.bind(this);
        initView();
        // The layout is shared with MailSelectActivity, and this screen makes the save button
        // visible.
        save.setVisibility(View.VISIBLE);
        email = getIntent().getStringExtra("com/fsck/k9/mail");
        // Unchecked cast: the extra must hold a serializable List of IOrganizationVo.
        unboundOrgs = (List<IOrganizationVo>) getIntent().getSerializableExtra("unBindOrgList");
        adapter = new OrgSelectAdapter(this, unboundOrgs);
        select_list.setAdapter(adapter);
    }

    @Override
    public  void finish() {
        super.finish();
    }
    @OnClick(R.id.save)
    void save() {
        OfficeEvents.onEvent(ClickEvents.emailBindingpageApplybuttonClick);
        startTask("modifyUserEmail", new AsyncTaskCallback<Void>() {
            @Override
            public void onProgress(long current, long total, Object... rets) {
                super.onProgress(current, total, rets);
            }

            @Override
            public void onError(Throwable e) {
                // The screen stays open on failure, and organizations updated before the failing
                // call are not reverted.
                showMessageRes(com.belrebex.mail.R.string.MAIL_BIND_FAIL);
            }

            @Override
            public Void doInBackground() throws Exception {
                // The keys of getSelectedOrgs are the organization ids, with one service call per
                // key; when nothing is selected, the loop makes no call.
                for (Long orgId : adapter.getSelectedOrgs().keySet()) {
                    Router.getService(MailUserService.class,"app").modifyUserEmail(orgId,email);
                }
                return super.doInBackground();
            }

            @Override
            public void onSuccess(Void aVoid) {
                hideLoading();
                // Closes without setResult, so the opener gets no data back.
                finish();
            }

            @Override
            public void onStart() {
                showLoading();
                super.onStart();
            }

            @Override
            public void onFinish() {
                hideLoading();
                super.onFinish();
            }
        });
    }
}
