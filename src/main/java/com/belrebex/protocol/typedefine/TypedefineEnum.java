/*
 * Integer codes for operating system, carrier and region, grouped under the existing headings.
 * Each CPT_ carrier constant has the same value as its unprefixed twin (UNICOM 2, CHINA_MOBILE 1,
 * TELECOM 3), so a code matches either name. CPT_VANKE and CPT_OWN have no twin. Region codes
 * start at 0x64 and rise by one.
 */
package com.belrebex.protocol.typedefine;

/**
 * @brief define some enum value
 * 
 */
public class TypedefineEnum
{
    /// 操作系统
    public static final int ANDROID     = 0;                    ///< Android
    public static final int IOS_PHONE   = 1;                    ///< IOS手机版
    public static final int OTHER       = 4;                    ///< OtherOS
    
    /// 运营商
    public static final int CPT_UNICOM        = 2;
    public static final int UNICOM         = 2;
    public static final int CPT_CHINA_MOBILE  = 1;
    public static final int CHINA_MOBILE  = 1;
    public static final int CPT_TELECOM       = 3;
    public static final int TELECOM       = 3;
    public static final int CPT_VANKE         = 10;
    public static final int CPT_OWN           = 0;

    //---地区运营商 
    public static final int AREAT_CHINA                = 0x64;                   //100
	public static final int AREAT_ZHEJIANG 			= 0x65; 				  //101
	public static final int AREAT_SHANGHAI 			= 0x66; 				  //102

}
