/*
 * Shows a popup menu for a web page and reports the chosen entry through ActionCallback. Each show
 * or setMenus call rebuilds the ActionPopup. When the page supplied WebMenu entries, they are
 * listed by name and a click reports that entry's action. Otherwise a fixed set of built-in
 * actions is listed and a click reports the clicked item's text. selectedName decides which page
 * entry is highlighted and whether the built-in list offers delete or collect.
 */
package com.belrebex.core.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.belrebex.base.core.AppBaseActivity;
import com.belrebex.base.core.widget.ActionPopup;
import com.belrebex.qoffice.biz.login.data.AccountManager;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.List;

public class WebMenuPopup {



    /**
     * Receives the menu action string for page-supplied entries, or the visible item text for
     * built-in entries.
     */
    public interface ActionCallback {
        void onAction(String title);
    }

    private Context context;

    /**
     * May be null or empty; either case switches buildPopup to the built-in list, and the click
     * handler reads this field again when deciding what to report.
     */
    private List<com.belrebex.core.common.jsbridge.model.WebMenu> menus;

    private ActionPopup popup;

    private String selectedName;

    private ActionCallback callback;

    public WebMenuPopup(Context context, List<com.belrebex.core.common.jsbridge.model.WebMenu> menus, String selectedName, ActionCallback callback) {
        this.context = context;
        this.menus = menus;
        this.selectedName = selectedName;
        this.callback = callback;
    }

    /**
     * Takes effect only on the next buildPopup, which show and setMenus trigger.
     */
    public void setSelectedName(String selectedName) {
        this.selectedName = selectedName;
    }

    private void buildPopup() {
        List<ActionPopup.ActionItem> items = new ArrayList<>();
        // Stays -1, meaning no highlight, for the built-in list or when no menu name equals
        // selectedName; with duplicate names the last match wins.
        int pos = -1;
        {
            // Without page-supplied menus, fall back to the built-in actions
            if (menus == null || menus.size() == 0) {
                // Logged in with an empty selectedName gives five items (send, collect, open,
                // copy, refresh); logged out with a selectedName gives four (delete, open, copy,
                // refresh).
                if (AccountManager.getInstance().isLoggedIn()) {
                    items.add(new ActionPopup.ActionItem(context.getString(R.string.icon_font_wo2), context.getString(R.string.webview_send)));
                }
                if (!TextUtils.isEmpty(selectedName)) {
                    items.add(new ActionPopup.ActionItem(context.getString(R.string.icon_font_yishanchu), context.getString(R.string.delete)));
                } else {
                    items.add(new ActionPopup.ActionItem(context.getString(R.string.icon_font_shoucang), context.getString(R.string.webview_collect)));
                }
                items.add(new ActionPopup.ActionItem(context.getString(R.string.icon_font_liulanqi), context.getString(R.string.webview_open)));
                items.add(new ActionPopup.ActionItem(context.getString(R.string.icon_font_lianjie), context.getString(R.string.webview_copy)));
                items.add(new ActionPopup.ActionItem(context.getString(R.string.icon_font_shuaxin), context.getString(R.string.refresh)));
            } else {

                int length = menus.size();
                for (int i = 0; i < length; i++) {
                    com.belrebex.core.common.jsbridge.model.WebMenu menu = menus.get(i);
                    ActionPopup.ActionItem item = new ActionPopup.ActionItem();
                    item.content = menu.getName();
                    items.add(item);

                    if (!TextUtils.isEmpty(selectedName)) {
                        if (menu.getName().equals(selectedName)) {
                            pos = i;
                        }
                    }
                }
            }
        }
        // Items are looked up by index, relying on each clicked view's tag holding its position in
        // items, which lines up with menus in the page-supplied case because one item is added per
        // menu in order.
        popup = new ActionPopup(context, items, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                int position = (int) v.getTag();
                if (menus != null && menus.size() > 0) {

                    String action = menus.get(position).getAction();
                    if (!TextUtils.isEmpty(action) && callback != null) {
                        callback.onAction(action);
                    }
                } else {
                    String title = items.get(position).content;
                    if (callback != null) {
                        callback.onAction(title);
                    }
                }
            }
        });
        popup.setSelectedIndex(pos);
    }


    public void setMenus(List<com.belrebex.core.common.jsbridge.model.WebMenu> menus) {
        this.menus = menus;
        buildPopup();
    }


    /**
     * Rebuilds first so login state and selectedName are current; the context must be an
     * AppBaseActivity or the cast throws.
     */
    public void show(View atView) {
        buildPopup();
        if (popup != null) {
            popup.showAtRight(atView, (AppBaseActivity) context);
        }
    }

    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    public boolean isShowing() {
        if (popup != null) {
            return popup.isShowing();
        }
        return false;
    }

}
