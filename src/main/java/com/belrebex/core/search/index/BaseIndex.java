/*
 * Base for the on-disk search indexes, where each index is a Dictionary backed by id.ubs, tree.ubs
 * and node.ubs in a cache directory named by the index name plus a user id. load finds the files,
 * migrates them from the legacy directory, or builds them through the subclass's buildIndex when
 * they are missing or fail to open. getBuilder lazily opens the files for AccountManager's user id
 * and caches the Dictionary in the builder field. addEntry queues single inserts on the shared
 * SearchExecutor thread, and close releases the cached Dictionary and shuts that executor down.
 */
package com.belrebex.core.search.index;

import com.belrebex.component.AppContext;
import com.belrebex.component.concurrent.thread.BackgroundExecutor;
import com.belrebex.component.dictionary.Dictionary;
import com.belrebex.component.util.CacheDirUtils;
import com.belrebex.qoffice.biz.login.data.AccountManager;

import java.io.File;

public abstract class BaseIndex<T> {
    protected String indexName;
    protected int version;
    protected Dictionary builder;

    public BaseIndex(String indexName, int version) {
        this.indexName = indexName;
        this.version = version;
    }

    public void load(String uid) {
        String basePath = CacheDirUtils.getCacheDir(AppContext.getApplication(), indexName + uid);
        String utsTreeFilePath = basePath + "/tree.ubs";

        String utsNodeFilePath = basePath + "/node.ubs";

        String utsFilePath = basePath + "/id.ubs";

        // A missing tree file sends load to the legacy cache directory, whose id file must exist
        // and be longer than 10 bytes to be tried.
        if (!new File(utsTreeFilePath).exists()) {
            String oldBasePath = CacheDirUtils.getLegacyCacheDir(AppContext.getApplication(), indexName + uid);
            String oldutsTreeFilePath = oldBasePath + "/tree.ubs";
            String oldUtsNodeFilePath = oldBasePath + "/node.ubs";
            String oldutsFilePath = oldBasePath + "/id.ubs";

            File oldFile = new File(oldutsFilePath);

            if (oldFile.exists() && oldFile.length() > 10) {
                Dictionary builder = new Dictionary();
                boolean isOldOpen = builder.open(oldutsFilePath, oldutsTreeFilePath,
                        oldUtsNodeFilePath, version);
                builder.close();
                if (isOldOpen) {
                    // The legacy files were opened only as a test; after the move the cached
                    // builder is dropped so the next getBuilder reopens from the moved files. If
                    // the test open failed, control falls through to the normal open below.
                    CacheDirUtils.move(oldBasePath, basePath);
                    if(this.builder != null){
                        this.builder.close();
                        this.builder = null;
                    }

                    return;
                }
            } else {
                // When the legacy id file is absent or too short, the index is built from scratch
                // on the SearchExecutor thread and load returns at once.
                SearchExecutor.getInstance().post(() -> {
                    Dictionary builder = new Dictionary();
                    builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath , version);
                    buildIndex(builder);
                });
                return;
            }
        }

        // Existing files are test-opened; on failure they are deleted and rebuilt on the calling
        // thread, and on success the test handle is closed and getBuilder opens them later.
        Dictionary builder = new Dictionary();
        if (!builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath ,
                version)) {
            builder.close();
            CacheDirUtils.delete(utsTreeFilePath);
            CacheDirUtils.delete(utsNodeFilePath);
            CacheDirUtils.delete(utsFilePath);

            builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath,
                    version);
            buildIndex(builder);
        } else {
            builder.close();
        }
    }

    /**
     * Empty by default, so a subclass that does not override it gets empty files on a rebuild.
     */
    protected void buildIndex(Dictionary builder) {

    }

    public void loadInBackground(final String uid) {
        BackgroundExecutor.create(new Runnable() {
            @Override
            public void run() {
                load(uid);
            }
        }).start();
    }

    public Dictionary getBuilder() {
        if (builder == null) {
            // Uses AccountManager's user id, not the uid passed to load, so both must name the
            // same user for the same files to be used.
            String basePath = CacheDirUtils.getCacheDir(AppContext.getApplication(), indexName + AccountManager.getInstance().getUserId());
            String utsTreeFilePath = basePath + "/tree.ubs";

            String utsNodeFilePath = basePath + "/node.ubs";

            String utsFilePath = basePath + "/id.ubs";

            builder = new Dictionary();
            builder.open(utsFilePath, utsTreeFilePath, utsNodeFilePath, version);
        }

        return builder;
    }

    public void addEntry(final long id, final T content, final boolean isAddSubString) {
        SearchExecutor.getInstance().post(() -> addEntryUnchecked(id, content, isAddSubString));
    }

    private void addEntryUnchecked(final long id, final T content, final boolean isAddSubString) {
        addToBuilder(id, content, isAddSubString);
    }

    /**
     * Casts content to String, so a subclass whose T is not String must override this;
     * isAddSubString is ignored here.
     */
    protected void addToBuilder(long id, T content, boolean isAddSubString) {
        getBuilder();
        builder.insert(id, (String) content);
    }

    public void close() {
        if(builder != null) {
            builder.close();
            builder = null;
        }
        // The executor is shared, so closing any one index stops queued work for every index.
        SearchExecutor.getInstance().shutdown();
    }
}
