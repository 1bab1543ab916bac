/*
 * Reads the "filePath" string argument once in onCreate, so subclasses can use filePath from then
 * on; without arguments it stays null.
 */
package com.belrebex.qoffice.biz.office;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * Base of the in-place file viewers (image, office, PDF, video): the file to show arrives as the
 * "filePath" argument and is kept in filePath.
 */
public abstract class FileReaderFragment extends Fragment {
    protected String filePath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            filePath = getArguments().getString("filePath");
        }
    }
}
