/*
 * Binds to IppService through Robolectric's shadow application and keeps the binder that comes
 * back as an IppInterface. The tests then call invoke with JSON strings. They also drive
 * BindRunnable and PingReceiver through an IppFacade and count the service connections the
 * application holds. bind runs before every test, so each test starts with one connection already
 * open.
 */
package org.zenlevan.android.ipp.binder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static zj.health.patient.MainLooper.await;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.zenlevan.android.ipp.BindRunnable;
import org.zenlevan.android.ipp.IppFacade;
import org.zenlevan.android.ipp.PingReceiver;
import org.zenlevan.android.ipp.binder.aidl.IppInterface;

@RunWith(RobolectricTestRunner.class)
public class IppServiceTest {

    private IppInterface ping;

    @Before
    public void bind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, IppService.class);
        // Robolectric does not create a binder for bindService by itself. Mapping the component to
        // the binder from a set-up IppService is what lets onServiceConnected receive it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IppService.class),
                Robolectric.setupService(IppService.class).onBind(intent));
        // A one-element array lets the anonymous connection store the binder where the await
        // lambda can read it.
        IBinder[] bound = new IBinder[1];
        assertTrue(app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bound[0] = service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE));
        // The connection is delivered through the main looper, so await idles the looper until
        // bound[0] is no longer null.
        ping = (IppInterface) await(() -> bound[0]);
        assertNotNull(ping);
    }

    @Test
    public void answersACallerFromAgoo() throws Exception {
        ping.invoke("{\"from\":\"agoo\"}");
    }

    @Test
    public void answersAnyOtherCallerAndAnEmptyCall() throws Exception {
        // The calls run on their own thread so that a call that never returns cannot block the
        // test. The join of 1000 ms followed by the isAlive check requires both calls, including
        // the empty string, to finish within a second.
        Thread caller = new Thread(() -> {
            try {
                ping.invoke("{\"from\":\"other\"}");
                ping.invoke("");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // As a daemon, a hung caller cannot keep the JVM from exiting.
        caller.setDaemon(true);
        caller.start();
        caller.join(1000);
        assertFalse(caller.isAlive());
    }

    @Test
    public void bindsThePingServicesOfOtherAppsAndOfAnAppThatPings() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The count already includes the connection opened in bind, so the later checks are
        // relative to it.
        int bound = shadowOf(app).getBoundServiceConnections().size();
        IppFacade facade = new IppFacade(app);
        new BindRunnable(facade).run();
        // A single run of BindRunnable must add exactly two connections.
        assertEquals(bound + 2, shadowOf(app).getBoundServiceConnections().size());
        new PingReceiver(facade).onReceive(app, new Intent().putExtra("packageName", "com.taobao.taobao"));
        // The receiver's binding is not visible straight after onReceive, so the test idles the
        // looper until the count reaches bound + 3.
        await(() -> shadowOf(app).getBoundServiceConnections().size() == bound + 3);
    }
}
