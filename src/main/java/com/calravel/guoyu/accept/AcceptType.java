/*
 * Pairs a tag string with a class, used as the elements of Accept's value array; both members have
 * defaults.
 */
package com.calravel.guoyu.accept;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AcceptType {
    String tag() default "";

    Class clazz() default Object.class;

}
