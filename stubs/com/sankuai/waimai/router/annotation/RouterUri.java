/*
 * Stand-in for WMRouter's @RouterUri (WMRouter is not served): marks an activity as the target of
 * scheme://host/path. The route tables that its annotation processor would generate are the
 * first commit's com.sankuai.waimai.router.generated classes.
 */
package com.sankuai.waimai.router.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface RouterUri {
    String[] scheme() default {};

    String host() default "";

    String[] path();

    boolean exported() default false;
}
