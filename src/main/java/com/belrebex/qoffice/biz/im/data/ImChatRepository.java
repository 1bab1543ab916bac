/*
 * Declares the sticker operations; ImChatRepositoryImpl runs the changing ones against the server
 * and reports through a DataCallback.
 */
package com.belrebex.qoffice.biz.im.data;

import com.belrebex.base.core.db.entity.CustomSmileEntity;
import com.belrebex.base.core.util.DataCallback;
import com.belrebex.protocol.customsmile.IconDetail;

import java.util.List;

/**
 * The user's custom stickers: kept on the server (EmotIconSrv) and mirrored in the local table
 * in display order.
 */
public interface ImChatRepository {

    /** Loads the local stickers and refreshes them from the server in the background. */
    void init();

    /**
     * A copy in display order.
     */
    List<CustomSmileEntity> getSmiles();

    boolean hasSmile(long iconId);

    void addSmile(IconDetail detail, String path, DataCallback<CustomSmileEntity> callback);

    void deleteSmiles(List<Long> iconIds, DataCallback<Void> callback);

    /**
     * The given stickers go to the head, in the order given.
     */
    void moveSmilesToFront(List<CustomSmileEntity> smiles, DataCallback<Void> callback);
}
