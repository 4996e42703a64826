/*
 * Drives LoginActivity under Robolectric against one shared MockWebServer whose URL is put in
 * base_url before any test. Each test queues a canned reply before the tap that needs it, then
 * takes the recorded request to check its path, query or headers.
 */
package com.qs.huanpeng;

import static android.os.Looper.getMainLooper;
import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.qs.huanpeng.StartApp.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    static MockWebServer server = new MockWebServer();
    ActivityController<LoginActivity> controller;
    LoginActivity activity;

    @BeforeClass
    public static void pointAppAtServer() throws Exception {
        // Runs before any activity is built, so every test's requests reach the mock server;
        // url("/") ends in a slash, which Retrofit needs in a base URL.
        System.setProperty("base_url", server.url("/").toString());
    }

    @Before
    public void openLoginScreen() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void appStartsOnLoginScreen() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        for (int id : new int[] {R.id.et_phone, R.id.et_password, R.id.tv_code, R.id.btn_login}) {
            assertTrue(activity.findViewById(id).isShown());
        }
    }

    @Test
    public void getCode() throws Exception {
        // An empty phone is refused before any request, so no reply is queued for this tap.
        assertEquals("手机号码不能为空", tap(activity, "", "", R.id.tv_code));
        server.enqueue(new MockResponse().setBody("{}"));
        assertEquals("发送成功", tap(activity, "138", "", R.id.tv_code));
        // takeRequest waits for and removes the oldest recorded request, so the next call sees the
        // one after.
        assertEquals("POST /api/sendMsg?phone=138&code=aaa HTTP/1.1", server.takeRequest().getRequestLine());
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals("error", tap(activity, "138", "", R.id.tv_code));
        // That is the request that got the 500, so the header is checked on a failed call.
        assertEquals("android", server.takeRequest().getHeader("platform"));
    }

    @Test
    public void logIn() throws Exception {
        assertEquals("不能为空", tap(activity, "138", "", R.id.btn_login));
        server.enqueue(new MockResponse().setBody("{\"rCode\":\"fail\",\"message\":\"wrong\"}"));
        assertEquals("wrong", tap(activity, "138", "12", R.id.btn_login));
        assertEquals("/api/account/user/authentic?phone=138&codeNum=12", server.takeRequest().getPath());
        server.enqueue(new MockResponse().setBody("{\"rCode\":\"success\",\"token\":\"t1\"}"));
        assertNull(tap(activity, "138", "34", R.id.btn_login));
        // Drains the login request so it does not stay in the shared queue and confuse the next
        // test's takeRequest.
        server.takeRequest();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("t1", shadowOf(activity).getResultIntent().getStringExtra("token"));
    }

    @Test
    public void closingCancelsRequests() throws Exception {
        server.enqueue(new MockResponse().setBody("{}").setBodyDelay(300, TimeUnit.MILLISECONDS));
        ((EditText) activity.findViewById(R.id.et_phone)).setText("138");
        activity.findViewById(R.id.tv_code).performClick();
        // Waiting here makes the destroy happen while the delayed reply is still in flight.
        server.takeRequest();
        int toasts = ShadowToast.shownToastCount();
        controller.destroy();
        // A supplier that never passes runs await's full 100 rounds of 20 ms, about 2 s, giving a
        // late reply time to post a toast.
        StartApp.await(() -> false);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void popupSlidesInFromBottom() {
        CommonPopupWindow popup = new CommonPopupWindow(activity, R.layout.popup_common, true);
        View anim = popup.getView().findViewById(R.id.popup_anima);
        popup.show();
        assertTrue(popup.getPopupWindow().isShowing());
        assertEquals(MATCH_PARENT, popup.getPopupWindow().getWidth());
        assertTrue(anim.getTranslationY() > 0);
        // Idling the main looper lets the animation run to its end.
        shadowOf(getMainLooper()).idle();
        assertEquals(0, anim.getTranslationY(), 0);
    }
}
