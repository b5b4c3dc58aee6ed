/*
 * Runs the associated-authorization page under Robolectric, both as a full activity and as a
 * half-sheet dialog fragment, and checks what it shows and what result it returns. The request
 * helper builds requests, which are turned into intent extras and opened. The page loads its data
 * off the main thread, so waitFor polls a condition while idling the main looper to run whatever
 * the workers posted. Other helpers read the scope rows as a tag plus a selected mark and read the
 * finished activity's result code and intent. click idles the looper before each tap so that
 * consecutive taps in one test each register.
 */
package com.bytedance.sdk.open.douyin.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.R;
import com.bytedance.sdk.open.douyin.auth.entity.OpenAuthData;
import com.bytedance.sdk.open.douyin.webview.WebViewActivity;
import com.bytedance.sdk.open.tt.AuthCallback;
import com.bytedance.sdk.open.tt.AuthHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class DouYinAssociatedAuthActivityTest {

    /**
     * Builds a request with a fixed client key, state and phone number, and with the three scope
     * groups taken from the arguments; a null argument leaves that group unset. The state "s1" is
     * what the result checks expect to be echoed back, and the phone number is what the page is
     * expected to mask.
     */
    static Authorization.Request request(String scope, String optional1, String optional0) {
        Authorization.Request request = new Authorization.Request();
        request.clientKey = "demo_app";
        request.state = "s1";
        request.scope = scope;
        request.optionalScope1 = optional1;
        request.optionalScope0 = optional0;
        request.maskPhoneNumber = "13812345678";
        return request;
    }

    /** Lets the worker threads answer and runs what they posted to the main thread. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 500 times with a 10 ms sleep each time, about five seconds in all, and idles
        // the main looper after each sleep. The final assertTrue fails the test if the condition
        // never became true.
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    static void click(View view) {
        // Past the double-click window of the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // performClick returns true only when a click listener ran, so the assertion also proves
        // the view has one.
        assertTrue(view.performClick());
    }

    static Activity open(Authorization.Request request) throws Exception {
        Bundle extras = new Bundle();
        request.toBundle(extras);
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtras(extras);
        // setup() runs create, start and resume. The page may finish itself on an error before any
        // scope list appears, so the wait accepts either outcome and callers check which one
        // happened.
        final Activity activity = Robolectric.buildActivity(DouYinAssociatedAuthActivity.class, intent).setup().get();
        waitFor(() -> activity.isFinishing() || activity.findViewById(R.id.auth_scopes_ll) != null);
        return activity;
    }

    static List<String> rows(View root) {
        LinearLayout list = root.findViewById(R.id.auth_scopes_ll);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Each row becomes its tag followed by + when its icon is selected or - when it is
            // not, for example "video.list-".
            rows.add(row.getTag() + (row.findViewById(R.id.scope_icon).isSelected() ? "+" : "-"));
        }
        return rows;
    }

    static Intent result(Activity activity, int resultCode) {
        // A result is only meaningful once the activity has called finish, so that is asserted
        // before reading it.
        assertTrue(activity.isFinishing());
        assertEquals(resultCode, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void pageShowsTheRequestedScopes() throws Exception {
        Activity activity = open(request("user_info", "following.list", "video.list"));
        // A hidden status view means loading finished without an error.
        assertEquals(View.GONE, activity.findViewById(R.id.status_view).getVisibility());
        // Required scopes are locked on and listed first; optional ones start as the request says.
        assertEquals(Arrays.asList("user_info+", "following.list+", "video.list-"), rows(activity.getWindow().getDecorView()));
        // The 11-digit number keeps its first three and last two digits, with six stars in
        // between.
        assertEquals("138******78", ((TextView) activity.findViewById(R.id.mask_phone_num_tv)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.auth_scopes_description)).getText().toString().contains("demo_app"));
        // The first log line under this tag records that the page was shown.
        assertTrue(ShadowLog.getLogsForTag("OpenEventTracker").get(0).msg.startsWith("aweme_auth_notify"));
        final ImageView icon = activity.findViewById(R.id.third_client_icon_iv);
        // The client icon loads asynchronously, so the test waits for it.
        waitFor(() -> icon.getDrawable() != null);
    }

    @Test
    public void confirmNeedsTheAgreementAndReturnsACode() throws Exception {
        Activity activity = open(request("user_info", "following.list", "video.list"));
        View confirm = activity.findViewById(R.id.confirm_bt);
        // Confirm stays disabled until the privacy agreement row is tapped.
        assertFalse(confirm.isEnabled());
        click(activity.findViewById(R.id.privacy_cl));
        assertTrue(confirm.isEnabled());
        // Child 2 is the video.list row, which started unselected. Tapping it selects the row, so
        // all three scopes appear in the granted list below.
        click(((LinearLayout) activity.findViewById(R.id.auth_scopes_ll)).getChildAt(2));
        click(confirm);
        waitFor(activity::isFinishing);
        Intent data = result(activity, Activity.RESULT_OK);
        // The default of -99 tells a missing extra apart from the success code 0.
        assertEquals(0, data.getIntExtra(AuthHelper.KEY_ERROR_CODE, -99));
        assertEquals("s1", data.getStringExtra(AuthHelper.KEY_STATE));
        assertEquals("user_info,following.list,video.list", data.getStringExtra(AuthHelper.KEY_GRANTED));
        // The page produces the code's value, so only that it is non-empty is checked.
        assertFalse(data.getStringExtra(AuthHelper.KEY_AUTH_CODE).isEmpty());
    }

    @Test
    public void closeAndBackCancel() throws Exception {
        Activity activity = open(request("user_info", null, null));
        click(activity.findViewById(R.id.auth_close_iv));
        // The close icon produces RESULT_CANCELED with the ERROR_CANCEL code.
        assertEquals(AuthHelper.ERROR_CANCEL, result(activity, Activity.RESULT_CANCELED).getIntExtra(AuthHelper.KEY_ERROR_CODE, 0));

        // Back while the page is still loading: the fetched data is not yet posted.
        Bundle extras = new Bundle();
        request("user_info", null, null).toBundle(extras);
        // Only create() runs here, and no waitFor comes before the back press, so the page never
        // finishes loading.
        activity = Robolectric.buildActivity(DouYinAssociatedAuthActivity.class, new Intent().putExtras(extras)).create().get();
        activity.onBackPressed();
        // Even before its data arrives, the cancel result carries the request's state.
        assertEquals("s1", result(activity, Activity.RESULT_CANCELED).getStringExtra(AuthHelper.KEY_STATE));
    }

    @Test
    public void serverErrorAndNothingSelectedEndTheFlow() throws Exception {
        Authorization.Request noClient = request("user_info", null, null);
        // Without a client key the page finishes by itself with error 10002. The wait in open
        // accepts finishing, so open returns normally.
        noClient.clientKey = null;
        Activity activity = open(noClient);
        assertEquals(10002, result(activity, Activity.RESULT_CANCELED).getIntExtra(AuthHelper.KEY_ERROR_CODE, 0));

        // Only an optional scope is requested, and it starts unselected. Confirming therefore
        // grants nothing and ends the flow with error -2.
        activity = open(request(null, null, "video.list"));
        click(activity.findViewById(R.id.privacy_cl));
        click(activity.findViewById(R.id.confirm_bt));
        assertEquals(-2, result(activity, Activity.RESULT_CANCELED).getIntExtra(AuthHelper.KEY_ERROR_CODE, 0));
    }

    @Test
    public void smsCodeIsAskedForSensitiveScopes() throws Exception {
        Activity activity = open(request("mobile", null, null));
        click(activity.findViewById(R.id.privacy_cl));
        click(activity.findViewById(R.id.confirm_bt));
        // The verify-code dialog is found by the fragment tag the page adds it under.
        waitFor(() -> activity.getFragmentManager().findFragmentByTag("DouYinAssociatedAuthFra") != null);
        Dialog dialog = ((DouYinAssociatedVerifyCodeDialog) activity.getFragmentManager()
                .findFragmentByTag("DouYinAssociatedAuthFra")).getDialog();
        assertEquals("验证码已发送至 138******78", ((TextView) dialog.findViewById(R.id.verify_mobile_tv)).getText().toString());
        EditText code = dialog.findViewById(R.id.verify_code_et);
        // A four-character code containing letters is rejected with a toast, and the page stays
        // open.
        code.setText("12ab");
        click(dialog.findViewById(R.id.verify_confirm_bt));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertFalse(activity.isFinishing());
        // A six-digit code completes the flow, and only the sensitive scope is granted.
        code.setText("123456");
        click(dialog.findViewById(R.id.verify_confirm_bt));
        waitFor(activity::isFinishing);
        assertEquals("mobile", result(activity, Activity.RESULT_OK).getStringExtra(AuthHelper.KEY_GRANTED));
    }

    @Test
    public void linksOpenTheWebPage() throws Exception {
        Activity activity = open(request("user_info", null, null));
        TextView privacy = activity.findViewById(R.id.privacy_text);
        ClickableSpan[] links = ((Spanned) privacy.getText()).getSpans(0, privacy.length(), ClickableSpan.class);
        // The privacy text carries exactly two links; the second one opens this client's privacy
        // page.
        assertEquals(2, links.length);
        links[1].onClick(privacy);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(WebViewActivity.EXTRA_URL).endsWith("/demo_app/privacy"));

        // Switching account hands the request to the app and closes this page.
        click(activity.findViewById(R.id.switch_account_tv));
        // Switching account starts a page whose URL carries not_skip_confirm=1.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL).contains("not_skip_confirm=1"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void realNameScopeIsRefusedAndInvalidScopesAreToasted() throws Exception {
        // "Bad Scope" is not accepted as a scope name, so it is dropped with a toast and only the
        // required scope is listed.
        Activity activity = open(request("user_info", "Bad Scope", null));
        assertEquals("部分权限无效，已忽略", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("user_info+"), rows(activity.getWindow().getDecorView()));

        // The real_name scope shows a refusal dialog instead of the scope list. The result is set
        // only after that dialog is dismissed.
        activity = open(request("real_name", null, null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.dismiss();
        // Dialog dismissal is delivered through the main looper, so the looper is idled before the
        // result is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("暂不支持实名信息授权", result(activity, Activity.RESULT_CANCELED).getStringExtra(AuthHelper.KEY_ERROR_MSG));
    }

    /** Shows the request in the half sheet over a new host activity, once its scopes are listed. */
    static DouYinAssociatedAuthDialog showHalfSheet(Authorization.Request request) throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        request.isThridAuthDialog = true;
        DouYinAssociatedAuthDialog dialog = new DouYinAssociatedAuthDialog();
        dialog.request = request;
        dialog.show(host.getFragmentManager(), "auth");
        // The sheet's view exists only after the show transaction runs and the data arrives, so
        // both conditions are waited for.
        waitFor(() -> dialog.getDialog() != null && dialog.getDialog().findViewById(R.id.auth_scopes_ll) != null);
        return dialog;
    }

    @Test
    public void dialogShowsThePageInABottomSheet() throws Exception {
        DouYinAssociatedAuthDialog dialog = showHalfSheet(request("user_info", null, "video.list"));
        Activity host = dialog.getActivity();
        View root = dialog.getDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("user_info+", "video.list-"), rows(root));
        // In the sheet, the scope area is constrained to sit below the masked-phone text.
        assertEquals(R.id.mask_phone_num_tv, ((ConstraintLayout.LayoutParams) root.findViewById(R.id.scopes_show).getLayoutParams()).topToBottom);

        click(root.findViewById(R.id.dialog_close_iv));
        shadowOf(Looper.getMainLooper()).idle();
        // Closing the sheet removes the fragment and sets a cancel result with code -2 on the
        // host.
        assertFalse(dialog.isAdded());
        assertEquals(-2, shadowOf(host).getResultIntent().getIntExtra(AuthHelper.KEY_ERROR_CODE, 0));

        // Closed at once: the page's data (many scopes, so it comes late) finds the sheet gone.
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        // An uncaught exception on a worker thread does not fail the test by itself. A default
        // handler therefore collects such exceptions for the assertion below, and the previous
        // handler is restored in finally.
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> crashes.add(error));
        try {
            DouYinAssociatedAuthDialog closed = new DouYinAssociatedAuthDialog();
            // With 3000 scopes the data takes long enough that the dismiss happens before it
            // arrives.
            closed.request = request(scopes(3000), null, null);
            closed.show(host.getFragmentManager(), "closed");
            // executePendingTransactions makes show, and after it dismiss, take effect
            // synchronously instead of waiting for the looper.
            host.getFragmentManager().executePendingTransactions();
            closed.dismissAllowingStateLoss();
            host.getFragmentManager().executePendingTransactions();
            // The sleep gives the worker time to finish and post its result; idling then runs that
            // result against the removed sheet.
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
    }

    /** Top and bottom of the view in its window. */
    private static int[] span(View view) {
        // getLocationInWindow fills in x and then y. Only y is used, so the pair returned is the
        // top and bottom in window pixels.
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new int[]{location[1], location[1] + view.getHeight()};
    }

    private static String scopes(int count) {
        // Every generated list starts with user_info so each request has one known scope; for
        // example, a count of 3 gives "user_info,scope.1,scope.2".
        StringBuilder scopes = new StringBuilder("user_info");
        for (int i = 1; i < count; i++) {
            scopes.append(",scope.").append(i);
        }
        return scopes.toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h780dp")
    public void pageAndHalfSheetFitAPhoneScreen() throws Exception {
        Activity activity = open(request(scopes(5), null, null));
        int[] confirm = span(activity.findViewById(R.id.confirm_bt));
        // With five scopes, the confirm button must lie wholly inside the window.
        assertTrue(confirm[0] >= 0 && confirm[1] <= activity.getWindow().getDecorView().getHeight());

        DouYinAssociatedAuthDialog dialog = showHalfSheet(request(scopes(12), null, null));
        View root = dialog.getDialog().getWindow().getDecorView();
        LinearLayout list = root.findViewById(R.id.auth_scopes_ll);
        // The scope description must end at or above the top of the list.
        assertTrue(span(root.findViewById(R.id.auth_scopes_description))[1] <= span(list)[0]);
        // The list is capped, so its last rows are reached by scrolling.
        View last = list.getChildAt(11);
        int[] shown = span(root.findViewById(R.id.scopes_show));
        // Before scrolling, the last row starts at or below the bottom of the visible scope area,
        // so it is hidden.
        assertTrue(span(last)[0] >= shown[1]);
        ((View) list.getParent().getParent()).scrollBy(0, 10000);
        // After the list's grandparent is scrolled by far more than its content, the last row has
        // a real height and lies inside the visible area.
        assertTrue(last.getHeight() > 0 && span(last)[0] >= shown[0] && span(last)[1] <= shown[1]);
    }

    @Test
    public void fragmentWithoutDataReportsAnErrorAndWithoutAgreementCanConfirm() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Authorization.Response> results = new ArrayList<>();
        AuthCallback callback = new AuthCallback() {
            @Override
            public void closeAuth() {
            }

            @Override
            public void onAuthResult(Authorization.Request request, Authorization.Response response, String selectedScopes) {
                results.add(response);
            }
        };
        // A fragment built with null data reports errorCode -1 through the callback.
        AssociatedAuthFragment empty = new AssociatedAuthFragment(request("user_info", null, null), null);
        empty.setAuthCallback(callback);
        show(host, empty);
        assertEquals(-1, results.get(0).errorCode);

        OpenAuthData data = new OpenAuthData();
        data.clientName = "demo";
        data.normalScopes = Arrays.asList("user_info");
        data.scopeDescriptions = Collections.singletonMap("user_info", "profile");
        AssociatedAuthFragment page = new AssociatedAuthFragment(request("user_info", null, null), data);
        show(host, page);
        // The data sets only a name, normal scopes and descriptions. With that data the privacy
        // text is hidden and confirm starts enabled, with no tap needed.
        assertTrue(host.findViewById(R.id.confirm_bt).isEnabled());
        assertEquals(View.GONE, host.findViewById(R.id.privacy_text).getVisibility());
    }

    private static void show(Activity host, Fragment fragment) {
        // commitNow runs the replacement synchronously, so the fragment's view and any callback it
        // makes on creation happen before show returns.
        host.getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitNow();
    }
}
