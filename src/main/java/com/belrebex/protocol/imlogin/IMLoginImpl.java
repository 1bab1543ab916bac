/*
 * IMLoginInterface subclass whose notifyHwToken handler ignores what it receives.
 */
package com.belrebex.protocol.imlogin;

import java.util.ArrayList;

public class IMLoginImpl extends IMLoginInterface {

    @Override
    public void notifyHwToken(String hwToken, ArrayList<String> ids) {
    }

}
