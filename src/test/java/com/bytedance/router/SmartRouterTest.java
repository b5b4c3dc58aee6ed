package com.bytedance.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.router.autowire.AutowireManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SmartRouterTest {
    public static class TargetActivity extends Activity {
        /**
         * Package-private fields that inject fills from the intent extras with the same names.
         */
        String title;
        int count;
    }

    private Activity host;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        SmartRouter.destroy();
        SmartRouter.init(RuntimeEnvironment.getApplication(),
                Collections.singletonMap("app://detail", TargetActivity.class.getName()));
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host's shadow records every activity the host starts, so each test can read what was
        // launched.
        shadow = shadowOf(host);
    }

    @After
    public void tearDown() {
        SmartRouter.destroy();
    }

    @Test
    public void openStartsMappedActivityWithExtras() {
        // Global params are added to each opened route, but the route's own extra wins, so title
        // ends up "news", not "global".
        SmartRouter.setGlobalParam("channel", "store");
        SmartRouter.setGlobalParam("title", "global");
        assertTrue(SmartRouter.canOpen("app://detail?id=3"));
        // The query id=3 becomes the string extra "id", and canOpen accepts the mapped route even
        // with the query attached.
        SmartRouter.with(host, "app://detail?id=3").withString("title", "news").withInt("count", 2)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).open();

        Intent started = shadow.getNextStartedActivity();
        assertEquals(TargetActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("news", started.getStringExtra("title"));
        assertEquals(2, started.getIntExtra("count", 0));
        assertEquals("store", started.getStringExtra("channel"));
        assertEquals("3", started.getStringExtra("id"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        // The target is built from the started intent but never set up, so only inject copies
        // title and count into its fields.
        TargetActivity target = Robolectric.buildActivity(TargetActivity.class, started).get();
        SmartRouter.inject(target);
        assertEquals("news", target.title);
        assertEquals(2, target.count);
    }

    @Test
    public void openForResultPassesRequestCodeAndAnimations() {
        Uri uri = Uri.parse("content://items/1");
        // setUri becomes the intent's data, and setAnimations(1, 2) becomes the enter and exit
        // transition resource ids.
        SmartRouter.with(host, "app://detail").setUri(uri).setAnimations(1, 2).openForResult(7);

        ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        assertEquals(TargetActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(uri, started.intent.getData());
        assertEquals(1, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(2, shadow.getPendingTransitionExitAnimationResourceId());
        // Only an Activity can receive a result.
        Application app = RuntimeEnvironment.getApplication();
        // Clearing first means a null below can only come from this call starting nothing.
        shadowOf(app).clearNextStartedActivities();
        SmartRouter.with(app, "app://detail").openForResult(8);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownOrInvalidUrlStartsNothing() {
        assertFalse(SmartRouter.canOpen("app://other"));
        // An unmapped route, a string that is not a URL and an empty string each start nothing,
        // and extras on the unmapped route don't change that.
        SmartRouter.with(host, "app://other").withInt("count", 1).open();
        SmartRouter.with(host, "not a url").open();
        SmartRouter.with(host, "").open();

        assertNull(shadow.getNextStartedActivity());
        // For an unmapped route, buildIntent returns null rather than an intent without a
        // component.
        assertNull(SmartRouter.with(host, "app://other").buildIntent());
        assertTrue(logged("app://other"));
        assertTrue(logged("illegal and url is not a url"));
        // The empty string is logged as "url is null".
        assertTrue(logged("url is null"));
    }

    @Test
    public void interceptorConsumingRouteStopsIt() {
        // A one-element array lets the lambda see a value the test changes later, because captured
        // locals must be effectively final.
        final boolean[] consume = {true};
        SmartRouter.addInterceptor((context, route) -> consume[0] && route.getUrl().equals("app://detail"));
        SmartRouter.with(host, "app://detail").open();
        assertNull(shadow.getNextStartedActivity());

        // When the interceptor returns false, the same route opens TargetActivity.
        consume[0] = false;
        SmartRouter.with(host, "app://detail").open();
        assertEquals(TargetActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // buildIntent is not a route start, so interceptors are not asked.
        consume[0] = true;
        assertEquals(TargetActivity.class.getName(), SmartRouter.with(host, "app://detail").buildIntent().getComponent().getClassName());
    }

    private static boolean logged(String part) {
        // True when any message logged under the SmartRouter tag contains part.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SmartRouter")) {
            if (item.msg.contains(part)) {
                return true;
            }
        }
        return false;
    }
}
