/*
 * Hosts the tag list screen. It sets up the layout and back handling, then places a tag list
 * fragment into the content container. start opens it from any context.
 */
package com.belrebex.qoffice.biz.tag.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.uban.R;

public class TagListActivity extends SwipeBackActivity {

    private TagListFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, TagListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_list);
        ButterKnife.bind(this);
        initBack();

        // The true flag is stored in the fragment's arguments.
        fragment = TagListFragment.newInstance(true);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction =
            fragmentManager.beginTransaction();
        fragmentTransaction.replace(com.belrebex.ysx.R.id.content_layout, fragment);
        // Committing while allowing state loss means the transaction is not rejected if state has
        // already been saved, but it may be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();

    }
}
