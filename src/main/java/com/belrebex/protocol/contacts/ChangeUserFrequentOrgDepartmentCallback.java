/*
 * Decodes the response to a change of the user's frequent organization and department into a
 * status code, an organization id and a success flag, then passes all three to the subclass's
 * process method. Subclasses supply only that method.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

/**
 * 设置用户常用组织和部门的回调
 */
public abstract class ChangeUserFrequentOrgDepartmentCallback implements ResponseHandler {

    @Override
    public void __process(ResponseNode node) {
        LongHolder orgId = new LongHolder();
        BooleanHolder success = new BooleanHolder();
        // The unpack call runs first while building the argument list, so the holders' values are
        // read only after it has had the chance to set them.
        process(ContactsClient.__unpackChangeUserFrequentOrgDepartment(node, orgId, success), orgId.getValue(), success.getValue());
    }

    protected abstract void process(int statusCode, long orgId, boolean success);

    public ChangeUserFrequentOrgDepartmentCallback() {
        super();
    }
}
