package com.belrebex.qoffice.biz.rolodex.data;

/**
 * Lifecycle of a business card from upload through recognition. RolodexParser sets it from the
 * server card type.
 */
public enum BCardStatus {
	upload, upload_failed, upload_succeed /* 上传完毕，未识别*/, identified/* 名片识别中 */
	, identified_succeed /* 识别成功*/, identified_failed /* 识别失败 */
}
