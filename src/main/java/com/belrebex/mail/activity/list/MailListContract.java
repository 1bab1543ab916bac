package com.belrebex.mail.activity.list;

import com.belrebex.base.core.LoadingView;
import com.belrebex.mail.store.MailMessage;

import java.util.List;

/**
 * Callbacks the list presenter uses to report loads, updates, messages marked read or deleted,
 * and errors.
 */
public interface MailListContract {

    interface View2 extends LoadingView {

        void showMessages(List<MailMessage> messages);

        void onMessageUpdated(MailMessage message);

        void onComplete();

        void onError(Throwable e);

        void onMessagesMarkedRead();

        void onMessagesDeleted(List<MailMessage> messages);
    }
}
