/*
 * Sends JPush broadcasts to the app's receivers and checks what follows. A custom message with a
 * title, content and a jkx link becomes one posted notification, and tapping it opens the linked
 * web page. An opened-notification broadcast opens its url at once. Malformed messages post and
 * open nothing. push idles the main looper and settles after each broadcast so the receivers' work
 * is done before any assertion.
 */
package com.nordavia.android.App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import com.nordavia.android.App.testing.TestApp;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private Application mApp;
    /**
     * Read through its shadow to list posted notifications.
     */
    private NotificationManager mManager;

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        TestApp.start(mApp);
        mManager = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** What the JPush service does with a custom message: a broadcast to the app's receivers. */
    private void push(String action, String key, String value) {
        mApp.sendBroadcast(new Intent(action).addCategory(mApp.getPackageName()).putExtra(key, value));
        // idle runs the broadcast's receivers on the main looper; settle then lets their follow-up
        // work finish.
        shadowOf(Looper.getMainLooper()).idle();
        TestApp.settle();
    }

    @Test
    public void messageBecomesNotificationThatOpensItsUrl() throws Exception {
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE,
                "{\"title\":\"订单已完成\",\"content\":\"您的手机已修好\",\"url\":\"jkx://app?path=webview&url=https%3A%2F%2Fm.service.example%2Fh5%2Forder\"}");
        List<Notification> posted = shadowOf(mManager).getAllNotifications();
        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("订单已完成", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("您的手机已修好", n.extras.getString(Notification.EXTRA_TEXT));

        // send fires the PendingIntent, and Robolectric records the resulting start on the
        // application.
        n.contentIntent.send();
        Intent opened = shadowOf(mApp).getNextStartedActivity();
        assertEquals("com.nordavia.android.App.ui.activity.JsWebActivity", opened.getComponent().getClassName());
        assertEquals("https://m.service.example/h5/order", opened.getStringExtra("url"));
    }

    @Test
    public void tapOnPushOpensItsUrl() {
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, JPushInterface.EXTRA_EXTRA, "{\"url\":\"jkx://app?path=webview&url=https%3A%2F%2Fm.service.example%2Fh5%2Fb\"}");
        Intent opened = shadowOf(mApp).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.nordavia.android.App.ui.activity.JsWebActivity", opened.getComponent().getClassName());
        assertEquals("https://m.service.example/h5/b", opened.getStringExtra("url"));
    }

    @Test
    public void malformedMessagesPostNothing() {
        // The first message is not valid JSON; the second has a plain https url instead of a jkx
        // link; neither may post or open anything.
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{title: 订单");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, JPushInterface.EXTRA_MESSAGE, "{\"title\":\"t\",\"content\":\"c\",\"url\":\"https://m.service.example/\"}");
        assertTrue(shadowOf(mManager).getAllNotifications().isEmpty());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }
}
