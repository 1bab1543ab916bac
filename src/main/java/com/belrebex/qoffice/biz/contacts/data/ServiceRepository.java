/*
 * Offers the service list both as an Observable and through a DataCallback, plus the latest
 * receiver groups as a list of user lists.
 */
package com.belrebex.qoffice.biz.contacts.data;

import com.belrebex.base.core.util.DataCallback;
import com.belrebex.qoffice.biz.contacts.model.ServiceVO;
import com.belrebex.qoffice.biz.contacts.model.UserVo;

import io.reactivex.Observable;

import java.util.List;

public interface ServiceRepository {

    Observable<List<ServiceVO>> getServices();

    void loadServices(DataCallback<List<ServiceVO>> callback);

    Observable<List<List<UserVo>>> getLatestReceiverGroups();
}
