/*
 * Builds a share-sheet dialog of icon-and-title rows, each reporting its position to a
 * DialogInterface.OnClickListener. The builder's create makes a new dialog with the share_dialog
 * theme and inflates a base layout. It then fills the content area with one row per ShareItem and
 * attaches the layout at full width. Tapping the background view, pressing back or touching
 * outside closes the dialog. Row clicks do not dismiss it themselves; that is left to the
 * listener.
 */
package com.belrebex.base.core.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.base.R;
import com.belrebex.base.core.widget.fonticon.FontIcon;

import java.util.List;

public class ShareDialog2 extends Dialog {


    private Context context;

    public ShareDialog2(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied when the dialog is first shown; create also sets it directly.
        setCanceledOnTouchOutside(true);
    }


    public static class ShareDialogBuilder {

        /**
         * Context for building the dialog
         */
        private Context context;
        /**
         * Instance of the dialog
         */
        protected ShareDialog2 dialog;
        /**
         * Root view of the standard dialog
         */
        protected View rootView;

        /**
         * 内容布局
         */
        protected ViewGroup contentLayout;
        /**
         * List items
         */
        private List<ShareItem> items;
        /**
         * Click listener callback for the items
         */
        private DialogInterface.OnClickListener itemListener;

        /**
         * Constructor
         *
         * @param context the activity context
         */
        public ShareDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Creates the Dialog based on the builder's settings
         *
         * @return Dialog
         */
        public ShareDialog2 create(List<ShareItem> items, DialogInterface.OnClickListener itemListener) {
            // Each call builds a new dialog and overwrites the builder's dialog, items and
            // listener fields, so after a second create the builder no longer refers to the first
            // dialog.
            dialog = new ShareDialog2(context, R.style.share_dialog);

            this.items = items;
            this.itemListener = itemListener;

            // Rows inflate with the dialog's themed context, so they pick up the share_dialog
            // style.
            Context themeContext = dialog.getContext();
            LayoutInflater inflater = LayoutInflater.from(themeContext);
            // Inflated without a parent, so the layout params passed to addContentView below set
            // its size.
            rootView = inflater.inflate(R.layout.base_dialog, null);
            contentLayout = (ViewGroup) rootView.findViewById(R.id.content_layout);
            // A click on the background view dismisses the dialog.
            rootView.findViewById(R.id.dialog_bg).setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    dialog.dismiss();
                }
            });

            addItems(dialog, contentLayout, themeContext);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(rootView, params);

            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            return dialog;
        }

        /**
         * Adds the list items to the dialog
         *
         * @param dialog the dialog passed to the item listener
         * @param contentView the view the items are a part of
         * @param themeContext the context used to inflate the items
         */
        private void addItems(ShareDialog2 dialog, ViewGroup contentView, Context themeContext) {
            // items must be non-null; an empty list adds no rows.
            final int count = items.size();
            final LayoutInflater inflater = LayoutInflater.from(themeContext);
            View view;
            TextView nameText;
            FontIcon iconText;

            ShareItem item;
            for (int i = 0; i < count; i++) {
                item = items.get(i);

                // Inflating against the container without attaching gives the row proper layout
                // params before addView.
                view = inflater.inflate(R.layout.base_dialog_item, contentView, false);
                nameText = (TextView) view.findViewById(R.id.name_tv);
                iconText = (FontIcon) view.findViewById(R.id.icon_tv);
                nameText.setText(item.title);
                iconText.setText(item.icon);

                // Copied to a final local so each row's listener reports its own position; tapping
                // the third row passes 2 along with the dialog.
                final int index = i;
                view.setOnClickListener(new DebouncingOnClickListener() {

                    @Override
                    public void doClick(View v) {
                        if (itemListener != null) {
                            itemListener.onClick(dialog, index);
                        }
                    }
                });

                //最后一项不显示分割线
                view.findViewById(R.id.line).setVisibility(i == items.size() - 1 ? View.GONE : View.VISIBLE);
                contentLayout.addView(view);
            }

        }


        /**
         * icon is set as the FontIcon's text, so it holds the glyph string rather than a resource
         * id.
         */
        public static class ShareItem {
            public String title;

            public String icon;

            public ShareItem(String title, String icon) {
                this.title = title;
                this.icon = icon;
            }
        }

    }
}
