/*
 * FrameLayout that hosts a Tencent TbsReaderView to display local document files. openPath turns a
 * path into a File, and openFile packs the file path and a temp directory into a Bundle. openFile
 * then asks the reader through preOpen whether the file extension can be opened, and opens the
 * file only if it can. stopReading forwards to the reader's onStop, and reader callback actions
 * are ignored.
 */
package com.belrebex.qoffice.biz.office;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.belrebex.base.core.util.FileUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 基于TbsReaderView的文档阅读视图
 */
public class ReaderView extends FrameLayout implements TbsReaderView.ReaderCallback {
    private TbsReaderView readerView;

    /**
     * Only the XML-inflation constructors exist, and the two-argument form delegates with default
     * style 0.
     */
    public ReaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This view is passed as the reader callback, so every action arrives at the empty
        // onCallBackAction.
        readerView = new TbsReaderView(context,this);
        // The reader fills this layout in both directions.
        addView(readerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Used by openFile only as a fallback when readerView is null.
     */
    private TbsReaderView createReaderView(Context context) {
        return new TbsReaderView(context, this);
    }

    public void openFile(File file) {
        if (file == null || TextUtils.isEmpty(file.toString())) {
            return;
        }

        FileUtil.ensureTbsTempDir();
        // The reader's temp path is the TbsReaderTemp folder at the root of external storage,
        // which FileUtil.ensureTbsTempDir is called for first.
        String tbsReaderTemp = Environment.getExternalStorageDirectory() + "/TbsReaderTemp";
        String argString = file.toString();
        Bundle bundle = new Bundle();
        bundle.putString("filePath", argString);
        bundle.putString("tempPath", tbsReaderTemp);

        if (readerView == null) {
            readerView = createReaderView(getContext());
        }
        // preOpen checks the extension. If it returns false, nothing is opened and no error is
        // reported.
        boolean result = readerView.preOpen(getFileExtension(file.toString()), false);
        if (result) {
            readerView.openFile(bundle);
        }

    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    /**
     * Takes the text after the last dot. For example, "report.final.docx" gives "docx", and
     * "README" gives "".
     */
    private String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        } else {
            int index = fileName.lastIndexOf('.');
            return index > -1 ? fileName.substring(index + 1) : "";
        }
    }

    /**
     * A null or empty path is ignored without any feedback.
     */
    public void openPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        openFile(file);
    }

    public void stopReading() {
        if (readerView != null) {
            readerView.onStop();
        }
    }
}
