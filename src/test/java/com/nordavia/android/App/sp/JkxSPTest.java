/*
 * Checks that JkxSP's host getters return the production constants from UserPreference when
 * nothing is stored, switch to the test constants after putIsRealOs(false), and switch back after
 * putIsRealOs(true).
 */
package com.nordavia.android.App.sp;

import static org.junit.Assert.assertEquals;

import com.nordavia.android.App.constant.UserPreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JkxSPTest {

    @Test
    public void hostsFollowTheEnvironmentSwitch() {
        JkxSP sp = JkxSP.getInstance();
        // Nothing stored: production.
        assertEquals(UserPreference.HOST_PATH_REAL, sp.HOSTPATH());
        assertEquals(UserPreference.HOST_SSO_PATH_REAL, sp.HOSTSSOPATH());
        assertEquals(UserPreference.WEB_URL_REAL, sp.WEBURLSSR());

        // The stored flag lasts for the rest of the method, so each assertion sees the last put;
        // the final put(true) checks the switch back, not just the default.
        sp.putIsRealOs(false);
        assertEquals(UserPreference.HOST_PATH_TEST, sp.HOSTPATH());
        assertEquals(UserPreference.HOST_SSO_PATH_TEST, sp.HOSTSSOPATH());
        assertEquals(UserPreference.WEB_URL_TEST, sp.WEBURL());
        assertEquals(UserPreference.WEB_URL_SSR_TEST, sp.WEBURLSSR());

        sp.putIsRealOs(true);
        assertEquals(UserPreference.HOST_PATH_REAL, sp.HOSTPATH());
    }
}
