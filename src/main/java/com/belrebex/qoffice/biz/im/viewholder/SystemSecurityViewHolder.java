/*
 * Shows a system notice made of four fixed lines of text. Which of two string sets it uses depends
 * only on the base-class sceneType: 3 selects one set and every other value selects the other. The
 * message passed in is not read.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class SystemSecurityViewHolder extends BaseMessageHolder {

    private TextView securityText1;
    private TextView securityText2;
    private TextView securityText3;
    private TextView securityText4;

    public SystemSecurityViewHolder(Context context) {
        super(context);
    }


    @Override
    public View createContentView() {
        View contentView = View.inflate(context, R.layout.chat_system_security, null);
        bindCommonViews(contentView);
        securityText1 = (TextView) contentView.findViewById(R.id.security1);
        securityText2 = (TextView) contentView.findViewById(R.id.security2);
        securityText3 = (TextView) contentView.findViewById(R.id.security3);
        securityText4 = (TextView) contentView.findViewById(R.id.security4);

        return contentView;
    }

    @Override
    protected void bindContent(int position, MessageVo message) {
        // System notices never show the timestamp row.
        timestampView.setVisibility(View.GONE);
        // A sceneType of 3 picks the ...11 to ...44 strings; any other value picks ...1 to ...4.
        if (sceneType == 3) {
            securityText1.setText(context.getString(com.belrebex.ysx.R.string.security_content11));
            securityText2.setText(context.getString(com.belrebex.ysx.R.string.security_content22));
            securityText3.setText(context.getString(com.belrebex.ysx.R.string.security_content33));
            securityText4.setText(context.getString(com.belrebex.ysx.R.string.security_content44));
        } else {
            securityText1.setText(context.getString(com.belrebex.ysx.R.string.security_content1));
            securityText2.setText(context.getString(com.belrebex.ysx.R.string.security_content2));
            securityText3.setText(context.getString(com.belrebex.ysx.R.string.security_content3));
            securityText4.setText(context.getString(com.belrebex.ysx.R.string.security_content4));
        }
    }
}
