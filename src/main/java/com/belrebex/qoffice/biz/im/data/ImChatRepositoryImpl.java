/*
 * Keeps the stickers in an in-memory list that mirrors the local table; getSmiles fills it lazily,
 * and the server refresh started by init replaces it wholesale. Each change goes through run: the
 * server call on an io thread, then on the main thread the list and table are updated before the
 * caller's callback fires, so the callback already sees the new list. Changes to smiles happen
 * under this object's lock, and resequence rewrites every sequence after a reordering.
 */
package com.belrebex.qoffice.biz.im.data;

import com.belrebex.base.component.aace.holder.IntHolder;
import com.belrebex.base.component.aace.holder.LongHolder;
import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.util.AppLogger;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.core.error.ErrorHelper;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.customsmile.EmotIconSrvClient;
import com.belrebex.protocol.customsmile.IconDetail;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Sticker calls go to EmotIconSrvClient on an io thread; on success the local table and the
 * in-memory list follow, and the callback runs on the main thread with the server's code as the
 * error otherwise.
 */
public class ImChatRepositoryImpl implements ImChatRepository {

    /**
     * Display order; after each resequence, index i carries sequence i. Guarded by this.
     */
    private final List<CustomSmileEntity> smiles = new ArrayList<>();
    /**
     * Set only when the table returns a list, so a null read is retried on the next getSmiles.
     */
    private boolean loaded;

    @Override
    public void init() {
        // Local stickers load first, so the list is usable before the server answers.
        getSmiles();
        Single.fromCallable(this::fetchAll)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // A failed refresh keeps the local list.
                .subscribe(this::replaceAll, error -> AppLogger.logWarn("smile", String.valueOf(error.getMessage())));
    }

    /**
     * Pages start at 1, and each sticker's sequence is its position in the whole result. With a
     * total of 45 and pages of 20, the loop stops after the third page, at 45. An empty page also
     * ends it, even below the total. A nonzero code aborts with the server's message.
     */
    private List<CustomSmileEntity> fetchAll() throws Exception {
        List<CustomSmileEntity> result = new ArrayList<>();
        IntHolder total = new IntHolder();
        for (int page = 1; ; page++) {
            ArrayList<IconDetail> icons = new ArrayList<>();
            int code = EmotIconSrvClient.get().getAllEmotIcon(page, total, icons);
            if (code != 0) {
                throw new Exception(ErrorHelper.getServerErrorMessage(code));
            }
            for (IconDetail icon : icons) {
                result.add(new CustomSmileEntity(icon.getIconId(), icon.getWidth(), icon.getHigh(),
                        icon.getUrl(), result.size(), icon.getIsGif(), null));
            }
            if (icons.isEmpty() || result.size() >= total.getValue()) {
                return result;
            }
        }
    }

    /**
     * Server data wins, except that a sticker already held locally keeps its stored file path;
     * memory and table are then both replaced with the fresh list.
     */
    private synchronized void replaceAll(List<CustomSmileEntity> fresh) {
        // Local files of stickers that are still there are kept.
        for (CustomSmileEntity entity : fresh) {
            for (CustomSmileEntity old : smiles) {
                if (old.getIconId() == entity.getIconId()) {
                    entity.setPath(old.getPath());
                }
            }
        }
        smiles.clear();
        smiles.addAll(fresh);
        CoreManager.getInstance().getCustomSmileRepo().replaceSmiles(new ArrayList<>(fresh));
    }

    @Override
    public synchronized List<CustomSmileEntity> getSmiles() {
        // hasSmile calls this while already holding the lock; Java monitors are reentrant, so that
        // does not block.
        if (!loaded) {
            List<CustomSmileEntity> local = CoreManager.getInstance().getCustomSmileRepo().loadSmiles();
            if (local != null) {
                smiles.addAll(local);
                loaded = true;
            }
        }
        // A copy, so callers can iterate it while a change on the main thread modifies smiles.
        return new ArrayList<>(smiles);
    }

