/*
 * Lets the user pick rolodex cards, either one per tap or as a capped multi-selection, and returns
 * the choice to the caller as an activity result. onCreate reads the type, mode, defaults, count
 * and group extras, then initViews wires the search box, clear icon and confirm button before
 * initFragment adds a RolodexSelectFragment built either from the mode or from the group id. The
 * fragment reports taps through onSelected. The activity keeps selectedIds, pushes it back to the
 * fragment after each tap and forwards every search edit to it. Single picks return at once, multi
 * picks return on confirm, and back closes without setting a result.
 */
package com.belrebex.qoffice.biz.rolodex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.core.db.generator.RolodexInfo;
import com.belrebex.base.core.widget.CustomizedButton;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.component.ComponentManager;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.component.widget.recyclerview.LinearLayoutManager;
import com.belrebex.qoffice.biz.im.model.CardVo;
import com.belrebex.qoffice.biz.rolodex.fragment.RolodexSelectFragment;
import com.belrebex.uban.R;

import java.util.ArrayList;
import java.util.List;

public class SelectRolodexActivity extends SwipeBackActivity implements View.OnClickListener, RolodexSelectFragment
        .RolodexSelectListener {

    /**
     * Values for the "type" extra: single mode returns on the first tap in onSelected, multi mode
     * collects ids until confirm. Any other value makes initFragment add no fragment.
     */
    public static int TYPE_SINGLE = 12;
    public static int TYPE_MULTI = 13;

    /**
     * Fallback for maxCount when the "count" extra is absent; onSelected and confirmSelection both
     * check against maxCount.
     */
    public static int DEFAULT_MAX_COUNT = 499;

    public static int DEFAULT_MODE = 0;

    public static int MODE_GROUP = 1;

    /**
     * Starts a multi-select with the default cap and mode and with "group" set to true, so the
     * picker opens in group mode (groupId 0) with search hidden. The ids come back to the caller's
     * onActivityResult under "cardIds".
     */
    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SelectRolodexActivity.class);
        intent.putExtra("count", DEFAULT_MAX_COUNT);
        intent.putExtra("mode", DEFAULT_MODE);
        intent.putExtra("type", TYPE_MULTI);
        intent.putExtra("group", true);
        activity.startActivityForResult(intent, requestCode);
    }

    private EditText searchEdit;
    private TextView titleView;
    private ImageView clearButton;
    private CustomizedButton confirmButton;
    private FragmentManager fragmentManager;
    private RecyclerView recyclerView;
    private RolodexSelectFragment selectFragment;
    private LinearLayout searchLayout;
    /**
     * -1 means no group; a true "group" extra sets it to 0, which initFragment uses both to hide
     * the search views and to request the group list.
     */
    private long groupId = -1;

    /**
     * Seeded from the "defaults" extra without a size check, so it can start above maxCount;
     * confirmSelection's limit check covers that case.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private int maxCount;
    private int selectType;
    private int selectMode;
    private List<String> defaultIds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_rolodex);
        // Falls back to 0, which matches neither selection type.
        selectType = getIntent().getIntExtra("type", 0);
        selectMode = getIntent().getIntExtra("mode", DEFAULT_MODE);
        defaultIds = getIntent().getStringArrayListExtra("defaults");
        maxCount = getIntent().getIntExtra("count", DEFAULT_MAX_COUNT);
        boolean isGroup = getIntent().getBooleanExtra("group", false);
        if (isGroup) {
            groupId = 0;
        }
        fragmentManager = getSupportFragmentManager();
        if (defaultIds != null && defaultIds.size() > 0) {
            selectedIds.addAll(defaultIds);
        }
        initViews();
        initFragment();
    }

    private void initViews() {
        initBack();
        searchLayout = (LinearLayout) findViewById(R.id.search_ly);
        confirmButton = (CustomizedButton) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(this);
        titleView = (TextView) findViewById(R.id.title);
        searchEdit = (EditText) findViewById(com.belrebex.ysx.R.id.et_search);
        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including the clear icon's setText(""), re-runs the fragment's search
            // with the full current text.
            @Override
            public void afterTextChanged(Editable editable) {
                selectFragment.search(editable.toString());
            }
        });

        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled at key-up only, and an empty box keeps the keyboard open;
                // returning false lets the key continue to normal handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    if (!searchEdit.getText().toString().equals("")) {
                        hideKeyboard();
                    }
                }

                return false;
            }
        });

        clearButton = (ImageView) findViewById(com.belrebex.ysx.R.id.img_delete);
        clearButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                searchEdit.setText("");
            }
        });

        recyclerView = (RecyclerView) findViewById(com.belrebex.base.R.id.recycler_view);
        LinearLayoutManager llManager = new LinearLayoutManager(recyclerView, 0, false);
        llManager.setScrollMode(2);
        recyclerView.setLayoutManager(llManager);
    }

    private void initFragment() {
        // Group mode drops the search box, the horizontal list and the related views, leaving only
        // the fragment content.
        if (groupId == 0) {
            searchLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.search_listview).setVisibility(View.GONE);
            findViewById(R.id.divider1).setVisibility(View.GONE);
        }

        RolodexSelectFragment fragment = null;
        if (selectType == TYPE_MULTI ||
                selectType == TYPE_SINGLE) {
            if (groupId == -1) {
                fragment = RolodexSelectFragment.newInstance(selectMode);
            } else {
                fragment = RolodexSelectFragment.newGroupInstance(groupId);
            }
            fragment.setListener(this);
            titleView.setText(com.belrebex.ysx.R.string.rolodex);

        }
        if (fragment == null) {
            return;
        }
        selectFragment = fragment;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.select_peopel_content, fragment);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                confirmSelection();
                break;
        }
    }

    /**
     * With maxCount 499: three ids in multi mode are returned as "cardIds" with RESULT_OK, 500 ids
     * show the limit toast and the screen stays open. With no ids, single or multi mode closes
     * without a result. In single mode with ids present neither branch acts, because single picks
     * return through onSelected.
     */
    private void confirmSelection() {
        if (selectedIds != null && selectedIds.size() > 0) {
            if (selectedIds.size() > maxCount) {
                ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.exceed_max_select, maxCount));
                return;
            }
            if (selectType == TYPE_MULTI) {
                Intent intent = new Intent();
                intent.putStringArrayListExtra("cardIds", selectedIds);
                setResult(RESULT_OK, intent);
                finish();
            }
        } else {
            if (selectType == TYPE_SINGLE || selectType == TYPE_MULTI) {
                finish();
            } else {
                ToastUtils.showToast(this, getString(com.belrebex.ysx.R.string.no_person_select));
            }
        }
    }

    /**
     * On a press, hides the soft keyboard when the focused view is an EditText and the touch lies
     * outside it, then passes the press to normal dispatch. Later events in the gesture go to the
     * window first and reach onTouchEvent only if the window does not consume them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();
            if (isTouchOutside(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(event);
        }
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Compares the event's x and y with the bounds taken from getLocationInWindow. The checks are
     * strict, so a touch exactly on an edge counts as outside. A null or non-EditText focus
     * returns false, which keeps dispatchTouchEvent from reading a null view's window token.
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removes pending callbacks on the shared handler that were posted with this activity as
        // token, so queued work cannot reach this closed activity.
        ComponentManager.getInstance().getHandler().removeCallbacksAndMessages(this);
        super.onDestroy();
    }

    /**
     * Single mode casts the object to RolodexInfo, returns its card id and org as "card" and its
     * name as "content", and closes. Multi mode toggles the key: with maxCount 2 and {a, b}
     * selected, tapping a removes it, while tapping c shows the limit toast and adds nothing.
     * Removal is never blocked.
     */
    @Override
    public void onSelected(Object object, String key) {
        if (selectType == TYPE_SINGLE) {
            Intent intent = new Intent();
            RolodexInfo user = (RolodexInfo) object;
            CardVo cardVo = new CardVo();
            cardVo.setCardId(user.getCardId());
            cardVo.setOrgName(user.getOrg());
            intent.putExtra("card", cardVo);
            intent.putExtra("content", user.getName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            if (selectedIds.contains(key)) {
                selectedIds.remove(key);
            } else if (selectedIds.size() >= maxCount) {
                ToastUtils.showToast(this, String.format(getString(com.belrebex.ysx.R.string.exceed_max_select), maxCount));
            } else {
                selectedIds.add(key);
            }
            selectFragment.setSelectedIds(selectedIds);
        }
    }
}
