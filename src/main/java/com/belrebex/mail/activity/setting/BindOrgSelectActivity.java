/*
 * Lists the user's organizations, and when one is tapped, opens MailSelectActivity with that
 * organization's mail address and id. Organizations come from the app's MailUserService. An
 * address is looked up in orgEmailMap first; otherwise it is fetched in the background through the
 * same service while a progress indicator is shown. orgEmailMap is filled only in onActivityResult
 * and is keyed by organization id, so a cached address skips the fetch on later taps.
 */
package com.belrebex.mail.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sankuai.waimai.router.Router;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.BindOrgAdapter;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IOrganizationVo;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 绑定邮箱选择
 */
public class BindOrgSelectActivity extends MailBaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.select_list)
    ListView select_list;
    @BindView(R.id.title)
    TextView  title;

    private BindOrgAdapter         orgAdapter;
    private Map<Long, String> orgEmailMap = new HashMap<>();

    public static void start(Activity activity) {

        // Records the click event before the screen is started.
        OfficeEvents.onEvent(ClickEvents.emailbindingenterpriseClick);

        Intent intent = new Intent(activity, BindOrgSelectActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_org_setting);
        ButterKnife.bind(this);
        initBack();
        List<IOrganizationVo> orgVoList = Router.getService(MailUserService.class, "app").getMyOrgInfo();
        // A null list from the service is replaced by an empty one, so the adapter always receives
        // a list.
        if (orgVoList == null) {
            orgVoList = new ArrayList<>();
        }

        orgAdapter = new BindOrgAdapter(this, orgVoList);
        select_list.setAdapter(orgAdapter);
        select_list.setOnItemClickListener(this);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Uses the adapter of the clicked list, which shadows the orgAdapter field of the same
        // name.
        BindOrgAdapter orgAdapter = (BindOrgAdapter) parent.getAdapter();
        IOrganizationVo info = orgAdapter.getOrganization(position);
        final long orgId = info.getId();

        // A missing key and a key mapped to null both return null here, so both lead to a fetch.
        String email = orgEmailMap.get(info.getId());
        if (email == null) {
            loadOrgEmail(orgId);
        } else {
            MailSelectActivity.start(this, email, orgId);
        }
    }

    private void loadOrgEmail(final long orgId) {
        // In these callbacks, onPrepare shows the progress indicator and doInBackground runs
        // fetchOrgEmail. onSuccess passes the result to onEmailLoaded, and onComplete hides the
        // indicator.
        startTask("", new AsyncTaskCallback<String>() {

            @Override
            public void onSuccess(String result) {
                onEmailLoaded(result);
            }

            @Override
            public String doInBackground() throws Exception {
                return fetchOrgEmail();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            @Override
            public void onPrepare() {
                showProgress();
            }

            public String fetchOrgEmail() throws Exception {
                return Router.getService(MailUserService.class, "app").getMyOrgEmail(orgId);
            }

            public void onEmailLoaded(String orgEmail) {
                // A null or empty address becomes an empty string, so MailSelectActivity still
                // opens for an organization with no known address.
                if (TextUtils.isEmpty(orgEmail)) {
                    orgEmail = "";
                }
                MailSelectActivity.start(BindOrgSelectActivity.this, orgEmail, orgId);
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to request code 10000 is cached; the organization id falls back
        // to -1 when the "orgId" extra is absent.
        if (resultCode == RESULT_OK && requestCode == 10000) {
            long id = data.getLongExtra("orgId", -1);
            String email = data.getStringExtra("com/fsck/k9/mail");
            orgEmailMap.put(id, email);
        }

    }

}
