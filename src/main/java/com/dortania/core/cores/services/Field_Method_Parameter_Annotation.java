package com.dortania.core.cores.services;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the request-map keys whose values TaskManager passes, in this order, to a request
 * factory method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Field_Method_Parameter_Annotation {
    String[] args();
}
