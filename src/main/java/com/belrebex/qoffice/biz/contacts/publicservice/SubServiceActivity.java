/*
 * Lists the entries of one service group under the service name and dials an entry's number on
 * tap. open packs the group as a serializable extra, and setupViews reads the title and group back
 * from the intent. It then builds a ServicePhoneAdapter on the same layout the service list screen
 * uses. The search icon is wired to this activity's onClick, which opens SearchActivity and then
 * passes the click on to the superclass.
 */
package com.belrebex.qoffice.biz.contacts.publicservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.core.error.ChatUtils;
import com.belrebex.qoffice.biz.contacts.adapter.ServicePhoneAdapter;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.ysx.R;

import java.io.Serializable;
import java.util.List;

/**
 * 公共服务号列表
 */
public class SubServiceActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    private ListView listView;
    private View searchView;
    private ServicePhoneAdapter adapter;
    private String title;
    private List<ServiceVO> services;

    public static void open(Context context, String title, List<ServiceVO> services) {
        Intent intent = new Intent(context, SubServiceActivity.class);
        // The cast selects the Serializable overload of putExtra, so each ServiceVO in the list
        // has to be serializable as well.
        intent.putExtra("data", (Serializable)services);
        intent.putExtra("name", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_service_phone);
        initBack();
        setupViews();
    }

    private void setupViews(){
        title = getIntent().getStringExtra("name");
        // Unchecked cast back from the extra that open writes under the key data.
        services = (List<ServiceVO>)getIntent().getSerializableExtra("data");

        // This id comes from com.belrebex.uban.R, not the ysx R class used for the other views.
        TextView titleText = findViewById(com.belrebex.uban.R.id.title);
        titleText.setText(title);
        listView = findViewById(R.id.service_phone_list);
        adapter = new ServicePhoneAdapter(this, services);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        searchView = findViewById(R.id.img_search);
        searchView.setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        ServiceVO vo = (ServiceVO)adapter.getItem(i);
        // Calls the entry's phone number, passing the sub-service name and an empty final text.
        ChatUtils.callPhoneWithText(this, vo.phone, vo.subService, "");

    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.img_search){
            SearchActivity.start(this, 4, "");
        }
        // Every click, search or not, still reaches the superclass handler, after any search
        // screen has been started.
        super.onClick(view);
    }
}
