package com.chinamobile.ysx;

/**
 * The account service of YSXSdk; its callers use no account call yet
 */
public class YSXAccoutServiceImpl implements YSXAccountService {
}
