package com.chuanglan.shanyan_sdk;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于指定是否序列化该字段、或反序列化该字段。
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface JsonFieldOption {
    /**
     * @return 该字段是否会被序列化，默认为 true。
     */
    boolean serialize() default true;

    /**
     * @return 该字段是否会被反序列化，默认为 true。
     */
    boolean deserialize() default true;
}
