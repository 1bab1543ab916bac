/*
 * Collects a mail address and password, suggests completions for the address, logs the account in,
 * and can bind it to the user's organizations. The static start methods pack extras that onCreate
 * reads into loginType, toUserList, goToFolder, fileName and filePath. Text watchers on the two
 * fields refresh the suggestion list, the organization checkboxes and whether the login button is
 * enabled, and the ticked organizations are kept in checkedOrgs. A submit runs fetchMailConfig,
 * then loginMailAccount, then bindAccountsAndContinue and finishAfterLogin, which uses the launch
 * extras to pick the next screen. A failed login opens AccountSetting with the typed credentials
 * instead.
 */
package com.belrebex.mail.activity.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.util.RxTransformers;
import com.belrebex.base.core.util.SharedPrefs;
import com.belrebex.base.core.exception.NetworkConnectionException;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.TitleTopBar;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.mail.Account;
import com.belrebex.mail.activity.MailBaseActivity;
import com.belrebex.mail.activity.detail.MailWriteActivity;
import com.belrebex.mail.activity.setup.adapter.EditTextDropAdapter;
import com.belrebex.mail.util.EmailValidator;
import com.belrebex.mail.manager.MailManager;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.mail.vo.MailConfigResult;
import com.belrebex.router.api.ActivityRouter;
import com.belrebex.router.api.MailUserService;
import com.belrebex.router.model.IOrganizationVo;
import com.belrebex.uban.R;

