/*
 * Names the schedulers an Accept annotation can request; Accept defaults to MAIN_THREAD.
 */
package com.calravel.guoyu.accept;

public enum AcceptScheduler {

    MAIN_THREAD,

    NEW_THREAD,

    IO,

    COMPUTATION,

    TRAMPOLINE,

    IMMEDIATE,

    EXECUTOR,

    HANDLER

}
