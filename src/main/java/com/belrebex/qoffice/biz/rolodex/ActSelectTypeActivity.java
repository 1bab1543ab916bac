/*
 * Shows the strings passed in the intent as a list, marks the current one, and returns the tapped
 * string to the caller. The caller puts a String array under "strings" and the current choice
 * under "current". Without the array, the screen closes at once and sets no result. A tap returns
 * result code 11 with the choice under "select".
 */
package com.belrebex.qoffice.biz.rolodex;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.qoffice.biz.rolodex.adapter.TypeSelectAdapter;
import com.belrebex.uban.R;

public class ActSelectTypeActivity extends SwipeBackActivity {


    private ListView typeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_act_select_type);
        this.initView();
        typeList = (ListView) findViewById(R.id.type_list);
        String[] types = (String[]) getIntent().getSerializableExtra("strings");
        String curType = getIntent().getStringExtra("current");
        // Runs after setContentView and initView, so a missing array still inflates the layout
        // before the screen closes.
        if (types == null) {
            finish();
            return;
        }
        TypeSelectAdapter adapter = new TypeSelectAdapter(this, types, curType);
        typeList.setAdapter(adapter);

        typeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The string is read from the adapter at the tapped row, so the result is the
                // shown item, not its index.
                String string = (String) parent.getAdapter().getItem(position);
                Intent intent = new Intent(ActSelectTypeActivity.this, ActCardEditActivity.class);
                intent.putExtra("select", string);
                // Result code 11 with the "select" extra is what the caller reads back in
                // onActivityResult.
                setResult(11, intent);
                finish();
            }
        });

        TextView title = (TextView) findViewById(com.belrebex.ysx.R.id.tvTitle);
        title.setText(com.belrebex.ysx.R.string.card_select_label);
    }
}
