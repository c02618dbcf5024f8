/*
 * Tests that the mini pay launcher activity, started with an order, finishes by itself and hands
 * its caller a result code and intent. A Robolectric shadow records the result at finish. The
 * bound MspService answers the screen, and its paid flag decides which outcome each test checks.
 */
package com.alipay.android.mini.window.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alipay.android.app.MspService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PayScreenTest.ResultAtFinish.class)
public class PayScreenTest {

    /** The result as Activity.finish() hands it to the caller: what is set later never arrives. */
    @Implements(Activity.class)
    public static class ResultAtFinish extends ShadowActivity {
        /**
         * Static so the tests can read what the last finish recorded; each pay call overwrites
         * both fields.
         */
        static int code;
        static Intent data;

        @Implementation
        protected void finish() {
            // The result is read before super.finish runs, capturing exactly what the activity had
            // set at the moment it finished.
            code = getResultCode();
            data = getResultIntent();
            super.finish();
        }
    }

    private static final String ORDER = "partner=\"2088\"&out_trade_no=\"R0001\"&total_fee=\"5.00\"";

    @Before
    public void setUp() {
        // The host binds services only through a registered binder: the billing stand-in's own.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, MspService.class);
        // Registers the service's binder under its component, so bindService from the activity
        // connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MspService.class),
                Robolectric.setupService(MspService.class).onBind(bind));
    }

    @After
    public void tearDown() {
        // Resets the shared paid flag so one test's setting cannot leak into the next.
        MspService.setPaid(false);
    }

    private Activity pay() throws Exception {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), MiniLaucherActivity.class)
                .putExtra("order_info", ORDER);
        Activity screen = Robolectric.buildActivity(MiniLaucherActivity.class, order).setup().get();
        // Waits until isFinishing is true; ResultAtFinish holds nothing for this run before then.
        await(screen::isFinishing);
        return screen;
    }

    @Test
    public void payScreenReturnsUnpaidToItsCaller() throws Exception {
        pay();
        // paid stays false here, the value tearDown restores, so the screen must report the unpaid
        // outcome.
        assertEquals(Activity.RESULT_CANCELED, ResultAtFinish.code);
        Intent result = ResultAtFinish.data;
        assertEquals("com.alipay.android.app.pay.ACTION_PAY_FAILED", result.getAction());
        assertEquals("4000", result.getStringExtra("resultStatus"));
        assertEquals("订单未支付", result.getStringExtra("memo"));
        assertEquals("", result.getStringExtra("result"));
    }

    @Test
    public void onlyStatus9000CountsAsPaid() throws Exception {
        // Set before the activity starts, so the service already answers as paid when the screen
        // asks.
        MspService.setPaid(true);
        pay();
        assertEquals(Activity.RESULT_OK, ResultAtFinish.code);
        assertEquals("9000", ResultAtFinish.data.getStringExtra("resultStatus"));
    }
}
