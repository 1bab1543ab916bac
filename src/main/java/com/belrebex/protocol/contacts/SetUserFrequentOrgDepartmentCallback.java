/*
 * Turns a raw ResponseNode into typed arguments. __process passes the node and two fresh holders
 * to ContactsClient.__unpackSetUserFrequentOrgDepartment, then hands that call's int result and
 * the holders' values to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class SetUserFrequentOrgDepartmentCallback implements ResponseHandler {
    @Override
    public void __process(ResponseNode responseNode) {
        LongHolder version = new LongHolder();
        BooleanHolder hasMore = new BooleanHolder();
        // Java evaluates arguments left to right, so the holders are read only after the unpack
        // call has returned.
        process(ContactsClient.__unpackSetUserFrequentOrgDepartment(responseNode, version, hasMore),
                version.getValue(), hasMore.getValue());
    }

    protected abstract void process(int statusCode, long version, boolean hasMore);
}
