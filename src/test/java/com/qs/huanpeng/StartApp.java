/*
 * Starts the login screen from the command line and holds the tap and await helpers AppTest
 * reuses. With no code property start taps the get-code button, else login, then prints the closed
 * screen's result and token, or the latest toast.
 */
package com.qs.huanpeng;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Starts the app on Robolectric and types and taps as a person would (README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        String code = System.getProperty("code", "");
        String toast = tap(activity, System.getProperty("phone", ""), code, code.isEmpty() ? R.id.tv_code : R.id.btn_login);
        System.out.println(activity.isFinishing() ? "result: " + shadowOf(activity).getResultCode()
                + " token: " + shadowOf(activity).getResultIntent().getStringExtra("token") : "toast: " + toast);
    }

    /** Returns the new toast, or null when the screen closed. */
    static String tap(LoginActivity activity, String phone, String code, int id) throws Exception {
        // Counting first tells a new toast from ones already shown.
        int toasts = ShadowToast.shownToastCount();
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(code);
        activity.findViewById(id).performClick();
        await(() -> ShadowToast.shownToastCount() > toasts || activity.isFinishing());
        return ShadowToast.shownToastCount() > toasts ? ShadowToast.getTextOfLatestToast() : null;
    }

    static void await(BooleanSupplier done) throws Exception {
        // At most 100 rounds of 20 ms, about 2 s; on timeout it returns quietly, so callers check
        // the outcome.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            // Lets tasks posted to the main thread run between sleeps.
            shadowOf(getMainLooper()).idle();
        }
    }
}
