/*
 * Renders a placeholder bubble for received messages whose type the client cannot display. It
 * fills a QuickPostBinder layout with three fixed strings. Tapping the bubble opens
 * ServerUrls.shareUrl in an external viewer through an ACTION_VIEW intent.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;
import com.belrebex.uban.ServerUrls;

public class ReceivedUnknownViewHolder extends ReceiveViewHolder {

    private QuickPostBinder unknownHelper = new QuickPostBinder();

    private View rootView;

    public ReceivedUnknownViewHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // The QuickPostBinder must find its views in this same inflated layout before bind is
        // called on it in bindContent.
        View contentView = View.inflate(context, R.layout.chat_receive_unknow, null);
        super.bindReceiveViews(contentView);
        rootView = contentView.findViewById(R.id.message_receive_unknow);
        unknownHelper.findViews(contentView);
        return contentView;
    }


    @Override
    protected void bindContent(int position, MessageVo message) {
        super.bindContent(position, message);

        // The bubble background is reapplied on each bind, because the view may have been reused.
        rootView.setBackgroundResource(R.drawable.xx_qp_wz);

        // The three arguments are the not-supported notice, the install-newer prompt and the tap
        // hint, all read from resources; the final false is passed through unchanged to
        // QuickPostBinder.bind.
        unknownHelper.bind(context.getString(com.belrebex.ysx.R.string.msg_not_support),
                context.getString(com.belrebex.ysx.R.string.install_new), context.getString(com.belrebex.ysx.R.string.click_up), false);
        // A fresh listener replaces the previous one on each bind. The debouncing base class drops
        // taps that come in quick succession, so one tap opens one viewer.
        rootView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Any failure to start the viewer is swallowed, for example
                // ActivityNotFoundException when no app handles the url, so a tap then does
                // nothing instead of crashing.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(ServerUrls.shareUrl));
                    context.startActivity(intent);
                } catch (Exception e) {
                }
            }
        });

    }

}
