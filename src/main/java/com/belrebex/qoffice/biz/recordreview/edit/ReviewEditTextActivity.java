/*
 * Opens the same edit screen with the subject hidden, so saving changes only the review text and
 * resends the stored title.
 */
package com.belrebex.qoffice.biz.recordreview.edit;

import android.app.Activity;

import com.belrebex.protocol.recordreview.RecordReviewOut;

/**
 * The editor a receiver gets: only the text of the review, the subject stays as it is.
 */
public class ReviewEditTextActivity extends ReviewEditActivity {

    public static void start(Activity activity, RecordReviewOut review) {
        start(activity, review, ReviewEditTextActivity.class);
    }

    @Override
    protected boolean subjectEditable() {
        return false;
    }
}
