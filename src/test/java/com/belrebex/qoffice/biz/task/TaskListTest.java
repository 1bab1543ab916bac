/*
 * Drives the task list and task detail screens against a loopback peer whose answers are
 * registered per class or per test. Helpers poll the current pager page until its adapter has
 * rows, scroll its footer into view, and read comment items out of the detail list. The answers
 * decode the request fields they need and filter a fixed set of tasks by the ids asked for. The
 * tests cover splitting open tasks across pages, paging finished tasks through the footer,
 * newest-first comments after posting, and the attachment picture pager.
 */
package com.belrebex.qoffice.biz.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.component.aace.LoopbackPeer;
import com.belrebex.base.core.widget.designtablayout.TabLayout;
import com.belrebex.protocol.tasksrv.Comment;
import com.belrebex.protocol.tasksrv.TaskOutline;
import com.belrebex.qoffice.AppStart;
import com.belrebex.qoffice.biz.comment.model.CommentObject;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.task.model.CommentListVo;
import com.belrebex.qoffice.biz.task.taskdetail.TaskDetailActivity;
import com.belrebex.qoffice.biz.task.taskdetail.adapter.ShowAttachmentImgAdapter;
import com.belrebex.qoffice.biz.task.tasklist.TaskListActivity;
import com.belrebex.qoffice.biz.task.tasklist.adapter.TaskListAdapter;
import com.belrebex.qoffice.widget.TabLayoutAdapter;
import com.belrebex.uban.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The task lists the work tab opens, a page for each way the user takes part in a task,
 * and the comments of a task's detail screen.
 */
public class TaskListTest extends AppStart {

    /**
     * The content doubles as a label that the tests read back to tell which outline a page shows.
     */
    private static TaskOutline outline(long id, String content, String creator, String charger, int role) {
        TaskOutline outline = new TaskOutline();
        outline.setTaskId(id);
        outline.getTaskInfo().setContent(content);
        outline.getTaskInfo().getRemindFcy().setRemindTime("");
        outline.getCreator().setUid(creator);
        outline.getCharger().setUid(charger);
        outline.setRole(role);
        return outline;
    }

    @BeforeClass
    public static void startPeer() throws Exception {
        // All three open tasks come back on every request, whatever it asks for. Each page still
        // shows only one of them, so the screen itself separates them.
        AppBackend.peer()
                .answer("getUnFinishedTask", args -> LoopbackPeer.fields(Arrays.asList(
                        outline(801, "In my charge", "2002", AppBackend.USER, 101),
                        outline(802, "Created by me", AppBackend.USER, "2002", 100),
                        outline(803, "Notified to me", "2002", "2003", 103))));
    }

