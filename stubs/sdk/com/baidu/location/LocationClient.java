/*
 * Stand-in for the Baidu location SDK's LocationClient (com.baidu.location), which locates the
 * phone in a remote service of its own. The stand-in is the device: it hands its listeners the
 * fixes of Android's location service (the GPS provider when the option opens the GPS, else the
 * network provider), the last known fix first, so a test or the device's settings give the
 * position.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener deviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        String provider = option.openGps ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        // A scanSpan of 0 keeps fixes coming here, where Baidu's client locates only once for
        // spans under 1000 ms.
        manager.requestLocationUpdates(provider, option.scanSpan, 0, deviceListener, Looper.getMainLooper());
        Location last = manager.getLastKnownLocation(provider);
        // Here the last known fix reaches the listeners before start returns, while Baidu's client
        // answers later from its service.
        if (last != null) {
            deliver(last);
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(deviceListener);
    }

    private void deliver(Location location) {
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy());
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
