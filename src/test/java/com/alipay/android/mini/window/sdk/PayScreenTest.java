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

@RunWith(RobolectricTestRunner.class)
public class PayScreenTest {

    private static final String ORDER = "partner=\"2088\"&out_trade_no=\"R0001\"&total_fee=\"5.00\"";

    @Before
    public void setUp() {
        // The host binds services only through a registered binder: the billing stand-in's own.
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, MspService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MspService.class),
                Robolectric.setupService(MspService.class).onBind(bind));
    }

    @After
    public void tearDown() {
        MspService.setPaid(false);
    }

    private Activity pay() throws Exception {
        Intent order = new Intent(RuntimeEnvironment.getApplication(), MiniLaucherActivity.class)
                .putExtra("order_info", ORDER);
        Activity screen = Robolectric.buildActivity(MiniLaucherActivity.class, order).setup().get();
        await(screen::isFinishing);
        return screen;
    }

    @Test
    public void payScreenReturnsUnpaidToItsCaller() throws Exception {
        Activity screen = pay();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("com.alipay.android.app.pay.ACTION_PAY_FAILED", result.getAction());
        assertEquals("4000", result.getStringExtra("resultStatus"));
        assertEquals("订单未支付", result.getStringExtra("memo"));
        assertEquals("", result.getStringExtra("result"));
    }

    @Test
    public void onlyStatus9000CountsAsPaid() throws Exception {
        MspService.setPaid(true);
        Activity screen = pay();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("9000", shadowOf(screen).getResultIntent().getStringExtra("resultStatus"));
    }
}
