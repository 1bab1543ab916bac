/*
 * Adapts an async getBirthdayAndSex reply to a typed callback. __process unpacks into fresh
 * holders through the client's static unpack, then passes the return code, birthday and sex to the
 * subclass.
 */
package com.belrebex.protocol.persondetail;

import com.belrebex.base.component.aace.callback.ResponseHandler;
import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.component.aace.model.ResponseNode;

public abstract class GetBirthdayAndSexCallback implements ResponseHandler
{
    @Override
    public void __process(ResponseNode rspnode)
    {
        LongHolder birthday = new LongHolder();
        IntHolder sex = new IntHolder();
        
        // If unpacking fails after birthday is set, birthday holds a value but sex does not, so
        // check retcode first.
        process(UserProficeCenterClient.__unpackGetBirthdayAndSex(rspnode, birthday, sex), birthday.getValue(), sex.getValue());
    }

    abstract protected void process(int retcode, long birthday, int sex);
}
