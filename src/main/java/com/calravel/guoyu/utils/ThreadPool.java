/*
 * Keeps one lazily created shared instance holding a cached thread pool; callers get it through
 * getInstance and can read or replace its executor, and every later caller sees the replacement.
 */
package com.calravel.guoyu.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 *  线程管理类
 */
public class ThreadPool {
    ExecutorService executorService = Executors.newCachedThreadPool();
    private static ThreadPool _ThreadPool = null;
    private ThreadPool(){ }

    public static ThreadPool getInstance() {
        if(_ThreadPool==null){
            _ThreadPool=new ThreadPool();
        }
        return _ThreadPool;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public void setExecutorService(ExecutorService executorService) {
        this.executorService = executorService;
    }
}
