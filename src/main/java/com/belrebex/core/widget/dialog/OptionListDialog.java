/*
 * Shows a list of options in a dialog with an optional title and subtitle, built from string
 * arrays, raw lists or SelectableItem choices. The constructors only store data. onCreate styles
 * the status bar, builds the views through setupViews, and then shows or hides the title row. Rows
 * are drawn by ListDialogAdapter. A tap goes to the supplied item click listener or, when none was
 * set, to the onSelected of the choice at that position. Setters that feed setupViews must
 * therefore be called before the dialog is first shown.
 */
package com.belrebex.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.dialog.SelectableItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OptionListDialog extends Dialog {

    private Context context;
    private ListView listView;
    private List items;
    private View backgroundView;
    private String title;
    private List<SelectableItem> choices;
    private ListDialogAdapter adapter;

    private TextView titleView, subTitleView;
    private String titleText, subTitleText;
    private boolean ellipsizeTitles = false;

    private ItemClickCallback callback;
    private AdapterView.OnItemClickListener itemClickListener;

    private boolean dismissOnSelect;
    /**
     * Stays -1 in this class, so the adapter matches the selected row by text alone.
     */
    private long selectedId = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle();
        // The string from setDialogTitle is passed as the selected text, so a row whose text
        // equals it is drawn in the brand colour. The visible heading comes from titleText
        // instead.
        setupViews(title, selectedId);

        // The whole title row is hidden only when both texts are empty; otherwise each line is
        // shown or hidden on its own.
        if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty(subTitleText)) {
            findViewById(R.id.layout_title).setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(titleText)) {
                titleView.setText(titleText);
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(subTitleText)) {
                subTitleView.setText(subTitleText);
                subTitleView.setVisibility(View.VISIBLE);
            } else {
                subTitleView.setVisibility(View.GONE);
            }

            // Set only by the constructor that takes a subtitle; it keeps each title to one line
            // with a trailing ellipsis.
            if (ellipsizeTitles) {
                singleLineEllipsize(titleView);
                singleLineEllipsize(subTitleView);
            }

            findViewById(R.id.layout_title).setVisibility(View.VISIBLE);
        }
    }

    private void applyStatusBarStyle() {
        // From Lollipop on, the dialog lays out behind a transparent status bar; older versions
        // fall back to the translucent status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void singleLineEllipsize(TextView textView) {
        textView.setLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public OptionListDialog(Context context, String titleText, String subTitleText, String[] items, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.items = Arrays.asList(items);
        this.titleText = titleText;
        this.subTitleText = subTitleText;
        ellipsizeTitles = true;
    }

    public OptionListDialog(Context context, String title, String[] items, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.items = Arrays.asList(items);
        this.titleText = title;
    }

    public OptionListDialog(Context context, List items) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.items = items;
    }

    public OptionListDialog(Context context, String title, List items) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.items = items;
        this.titleText = title;
    }

    public OptionListDialog(Context context, String[] items) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.items = Arrays.asList(items);
    }

    public OptionListDialog(Context context, String title, String[] items) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.items = Arrays.asList(items);
        this.titleText = title;
    }

    public OptionListDialog(Context context, String[] items, AdapterView.OnItemClickListener itemClickListener) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.items = Arrays.asList(items);
    }

    public OptionListDialog(Context context, List<SelectableItem> choices, boolean dismissOnSelect) {
        super(context, R.style.share_dialog);
        this.context = context;
        this.choices = choices;
        this.itemClickListener = null;
        // items is still null at this point, so a new list is created and filled with the label of
        // each non-null choice.
        if (this.items == null) {
            this.items = new ArrayList();
        }
        this.dismissOnSelect = dismissOnSelect;
        if (choices != null && choices.size() > 0) {
            for (int i = 0; i < choices.size(); i++) {
                if (choices.get(i) != null) {
                    this.items.add(choices.get(i).getLabel());
                }
            }
        }

    }

    public void setCallback(ItemClickCallback callback) {
        this.callback = callback;
    }

    /**
     * Before onCreate only the field changes, and setupViews later uses it; afterwards the adapter
     * gets the list and redraws.
     */
    public void setItems(List items) {
        this.items = items;
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    /**
     * Only stored here; onCreate reads it once.
     */
    public void setDialogTitle(String title) {
        this.title = title;
    }

    private void setupViews(String selectText, long selectTag) {
        setContentView(R.layout.list_dialog);

        setCanceledOnTouchOutside(true);

        backgroundView = findViewById(R.id.dialog_bg);
        // Tapping the dim background counts as a cancel: the callback's onCancel runs, then the
        // dialog closes.
        backgroundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
            }
        });

        listView = (ListView) findViewById(R.id.dialog_list);
        titleView = (TextView) findViewById(R.id.dialog_title);
        subTitleView = (TextView) findViewById(R.id.dialog_sub_title);
        adapter = new ListDialogAdapter(context, items, selectText, selectTag);
        listView.setAdapter(adapter);
        if (itemClickListener != null) {
            listView.setOnItemClickListener(itemClickListener);
        } else {
            // Without a listener, a tap dismisses first when dismissOnSelect is set, then runs the
            // choice at the same position. This path therefore needs the choices constructor.
            listView.setOnItemClickListener((parent, view, position, id) -> {
                if (dismissOnSelect) {
                    dismiss();
                }
                choices.get(position).onSelected();
            });

        }

    }

    /**
     * Called only when the background is tapped; item taps do not reach it.
     */
    public static interface ItemClickCallback {
        void onCancel();
    }

    /**
     * A null listener is ignored. The listener is read only in setupViews, so it takes effect only
     * if set before onCreate.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
        if (l != null) {
            itemClickListener = l;
        }
    }
}
