/*
 * Fragment version of the public service list, shown as a bare ListView that also answers scroll
 * queries for a scrollable header container. Each onCreateView makes a new list, attaches a
 * ServiceAdapter to serviceList and starts a load. The callback groups entries by service the same
 * way PublicServiceActivity does, keeping the first entry per service as a row with its group size
 * and storing each group in subServiceMap. A tap logs a click event and opens SubServiceActivity
 * with the tapped row's group.
 */
package com.belrebex.qoffice.biz.contacts.publicservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrebex.base.core.MBaseFragment;
import com.belrebex.base.core.util.DataCallback2;
import com.belrebex.base.core.widget.headerviewpage.ScrollableContainer;
import com.belrebex.base.core.widget.headerviewpage.ScrollableHelper;
import com.belrebex.base.qoffice.event.OfficeEvents;
import com.belrebex.base.qoffice.model.ClickEvents;
import com.belrebex.qoffice.app.DataManagerHub;
import com.belrebex.qoffice.biz.contacts.adapter.ServiceAdapter;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.ysx.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 公共服务列表
 */
public class PublicServiceFragment extends MBaseFragment implements AdapterView.OnItemClickListener,ScrollableContainer {
    private ServiceAdapter serviceAdapter;
    private ListView listView;
    /**
     * Shared with the adapter. Unlike the activity, a null or empty result leaves it unchanged.
     */
    private List<ServiceVO> serviceList = new ArrayList<>();
    /**
     * Maps a service key to all entries loaded for it; later loads overwrite keys but never remove
     * any.
     */
    private Map<String, List<ServiceVO>> subServiceMap = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new ListView is built on each call, so a view made again gets its own list bound to
        // the same serviceList.
        listView = new ListView(getActivity(), null, R.style.dividedListStyle);
        setupList();
        loadServices();
        return listView;
    }

    @Override
    public boolean canScroll(int pos) {
        // Lets the enclosing scroll container ask whether this list can scroll at pos, answered by
        // ScrollableHelper.
        return ScrollableHelper.canScroll(this.listView, pos);
    }

    private void setupList(){
        listView.setDivider(null);
        serviceAdapter = new ServiceAdapter(getActivity(), serviceList);
        listView.setAdapter(serviceAdapter);
        listView.setOnItemClickListener(this);
    }

    private void loadServices(){
        showLoading();
        DataManagerHub.getInstance().getServiceRepository().loadServices(new DataCallback2<List<ServiceVO>>(getActivity()) {
            @Override
            public void onDataSuccess(List<ServiceVO> data) {
                handleServiceList(data);
            }

            @Override
            public void onException(int errCode, String error) {
                super.onException(errCode, error);
                hideLoading();
            }

            public void handleServiceList(List<ServiceVO> list){
                hideLoading();
                if(list != null && list.size() > 0){
                    List<String> keys = new ArrayList<>();
                    // Rows of an earlier load go, so a view made again does not show them twice.
                    serviceList.clear();
                    for(ServiceVO serviceVO: list){
                        if(!keys.contains(serviceVO.service)){
                            keys.add(serviceVO.service);
                            serviceList.add(serviceVO);
                        }
                    }
                    // services collects the rows in serviceList's order and then replaces its
                    // contents, leaving the same row objects with their counts now set.
                    List<ServiceVO> services = new ArrayList<>();
                    // For entries A1, A2, B1 with services A, A, B, the rows are A1 with count 2
                    // and group [A1, A2], then B1 with count 1 and group [B1].
                    for(ServiceVO vo: serviceList){
                        List<ServiceVO> list2 = new ArrayList<>();
                        for(ServiceVO vo2: list){
                            if(vo2.service.equals(vo.service)){
                                list2.add(vo2);
                            }
                        }
                        vo.subServiceCount = list2.size();
                        services.add(vo);
                        subServiceMap.put(vo.service, list2);
                    }
                    serviceList.clear();
                    serviceList.addAll(services);
                    // Only a non-empty result notifies the adapter; an empty, null or failed load
                    // leaves the earlier rows on screen.
                    serviceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        OfficeEvents.onEvent(ClickEvents.contactsPublicSevicePhoneCatoryClick);
        ServiceVO vo = (ServiceVO)serviceAdapter.getItem(position);
        if(vo.subServiceCount > 0){
            List<ServiceVO> list = subServiceMap.get(vo.service);
            SubServiceActivity.open(getActivity(), vo.service, list);
        }
    }
}
