/*
 * Thin aliases: each method only returns a transformer built by RxTransformers, so scheduling and
 * error behaviour are decided there and not here.
 */
package com.belrebex.base.core.utils;

import com.belrebex.base.core.util.RxTransformers;

import io.reactivex.ObservableTransformer;

/**
 * The scheduler transformers of RxTransformers under the names the workbench repositories use.
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return RxTransformers.ioToMainDelayErrorNoMap();
    }

    public static <T> ObservableTransformer<T, T> subscribeOnIo() {
        return RxTransformers.subscribeIo();
    }
}
