/*
 * One LinearLayout row of the write screen: a title, a TextView listing the chosen addresses and
 * an EditText for typing more. Chosen addresses live in a list without duplicates, and every
 * change to that list or to checkExist rebuilds the listed text. getAllAddresses merges that list
 * with the addresses parsed from the input, and getValidAddressStrings filters the result through
 * EmailValidator. showSummaryWithCount and showTitleMode swap the row for a one-line summary view
 * owned by the caller, and back again.
 */
package com.belrebex.mail.other;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.mail.util.EmailValidator;
import com.belrebex.mail.util.MailUtils;
import com.belrebex.router.api.MailUserService;
import com.fsck.k9.mail.Address;
import com.sankuai.waimai.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * One recipient row of the write screen (To, Cc or Bcc): its title, the chosen addresses and an
 * input for typing more ("a@x.org, b@y.org"). When addresses must exist (setCheckExist), those
 * not found in the directory are shown in red.
 */
public class ItemWriteMailContacts extends LinearLayout {
    private final TextView titleView;
    private final TextView addressView;
    private final EditText input;
    /**
     * Addresses in the order they were added, without duplicates as Address.equals judges them;
     * addAddress keeps this rule.
     */
    private final List<Address> addresses = new ArrayList<>();
    /**
     * Only stored and returned here; the meaning of the values is in the setType comment.
     */
    private int type;
    private boolean checkExist;

    public ItemWriteMailContacts(Context context) {
        this(context, null);
    }

    public ItemWriteMailContacts(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        addressView = new TextView(context);
        input = new EditText(context);
        input.setBackground(null);
        input.setSingleLine(true);
        addView(titleView);
        addView(addressView);
        // Width 0 with weight 1 lets the input fill whatever width the title and address views
        // leave over.
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /** 1 To, 2 Cc, 3 Bcc. */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setCheckExist(boolean checkExist) {
        this.checkExist = checkExist;
        // Rebuilds the list at once, so addresses already shown get or lose their red marking.
        showAddresses();
    }

    public void addAddress(Address address) {
        // A null or repeated address is skipped, but the list is still redrawn.
        if (address != null && !addresses.contains(address)) {
            addresses.add(address);
        }
        showAddresses();
    }

    public void addAddress(Address[] list) {
        if (list != null) {
            for (Address address : list) {
                addAddress(address);
            }
        }
    }

    public void clearAddresses() {
        addresses.clear();
        // Also empties the input, so getAllAddresses returns an empty list afterwards.
        input.setText("");
        showAddresses();
    }

    private void showAddresses() {
        SpannableStringBuilder text = new SpannableStringBuilder();
        // The MailUserService is looked up only when checkExist is set, and looked up again on
        // every redraw.
        MailUserService users = checkExist ? Router.getService(MailUserService.class, "app") : null;
        for (Address address : addresses) {
            int start = text.length();
            text.append(MailUtils.getDisplayName(address)).append("; ");
            if (users != null && users.getUserByMail(address.getAddress()) == null) {
                // The span ends at length - 2 so the "; " separator stays uncoloured; for the text
                // "Ann; " only "Ann" turns red.
                text.setSpan(new ForegroundColorSpan(Color.RED), start, text.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        addressView.setText(text);
    }

    /** The chosen addresses followed by the ones typed into the input. */
    public List<Address> getAllAddresses() {
        List<Address> all = new ArrayList<>(addresses);
        for (String typed : input.getText().toString().split("[,;，；\\s]+")) {
            if (!TextUtils.isEmpty(typed)) {
                // Typed text is turned into an Address as it is, without any check; bad entries
                // are dropped only by getValidAddressStrings.
                Address address = new Address(typed.trim());
                if (!all.contains(address)) {
                    all.add(address);
                }
            }
        }
        return all;
    }

    /** The well-formed addresses of getAllAddresses as plain strings. */
    public List<String> getValidAddressStrings() {
        List<String> result = new ArrayList<>();
        for (Address address : getAllAddresses()) {
            // Keeps only the entries EmailValidator accepts, so a typed fragment such as "bob" is
            // dropped here.
            if (EmailValidator.isValid(address.getAddress())) {
                result.add(address.getAddress());
            }
        }
        return result;
    }

    public void showInput() {
        setVisibility(VISIBLE);
        input.requestFocus();
    }

    /** Hides the row and shows its addresses as one line in summary, with the number in count when over 4. */
    public void showSummaryWithCount(View summaryLayout, TextView summary, TextView count) {
        List<Address> all = getAllAddresses();
        // With no addresses, the row stays visible and the summary is left as it was.
        if (all.isEmpty()) {
            return;
        }
        setVisibility(GONE);
        summaryLayout.setVisibility(VISIBLE);
        summary.setText(titleView.getText() + MailUtils.joinAddresses(all));
        // The count shows only above 4: with 5 addresses it reads "5", and with 4 it is hidden.
        count.setVisibility(all.size() > 4 ? VISIBLE : GONE);
        count.setText(String.valueOf(all.size()));
    }

    /** Shows the row again in place of its summary. */
    public void showTitleMode(View summaryLayout) {
        summaryLayout.setVisibility(GONE);
        setVisibility(VISIBLE);
    }
}
