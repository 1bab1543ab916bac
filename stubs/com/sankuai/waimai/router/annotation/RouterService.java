package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for WMRouter's @RouterService (Meituan WMRouter, not on Maven Central): marks an
 * implementation that Router.getService hands out for one of its interfaces under one of its keys.
 * The class is also listed in META-INF/services/&lt;interface name&gt;, which is how Router finds it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface RouterService {

    Class<?>[] interfaces();

    String[] key() default {};
}
