/*
 * Shows a booking list on its own screen: start passes a type, onCreate reads it back and places a
 * FragmentBookList built from that type and true into layout_content.
 */
package com.belrebex.qoffice.biz.meetingroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.meetingroom.fragment.FragmentBookList;
import com.belrebex.uban.R;

public class HistoryActivity extends SwipeBackActivity {

    public static void start(Context act, int type) {
        Intent intent = new Intent(act, HistoryActivity.class);
        intent.putExtra("type", type);
        act.startActivity(intent);
    }

    private int historyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        ButterKnife.bind(this);

        // Defaults to 1 when the caller gave no type.
        historyType=getIntent().getIntExtra("type",1);

        FragmentBookList fragmentBookList=FragmentBookList.newInstance(historyType,true);

        getSupportFragmentManager().beginTransaction().replace(R.id.layout_content,fragmentBookList).commit();

    }

}
