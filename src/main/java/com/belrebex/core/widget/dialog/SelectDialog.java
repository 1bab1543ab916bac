/*
 * A full-screen-layout list picker. It copies the items and the preselected items at construction.
 * onCreate arranges the header for the selection mode and fills a RecyclerView whose item clicks
 * reach onItemClicked. In mode 0 a tap replaces the selection with that item and confirms at once.
 * Otherwise taps toggle items until the confirm button is pressed. Cancel and the two background
 * views dismiss without calling the listener.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.widget.dialog.adapter.SelectDialogAdapter;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据选择器
 *
 */
public class SelectDialog extends Dialog implements View.OnClickListener {
    @BindView(R.id.bg_1_view)
    View bg1View;
    @BindView(R.id.bg_2_view)
    View bg2View;
    @BindView(R.id.cancel_tv)
    TextView cancelTv;
    @BindView(com.belrebex.mail.R.id.title_tv)
    TextView titleTv;
    @BindView(com.belrebex.mail.R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.header_layout)
    RelativeLayout headerLayout;
    @BindView(com.belrebex.base.R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.container_layout)
    LinearLayout containerLayout;

    /**
     * Both lists are the dialog's own copies, so toggling never changes the lists the caller
     * passed in.
     */
    private List<String> items = new ArrayList<>();

    private List<String> selectedItems = new ArrayList<>();

    // 单选 0 多选 1
    private int selectionMode = 0;

    private String title;

    private ConfirmListener confirmListener;

    private SelectDialogAdapter adapter;

    public SelectDialog(Context context, String title, List<String> items, List<String> selectedItems, int selectionMode, ConfirmListener confirmListener) {
        super(context, R.style.dialog_transparent2);
        // Runs in the constructor so the window flags are in place before onCreate sets the
        // content.
        setupWindow();
        this.confirmListener = confirmListener;
        this.selectionMode = selectionMode;
        this.title = title;
        if (CollectionUtils.isNotEmpty(items)) {
            this.items.addAll(items);
        }

        if (CollectionUtils.isNotEmpty(selectedItems)) {
            this.selectedItems.addAll(selectedItems);
        }
    }

    private void setupWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            // On API 21 and later, content lays out under a transparent status bar; older versions
            // use the translucent-status flag instead.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        setContentView(R.layout.selector);
        ButterKnife.bind(this);
        bg1View.setOnClickListener(this);
        bg2View.setOnClickListener(this);
        // Only mode 1 shows cancel and confirm, and the title appears only when it is non-empty.
        if (selectionMode == 1) {
            headerLayout.setVisibility(View.VISIBLE);
            cancelTv.setVisibility(View.VISIBLE);
            confirmTv.setVisibility(View.VISIBLE);
            cancelTv.setOnClickListener(this);
            confirmTv.setOnClickListener(this);
            if (!TextUtils.isEmpty(title)) {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
            } else {
                titleTv.setVisibility(View.GONE);
            }
        } else {
            // 单选 标题可有可无
            if (!TextUtils.isEmpty(title)) {
                headerLayout.setVisibility(View.VISIBLE);
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(title);
                cancelTv.setVisibility(View.GONE);
                confirmTv.setVisibility(View.GONE);
            } else {
                headerLayout.setVisibility(View.GONE);
            }

        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        // The adapter is given this dialog's lists and routes each item click here.
        adapter = new SelectDialogAdapter(getContext(), items, selectedItems, selectionMode, v -> onItemClicked(v));
        recyclerView.setAdapter(adapter);
    }

    private void onItemClicked(View view) {
        // The tapped item's string is read from the view's tag.
        String name = (String) view.getTag();
        if (selectionMode == 0) {
            // For example, with [A] selected, tapping B gives [B] and confirms at once.
            selectedItems.clear();
            selectedItems.add(name);
            confirm();
        } else {
            // remove drops only the first match. Preselected [A, A] becomes [A] after tapping A,
            // so A stays selected.
            if (selectedItems.contains(name)) {
                selectedItems.remove(name);
            } else {
                selectedItems.add(name);
            }
            // Redraws every row so the toggled item's mark updates.
            adapter.notifyDataSetChanged();
        }
    }

    private void confirm() {
        // The listener receives the dialog's internal list itself, not a copy, before the dialog
        // closes.
        if (null != confirmListener)
            confirmListener.onConfirm(selectedItems);
        dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel_tv:
                dismiss();
                break;
            // This id comes from a different R class than the other cases, matching the field's
            // binding.
            case com.belrebex.mail.R.id.confirm_tv:
                confirm();
                break;
            case R.id.bg_1_view:
            case R.id.bg_2_view:
                dismiss();
                break;
        }
    }

    public interface ConfirmListener{
        void onConfirm(List<String> chooseData);
    }
}
