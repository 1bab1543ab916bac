/*
 * Opens a screen with back navigation from initBack, using the layout that SwipeBackActivity's
 * getLayoutId supplies.
 */
package com.belrebex.qoffice.biz.im;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class SecurityChatDetailActivity extends SwipeBackActivity {
    @BindView(R.id.listview)
    ListView mListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBack();
    }

    @Override
    public int getLayoutId() {
        // Returns the superclass's layout id unchanged, so SwipeBackActivity decides the layout.
        return super.getLayoutId();
    }
}
