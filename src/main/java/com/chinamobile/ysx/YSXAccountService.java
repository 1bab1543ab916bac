package com.chinamobile.ysx;

/**
 * The account service handed out by YSXSdk.getAccountService() once the SDK is initialised
 */
public interface YSXAccountService {
}