    /** The tasks on the page the screen shows, once it has loaded them. */
    private static String shown(TaskListActivity screen) throws InterruptedException {
        ViewPager pager = screen.findViewById(R.id.vp_container);
        TaskListAdapter list = null;
        // Looks again each round, because the page's fragment view and its adapter exist only
        // after the pager and the load have run. The loop stops after 100 rounds, about five
        // seconds.
        for (int i = 0; i < 100 && (list == null || list.getLastTask() == null); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
            View page = ((TabLayoutAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
            list = page == null ? null : (TaskListAdapter) ((RecyclerView) page.findViewById(R.id.task_list)).getAdapter();
        }
        // The adapter counts a footer row, so one task gives two items and a label such as "In my
        // charge (1)".
        return list.getLastTask().getContent() + " (" + (list.getItemCount() - 1) + ")";
    }

    @Test
    public void eachPageShowsItsOwnOpenTasks() throws Exception {
        AppBackend.loggedIn();
        TaskListActivity screen = Robolectric.buildActivity(TaskListActivity.class,
                TaskListActivity.newIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertEquals("In my charge (1)", shown(screen));
        // its last row is the "load more" row, which shows no task
        assertFalse(rows(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_content).isShown());
        ((ViewPager) screen.findViewById(R.id.vp_container)).setCurrentItem(1);
        // Moving the pager to its second page loads that page's own list, which shows the task the
        // user created.
        assertEquals("Created by me (1)", shown(screen));

        // the work tab's "知会我的" entry
        TaskListActivity.start(screen, 3);
        // The activity launched by the static start call is taken from the shadow and built, so
        // the entry's tab argument reaches a fresh screen.
        TaskListActivity notified = Robolectric.buildActivity(TaskListActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("Notified to me (1)", shown(notified));
    }

    /** The current page's task list, once its footer, the last row, is laid out. */
    private static RecyclerView rows(TaskListActivity screen) {
        ViewPager pager = screen.findViewById(R.id.vp_container);
        RecyclerView rows = ((TabLayoutAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                .findViewById(R.id.task_list);
        // Scrolling to the last item gets the footer's view holder laid out, which the footer
        // checks need before findViewHolderForAdapterPosition can return it.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return rows;
    }

    /** The footer's "load more" view; none while the footer, left empty, takes no room. */
    private static ViewGroup loadMore(RecyclerView rows) {
        // The view holder is null when the footer row has not been laid out.
        RecyclerView.ViewHolder footer = rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1);
        return footer == null ? null : footer.itemView.findViewById(R.id.load_more);
    }

    @Test
    public void finishedTasksPastAPageComeThroughLoadMore() throws Exception {
        List<TaskOutline> finished = new ArrayList<>();
        // Ids run from 925 down to 901 and contents from "Finished 25" down to "Finished 1", so
        // index 24 holds id 901, the oldest task.
        for (int n = 25; n > 0; n--) {
            finished.add(outline(900 + n, "Finished " + n, "2002", "2002", 104));
        }
        // for the tasks I am notified of (104), which are starred too (1), a page of 20 after the
        // task id asked for, and whether it is the last page
        AppBackend.loggedIn().answer("getFinishedTask", args -> {
            // The leading byte gives the number of long fields. asked[0] is the id to page after
            // (0 for the first page), and asked[2] is the filter.
            long[] asked = new long[args.getByte()];
            for (int i = 0; i < asked.length; i++) {
                args.getFieldType();
                asked[i] = args.getLong();
            }
            List<TaskOutline> page = new ArrayList<>();
            for (TaskOutline task : finished) {
                // On the first request asked[0] is 0, so ids 925 to 906 fill the page of 20. On
                // the next request asked[0] is 906, which leaves only ids 905 to 901.
                if ((asked[2] == 104 || asked[2] == 1) && (asked[0] == 0 || task.getTaskId() < asked[0]) && page.size() < 20) {
                    page.add(task);
                }
            }
            // The last-page flag is true only when the page holds id 901: false for the first
            // page, true for the second.
            return LoopbackPeer.fields(page, page.contains(finished.get(24)));
        });
        // the work tab's "知会我的" entry; the pager keeps 星标活动 beside it, and both store the
        // same tasks at once
        TaskListActivity screen = Robolectric.buildActivity(TaskListActivity.class,
                TaskListActivity.newIntent(RuntimeEnvironment.getApplication()).putExtra("tab", 3)).setup().get();
        ((TabLayout) screen.findViewById(R.id.task_status)).getTabAt(1).select();
        // 21 items means the first 20 finished tasks plus the footer. The open-task answer has
        // only three tasks, so this count can come only from the finished list.
        AppBackend.idleUntil(() -> rows(screen).getAdapter().getItemCount() == 21);
        ViewGroup footer = loadMore(rows(screen));
        assertTrue(footer.isShown());
        // its "Load more" is laid out beside the empty status text, not squeezed to nothing
        assertTrue(footer.getChildAt(0).getWidth() > 0);

        // Clicking the footer asks for the next page after id 906.
        footer.performClick();
        // 26 items means all 25 tasks plus the footer.
        AppBackend.idleUntil(() -> rows(screen).getAdapter().getItemCount() == 26);
        assertEquals("Finished 1", ((TaskListAdapter) rows(screen).getAdapter()).getLastTask().getContent());
        ViewGroup end = loadMore(rows(screen));
        // Once the last page has arrived, the footer either takes no room or hides its load-more
        // view.
        assertTrue(end == null || !end.isShown());
    }

    /** The comments the detail screen lists, newest first. */
    private static List<String> comments(TaskDetailActivity screen) {
        // Reads the adapter's items rather than its views, so rows need not be laid out.
        ListAdapter list = ((ListView) screen.findViewById(R.id.list_task_detail)).getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Only items of type 1 are collected as posted comments; every other item of the
            // detail list is skipped.
            if (list.getItem(i) instanceof CommentListVo && ((CommentListVo) list.getItem(i)).getType() == 1) {
                shown.add(((CommentListVo) list.getItem(i)).getCommentVO().getContent());
            }
        }
        return shown;
    }

    @Test
    public void eachPostedCommentShowsAtOnce() throws Exception {
        // Kept newest first. It is a copy-on-write list because one handler inserts into it while
        // the other iterates over it.
        List<Comment> posted = new CopyOnWriteArrayList<>();
        AppBackend.loggedIn()
                .answer("addTaskComment", args -> {
                    // Skips the leading byte and two long fields; the comment itself is packed
                    // after the next type marker.
                    args.getByte();
                    for (int i = 0; i < 2; i++) {
                        args.getFieldType();
                        args.getLong();
                    }
                    args.getFieldType();
                    Comment comment = new Comment();
                    comment.unpackData(args);
                    // Ids count up from 1, so the second post gets id 2 and goes in front of the
                    // first.
                    comment.setCommentId(posted.size() + 1);
                    posted.add(0, comment);
                    return LoopbackPeer.fields(comment.getCommentId());
                })
                .answer("getHistroyComment", args -> {
                    args.getByte();
                    long before = 0;
                    // Reads three long fields and keeps the last one as the id to list comments
                    // before.
                    for (int i = 0; i < 3; i++) {
                        args.getFieldType();
                        before = args.getLong();
                    }
                    List<Comment> older = new ArrayList<>();
                    for (Comment comment : posted) {
                        // A zero id asks for every comment; otherwise only smaller ids are
                        // returned. After two posts, a request with 0 returns both, as [2, 1].
                        if (before == 0 || comment.getCommentId() < before) {
                            older.add(comment);
                        }
                    }
                    return LoopbackPeer.fields(older, true);
                });
        AppBackend.fresco();
        TaskDetailActivity screen = Robolectric.buildActivity(TaskDetailActivity.class,
                TaskDetailActivity.newIntent(RuntimeEnvironment.getApplication(), 801, 801)).setup().get();
        for (String text : new String[]{"First", "Second"}) {
            // The comment button opens a writing screen. The test answers it directly with
            // RESULT_OK and a written comment instead of running that screen.
            screen.findViewById(R.id.btn_comment).performClick();
            CommentObject written = new CommentObject();
            written.setContent(text);
            written.setFiles(new ArrayList<>());
            written.setSendComment(true);
            shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().putExtra("commentObject", written));
            // Each comment must show before the next one is written, so the check covers both the
            // first post and a later one.
            AppBackend.idleUntil(() -> comments(screen).contains(text));
        }
        // Newest first, matching the order the peer keeps.
        assertEquals(Arrays.asList("Second", "First"), comments(screen));
    }

    /** The attachment picture pager, bound in a screen, shows a page with the attachment's picture. */
    @Test
    public void theAttachmentPagerShowsAPageForAnAttachment() {
        AppBackend.fresco();
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(screen);
        // The pager is given an id because its fragment pages are added into it by view id.
        pager.setId(R.id.vp_container);
        screen.setContentView(pager);
        AttachmentVO picture = new AttachmentVO();
        picture.setOriginalUrl("http://127.0.0.1/picture.png");
        pager.setAdapter(new ShowAttachmentImgAdapter(screen.getSupportFragmentManager(), Arrays.asList(picture), null));
        // Idling lets the fragment transaction attach the first page and create its view.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().getFragments().get(0);
        // The picture's original URL reaches the page as its url argument.
        assertEquals("http://127.0.0.1/picture.png", page.getArguments().getString("url"));
        assertTrue(page.getView().findViewById(R.id.show_goods_image).isShown());
    }
}
