/*
 * Renders a received file-share chat message. createContentView inflates the bubble once and
 * caches the icon, name, size and bubble views. bindContent fills those views from a DiskMessageVo
 * each time the row is bound, and sets the message as the bubble's tag. Clicks go to this holder
 * and long presses go to the inherited longClickListener. Any other message type gets only the
 * base-class binding.
 */
package com.belrebex.qoffice.biz.im.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.base.core.util.FileUtil;
import com.belrebex.base.core.widget.FileIcon;
import com.belrebex.qoffice.biz.im.model.DiskMessageVo;
import com.belrebex.qoffice.biz.im.model.MessageVo;
import com.belrebex.uban.R;

public class ReceivedDiskHolder extends ReceiveViewHolder {

    private FileIcon icon;
    private TextView nameText;
    private TextView sizeText;
    private View diskRoot;

    public ReceivedDiskHolder(Context context) {
        super(context);
    }

    @Override
    public View createContentView() {
        // Inflated without a parent; bindReceiveViews gives the base class the shared parts of
        // this same view before the disk-specific lookups.
        View view = View.inflate(context, R.layout.chat_receive_disk, null);
        super.bindReceiveViews(view);
        icon = (FileIcon) view.findViewById(R.id.chat_disk_icon);
        nameText = (TextView) view.findViewById(R.id.chat_disk_name);
        sizeText = (TextView) view.findViewById(R.id.chat_disk_size);
        diskRoot = view.findViewById(R.id.message_receive_disk);
        return view;
    }

    @Override
    protected void bindContent(int position, final MessageVo msgVo) {
        super.bindContent(position, msgVo);
        if(msgVo instanceof DiskMessageVo){
            DiskMessageVo diskMessageVo = (DiskMessageVo)msgVo;
            nameText.setText(diskMessageVo.content);
            // The file name in content drives both the label and the icon choice.
            FileTypeIcons.bindFileIcon(icon, diskMessageVo.content, "");
            // The size is written only when disk metadata exists; with a null disk, sizeText is
            // not touched on this bind.
            if(diskMessageVo.disk != null)
                sizeText.setText(FileUtil.formatSize(diskMessageVo.disk.getFileSize()));

            diskRoot.setTag(diskMessageVo);
            diskRoot.setOnClickListener(this);
            diskRoot.setOnLongClickListener(longClickListener);

            // isNeedBack switches the bubble background and the text color together (brand color
            // versus main text color), so the two stay in step.
            setBubbleBackground(diskRoot, msgVo.isNeedBack);
            if(msgVo.isNeedBack) {
                nameText.setTextColor(context.getResources().getColor(R.color.c_brand));
                sizeText.setTextColor(context.getResources().getColor(R.color.c_brand));
            } else {
                nameText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
                sizeText.setTextColor(context.getResources().getColor(com.belrebex.ysx.R.color.s_text_main_color));
            }
        }
    }
}