import com.sankuai.waimai.router.Router;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableCompletableObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginForMailActivity extends MailBaseActivity {

    @BindView(R.id.username_et)
    EditText usernameEt;
    @BindView(R.id.password_et)
    EditText passwordEt;


    @BindView(R.id.clear_btn)
    ImageView clearBtn;


    @BindView(R.id.clear_password_btn)
    ImageView clearPasswordBtn;


    @BindView(R.id.ib_submit)
    CustomizedButton loginBtn;

    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;


    @BindView(R.id.titleTopBar)
    TitleTopBar titleTopBar;
    @BindView(R.id.dropList)
    ListView dropList;

    @BindView(R.id.bind_iv)
    ImageView bind_iv;

    /**
     * Feeds dropList with one of two lists: domain completions of the typed text, or the unbound
     * organization addresses when bind_iv is tapped.
     */
    private EditTextDropAdapter dropAdapter;
    /**
     * Only the starting list given to the adapter; later contents arrive through setItems.
     */
    private ArrayList<String> dropItems = new ArrayList<>();

    private MailManager accountManager;


    /**
     * Stays -1 when the intent has no loginType extra; finishAfterLogin checks it against 4 and 1.
     */
    private int loginType;
    /**
     * Null unless the screen was opened through startWithUsers.
     */
    private ArrayList<String> toUserList;

    /**
     * Organization addresses that have no logged-in account yet, filled by fetchUnboundOrgEmails
     * and shown in dropList when bind_iv is tapped.
     */
    private List<String> unboundAccounts = new ArrayList<>();

    @BindView(R.id.bind_layout)
    LinearLayout bindLayout;

    @BindView(R.id.bind_cb)
    CheckBox bindCb;

    @BindView(R.id.org_name_tv)
    TextView orgNameTv;
    /**
     * Holds only ticked checkboxes, each mapped to its organization. It is replaced on every
     * refreshOrgList, and its values supply the org ids sent to binding and to AccountSetting.
     */
    private Map<CheckBox, IOrganizationVo> checkedOrgs = new HashMap<>();

    private boolean goToFolder = true;

    private String fileName;
    private String filePath;

    /**
     * Opens the screen with the username already filled in, and stores loginType for
     * finishAfterLogin.
     */
    public static void startWithAddress(Context context, String address, int loginType) {
        Intent intent = new Intent(context, LoginForMailActivity.class);
        intent.putExtra("address", address);
        intent.putExtra("loginType", loginType);
        context.startActivity(intent);
    }

    /**
     * Sets loginType 4, so that after login finishAfterLogin opens compose with this file
     * attached.
     */
    public static void startForFile(Context context, String fileName, String filePath) {
        Intent intent = new Intent(context, LoginForMailActivity.class);
        intent.putExtra("loginType", 4);
        intent.putExtra("fileName", fileName);
        intent.putExtra("filePath", filePath);
        context.startActivity(intent);
    }

    /**
     * With toLogin true, login is skipped when accounts exist: one account opens its folder list,
     * several open AccountList, and none opens this screen. When getPrefs returns null, context is
     * cast to Activity and finished, so callers must pass an Activity.
     */
    public static void start(Context context, boolean toLogin, boolean goToFolder) {
        Intent intent = null;
        if (toLogin) {
            if (SharedPrefs.getInstance().getPrefs() == null) {
                ((Activity) context).finish();
                return;
            }
            List<Account> accountList = MailManager.getInstance().getAccounts();
            if (accountList.size() == 1) {
                FolderListActivity.start(context, accountList.get(0), true);
            } else if (accountList.size() > 1) {
                AccountList.start(context);
            } else {
                intent = new Intent(context, LoginForMailActivity.class);
                intent.putExtra("goToFolder", goToFolder);
                context.startActivity(intent);
            }
        } else {
            intent = new Intent(context, LoginForMailActivity.class);
            intent.putExtra("goToFolder", goToFolder);
            context.startActivity(intent);
        }
    }

    /**
     * The list is copied into an ArrayList because putStringArrayListExtra needs one; after login,
     * compose opens addressed to these ids.
     */
    public static void startWithUsers(Context context, List<String> toUidsList) {
        Intent intent = new Intent(context, LoginForMailActivity.class);
        intent.putStringArrayListExtra("toUserList", new ArrayList<>(toUidsList));
        context.startActivity(intent);
    }

    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Shows the clear button only while the field has text, then re-checks whether login is
        // allowed.
        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable)) {
                clearPasswordBtn.setVisibility(View.VISIBLE);
            } else {
                clearPasswordBtn.setVisibility(View.GONE);
            }
            updateLoginButton();
        }
    };

    private TextWatcher usernameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // For non-empty text, shows domain suggestions and the clear button. Emptying the field
        // also empties the password and removes the organization rows. The organization list is
        // refreshed on every change because the locked state depends on the exact address.
        @Override
        public void afterTextChanged(Editable editable) {
            if (!TextUtils.isEmpty(editable)) {
                clearBtn.setVisibility(View.VISIBLE);
                dropAdapter.setItems(buildDomainSuggestions(editable.toString()));
                dropList.setVisibility(View.VISIBLE);
            } else {
                passwordEt.setText("");
                bindLayout.removeAllViews();
                clearBtn.setVisibility(View.GONE);
                dropList.setVisibility(View.GONE);
            }
            refreshOrgList(editable.toString());
            updateLoginButton();

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_for_mail_activity);
        ButterKnife.bind(this);
        accountManager = MailManager.getInstance();

        // A missing goToFolder extra defaults to true; a missing string extra yields null.
        loginType = getIntent().getIntExtra("loginType", -1);
        toUserList = getIntent().getStringArrayListExtra("toUserList");
        goToFolder = getIntent().getBooleanExtra("goToFolder", true);
        String address = getIntent().getStringExtra("address");
        fileName = getIntent().getStringExtra("fileName");
        filePath = getIntent().getStringExtra("filePath");


        // fillUsername is used here instead of setText so the watcher does not open the suggestion
        // list on launch.
        if (!TextUtils.isEmpty(address)) {
            fillUsername(usernameEt, address);
        }
        setupListeners();
    }

    private void setupListeners() {

        usernameEt.addTextChangedListener(usernameWatcher);
        passwordEt.addTextChangedListener(passwordWatcher);

        // Touching outside moves focus to the password field and hides the suggestions
        rootLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                passwordEt.setFocusable(true);
                passwordEt.setFocusableInTouchMode(true);
                passwordEt.requestFocus();
                dropList.setVisibility(View.GONE);
                return false;
            }
        });

        // The keyboard Done action starts the same lookup as the login button but logs no click
        // event. Returning false leaves the default keyboard handling in place.
        passwordEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    fetchMailConfig();
                }
                return false;
            }
        });

        dropAdapter = new EditTextDropAdapter(this, dropItems);
        dropList.setAdapter(dropAdapter);
        // Picking a suggestion hides the list and fills the field. refreshOrgList is called
        // explicitly because fillUsername detaches the watcher that would otherwise call it.
        dropList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dropList.setVisibility(View.GONE);
                EditTextDropAdapter adapter = (EditTextDropAdapter) parent.getAdapter();
                if (adapter != null) {
                    String content = adapter.getItemText(position);
                    fillUsername(usernameEt, content);
                    refreshOrgList(content);
                }
                updateLoginButton();
            }
        });
        // filterUnbound edits the fetched list in place, so the size checks below see the list
        // after filtering. For example, three addresses with one already logged in leave two, so
        // bind_iv is shown and the first remaining address is filled in. A single entry hides
        // bind_iv because there is nothing to choose from.
        accountManager.fetchUnboundOrgEmails(new DataCallback2<List<String>>(this) {
            @Override
            public void onDataSuccess(List<String> mailAccounts) {
                unboundAccounts = filterUnbound(mailAccounts);
                if (mailAccounts != null && mailAccounts.size() > 0) {
                    if (mailAccounts.size() == 1) {
                        bind_iv.setVisibility(View.GONE);
                    } else {
                        bind_iv.setVisibility(View.VISIBLE);
                    }
                    String mailAccount = unboundAccounts.get(0);
                    fillUsername(usernameEt, mailAccount);
                    refreshOrgList(mailAccount);
                } else {
                    bind_iv.setVisibility(View.GONE);
                    refreshOrgList("");
                }
            }
        });
        // Sets the initial button state before any text is entered or fetched.
        updateLoginButton();
        // The help icon stays visible only in the Caiyun and Hunan builds.
        if (!AppUtils.isCaiyunBuild() && !AppUtils.isHunanBuild()) {
            titleTopBar.getHelpIv().setVisibility(View.GONE);
        }
    }

    // Removes, in place, the addresses that already have a logged-in account
    private List<String> filterUnbound(List<String> bindedAccounts) {
        // The matches are collected first and removed afterwards, so the list is never changed
        // while it is being iterated.
        List<String> boundAccounts = new ArrayList<>();
        for (String account : bindedAccounts) {
            if (accountManager.getAccountByEmail(account) != null) {
                boundAccounts.add(account);
            }
        }
        bindedAccounts.removeAll(boundAccounts);
        return bindedAccounts;
    }

    /**
     * The watcher is detached from the field while text is set on the parameter, so a programmatic
     * fill neither opens suggestions nor clears the password. Every caller passes the field
     * itself. The cursor is moved to the end of the text.
     */
    private void fillUsername(EditText usernameEt, String content) {
        this.usernameEt.removeTextChangedListener(usernameWatcher);
        usernameEt.setText(content);
        usernameEt.setSelection(content.length());
        this.usernameEt.addTextChangedListener(usernameWatcher);
        clearBtn.setVisibility(View.VISIBLE);
    }

    private ArrayList<String> buildDomainSuggestions(String content) {
        ArrayList<String> dropItems = new ArrayList<>();
        final String[] postFix = getResources().getStringArray(R.array.auto_complete_domin);
        if (content.contains("@")) {
            String[] segs = content.split("@");
            if (segs.length == 1) {
                for (int i = 0; i < postFix.length; i++) {
                    dropItems.add(segs[0] + postFix[i]);
                }
            } else if (segs.length > 1) {
                for (String domain : postFix) {
                    if (domain.contains("@" + segs[1])) {
                        dropItems.add(segs[0] + domain);
                    }
                }
            }
        } else {
            for (int i = 0; i < postFix.length; i++) {
                dropItems.add(content + postFix[i]);
            }
        }
        return dropItems;
    }

    /**
     * With exactly one organization, the fixed bindCb and orgNameTv views are used. Otherwise,
     * including with no organizations, one inflated row per organization is added to bindLayout,
     * and the tip text is shown over them. checkedOrgs is replaced so that checkboxes from an
     * earlier call cannot stay selected.
     */
    private void refreshOrgList(String content) {
        bindLayout.removeAllViews();
        checkedOrgs = new HashMap<>();
        List<IOrganizationVo> myOrgInfos = Router.getService(MailUserService.class, "app").getMyOrgInfo();
        if (myOrgInfos.size() == 1) {
            orgNameTv.setText(R.string.mail_sync_information);
            orgNameTv.setLines(1);
            bindCb.setVisibility(View.VISIBLE);
            bindOrgItem(myOrgInfos.get(0), content, bindCb, orgNameTv, true);
        } else {
            orgNameTv.setText(R.string.mail_sync_information_tip);
            orgNameTv.setMaxLines(2);
            bindCb.setVisibility(View.GONE);
            for (IOrganizationVo org : myOrgInfos) {
                // Rows are inflated without a parent and appended in the order the service returns
                // the organizations.
                View bindOrgItem = LayoutInflater.from(this).inflate(R.layout.login_bind_org_item, null);
                CheckBox checkBox = (CheckBox) bindOrgItem.findViewById(R.id.bind_cb);
                // This local orgNameTv shadows the field and refers to the row's own label.
                TextView orgNameTv = (TextView) bindOrgItem.findViewById(R.id.org_name_tv);
                orgNameTv.setText(org.getName());
                bindOrgItem(org, content, checkBox, orgNameTv, false);
                bindLayout.addView(bindOrgItem);
            }
        }
    }

    /**
     * Each organization not yet bound to the address starts ticked. The single flag only decides
     * whether unticking records the cancel event.
     */
    private void bindOrgItem(IOrganizationVo org, String content, CheckBox checkBox, TextView orgNameTv, boolean single) {
        // The listener is attached before any state is set; resetting the check below may fire
        // it, which only adds the organization that is put anyway.
        checkBox.setOnCheckedChangeListener(new CheckedChangeListener(checkBox, org, single));

        // An organization already bound to this address cannot be unchecked
        if (isBoundToOrg(org.getId(), content)) {
            checkBox.setEnabled(false);
            checkBox.setBackgroundResource(R.drawable.checkbox_cant_cancle);
            orgNameTv.setTextColor(getResources().getColor(R.color.c_gray4));
        } else {
            checkBox.setEnabled(true);
            checkBox.setBackgroundResource(R.drawable.login_remember_passwd_bg);
            checkBox.setChecked(true);
            checkedOrgs.put(checkBox, org);
            // Tapping the name toggles the box, and that fires CheckedChangeListener, which
            // updates checkedOrgs.
            orgNameTv.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
        }
    }

    /**
     * Keeps checkedOrgs in line with each box: ticking adds the organization and unticking removes
     * it. The cancel-sync event is logged only in the single-organization layout.
     */
    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        private CheckBox checkBox;
        private IOrganizationVo org;
        private boolean singleOrg;

        CheckedChangeListener(CheckBox checkBox, IOrganizationVo org, boolean singleOrg) {
            this.checkBox = checkBox;
            this.org = org;
            this.singleOrg = singleOrg;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                checkedOrgs.put(checkBox, org);
            } else {
                checkedOrgs.remove(checkBox);
                if (singleOrg) {
                    OfficeEvents.onEvent(ClickEvents.emailNewloginpageCancelsynchronizeClick);
                }
            }
        }
    }

    /**
     * Login is enabled only when EmailValidator accepts the username and the password is not
     * empty.
     */
    private void updateLoginButton() {
        String username = usernameEt.getText().toString();
        String password = passwordEt.getText().toString();
        if (EmailValidator.isValid(username) && !TextUtils.isEmpty(password)) {
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setEnabled(false);
        }
    }

    /**
     * Uses a case-sensitive equals, so "A@x" does not match a bound "a@x". A null or empty bound
     * address always counts as not bound.
     */
    private boolean isBoundToOrg(long orgId, String address) {
        String boundAddress = Router.getService(MailUserService.class, "app").getMyOrgEmail(orgId);
        if (TextUtils.isEmpty(boundAddress)) {
            return false;
        }
        if (!boundAddress.equals(address)) {
            return false;
        }
        return true;
    }

    /**
     * Results are delivered to the main thread. Any error other than a network failure still goes
     * on to log in, with a null config.
     */
    private void fetchMailConfig() {
        // Addresses are lower-cased before lookup and login so a mixed-case entry matches an
        // existing account; bindAccountsAndContinue below uses the text as typed.
        if (accountManager.getAccountByEmail(usernameEt.getText().toString().toLowerCase()) != null) {
            showMessageRes(R.string.mail_have_login);
            return;
        }

        showProgressDialog(getString(R.string.get_mail_config), false);
        // onSubscribe keeps no Disposable, so this request is not cancelled when the screen
        // closes.
        accountManager.getMailConfigObservable(usernameEt.getText().toString().toLowerCase()).compose(RxTransformers.ioToMainDelayError()).subscribe(new Observer<MailConfigResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MailConfigResult mailConfigResult) {
                hideProgressDialog();
                loginMailAccount(mailConfigResult);
            }

            @Override
            public void onError(Throwable e) {
                hideProgressDialog();
                if (e instanceof NetworkConnectionException) {
                    showMessageRes(R.string.mail_net_work_error);
                } else {
                    // A null config is passed on to createAccountAsync and to AccountSetting as a
                    // null mail config.
                    loginMailAccount(null);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Logs in with the lowercased address and the raw password, passing the literal 1 and the
     * config unchanged to createAccountAsync.
     */
    private void loginMailAccount(final MailConfigResult mailConfigResult) {
        showProgressDialog(getString(R.string.mail_login), false);
        accountManager.createAccountAsync(usernameEt.getText().toString().toLowerCase(),
                passwordEt.getText().toString(), 1 , this, mailConfigResult, new DataCallback2<Void>(LoginForMailActivity.this) {

                    @Override
                    public void onDataSuccess(Void result) {
                        hideProgressDialog();
                        bindAccountsAndContinue();
                    }

                    @Override
                    public void onException(int status, String errorMsg) {
                        // isDestroyed exists only from API 17, so older versions check isFinishing
                        // instead. In both cases nothing is shown if the activity is already gone.
                        if (Build.VERSION.SDK_INT >= 17) {
                            if (isDestroyed()) {
                                return;
                            }
                        } else {
                            if (isFinishing()) {
                                return;
                            }
                        }

                        hideProgressDialog();
                        showError(status);
                        // AccountSetting receives the username as typed, not lowercased, together
                        // with the selected org ids, so it can set the account up by hand.
                        AccountSetting.startWithCredentials(LoginForMailActivity.this, null, usernameEt.getText().toString(), passwordEt.getText().toString(),
                                mailConfigResult == null ? null : mailConfigResult.getMailConfig(), getSelectedOrgIds());

                    }
                });

    }

    /**
     * The ids come out in HashMap iteration order, not in the order the rows are shown; an empty
     * map yields an empty list.
     */
    private ArrayList<Long> getSelectedOrgIds() {
        ArrayList<Long> orgIds = new ArrayList<>();
        for (IOrganizationVo org : checkedOrgs.values()) {
            orgIds.add(org.getId());
        }
        return orgIds;
    }

    /**
     * The bind request is sent with the username as typed. finishAfterLogin runs right away
     * without waiting for it, and both callbacks are empty, so the bind outcome is never shown to
     * the user.
     */
    private void bindAccountsAndContinue() {
        ArrayList<Long> orgIds = getSelectedOrgIds();
        accountManager.bindMailAccounts(orgIds, usernameEt.getText().toString()).compose(RxTransformers.ioToMainCompletable()).subscribe(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
        finishAfterLogin();
    }

    /**
     * Checks run in this order: loginType 4 opens compose with the file; otherwise, a non-empty
     * toUserList opens compose with those users; otherwise, loginType 1 sets RESULT_OK; otherwise,
     * goToFolder opens the folder list or AccountList depending on the account count. The screen
     * is always finished at the end.
     */
    private void finishAfterLogin() {
        if (loginType == 4) {
            MailWriteActivity.launchComposeWithFile(this, filePath, fileName);
        } else if (toUserList != null && toUserList.size() > 0) {
            MailWriteActivity.launchComposeWithUids(this, toUserList);
        } else if (loginType == 1) {
            setResult(Activity.RESULT_OK);
        } else if (goToFolder) {
            List<Account> accountList = MailManager.getInstance().getAccounts();
            if (accountList.size() == 1) {
                FolderListActivity.start(this, accountList.get(0), true);
            } else if (accountList.size() > 1) {
                AccountList.start(this);
            }
        }
        finish();
    }

    /**
     * The bind_cb and org_name_tv branches do nothing here; their behaviour comes from the
     * listeners set in bindOrgItem.
     */
    @Override
    @OnClick({R.id.back, R.id.bind_iv, R.id.clear_btn, R.id.clear_password_btn, R.id.ib_submit, R.id.bind_cb, R.id.org_name_tv, R.id.help_iv})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            finish ();
        } else if (id == R.id.bind_iv) {
            // bind_iv toggles the list. When opening, it replaces any domain suggestions with the
            // unbound addresses.
            if (dropList.getVisibility() == View.VISIBLE) {
                dropList.setVisibility(View.GONE);
            } else {
                ArrayList<String> showItems = new ArrayList<>(unboundAccounts);
                dropAdapter.setItems(showItems);
                // Marks the entry equal to the current username as the selected one.
                dropAdapter.setSelectedItem(usernameEt.getText().toString());
                dropList.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.clear_btn) {
            // Clearing goes through the username watcher, which also empties the password and
            // removes the organization rows.
            usernameEt.setText("");
        } else if (id == R.id.clear_password_btn) {
            passwordEt.setText("");
        } else if (id == R.id.ib_submit) {
            OfficeEvents.onEvent(ClickEvents.emailNewloginpageLoginButtonClick);
            fetchMailConfig();
        } else if (id == R.id.bind_cb) {

        } else if (id == R.id.org_name_tv) {

        } else if (id == R.id.help_iv) {
            // Opens the mail help page through the router's in-app page activity, titled with the
            // chat_mail string.
            Router.getService(ActivityRouter.class, "app").startActivity(this, "https://statics.example/FAQ/mail/umail.html",
                    getString(R.string.chat_mail));
        }
    }

    private void showError(int errorType) {
        MailUtils.showConnectionError(this, errorType);
    }

    /**
     * An OK result for request code 10002 leads on the same way as a successful login; other
     * results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 10002) {
                finishAfterLogin();
            }
        }
    }

}
