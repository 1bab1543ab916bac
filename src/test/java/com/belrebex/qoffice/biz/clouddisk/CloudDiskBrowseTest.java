/*
 * Calls CloudDiskRemoteRepository against AppBackend's loopback peer. Each test logs in, registers
 * either a canned reply or a refusal code for a named server method, calls one repository method,
 * and checks what comes back. LoopbackPeer.fields builds the reply from the given values in order.
 * The last test reads the result back through the local repository, after waiting for the database
 * handler to run, so it depends on remote fetches writing into that store.
 */
package com.belrebex.qoffice.biz.clouddisk;

import static org.junit.Assert.assertEquals;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.exception.AceException;
import com.belrebex.core.manager.CoreManager;
import com.belrebex.protocol.clouddiskstruct.CloudDiskDirInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskFileInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskOrgShareGroupInfo;
import com.belrebex.protocol.clouddiskstruct.CloudDiskStatInfo;
import com.belrebex.qoffice.biz.clouddisk.api.CloudDiskRemoteRepository;
import com.belrebex.qoffice.biz.clouddisk.model.DiskIndexInfoVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Browsing an org cloud-disk folder through CloudDiskRemoteRepository. */
@RunWith(RobolectricTestRunner.class)
public class CloudDiskBrowseTest {

    /**
     * The reply holds one directory list and one file list; the expected order puts the directory
     * first, marked with a trailing "/".
     */
    @Test
    public void folderListsItsDirectoriesBeforeItsFiles() throws Exception {
        CloudDiskDirInfo dir = new CloudDiskDirInfo();
        dir.setId(11);
        dir.setName("Reports");
        CloudDiskFileInfo file = new CloudDiskFileInfo();
        file.setId(12);
        file.setName("plan.docx");
        AppBackend.loggedIn().answer("getOrgData", args -> LoopbackPeer.fields(
                Collections.singletonList(dir), Collections.singletonList(file)));
        List<String> shown = new ArrayList<>();
        // timeout turns a hung call into a failure after 15 seconds, and blockingFirst takes only
        // the first emitted list.
        new CloudDiskRemoteRepository().fetchOrgFiles(AppBackend.ORG, 1, 3L, 0L)
                .timeout(15, TimeUnit.SECONDS).blockingFirst()
                .forEach(vo -> shown.add(vo.getName() + (vo.getIsDir() ? "/" : "")));
        assertEquals(java.util.Arrays.asList("Reports/", "plan.docx"), shown);
    }

    @Test
    public void refusedQuitOfAShareCarriesTheServerCode() throws Exception {
        // refuse makes the named method fail with code 403. The cast below fails with a
        // ClassCastException if the error reaching the subscriber is not an AceException.
        AppBackend.loggedIn().refuse("quitOrgShareMember", 403);
        // errors().get(0) throws if the call succeeded, so a refusal that is swallowed fails the
        // test here.
        Throwable error = new CloudDiskRemoteRepository().quitOrgShare(AppBackend.ORG, 3L).test()
                .awaitDone(15, TimeUnit.SECONDS).errors().get(0);
        assertEquals(403, ((AceException) error).getCode());
    }

    /**
     * The round trip through Java serialization fails with NotSerializableException if the result
     * or any stat info it holds cannot be written, and the reads afterwards check that the nested
     * values survive.
     */
    @Test
    public void fetchedStorageUsageCanBeSavedAndReadBack() throws Exception {
        CloudDiskStatInfo mine = new CloudDiskStatInfo();
        mine.setUseSize(512);
        mine.setTotalSize(1024);
        CloudDiskStatInfo org = new CloudDiskStatInfo();
        org.setUseSize(2048);
        org.setTotalSize(-1);
        // The per-org stats are keyed by org id in the reply; the read-back looks up the same
        // AppBackend.ORG key.
        TreeMap<Long, CloudDiskStatInfo> orgs = new TreeMap<>();
        orgs.put(AppBackend.ORG, org);
        AppBackend.loggedIn().answer("getAllStorageInfo", args -> LoopbackPeer.fields(mine, orgs));
        DiskIndexInfoVo usage = new CloudDiskRemoteRepository()
                .fetchAllStorageInfo(new ArrayList<>(Collections.singletonList(AppBackend.ORG)))
                .timeout(15, TimeUnit.SECONDS).blockingFirst();
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        new ObjectOutputStream(saved).writeObject(usage);
        DiskIndexInfoVo read = (DiskIndexInfoVo) new ObjectInputStream(
                new ByteArrayInputStream(saved.toByteArray())).readObject();
        assertEquals(512L, read.mDiskStatInfo.useSize);
        assertEquals(2048L, read.orgInfos.get(AppBackend.ORG).useSize);
    }

    @Test
    public void fetchingThePublicSpaceKeepsTheCachedSharedFolders() throws Exception {
        CloudDiskOrgShareGroupInfo share = new CloudDiskOrgShareGroupInfo();
        share.setId(3);
        share.setName("Team");
        AppBackend.loggedIn()
                .answer("getOrgShareData", args -> LoopbackPeer.fields(Collections.singletonList(share)))
                .answer("getOrgPublicData", args -> LoopbackPeer.fields(1024L, 0));
        CloudDiskRemoteRepository remote = new CloudDiskRemoteRepository();
        // The shares are fetched first so they are already cached when the public-space fetch
        // runs; that fetch must leave them in place.
        remote.fetchOrgShares(AppBackend.ORG).timeout(15, TimeUnit.SECONDS).blockingFirst();
        remote.fetchOrgPublicSpace(AppBackend.ORG).timeout(15, TimeUnit.SECONDS).blockingFirst();
        CountDownLatch saved = new CountDownLatch(1);
        // A post to the database handler runs only after messages posted earlier on its looper, so
        // when the latch opens, the writes queued by the two fetches have been done.
        DbManager.getInstance().getHandler().post(saved::countDown);
        saved.await(15, TimeUnit.SECONDS);
        List<String> shown = new ArrayList<>();
        CoreManager.getInstance().getCloudDiskLocalRepository().listSpaces(AppBackend.ORG, 4)
                .blockingFirst().forEach(vo -> shown.add(vo.name));
        assertEquals(Collections.singletonList("Team"), shown);
    }
}
