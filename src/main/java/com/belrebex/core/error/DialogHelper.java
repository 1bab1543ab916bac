package com.belrebex.core.error;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.annimon.stream.function.Consumer;
import com.belrebex.core.widget.dialog.FuncIntroDialogV2;
import com.belrebex.core.widget.dialog.OptionListDialog;

import java.util.List;

public class DialogHelper {
    /**
     * Shows an intro dialog in mode 1. titleRes must be a string resource, because it goes through
     * context.getString.
     */
    public static void showFuncIntroDialog(Context context, int placeHolderRes, int titleRes, String[] contects) {
        FuncIntroDialogV2 dialog = new FuncIntroDialogV2(context);
        dialog.setPlaceholderRes(placeHolderRes);
        dialog.setTitle(context.getString(titleRes));
        dialog.setContents(contects);
        dialog.setMode(1);

        dialog.show();
    }

    public static void showListDialog(Context context, List<String> textList, Consumer<Integer> listener) {
        OptionListDialog dialog = new OptionListDialog(context, textList);
        dialog.setOnItemClickListener((parent, view, position, id) -> onListItemSelected(listener, dialog, parent, view, position, id));
        dialog.show();
    }

    /**
     * Passes the clicked position to listener, if there is one, and then always closes the dialog,
     * so a null listener still dismisses it.
     */
    private static void onListItemSelected(Consumer listener, OptionListDialog dialog, AdapterView parent, View view,
            int position, long id) {
        if (listener != null) {
            listener.accept(position);
        }
        dialog.dismiss();
    }
}
