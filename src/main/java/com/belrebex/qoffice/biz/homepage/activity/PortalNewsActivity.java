/*
 * News variant of the portal list screen: it supplies a news row adapter and the news title
 * fallback, and start launches it for a given component.
 */
package com.belrebex.qoffice.biz.homepage.activity;

import android.content.Context;
import android.content.Intent;

import com.belrebex.base.core.widget.adapter.CommonAdapter;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.homepage.adapter.PortalNewsAdapter;
import com.belrebex.qoffice.biz.homepage.model.PortalComponentVo;
import com.belrebex.uban.R;

public class PortalNewsActivity extends BasePortalListActivity {


    public static void start(Context mContext, PortalComponentVo componentVo) {
        Intent intent = new Intent(mContext, PortalNewsActivity.class);
        // Stored under the same key the base activity reads back in onCreate.
        IntentWrapper.putExtra(intent, "portal_module_entity", componentVo);
        mContext.startActivity(intent);
    }

    @Override
    protected CommonAdapter createAdapter() {
        // Passing contentItems lets the rows show whatever the base class loads.
        return new PortalNewsAdapter(this, R.layout.layout_portal_news_item, contentItems);
    }

    @Override
    protected int getTitleResId() {
        return R.string.portal_news;
    }
}
