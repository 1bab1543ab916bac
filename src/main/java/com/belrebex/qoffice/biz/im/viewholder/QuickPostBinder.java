/*
 * Fills a quick-post row with name, description and path text, coloring the name with the brand
 * color when highlighted and the main text color otherwise. findViews must run before bind.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import com.belrebex.component.AppContext;
import com.belrebex.uban.R;

public class QuickPostBinder {
    private TextView nameText;
    private TextView descText;
    private TextView titleText;

    public void findViews(View view) {
        nameText = view.findViewById(R.id.chat_qp_name);
        descText = view.findViewById(R.id.chat_qp_desc);
        titleText = view.findViewById(R.id.chat_qp_title);
    }

    public void bind(final String name, final String desc, final String path, final boolean highlight) {
        nameText.setText(name);
        descText.setText(desc);
        titleText.setText(path);
        // Both branches set a color, so a recycled row never keeps an earlier highlight.
        if(highlight){
            nameText.setTextColor(AppContext.getApplication().getResources().getColor(R.color.c_brand));
        }else
            nameText.setTextColor(AppContext.getApplication().getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
    }
}
