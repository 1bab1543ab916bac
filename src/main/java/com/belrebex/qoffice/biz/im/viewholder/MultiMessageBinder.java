/*
 * Shows a merged-forward message as a title plus a preview of its first messages, one "name: text"
 * line each. findViews must run before bind.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.view.View;
import android.widget.TextView;

import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.qoffice.biz.im.model.MultiMessageVo;
import com.belrebex.uban.R;

/**
 * 合并转发消息
 */
public class MultiMessageBinder {
    private TextView titleText;
    private TextView contentText;

    public void findViews(View view) {
        titleText = (TextView) view.findViewById(R.id.chat_multi_title);
        contentText = (TextView) view.findViewById(R.id.chat_multi_content);

    }

    public void bind(MultiMessageVo vo) {
        titleText.setText(vo.content);
        if (vo.list != null && vo.list.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int count = 0;
            // Stops after four entries, so at most four lines are previewed.
            for (MessageVo messageVo : vo.list) {
                sb.append(messageVo.name + ": " + ChatUtils.getConversationText(messageVo.type, messageVo.content) + "\r\n");
                count++;
                if (count >= 4) {
                    break;
                }
            }
            String content = "";
            // Drops the line break added after the last entry. Two entries build "A: x\r\nB:
            // y\r\n", and the view shows "A: x\r\nB: y".
            int index = sb.lastIndexOf("\r\n");
            if (index > 0) {
                content = sb.substring(0, index);
            } else {
                content = sb.toString();
            }
            contentText.setText(content);
        } else {
            // Clears the preview so a recycled view shows no stale lines.
            contentText.setText("");
        }

    }

}
