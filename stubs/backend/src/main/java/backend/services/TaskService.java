// Stand-in for the app's backend server (see README): tasks (TaskSrv). A task has a creator, a
// person in charge, members and people notified, sub-tasks, comments and a state (0 open,
// 1 finished, 2 closed); each user lists the tasks they take part in by their role and state, and
// may change what their role allows (the same operation table as the app's task screens).
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.tasksrv.Comment;
import com.belrebex.protocol.tasksrv.SubTaskSimpleInfo;
import com.belrebex.protocol.tasksrv.TaskBasicInfo;
import com.belrebex.protocol.tasksrv.TaskDetail;
import com.belrebex.protocol.tasksrv.TaskOutline;
import com.belrebex.protocol.tasksrv.TaskUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TaskService implements Service {

    /** TasksrvEnum: roles, states and refusals. */
    static final int CREATOR = 100, CHARGER = 101, MEMBER = 102, NOTIFIER = 103;
    static final int OPEN = 0, FINISHED = 1, CLOSED = 2;
    static final int NO_PRIVILEGE = 480, NO_TASK = 481, NO_COMMENT = 482, PARENT_FINISHED = 488, PARENT_CLOSED = 489;
    /** Operations (TasksrvEnum.OP_*) the creator and the person in charge may do. */
    private static final Set<Integer> CREATOR_OPS = Set.of(1, 2, 4, 5, 7, 8, 9, 10, 11, 12, 14, 15, 17, 18, 19, 20);
    private static final Set<Integer> CHARGER_OPS = Set.of(3, 7, 8, 9, 10, 12, 14, 15, 17, 18, 19, 20);
    private static final int OP_DELETE_TASK = 4, OP_MODIFY_CHARGER = 5, OP_DELETE_COMMENT = 12,
            OP_COMPLETE_TASK = 15, OP_PROMPT = 17, OP_MODIFY_MEMBERS = 18, OP_MODIFY_NOTIFIERS = 19, OP_CLOSE_TASK = 20;

    private Core core;
    private long nextId;
    private final Map<Long, Task> tasks = new LinkedHashMap<>();

    private static class Task {
        long id;
        long orgId;
        TaskBasicInfo base;
        TaskUser creator;
        TaskUser charger;
        List<TaskUser> members = new ArrayList<>();
        List<TaskUser> notifiers = new ArrayList<>();
        int status;
        long version;
        long commentVersion;
        final List<Comment> comments = new ArrayList<>();
        /** Users who have opened the task since it last changed. */
        final Set<String> readers = new HashSet<>();
        /** Users who turned its reminders off. */
        final Set<String> muted = new HashSet<>();
    }

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("TaskSrv", "createTask", this::createTask);
        core.serve("TaskSrv", "getTaskDetail", this::getTaskDetail);
        core.serve("TaskSrv", "getUnFinishedTask", this::getUnFinishedTask);
        core.serve("TaskSrv", "getFinishedTask", call -> page(call, FINISHED));
        core.serve("TaskSrv", "getClosedTask", call -> page(call, CLOSED));
        core.serve("TaskSrv", "modifyTaskBaseInfo", this::modifyTaskBaseInfo);
        core.serve("TaskSrv", "updateTaskStatus", this::updateTaskStatus);
        core.serve("TaskSrv", "modifyTaskCharger", this::modifyTaskCharger);
        core.serve("TaskSrv", "updateTaskMember", call -> people(call, OP_MODIFY_MEMBERS));
        core.serve("TaskSrv", "modifyTaskNotifier", call -> people(call, OP_MODIFY_NOTIFIERS));
        core.serve("TaskSrv", "delTask", this::delTask);
        core.serve("TaskSrv", "addTaskComment", this::addTaskComment);
        core.serve("TaskSrv", "getHistroyComment", this::getHistroyComment);
        core.serve("TaskSrv", "delTaskComment", this::delTaskComment);
        core.serve("TaskSrv", "openRemind", call -> remind(call, true));
        core.serve("TaskSrv", "closeRemind", call -> remind(call, false));
        core.serve("TaskSrv", "sendPrompt", this::sendPrompt);
    }

    // ---- roles and rights ----

    private static boolean is(TaskUser u, Person p) {
        return u != null && p.uidText().equals(u.getUid());
    }

    private static boolean among(List<TaskUser> list, Person p) {
        for (TaskUser u : list) {
            if (is(u, p)) {
                return true;
            }
        }
        return false;
    }

    /** The user's role on the task (person in charge first, as the app's lists put it), 0 for none. */
    private static int role(Task t, Person p) {
        if (is(t.charger, p)) {
            return CHARGER;
        }
        if (is(t.creator, p)) {
            return CREATOR;
        }
        if (among(t.members, p)) {
            return MEMBER;
        }
        return among(t.notifiers, p) ? NOTIFIER : 0;
    }

    /** Taking part in the task or in one of the tasks above it. */
    private boolean involved(Task t, Person p) {
        for (Task x = t; x != null; x = tasks.get(x.base.getPid())) {
            if (role(x, p) != 0) {
                return true;
            }
        }
        return false;
    }

    private static boolean may(Task t, Person p, int op) {
        return is(t.creator, p) && CREATOR_OPS.contains(op) || is(t.charger, p) && CHARGER_OPS.contains(op);
    }

    /** A change: the version moves and only the one who made it has seen it. */
    private void changed(Task t, Person by) {
        t.version = core.data.tick();
        t.base.setUpdateTime(System.currentTimeMillis());
        t.readers.clear();
        t.readers.add(by.uidText());
    }

    private static TaskUser of(Person p) {
        TaskUser u = new TaskUser();
        u.setUid(p.uidText());
        u.setName(p.name);
        return u;
    }

    /** A user as given, named as the data file names them. */
    private TaskUser user(TaskUser given) {
        TaskUser u = new TaskUser();
        u.setUid(given == null || given.getUid() == null ? "" : given.getUid());
        Person p = core.data.byUid(u.getUid());
        u.setName(p != null ? p.name : given == null ? "" : given.getName());
        return u;
    }

    private List<TaskUser> users(List<TaskUser> given) {
        List<TaskUser> list = new ArrayList<>();
        if (given != null) {
            for (TaskUser u : given) {
                list.add(user(u));
            }
        }
        return list;
    }

    /** The users as one user sees them: whether each has read it and gets its reminders. */
    private ArrayList<TaskUser> shown(Task t, List<TaskUser> list) {
        ArrayList<TaskUser> out = new ArrayList<>();
        for (TaskUser u : list) {
            out.add(shown(t, u));
        }
        return out;
    }

    private TaskUser shown(Task t, TaskUser u) {
        TaskUser s = user(u);
        s.setIsRead(t.readers.contains(u.getUid()));
        s.setIsRemind(!t.muted.contains(u.getUid()));
        return s;
    }

    private List<Task> children(Task t) {
        List<Task> list = new ArrayList<>();
        for (Task c : tasks.values()) {
            if (c.base.getPid() == t.id) {
                list.add(c);
            }
        }
        return list;
    }

    /** The task the call names in its first slot, or null. */
    private Task task(Call call) throws Exception {
        return tasks.get(call.lng());
    }

    // ---- tasks ----

    /** (org, platform, detail) gives the new task's id. */
    private Reply createTask(Call call) throws Exception {
        long orgId = call.lng();
        call.integer();
        TaskDetail detail = call.struct(new TaskDetail());
        Person user = call.user();
        Task t = new Task();
        t.base = detail.getBaseInfo();
        Task parent = tasks.get(t.base.getPid());
        if (t.base.getPid() != 0) {
            if (parent == null) {
                return Reply.code(NO_TASK);
            }
            if (!involved(parent, user)) {
                return Reply.code(NO_PRIVILEGE);
            }
            if (parent.status != OPEN) {
                return Reply.code(parent.status == CLOSED ? PARENT_CLOSED : PARENT_FINISHED);
            }
        }
        t.id = ++nextId;
        t.orgId = orgId == 0 ? user.orgId : orgId;
        t.base.setFpid(parent == null ? t.id : parent.base.getFpid());
        t.base.setCreateTime(System.currentTimeMillis());
        t.creator = of(user);
        t.charger = detail.getCharger() == null || detail.getCharger().getUid() == null
                || detail.getCharger().getUid().isEmpty() ? t.creator : user(detail.getCharger());
        t.members = users(detail.getMembers());
        t.notifiers = users(detail.getNotifiers());
        t.status = OPEN;
        changed(t, user);
        tasks.put(t.id, t);
        System.out.println("task " + t.id + " \"" + t.base.getContent() + "\" by " + user.name + ", in charge " + t.charger.getName());
        return Reply.ok().lng(t.id);
    }

    private TaskDetail detail(Task t) {
        TaskDetail d = new TaskDetail();
        d.setBaseInfo(t.base);
        d.setCreator(shown(t, t.creator));
        d.setCharger(shown(t, t.charger));
        d.setMembers(shown(t, t.members));
        d.setNotifiers(shown(t, t.notifiers));
        d.setStatus(t.status);
        ArrayList<SubTaskSimpleInfo> subs = new ArrayList<>();
        for (Task c : children(t)) {
            SubTaskSimpleInfo s = new SubTaskSimpleInfo();
            s.setTaskId(c.id);
            s.setStatus(c.status);
            s.setContent(c.base.getContent());
            s.setCreator(shown(c, c.creator));
            s.setCharger(shown(c, c.charger));
            s.setMembers(shown(c, c.members));
            s.setNotifiers(shown(c, c.notifiers));
            s.setSubTaskCount(children(c).size());
            subs.add(s);
        }
        d.setSubtasks(subs);
        Task parent = tasks.get(t.base.getPid());
        d.setPtaskContent(parent == null ? "" : parent.base.getContent());
        return d;
    }

    /** (task, first task, the version the app has) gives the detail and its version. */
    private Reply getTaskDetail(Call call) throws Exception {
        Task t = task(call);
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!involved(t, call.user())) {
            return Reply.code(NO_PRIVILEGE);
        }
        t.readers.add(call.user().uidText());
        return Reply.ok().struct(detail(t)).lng(t.version);
    }

    private TaskOutline outline(Task t, Person p) {
        TaskOutline o = new TaskOutline();
        o.setTaskId(t.id);
        o.setCommentCounts(t.comments.size());
        List<Task> subs = children(t);
        o.setSubTaskCounts(subs.size());
        o.setFinishedSubTaskCounts((int) subs.stream().filter(c -> c.status == FINISHED).count());
        o.setCommentVersion(t.commentVersion);
        o.setIsRead(t.readers.contains(p.uidText()));
        o.setCreator(user(t.creator));
        o.setCharger(user(t.charger));
        o.setTaskInfo(t.base);
        o.setStatus(t.status);
        int role = role(t, p);
        o.setRole(role == 0 ? MEMBER : role);
        return o;
    }

    /** The open tasks the user takes part in. */
    private Reply getUnFinishedTask(Call call) {
        ArrayList<TaskOutline> list = new ArrayList<>();
        for (Task t : tasks.values()) {
            if (t.status == OPEN && role(t, call.user()) != 0) {
                list.add(outline(t, call.user()));
            }
        }
        return Reply.ok().list(list);
    }

    /** Whether the task is in the app's list of this filter: a role, or 1 for starred tasks. */
    private static boolean inFilter(Task t, Person p, int filter) {
        int role = role(t, p);
        switch (filter) {
            case 1:
                return role != 0 && t.base.getTaskLabel() == 1;
            case CREATOR:
                return role == CREATOR;
            case CHARGER:
                return role == CHARGER;
            case MEMBER:
                return role == MEMBER;
            default:
                return role == NOTIFIER;
        }
    }

    /** (the last task id shown, 0 first; page size; filter): finished or closed tasks, newest first. */
    private Reply page(Call call, int status) throws Exception {
        long lastId = call.lng();
        int count = call.integer(20);
        int filter = call.integer();
        List<Task> all = new ArrayList<>(tasks.values());
        ArrayList<TaskOutline> list = new ArrayList<>();
        boolean end = true;
        for (int i = all.size() - 1; i >= 0; i--) {
            Task t = all.get(i);
            if (t.status == status && (lastId == 0 || t.id < lastId) && inFilter(t, call.user(), filter)) {
                if (list.size() == count) {
                    end = false;
                    break;
                }
                list.add(outline(t, call.user()));
            }
        }
        return Reply.ok().list(list).bool(end);
    }

    /** (task, operation, first task, base info): content, deadline, star, progress, reminders. */
    private Reply modifyTaskBaseInfo(Call call) throws Exception {
        Task t = task(call);
        int op = call.integer();
        call.lng();
        TaskBasicInfo base = call.struct(new TaskBasicInfo());
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!may(t, call.user(), op)) {
            return Reply.code(NO_PRIVILEGE);
        }
        base.setPid(t.base.getPid());
        base.setFpid(t.base.getFpid());
        base.setCreateTime(t.base.getCreateTime());
        t.base = base;
        changed(t, call.user());
        return Reply.ok();
    }

    /** (task, first task, state): finishes, closes or reopens. */
    private Reply updateTaskStatus(Call call) throws Exception {
        Task t = task(call);
        call.lng();
        int status = call.integer();
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!may(t, call.user(), status == CLOSED ? OP_CLOSE_TASK : OP_COMPLETE_TASK)) {
            return Reply.code(NO_PRIVILEGE);
        }
        Task parent = tasks.get(t.base.getPid());
        if (status == OPEN && parent != null && parent.status != OPEN) {
            return Reply.code(parent.status == CLOSED ? PARENT_CLOSED : PARENT_FINISHED);
        }
        t.status = status;
        changed(t, call.user());
        if (status == FINISHED) {
            finishSubTasks(t, call.user());
        }
        System.out.println("task " + t.id + " state " + status + " by " + call.user().name);
        return Reply.ok();
    }

    /** Finishing a task finishes its sub-tasks too, as the app's dialog says. */
    private void finishSubTasks(Task t, Person by) {
        for (Task c : children(t)) {
            c.status = FINISHED;
            changed(c, by);
            finishSubTasks(c, by);
        }
    }

    /** (task, first task, the new person in charge). */
    private Reply modifyTaskCharger(Call call) throws Exception {
        Task t = task(call);
        call.lng();
        TaskUser charger = call.struct(new TaskUser());
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!may(t, call.user(), OP_MODIFY_CHARGER) || core.data.byUid(charger.getUid()) == null) {
            return Reply.code(NO_PRIVILEGE);
        }
        t.charger = user(charger);
        changed(t, call.user());
        return Reply.ok();
    }

    /** (task, first task, the whole new list) of members or of people notified. */
    private Reply people(Call call, int op) throws Exception {
        Task t = task(call);
        call.lng();
        List<TaskUser> list = users(call.list(TaskUser::new));
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!may(t, call.user(), op)) {
            return Reply.code(NO_PRIVILEGE);
        }
        if (op == OP_MODIFY_MEMBERS) {
            t.members = list;
        } else {
            t.notifiers = list;
        }
        changed(t, call.user());
        return Reply.ok();
    }

    /** (task, first task): the creator deletes the task with its sub-tasks. */
    private Reply delTask(Call call) throws Exception {
        Task t = task(call);
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!may(t, call.user(), OP_DELETE_TASK)) {
            return Reply.code(NO_PRIVILEGE);
        }
        delete(t);
        return Reply.ok();
    }

    private void delete(Task t) {
        for (Task c : children(t)) {
            delete(c);
        }
        tasks.remove(t.id);
    }

    /** (task, first task, on/off): the caller's own reminders of the task. */
    private Reply remind(Call call, boolean on) throws Exception {
        Task t = task(call);
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!involved(t, call.user())) {
            return Reply.code(NO_PRIVILEGE);
        }
        if (on) {
            t.muted.remove(call.user().uidText());
        } else {
            t.muted.add(call.user().uidText());
        }
        return Reply.ok();
    }

    /** (task, first task): urges the person in charge and the members (the console is the SMS). */
    private Reply sendPrompt(Call call) throws Exception {
        Task t = task(call);
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!may(t, call.user(), OP_PROMPT)) {
            return Reply.code(NO_PRIVILEGE);
        }
        List<TaskUser> to = new ArrayList<>(t.members);
        to.add(t.charger);
        for (TaskUser u : to) {
            if (!t.muted.contains(u.getUid()) && !is(u, call.user())) {
                System.out.println("task " + t.id + " reminder to " + u.getName() + ": " + t.base.getContent());
            }
        }
        return Reply.ok();
    }

    // ---- comments ----

    /** (task, first task, comment) gives the comment's id. */
    private Reply addTaskComment(Call call) throws Exception {
        Task t = task(call);
        call.lng();
        Comment c = call.struct(new Comment());
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!involved(t, call.user())) {
            return Reply.code(NO_PRIVILEGE);
        }
        c.setCommentId(core.data.tick());
        if (c.getCommentTime() == 0) {
            c.setCommentTime(System.currentTimeMillis());
        }
        c.setFromUser(of(call.user()));
        t.comments.add(c);
        t.commentVersion = c.getCommentId();
        return Reply.ok().lng(c.getCommentId());
    }

    /** (task, first task, the oldest comment shown or 0, count): older comments, newest first. */
    private Reply getHistroyComment(Call call) throws Exception {
        Task t = task(call);
        call.lng();
        long before = call.lng();
        int count = call.integer(20);
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        if (!involved(t, call.user())) {
            return Reply.code(NO_PRIVILEGE);
        }
        ArrayList<Comment> list = new ArrayList<>();
        boolean end = true;
        for (int i = t.comments.size() - 1; i >= 0; i--) {
            Comment c = t.comments.get(i);
            if (before == 0 || c.getCommentId() < before) {
                if (list.size() == count) {
                    end = false;
                    break;
                }
                list.add(c);
            }
        }
        return Reply.ok().list(list).bool(end);
    }

    /** (task, first task, comment): its writer, the creator or the person in charge deletes it. */
    private Reply delTaskComment(Call call) throws Exception {
        Task t = task(call);
        call.lng();
        long id = call.lng();
        if (t == null) {
            return Reply.code(NO_TASK);
        }
        for (Comment c : t.comments) {
            if (c.getCommentId() == id) {
                if (!is(c.getFromUser(), call.user()) && !may(t, call.user(), OP_DELETE_COMMENT)) {
                    return Reply.code(NO_PRIVILEGE);
                }
                t.comments.remove(c);
                t.commentVersion = core.data.tick();
                return Reply.ok();
            }
        }
        return Reply.code(NO_COMMENT);
    }
}
