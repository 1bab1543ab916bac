/*
 * Holds one attached view and a CompositeDisposable created per presenter. detachView disposes
 * subscriptions through RxUtils, then drops the view, so getView returns null afterwards.
 */
package com.belrebex.base.core;

import com.belrebex.component.util.RxUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class MvpPresenter<T extends MessageListener> {
    private T view;
    protected CompositeDisposable disposables;

    public MvpPresenter() {
        disposables = new CompositeDisposable();
    }


    public void attachView(T view) {
        this.view = view;
    }


    public void detachView() {
        RxUtils.dispose(disposables);
        view = null;
    }

    public T getView() {
        return view;
    }
}
