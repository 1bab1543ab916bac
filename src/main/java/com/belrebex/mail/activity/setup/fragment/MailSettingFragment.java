/*
 * Builds the form in code inside a ScrollView. fill() then sets its fields from the edited
 * account's URIs, else from the fetched config, else from guesses based on the address. Every text
 * change reruns the save check through MoreAction. buildAccount() reads the fields back into a
 * MailConfig and into store and transport URIs that carry login and password. It reads the views
 * directly, so it needs onCreateView to have run. All arguments are held in plain fields set by
 * newInstance rather than in fragment arguments.
 */
package com.belrebex.mail.activity.setup.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.belrebex.mail.Account;
import com.belrebex.mail.vo.MailConfig;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * The server form of one protocol (1 POP3, 2 IMAP) for the manual account setup: incoming host,
 * port and SSL, outgoing SMTP host, port and SSL, login name and password. It is filled from the
 * edited account or the fetched server config, and buildAccount() gives the account it
 * describes. The host keeps the activity's save button enabled only while both hosts are set.
 */
public class MailSettingFragment extends Fragment {
    private String address;
    private String password;
    /**
     * 1 means POP3; any other value is treated as IMAP by the form labels, defaults and URI
     * schemes.
     */
    private int protocol;
    private Account account;
    private MailConfig config;
    private MoreAction moreAction;

    private EditText userEt;
    private EditText passwordEt;
    private EditText inHostEt;
    private EditText inPortEt;
    private CheckBox inSslCb;
    private EditText outHostEt;
    private EditText outPortEt;
    private CheckBox outSslCb;

    public interface MoreAction {
        void setSaveEnabled(boolean save);
    }

