/*
 * Handles the muted-users response. The unpack call fills two fresh string lists, and its int
 * result is passed to process together with both lists.
 */
package com.belrebex.protocol.pushcenter;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * 获取我屏蔽的用户列表
 *
 */
public abstract class GetMuteUsersByMeCallback implements ResponseHandler {


    @Override
    public void __process(ResponseNode response) {
        ArrayList<String> OUT0 = new ArrayList<String>();
        ArrayList<String> OUT1 = new ArrayList<String>();
        // The lists are passed in empty and filled in place by the unpack call, so process
        // receives them already filled.
        process(IosTokenClient.__unpackGetMuteUsersByMe(response, OUT0, OUT1), OUT0, OUT1);
    }

    protected abstract void process(int entityTypeId, ArrayList<String> ret, ArrayList<String> username);
}
