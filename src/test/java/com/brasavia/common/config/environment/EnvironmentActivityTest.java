/*
 * Opens EnvironmentActivity the way the login screen does: it long-presses the login icon, then
 * builds the page from the recorded intent. The tests then check that the page writes the user's
 * choice into ConnectivityHelper. openFromLoginIcon asserts that the long press started exactly
 * EnvironmentActivity before building it. One test types an address and expects the custom option
 * checked and the base URL stored without its trailing slash. The other clicks the 测试环境 entry and
 * expects the input to show TestEnvironment's URL and test mode to be on.
 */
package com.brasavia.common.config.environment;

import static start.AppStart.StartSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import com.brasavia.common.R;
import com.drabelia.tchlogin.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.resources.ViewIds;
import environment.ConnectivityHelper;
import environment.TestEnvironment;
import start.AppStart.StartSupport;

/** The debug environment page, opened by a long press on the login icon. */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentActivityTest {

    private EnvironmentActivity openFromLoginIcon() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartSupport.idle();
        login.findViewById(ViewIds.iv_icon).performLongClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null here means the long press started no activity at all.
        assertNotNull(next);
        assertEquals(EnvironmentActivity.class.getName(), next.getComponent().getClassName());
        // Building from the recorded intent keeps whatever extras the login screen put on it.
        return Robolectric.buildActivity(EnvironmentActivity.class, next).setup().get();
    }

    @Test
    public void typedAddressBecomesTheBackendBase() {
        EnvironmentActivity page = openFromLoginIcon();
        // a release build (as under Robolectric) shows the editor without the password step
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_editor).getVisibility());

        ((EditText) page.findViewById(R.id.edt_url_input)).setText("http://127.0.0.1:8090/");

        // Only setText happened, with no button press, so the custom option and the stored URL
        // must follow the text as it changes. The trailing slash typed above is absent from the
        // expected base URL.
        assertTrue(((RadioButton) page.findViewById(R.id.cb_custom)).isChecked());
        assertEquals("http://127.0.0.1:8090", ConnectivityHelper.getBaseUrl());
    }

    @Test
    public void choosingAnEnvironmentByItsWordSetsItsAddress() {
        EnvironmentActivity page = openFromLoginIcon();
        withText(page.getWindow().getDecorView(), "测试环境").performClick();

        // The expected text is read from TestEnvironment rather than written out, so the test
        // follows whatever address that environment holds.
        assertEquals(TestEnvironment.INSTANCE.getBaseUrl(), ((EditText) page.findViewById(R.id.edt_url_input)).getText().toString());
        assertTrue(ConnectivityHelper.isTestEnv());
    }
}