    @Override
    public synchronized boolean hasSmile(long iconId) {
        for (CustomSmileEntity smile : getSmiles()) {
            if (smile.getIconId() == iconId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addSmile(IconDetail detail, String path, DataCallback<CustomSmileEntity> callback) {
        run(() -> {
            LongHolder iconId = new LongHolder();
            check(EmotIconSrvClient.get().addEmotIcon(detail, iconId));
            // Sequence 0 is a placeholder; resequence renumbers the whole list once the sticker
            // sits at the head.
            return new CustomSmileEntity(iconId.getValue(), detail.getWidth(), detail.getHigh(),
                    detail.getUrl(), 0, detail.getIsGif(), path);
        }, entity -> {
            synchronized (this) {
                smiles.add(0, entity);
                resequence();
            }
        }, callback);
    }

    @Override
    public void deleteSmiles(List<Long> iconIds, DataCallback<Void> callback) {
        // Copied before the asynchronous call, so later changes to the caller's list do not change
        // which ids are deleted.
        ArrayList<Long> ids = new ArrayList<>(iconIds);
        run(() -> {
            check(EmotIconSrvClient.get().delEmotIcon(ids));
            return Boolean.TRUE;
        }, done -> {
            synchronized (this) {
                // Walking from the end keeps the indexes of entries not yet visited valid after a
                // removal.
                for (int i = smiles.size() - 1; i >= 0; i--) {
                    if (ids.contains(smiles.get(i).getIconId())) {
                        smiles.remove(i);
                    }
                }
            }
            CoreManager.getInstance().getCustomSmileRepo().deleteSmilesByIconIds(ids);
        }, voidCallback(callback));
    }

    @Override
    public void moveSmilesToFront(List<CustomSmileEntity> list, DataCallback<Void> callback) {
        ArrayList<Long> ids = iconIds(list);
        run(() -> {
            check(EmotIconSrvClient.get().move2Front(ids));
            return Boolean.TRUE;
        }, done -> {
            synchronized (this) {
                // Walked backwards, so the moved stickers keep the order they were picked in.
                for (int i = ids.size() - 1; i >= 0; i--) {
                    // Example: ids A, B, C with smiles X, A, Y, C, B; moving C, then B, then A
                    // gives A, B, C, X, Y. Ids not in the list are skipped.
                    for (int j = 0; j < smiles.size(); j++) {
                        if (smiles.get(j).getIconId() == ids.get(i)) {
                            smiles.add(0, smiles.remove(j));
                            break;
                        }
                    }
                }
                resequence();
            }
        }, voidCallback(callback));
    }

    /**
     * Called with the lock held; writes the whole list to the table, not just the moved entries.
     */
    private void resequence() {
        for (int i = 0; i < smiles.size(); i++) {
            smiles.get(i).setSequence(i);
        }
        CoreManager.getInstance().getCustomSmileRepo().saveSmiles(new ArrayList<>(smiles));
    }

    private static ArrayList<Long> iconIds(List<CustomSmileEntity> list) {
        ArrayList<Long> ids = new ArrayList<>();
        for (CustomSmileEntity entity : list) {
            ids.add(entity.getIconId());
        }
        return ids;
    }

    /**
     * A nonzero server code becomes a ServerError, so run can report the code itself.
     */
    private static void check(int code) throws ServerError {
        if (code != 0) {
            throw new ServerError(code);
        }
    }

    private interface Applier<T> {
        void apply(T value);
    }

    /**
     * On success the applier runs before the callback. On failure the code is ServerError's, or -1
     * for any other exception, and the message comes from ErrorHelper for that code.
     */
    private static <T> void run(Callable<T> call, Applier<T> onSuccess, DataCallback<T> callback) {
        Single.fromCallable(call)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(value -> {
                    onSuccess.apply(value);
                    callback.onDataReceived(value);
                }, error -> {
                    int code = error instanceof ServerError ? ((ServerError) error).code : -1;
                    callback.onException(code, ErrorHelper.getServerErrorMessage(code));
                });
    }

    /**
     * Adapts the Boolean result of delete and move to a Void callback and passes errors through
     * unchanged.
     */
    private static DataCallback<Boolean> voidCallback(DataCallback<Void> callback) {
        return new DataCallback<Boolean>() {
            @Override
            public void onDataReceived(Boolean data) {
                callback.onDataReceived(null);
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                callback.onException(errorCode, errorMsg);
            }
        };
    }

    private static class ServerError extends Exception {
        final int code;

        ServerError(int code) {
            this.code = code;
        }
    }
}
