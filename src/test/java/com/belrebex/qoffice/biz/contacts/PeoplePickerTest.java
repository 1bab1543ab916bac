/*
 * Builds the people pickers with Robolectric and checks what they keep, show and return. Before
 * each test the app context and a user id are set and the IO scheduler is replaced by trampoline;
 * afterwards RxJava is reset and the DbManager released. The department picker is opened through
 * the intent its own start method produces. The multiple picker gets its selection through
 * reflection and returns it on confirm. ContactSearchAdapter rows are bound against maps of ticked
 * users and departments.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.belrebex.base.component.aace.AppBackend;
import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
import com.belrebex.qoffice.IntentWrapper;
import com.belrebex.qoffice.biz.contacts.adapter.ContactSearchAdapter;
import com.belrebex.qoffice.biz.contacts.model.BranchVo;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.contacts.search.SearchResult;
import com.belrebex.qoffice.biz.contacts.selectperson.SelectPersonNewActivity;
import com.belrebex.qoffice.biz.contacts.selectperson.fragment.SelectCommonFragment;
import com.belrebex.uban.R;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The people pickers: the department picker a web page opens, the multiple choice picker and its
 * search list, and what they show and hand back.
 */
@RunWith(RobolectricTestRunner.class)
public class PeoplePickerTest {

    @Before
    public void open() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        // A logged-in user id is set so the pickers find a session.
        UserSession.getInstance().setUserId("42");
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void close() {
        RxJavaPlugins.reset();
        DbManager.getInstance().release();
    }

    @Test
    public void departmentPickerSurvivesRotation() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        SelectPersonNewActivity.start(from, 7L, false, 140);
        // The intent start() produced is taken from the shadow, so the picker is built with
        // exactly the extras start() puts in.
        Intent opened = shadowOf(from).getNextStartedActivity();
        ActivityController<SelectPersonNewActivity> picker = Robolectric.buildActivity(SelectPersonNewActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // recreate destroys the picker and builds a new instance, as a rotation does; the idle
        // below runs the work the new instance posts.
        SelectPersonNewActivity screen = picker.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        // The new instance must show the common-selection fragment again in its content container,
        // rather than finishing or leaving it empty.
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.select_content_layout) instanceof SelectCommonFragment);
    }

    @Test
    public void multiplePickerHandsBackTheTickedUsersAndDepartments() throws Exception {
        SelectMultiActivity screen = Robolectric.buildActivity(SelectMultiActivity.class,
                new Intent().putExtra("orgId", 7L)).setup().get();
        UserVo li = new UserVo(9L, "Li Lei");
        BranchVo sales = new BranchVo(7L, 3L, "Sales");
        // The picker's tick handlers are not there, so the ticks are laid in its selection.
        ((Map<Long, Object>) field(screen, "selectedUsers")).put(9L, li);
        ((Map<Long, Object>) field(screen, "selectedBranches")).put(3L, sales);

        screen.findViewById(R.id.btn_confirm).performClick();

        Intent result = shadowOf(screen).getResultIntent();
        // IntentWrapper.getExtra reads back each list, which must hold only the one ticked entry.
        assertEquals(Collections.singletonList(li), IntentWrapper.getExtra(result, "userList"));
        assertEquals(Collections.singletonList(sales), IntentWrapper.getExtra(result, "branchList"));
    }

    @Test
    public void searchRowsShowWhichDepartmentsAndUsersAreTicked() {
        AppBackend.fresco();
        Map<Long, com.belrebex.router.model.IBranchVo> tickedBranches = new HashMap<>();
        tickedBranches.put(3L, new BranchVo(7L, 3L, "Sales"));
        Map<Long, com.belrebex.router.model.IUserVo> tickedUsers = new HashMap<>();
        tickedUsers.put(9L, new UserVo(9L, "Li Lei"));
        // Two departments, then two users; only the first of each is in the ticked maps.
        List<SearchResult> rows = Arrays.asList(branchRow(3L, "Sales"), branchRow(4L, "Engineering"),
                userRow(9L, "Li Lei"), userRow(10L, "Wang Fang"));
        // The adapter gets an empty search text, the rows, the two ticked maps and a null last
        // argument.
        ContactSearchAdapter adapter = new ContactSearchAdapter(RuntimeEnvironment.getApplication(), "",
                rows, tickedUsers, tickedBranches, null);
        FrameLayout list = new FrameLayout(RuntimeEnvironment.getApplication());

        View branch = adapter.getView(0, null, list);
        assertTrue(((CheckBox) branch.findViewById(com.belrebex.ysx.R.id.check_box)).isChecked());
        // The first row's view is passed back for reuse, so the test checks that rebinding clears
        // a checkbox the previous row had ticked.
        branch = adapter.getView(1, branch, list);
        assertFalse(((CheckBox) branch.findViewById(com.belrebex.ysx.R.id.check_box)).isChecked());
        View user = adapter.getView(2, null, list);
        assertTrue(((CheckBox) user.findViewById(com.belrebex.ysx.R.id.check_box)).isChecked());
        user = adapter.getView(3, user, list);
        assertFalse(((CheckBox) user.findViewById(com.belrebex.ysx.R.id.check_box)).isChecked());
    }

    private static SearchResult branchRow(long id, String name) {
        SearchResult row = new SearchResult();
        // The test uses type 15 for department rows and type 1 for user rows, and fills only the
        // matching field.
        row.type = 15;
        row.branchVo = new BranchVo(7L, id, name);
        return row;
    }

    private static SearchResult userRow(long uid, String name) {
        SearchResult row = new SearchResult();
        row.type = 1;
        row.userVo = new UserVo(uid, name);
        return row;
    }

    private static Object field(Object of, String name) throws Exception {
        // getDeclaredField finds only fields declared on the runtime class itself, not inherited
        // ones, so the selection maps must be declared on SelectMultiActivity.
        Field f = of.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(of);
    }
}
