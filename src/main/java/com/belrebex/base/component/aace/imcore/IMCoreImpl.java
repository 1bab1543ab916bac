package com.belrebex.base.component.aace.imcore;

/**
 * IMCore接口模块的实现类，各个业务模块在该类下实现相应接口
 */
public class IMCoreImpl extends IMCoreInterface {

	/**
	 * 上报终端坐标错误
	 */
	@Override
	public void reportLocationError(String srcService, String srcMethod) {

	}

	/**
	 * shutDown指令
	 */
	@Override
	public void shutdown(String srcService, String srcMethod, int retcode) {

	}
}
