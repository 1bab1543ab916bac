/*
 * Declares two asynchronous counts, backlog total and apply count.
 */
package com.belrebex.qoffice.biz.work.repository;

import io.reactivex.Observable;

public interface WorkCountSource {

    Observable<Integer> getBacklogTotal();

    Observable<Integer> getApplyCount();
}
