/*
 * Drives a footer view with a check icon, a check layout, an address field and a delete icon.
 * Typing rewrites a StringBuilder owned by the caller, keeping it equal to the field text and at
 * most 100 characters long, and setSelectedChoice copies it back into the field. Taps on the
 * footer or the field reach onFootClick, which shows or hides the keyboard and then forwards the
 * click to the caller's listener.
 */
package com.belrebex.qoffice.biz.meetingroom.adapter;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.SmileEditText;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.qoffice.biz.meetingroom.ChooseRoomActivity;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.uban.R;

public class ChooseRoomFoot implements TextWatcher {

    private ChooseRoomActivity activity;
    private View.OnClickListener clickListener;

    @BindView(com.belrebex.ysx.R.id.check_fi)
    FontIcon checkFi;
    @BindView(R.id.check_layout)
    LinearLayout checkLayout;
    @BindView(R.id.address_et)
    SmileEditText addressEt;
    @BindView(R.id.delete_fi)
    FontIcon deleteFi;

    private RoomChoiceVo selectedChoice;
    private View rootView;
    /**
     * Shared with the caller and rewritten in place on every text change.
     */
    private StringBuilder addressText;

    @SuppressLint("ClickableViewAccessibility")
    public ChooseRoomFoot(ChooseRoomActivity activity, View view, StringBuilder addressText, View.OnClickListener listener) {
        this.activity = activity;
        this.rootView = view;
        this.addressText = addressText;
        this.clickListener = listener;

        // Must come before the listeners below, which use the fields it fills.
        ButterKnife.bind(this, view);

        addressEt.addTextChangedListener(this);
        deleteFi.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Clearing the text runs afterTextChanged, which empties addressText and hides
                // this icon.
                addressEt.setText("");
            }
        });
        addressEt.setOnEditorActionListener((v, actionId, event) -> isEnterKey(v, actionId, event));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onFootClick();
            }
        });
        addressEt.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                onFootClick();
            }
        });
        // Consumes every touch and turns the finger lift into performClick, so taps reach
        // onFootClick through the debounced click listener instead of the field's own touch
        // handling.
        addressEt.setOnTouchListener((v, event) -> onAddressTouch(v, event));
    }

    /**
     * Consumes Enter key events so the field does nothing further with them; other keys return
     * false.
     */
    private static boolean isEnterKey(TextView v, int actionId, KeyEvent event) {
        // IME actions deliver no key event
        if (event == null) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_ENTER:
                return true;
        }
        return false;
    }

    private boolean onAddressTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                addressEt.performClick();
                break;
        }
        return true;
    }

    private void onFootClick() {
        // The keyboard opens after 100 ms unless selectedChoice equals emptyChoice, in which case
        // it is hidden. This check reads the selection before the listener below can change it.
        if (!ChooseRoomAdapter.emptyChoice.equals(selectedChoice)) {
            ThreadUtils.postDelayed(() -> showKeyboard(), 100L);
        } else {
            AppUtils.hideKeyboard(activity, addressEt);
        }
        if (clickListener != null) {
            clickListener.onClick(rootView);
        }
    }

    private void showKeyboard() {
        AppUtils.showKeyboard(activity, addressEt);
    }

    /**
     * A choice equal to emptyChoice draws the checked icon; anything else unchecks the icon and
     * hides the keyboard. The field is then refilled from addressText.
     */
    public void setSelectedChoice(RoomChoiceVo choice) {
        this.selectedChoice = choice;

        if (ChooseRoomAdapter.emptyChoice.equals(choice)) {
            checkFi.setText(com.belrebex.ysx.R.string.icon_font_xuanzhong);
            checkFi.setTextColor(activity.getResources().getColor(R.color.c_brand));
        } else {
            checkFi.setText(com.belrebex.ysx.R.string.icon_font_weixuanzhong);
            checkFi.setTextColor(activity.getResources().getColor(com.belrebex.ysx.R.color.c_gray3));
            AppUtils.hideKeyboard(activity, addressEt);
        }

        if (!TextUtils.isEmpty(addressText)) {
            // Setting the text fires afterTextChanged, which rewrites addressText with the same
            // content before the cursor moves to the end.
            addressEt.setText(addressText);
            addressEt.setSelection(addressText.length());
        } else {
            addressEt.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The address is limited to 100 characters
        if (s.length() > 100) {
            // For example, pasting 120 characters keeps the first 100. The setText below re-enters
            // this method and takes the else branch, and then this branch stores the same 100
            // characters again.
            String text = s.subSequence(0, 100).toString();
            addressEt.setText(text);
            addressEt.setSelection(text.length());
            addressText.setLength(0);
            addressText.append(text);


        } else {
            addressText.setLength(0);
            addressText.append(s.toString());
        }


        if (!TextUtils.isEmpty(s)) {
            deleteFi.setVisibility(View.VISIBLE);
        } else {
            deleteFi.setVisibility(View.GONE);
        }
    }
}
