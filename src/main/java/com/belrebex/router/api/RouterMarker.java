package com.belrebex.router.api;

/**
 * 路由接口标识类
 */
public interface RouterMarker {
}
