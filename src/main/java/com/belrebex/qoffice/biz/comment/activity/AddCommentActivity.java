/*
 * Builds its layout in code: a text field that takes the spare height, a plain list of attachment
 * names, and a bar with a picture button and a send button. The CommentObject from the intent, or
 * a new one, is the only state. Picked pictures are appended to its files, and finishWith copies
 * the text into it and returns it. Sending needs text or at least one file; back always returns,
 * marking the comment as not sent.
 */
package com.belrebex.qoffice.biz.comment.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.base.core.util.FileTypeIcons;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.qoffice.biz.comment.model.CommentObject;
import com.belrebex.qoffice.biz.selector.MultiPictureSelectorActivity;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;

import java.io.File;
import java.util.ArrayList;

/**
 * The comment box shared by tasks, meetings and web pages: the text (with the object's
 * placeholder and length limit) and up to 9 pictures. It always answers RESULT_OK with the
 * edited "commentObject"; isSendComment tells whether the user sent it or only left (the draft
 * is kept).
 */
public class AddCommentActivity extends Activity {
    private static final int REQUEST_PICTURE = 1;
    /**
     * The limit applies to attachments with source 1, which are the ones this screen adds;
     * pictureCount does the counting.
     */
    private static final int MAX_PICTURES = 9;

    private CommentObject comment;
    private EditText contentView;
    private TextView filesView;

    public static void start(Context context, CommentObject comment, int requestCode) {
        Intent intent = new Intent(context, AddCommentActivity.class).putExtra("commentObject", comment);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        comment = (CommentObject) getIntent().getSerializableExtra("commentObject");
        // A missing extra gives an empty comment, and files is made non-null so the loops and the
        // add below need no null checks.
        if (comment == null) {
            comment = new CommentObject();
        }
        if (comment.getFiles() == null) {
            comment.setFiles(new ArrayList<>());
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        contentView = new EditText(this);
        contentView.setGravity(Gravity.TOP);
        contentView.setHint(comment.getPlaceholder());
        // A limit of 0 or less means no limit. The filter is set before setText, so a draft longer
        // than the limit is cut to it.
        if (comment.getTextLimited() > 0) {
            contentView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(comment.getTextLimited())});
        }
        contentView.setText(comment.getContent());
        // -1 is MATCH_PARENT and -2 WRAP_CONTENT; height 0 with weight 1 lets the field take
        // whatever height the other rows leave.
        root.addView(contentView, new LinearLayout.LayoutParams(-1, 0, 1));
        filesView = new TextView(this);
        root.addView(filesView, new LinearLayout.LayoutParams(-1, -2));
        LinearLayout bar = new LinearLayout(this);
        Button picture = new Button(this);
        picture.setText("+");
        picture.setOnClickListener(v -> {
            // With 7 pictures already, left is 2 and the picker allows 2 more; at 9 or more it
            // only shows a toast.
            int left = MAX_PICTURES - pictureCount();
            if (left > 0) {
                // The picker's result comes back to onActivityResult under REQUEST_PICTURE.
                MultiPictureSelectorActivity.launchWithCount(this, 0, REQUEST_PICTURE, left);
            } else {
                ToastUtils.showToastRes(this, com.belrebex.uban.R.string.attachment_pic_invalid_count);
            }
        });
        Button send = new Button(this);
        send.setText(com.belrebex.uban.R.string.send);
        send.setOnClickListener(v -> finishWith(true));
        bar.addView(picture, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(send, new LinearLayout.LayoutParams(0, -2, 1));
        root.addView(bar, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
        showFiles();
    }

    private int pictureCount() {
        int count = 0;
        for (AttachmentVO file : comment.getFiles()) {
            if (file.getSource() == 1) {
                count++;
            }
        }
        return count;
    }

    private void showFiles() {
        StringBuilder names = new StringBuilder();
        for (AttachmentVO file : comment.getFiles()) {
            names.append(file.getName()).append('\n');
        }
        filesView.setText(names.toString().trim());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reading the paths before the request check handles a null data in one place.
        String[] paths = data == null ? null : data.getStringArrayExtra("bitmapUrls");
        if (requestCode == REQUEST_PICTURE && resultCode == RESULT_OK && paths != null) {
            for (String path : paths) {
                String name = FileTypeIcons.getFileName(path);
                AttachmentVO file = new AttachmentVO();
                file.setName(name);
                // File.length gives 0 for a path that does not exist.
                file.setFileSize(new File(path).length());
                // The text after the last dot; a name without a dot has lastIndexOf -1, so the
                // whole name becomes the type, e.g. "IMG_1.jpg" gives "jpg" and "photo" gives
                // "photo".
                file.setFileType(name.substring(name.lastIndexOf('.') + 1));
                // Marks it as a picture, so pictureCount counts it toward the limit of 9.
                file.setSource(1);
                file.setLocalPath(path);
                comment.getFiles().add(file);
            }
            showFiles();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving goes through finishWith too, so the draft is returned instead of being dropped.
        finishWith(false);
    }

    private void finishWith(boolean send) {
        // Send is ignored while the text is blank after trim (spaces or line breaks only) and
        // there are no files; leaving is never blocked.
        if (send && contentView.getText().toString().trim().isEmpty() && comment.getFiles().isEmpty()) {
            return;
        }
        // The untrimmed text is stored, so leading and trailing spaces survive in the draft.
        comment.setContent(contentView.getText().toString());
        comment.setSendComment(send);
        setResult(RESULT_OK, new Intent().putExtra("commentObject", comment));
        finish();
    }
}