    /**
     * account is the one being edited, or null for a new one; config is used only when account is
     * null.
     */
    public static MailSettingFragment newInstance(String address, String password, int protocol, Account account,
                                                  MailConfig config, MoreAction moreAction) {
        MailSettingFragment fragment = new MailSettingFragment();
        fragment.address = address;
        fragment.password = password;
        fragment.protocol = protocol;
        fragment.account = account;
        fragment.config = config;
        fragment.moreAction = moreAction;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout form = new LinearLayout(getActivity());
        form.setOrientation(LinearLayout.VERTICAL);
        String name = protocol == 1 ? "POP3" : "IMAP";
        userEt = field(form, "Login", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        passwordEt = field(form, "Password", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        inHostEt = field(form, name + " server", InputType.TYPE_TEXT_VARIATION_URI);
        inPortEt = field(form, name + " port", InputType.TYPE_CLASS_NUMBER);
        inSslCb = check(form, name + " SSL");
        outHostEt = field(form, "SMTP server", InputType.TYPE_TEXT_VARIATION_URI);
        outPortEt = field(form, "SMTP port", InputType.TYPE_CLASS_NUMBER);
        outSslCb = check(form, "SMTP SSL");
        fill();
        ScrollView scroll = new ScrollView(getActivity());
        scroll.addView(form);
        return scroll;
    }

    private EditText field(LinearLayout form, String hint, int inputType) {
        EditText et = new EditText(getActivity());
        et.setHint(hint);
        // Number fields keep the number class alone. Every other type is combined with the text
        // class, which a variation needs to take effect; OR-ing it again into the password type
        // changes nothing.
        et.setInputType(inputType == InputType.TYPE_CLASS_NUMBER ? inputType : InputType.TYPE_CLASS_TEXT | inputType);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reruns the both-hosts check after every edit, including the setText calls made
                // by fill().
                updateSaveEnabled();
            }
        });
        form.addView(et);
        return et;
    }

    private CheckBox check(LinearLayout form, String text) {
        CheckBox cb = new CheckBox(getActivity());
        cb.setText(text);
        form.addView(cb);
        return cb;
    }

    /** Fills the form from the account's URIs, else from the server config, else from the address. */
    private void fill() {
        userEt.setText(address);
        passwordEt.setText(password);
        if (account != null) {
            fillFrom(account.getStoreUri(), inHostEt, inPortEt, inSslCb);
            fillFrom(account.getTransportUri(), outHostEt, outPortEt, outSslCb);
        } else if (config != null) {
            inHostEt.setText(config.incoming);
            inPortEt.setText(String.valueOf(config.inPort));
            inSslCb.setChecked(config.inIsSsl);
            outHostEt.setText(config.outgoing);
            outPortEt.setText(String.valueOf(config.outPort));
            outSslCb.setChecked(config.outIsSsl);
        } else if (address != null && address.contains("@")) {
            String domain = address.substring(address.indexOf('@') + 1);
            inHostEt.setText((protocol == 1 ? "pop." : "imap.") + domain);
            inPortEt.setText(protocol == 1 ? "995" : "993");
            inSslCb.setChecked(true);
            outHostEt.setText("smtp." + domain);
            outPortEt.setText("465");
            outSslCb.setChecked(true);
        }
        // Sets the save state even when no branch filled the hosts, so an empty form starts with
        // save disabled.
        updateSaveEnabled();
    }

    private static void fillFrom(String uriString, EditText host, EditText port, CheckBox ssl) {
        try {
            URI uri = new URI(uriString);
            host.setText(uri.getHost());
            // URI.getPort() is -1 when the URI has no port, which leaves the field empty; SSL is
            // checked for schemes such as imap+ssl.
            port.setText(uri.getPort() > 0 ? String.valueOf(uri.getPort()) : "");
            ssl.setChecked(uri.getScheme() != null && uri.getScheme().contains("+ssl"));
        } catch (URISyntaxException | NullPointerException e) {
            // A null or unparsable URI clears only the host; the port and SSL fields keep their
            // previous state.
            host.setText("");
        }
    }

    private void updateSaveEnabled() {
        // The null checks skip calls made before both host fields exist.
        if (moreAction != null && inHostEt != null && outHostEt != null) {
            moreAction.setSaveEnabled(!TextUtils.isEmpty(inHostEt.getText()) && !TextUtils.isEmpty(outHostEt.getText()));
        }
    }

    private static int port(EditText et, int defaultPort) {
        try {
            // Empty or non-numeric text falls back to the default port.
            return Integer.parseInt(et.getText().toString().trim());
        } catch (NumberFormatException e) {
            return defaultPort;
        }
    }

    /** The account the form describes, with its store and transport URIs and server config. */
    public Account buildAccount() {
        // An edited account is changed in place and returned, so the caller gets the same object
        // back.
        Account result = account != null ? account : new Account();
        String user = userEt.getText().toString().trim();
        String pwd = passwordEt.getText().toString();
        MailConfig c = new MailConfig();
        c.incoming = inHostEt.getText().toString().trim();
        c.inIsSsl = inSslCb.isChecked();
        // Default ports depend on protocol and SSL: POP3 uses 995 or 110 and IMAP uses 993 or 143,
        // so an empty IMAP port with SSL checked gives 993.
        c.inPort = port(inPortEt, protocol == 1 ? (c.inIsSsl ? 995 : 110) : (c.inIsSsl ? 993 : 143));
        c.outgoing = outHostEt.getText().toString().trim();
        c.outIsSsl = outSslCb.isChecked();
        c.outPort = port(outPortEt, c.outIsSsl ? 465 : 25);
        // Records whether the login name is a full address.
        c.nameIsMail = user.contains("@");
        try {
            String in = (protocol == 1 ? "pop3" : "imap") + (c.inIsSsl ? "+ssl" : "");
            // The multi-argument URI constructor quotes illegal characters in the user info, so a
            // password with spaces still yields a valid URI; a value it cannot accept surfaces as
            // IllegalArgumentException.
            result.setStoreUri(new URI(in, user + ":" + pwd, c.incoming, c.inPort, null, null, null).toString());
            result.setTransportUri(new URI(c.outIsSsl ? "smtp+ssl" : "smtp", user + ":" + pwd, c.outgoing, c.outPort,
                    null, null, null).toString());
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException("Invalid server: " + e.getReason(), e);
        }
        // An existing account keeps its address; only an account without one takes the address
        // passed in.
        if (result.getEmail() == null) {
            result.setEmail(address);
        }
        result.config = c;
        return result;
    }
}
