/*
 * Lets the user pick which mail address is tied to an organization and, when an organization id
 * was passed in, sends that choice to the user service in the background. start opens the screen
 * for a result, and onCreate builds the choices from the accounts held by MailManager plus the
 * address passed in, which starts out highlighted. Each tap moves the highlight and, if an
 * organization id is set, runs an update task. On success the task stores the chosen address and
 * organization id as the result; on failure it moves the highlight back to the starting address.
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
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.setting.adapter.StringSelectAdapter;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.router.api.MailUserService;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class MailSelectActivity extends MailBaseActivity implements AdapterView.OnItemClickListener{
    @BindView(R.id.select_list)
    ListView select_list;
    @BindView(R.id.title)
    TextView title;
    private  StringSelectAdapter adapter;
    private String email;
    private long orgId;
    private ArrayList<String> emails = new ArrayList<>();
    private MailManager accountManager;
    private String selectedEmail = "";

    /**
     * Callers receive the outcome under request code 10000; onCreate reads the "email" and "orgId"
     * extras set here.
     */
    public static void start(Activity context,String email , long orgId){
        Intent intent = new Intent(context,MailSelectActivity.class);
        intent.putExtra("email",email);
        intent.putExtra("orgId",orgId);
        context.startActivityForResult(intent,10000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belrebex.mail.R.layout.activity_updata_setting);
        ButterKnife.bind(this);
        initView();
        title.setText(com.belrebex.mail.R.string.mail_select_org);
        accountManager = MailManager.getInstance();
        email = getIntent().getStringExtra("email");
        // A missing extra yields -1, and onItemClick then only moves the highlight and never calls
        // the service.
        orgId = getIntent().getLongExtra("orgId", -1);
        List<Account> accounts = accountManager.getAccounts();
        if(accounts != null){
            for (int i = 0; i < accounts.size(); i++) {
                emails.add(accounts.get(i).getEmail());
            }
        }
        // The passed-in address is added only when it is non-empty and not already an account, so
        // no row repeats it; accounts a@x and b@x plus email c@x give three rows.
        if (!emails.contains(email) && !TextUtils.isEmpty(email)) {
            emails.add(email);
        }
        adapter = new StringSelectAdapter(this, emails);
        adapter.setSelectedValue(email);
        select_list.setAdapter(adapter);
        select_list.setOnItemClickListener(this);

    }

    @Override
    public  void finish() {
        super.finish();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StringSelectAdapter clickedAdapter = (StringSelectAdapter) parent.getAdapter();
        // Kept in a field because doInBackground and onSuccess read the value from this tap after
        // the listener returns.
        selectedEmail = clickedAdapter.getValue(position);
        clickedAdapter.setSelectedValue(selectedEmail);
        if(orgId != -1){
            startTask("modifyUserEmail", new AsyncTaskCallback<Void>() {
                @Override
                public void onProgress(long current, long total, Object... rets) {
                    super.onProgress(current, total, rets);
                }

                @Override
                public void onError(Throwable e) {
                    showMessageRes(com.belrebex.mail.R.string.MAIL_BIND_FAIL);
                    // Moves the highlight back to the address the screen opened with, since the
                    // change was not applied.
                    adapter.setSelectedValue(email);
                }

                @Override
                public Void doInBackground() throws Exception {
                    // The service is looked up under the "app" key on every run and receives the
                    // organization id with the tapped address.
                    Router.getService(MailUserService.class,"app").modifyUserEmail(orgId,selectedEmail);
                    return super.doInBackground();
                }

                @Override
                public void onSuccess(Void aVoid) {
                    hideLoading();
                    showMessageRes(com.belrebex.mail.R.string.MAIL_BIND_SUCCESS);
                    Intent intent = new Intent();
                    // setResult does not close the screen, so the caller gets these extras only
                    // when the activity later finishes.
                    intent.putExtra("com/fsck/k9/mail", selectedEmail);
                    intent.putExtra("orgId",orgId);
                    setResult(RESULT_OK, intent);
                }

                @Override
                public void onStart() {
                    // The loading indicator shown here is hidden in onFinish, and onSuccess hides
                    // it as well.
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
}
