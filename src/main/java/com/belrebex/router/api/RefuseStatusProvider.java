package com.belrebex.router.api;

/**
 * 获取拒接状态
 */
public interface RefuseStatusProvider {
    /**
     * @return refuse status
     */
    int getPersonRefuseStatus();
}
