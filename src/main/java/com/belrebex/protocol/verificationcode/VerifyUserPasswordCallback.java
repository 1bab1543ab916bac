/*
 * Adapts a raw verify-user-password response to a typed call: subclasses implement process and
 * receive the result code and whether a mobile verification code is still required.
 */
package com.belrebex.protocol.verificationcode;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.BooleanHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class VerifyUserPasswordCallback implements ResponseHandler {

    /**
     * @param result             int
     * @param needVerify  boolean  是否需要手机号验证码
     */
    protected abstract void process(int result, boolean needVerify);


    @Override
    public void __process(ResponseNode __response) {
        // Filled by the unpack call as an out-parameter, then read after it returns.
        BooleanHolder isNeedVerify = new BooleanHolder();
        int result = VerificationCodeClient.__unpackVerifyUserPassword(__response, isNeedVerify);
        process(result, isNeedVerify.getValue());
    }

}
