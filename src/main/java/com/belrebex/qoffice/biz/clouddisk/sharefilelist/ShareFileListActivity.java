/*
 * Adds typed launchers to ShareFileList1Activity and nothing else, so all behavior is inherited.
 * start opens it for browsing with only "orgId". startForResult also passes the group token and
 * id, the select type and the files to place. The result comes back to the caller's
 * onActivityResult under requestCode.
 */
package com.belrebex.qoffice.biz.clouddisk.sharefilelist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belrebex.qoffice.biz.clouddisk.model.DiskFileInfoVo;
import com.belrebex.qoffice.biz.yuewenxitong.ShareFileList1Activity;

import java.util.ArrayList;

/**
 * The shared spaces of an organisation's disk. The screen is ShareFileList1Activity; this is the
 * name the disk index, the member list and web links open it by, with the extras it reads.
 */
public class ShareFileListActivity extends ShareFileList1Activity {

    public static void start(Context context, long orgId) {
        // Only "orgId" is set; the other extras read by startForResult's screen are absent, so
        // ShareFileList1Activity sees its own defaults for them.
        Intent intent = new Intent(context, ShareFileListActivity.class);
        intent.putExtra("orgId", orgId);
        context.startActivity(intent);
    }

    /**
     * Opens the spaces to pick a place for files (selectType other than 0), for a chat group when
     * groupToken is set.
     */
    public static void startForResult(Activity activity, long orgId, String groupToken, long groupId, int selectType,
                                      int requestCode, ArrayList<DiskFileInfoVo> files) {
        Intent intent = new Intent(activity, ShareFileListActivity.class);
        intent.putExtra("orgId", orgId);
        intent.putExtra("groupToken", groupToken);
        intent.putExtra("groupId", groupId);
        intent.putExtra("selectType", selectType);
        // The ArrayList goes in as a Serializable extra, so every DiskFileInfoVo in it is
        // serialized into the intent.
        intent.putExtra("diskFileInfoVos", files);
        activity.startActivityForResult(intent, requestCode);
    }
}
