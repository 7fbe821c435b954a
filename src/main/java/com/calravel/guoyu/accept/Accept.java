/*
 * Runtime method annotation, readable by reflection, listing the tag and class pairs a method
 * accepts and the scheduler to use, main thread by default.
 */
package com.calravel.guoyu.accept;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Accept {
    AcceptType[] value() default {};

    AcceptScheduler acceptScheduler() default AcceptScheduler.MAIN_THREAD;

}
