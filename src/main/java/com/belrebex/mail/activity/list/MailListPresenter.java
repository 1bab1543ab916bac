/*
 * Bridges the list screen and the MailManager singleton. Loading, flag toggles, read and unread
 * marks, and deletions run as Rx streams on the io scheduler and report to the View2 on the main
 * thread. Most of them are bracketed by showLoading and hideLoading. Synchronization and marking a
 * single message read use AsyncTaskCallback instead and are not held in the disposable container.
 * Only synchronizeMailbox passes errors to the view, while the other paths just hide the spinner.
 */
package com.belrebex.mail.activity.list;

import com.fsck.k9.mail.Flag;
import com.belrebex.component.concurrent.thread.AsyncTaskCallback;
import com.belrebex.component.util.RxUtils;
import com.belrebex.component.AppContext;
import com.belrebex.mail.Account;
import com.belrebex.mail.R;
import com.belrebex.mail.store.MailMessage;
import com.belrebex.mail.manager.MailManager;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.List;

/**
 * Runs mail operations through MailManager and reports to the view. Every subscription goes into
 * one container, which destroy disposes when the screen goes.
 */
public class MailListPresenter {

    private MailListContract.View2 view;
    private MailManager manager;
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Keeps the view for the presenter's lifetime and takes the shared MailManager instance.
     */
    public MailListPresenter(MailListContract.View2 view) {
        this.view = view;
        manager = MailManager.getInstance();
        this.disposables = RxUtils.ensureNotDisposed(disposables);
    }

    /**
     * Once the container is disposed, any subscription added later is disposed at once, so later
     * calls do not deliver to the view.
     */
    public void destroy() {
        disposables.dispose();
    }

    public void loadMails(Account account, String folderName) {
        Observable<List<MailMessage>> ob;
        // The flag box is recognised by comparing its localized name and loads flagged messages
        // across the account.
        if (AppContext.getApplication().getString(R.string.mail_flag_box).equals(folderName)) {
            ob = manager.loadFlaggedMessages(account);
        } else {
            ob = manager.getMessagesObservable(account, folderName);
        }

        disposables.add(ob
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<MailMessage>>() {
                    @Override
                    public void onNext(List<MailMessage> mailMessages) {
                        // Every list the stream emits goes to showMessages.
                        view.showMessages(mailMessages);
                    }

                    @Override
                    public void onComplete() {
                        // Completion and error both only hide loading, and the error itself is not
                        // passed on.
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }

    public void synchronizeMailbox(Account account, String folderName, boolean force, MailManager.MailManagerListener listener) {
        // The flag box is never synced, and the method returns without calling the listener or the
        // view.
        if (AppContext.getApplication().getString(R.string.mail_flag_box).equals(folderName)) {
            return;
        }
        // This callback is not in the container, so destroy does not stop it from reaching the
        // view.
        manager.synchronizeMailbox(account, folderName, force, new AsyncTaskCallback() {
            @Override
            public void onProgress(long progress, long total, Object... objects) {
                // objects[0] is taken to be the updated MailMessage, and the progress and total
                // counts are not used.
                MailMessage mailMessage = (MailMessage) objects[0];
                view.onMessageUpdated(mailMessage);
            }

            @Override
            public void onSuccess(Object o) {
                view.onComplete();

            }

            @Override
            public void onError(Throwable e) {
                view.onError(e);
            }
        }, listener);
    }

    public void markMessageRead(Account account, String folderName, String uid) {
        view.showLoading();
        // Either outcome only hides the spinner, and no read event is sent to the view.
        manager.markMessageReadAsync(account, folderName, uid, new AsyncTaskCallback() {
            @Override
            public void onSuccess(Object o) {
                view.hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                view.hideLoading();
            }
        });
    }

    public void markMessagesRead(final Account account, final String folderName, final List<MailMessage> messages) {
        view.showLoading();

        // The work runs on a background scheduler and results come back on the main thread.
        // onMessagesMarkedRead fires only on success.
        disposables.add(manager.markMessagesReadObservable(account, folderName, messages)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onMessagesMarkedRead();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }

    public void toggleFlag(final Account account, final MailMessage message, String folderName, Flag flag) {
        view.showLoading();
        // The view hears nothing but hideLoading, so any row change must come from elsewhere.
        disposables.add(manager.toggleFlagObservable(account, message, folderName, flag)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }

    /**
     * On success the deleted messages are passed to onMessagesDeleted. On failure only the spinner is
     * hidden.
     */
    public void deleteMessages(final List<MailMessage> messages) {
        view.showLoading();

        // The same captured list is handed to onMessagesDeleted, so the view removes exactly what
        // was asked.
        disposables.add(manager.deleteMessagesObservable(messages)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onMessagesDeleted(messages);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }

    public void markMessageUnread(final Account account, final MailMessage message, String folderName) {
        view.showLoading();
        // As with toggleFlag, success and failure both only hide the spinner.
        disposables.add(manager.markUnreadObservable(account, message, folderName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                }));
    }
}
