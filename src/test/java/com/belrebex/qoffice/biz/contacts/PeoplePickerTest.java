package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.belrebex.base.core.db.DbManager;
import com.belrebex.base.core.util.UserSession;
import com.belrebex.component.AppContext;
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


/**
 * The people pickers: the department picker a web page opens, and what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class PeoplePickerTest {

    @Before
    public void open() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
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
        Intent opened = shadowOf(from).getNextStartedActivity();
        ActivityController<SelectPersonNewActivity> picker = Robolectric.buildActivity(SelectPersonNewActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();

        SelectPersonNewActivity screen = picker.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(screen.isFinishing());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.select_content_layout) instanceof SelectCommonFragment);
    }
}
