/*
 * Shows public service entries grouped by their service field. onCreate binds the views, attaches
 * a ServiceAdapter to serviceList and starts one load from the service repository. The load
 * callback keeps the first entry seen for each service as the row to show. It stores every entry
 * of that service under the service key in subServiceMap and records the group size on the row.
 * Tapping a row hands its group to SubServiceActivity, and the search icon opens SearchActivity
 * without its tab layout.
 */
package com.belrebex.qoffice.biz.contacts.publicservice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belrebex.base.core.util.AppUtils;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.fonticon.FontIcon;
import com.belrebex.base.core.widget.swipeback.SwipeBackActivity;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.ServiceAdapter;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.search.SearchActivity;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共服务号列表
 */
public class PublicServiceActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.img_search)
    FontIcon imgSearch;
    @BindView(R.id.service_phone_list)
    ListView listView;

    private ServiceAdapter serviceAdapter;
    /**
     * Handed to the adapter in setupList; the load callback refills this same list object in
     * place, rather than assigning a new one, before notifying the adapter.
     */
    private List<ServiceVO> serviceList = new ArrayList<>();
    /**
     * Maps a service key to every loaded entry with that key; each load overwrites entries key by
     * key and never clears the map.
     */
    private Map<String, List<ServiceVO>> subServiceMap = new HashMap<>();

    public static void open(Context context) {
        Intent intent = new Intent(context, PublicServiceActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.resetBrightness(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_service_phone);
        // Binding has to follow setContentView, since the generated binder looks the views up in
        // the inflated layout.
        ButterKnife.bind(this);
        initBack();
        // The adapter is created before the load starts because the callback calls
        // notifyDataSetChanged on it.
        setupList();
        loadServices();
    }

    private void setupList(){
        serviceAdapter = new ServiceAdapter(this, serviceList);
        listView.setDivider(null);
        listView.setAdapter(serviceAdapter);
        listView.setOnItemClickListener(this);
    }

    private void loadServices(){
        showLoading();
        DataManagerHub.getInstance().getServiceRepository().loadServices(new DataCallback2<List<ServiceVO>>(this) {
            @Override
            public void onDataSuccess(List<ServiceVO> services) {
                handleServiceList(services);
            }

            @Override
            public void onException(int errCode, String error) {
                super.onException(errCode, error);
                hideLoading();
            }

            public void handleServiceList(List<ServiceVO> services){
                hideLoading();
                // Cleared before the null check, so a null or empty result leaves the list empty.
                serviceList.clear();
                if(services != null && services.size() > 0){
                    List<String> keys = new ArrayList<>();
                    for(ServiceVO serviceVO: services){
                        // Keeps only the first entry per service, in load order; keys is a list,
                        // so each check scans every key seen so far.
                        if(!keys.contains(serviceVO.service)){
                            keys.add(serviceVO.service);
                            serviceList.add(serviceVO);
                        }
                    }
                    // For entries A1, B1, A2 with services A, B, A, the rows are A1 and B1; A1
                    // gets count 2 with group [A1, A2] and B1 gets count 1 with group [B1].
                    for(ServiceVO vo: serviceList){
                        List<ServiceVO> list = new ArrayList<>();
                        for(ServiceVO vo2: services){
                            if(vo2.service.equals(vo.service)){
                                list.add(vo2);
                            }
                        }
                        vo.subServiceCount = list.size();
                        subServiceMap.put(vo.service, list);
                    }
                }
                serviceAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ServiceVO vo = (ServiceVO)serviceAdapter.getItem(position);
        // Rows whose count is zero open nothing; otherwise the row's whole group, the row itself
        // included, is passed on with the service name as title.
        if(vo.subServiceCount > 0){
            List<ServiceVO> list = subServiceMap.get(vo.service);
            SubServiceActivity.open(this, vo.service, list);
        }
    }

    @OnClick(R.id.img_search)
    public void onViewClicked() {
        OfficeEvents.onEvent(ClickEvents.publicserviceSearchClick);
        SearchActivity.startWithoutTabLayout(this, 4, "");
    }
}
