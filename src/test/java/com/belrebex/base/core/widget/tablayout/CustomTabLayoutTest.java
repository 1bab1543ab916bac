package com.belrebex.base.core.widget.tablayout;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.ViewGroup;

import com.belrebex.component.AppContext;
import com.belrebex.uban.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tab layout built as a screen builds it, under the app's theme.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomTabLayoutTest {

    @Test
    public void builtLayoutHoldsItsTabsInItsIndicatorStrip() {
        AppContext.setApplication(RuntimeEnvironment.getApplication());
        CustomTabLayout tabs = new CustomTabLayout(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        tabs.addTab(tabs.newTab().setText("A"));
        tabs.addTab(tabs.newTab().setText("B"));
        assertEquals(2, ((ViewGroup) tabs.getChildAt(0)).getChildCount());
    }
}
