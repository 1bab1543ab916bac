package com.chinamobile.ysx;

import com.hyphenate.EMMessageListener;

/**
 * Base of the IM message listener YSXSdk registers with the Hyphenate chat manager; YSXSdk
 * overrides the callbacks it handles
 */
public abstract class YSXIMMessageListener implements EMMessageListener {
}
