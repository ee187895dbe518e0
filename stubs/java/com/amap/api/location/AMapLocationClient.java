// Stand-in for the AMap location SDK (com.amap.api.location, not served by a registry): reports
// the device's location to a listener at the option's interval, handing on to Android's
// LocationManager (network or GPS, by the mode) and Geocoder (the city). Without a fix (no
// permission, no provider) each report carries an error code instead.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            report();
            if (started) handler.postDelayed(this, option.getInterval());
        }
    };

    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("the user has not agreed to the location privacy terms");
        }
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) this.listener = null;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        if (option != null) this.option = option;
    }

    public void startLocation() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(tick);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    public boolean isStarted() {
        return started;
    }

    private void report() {
        AMapLocationListener current = listener;
        if (current != null) current.onLocationChanged(locate());
    }

    private AMapLocation locate() {
        Location last = null;
        boolean allowed = context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (allowed && manager != null) {
            String[] providers = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                    ? new String[]{LocationManager.NETWORK_PROVIDER}
                    : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            for (String provider : providers) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
                } catch (SecurityException | IllegalArgumentException ignored) {
                }
            }
        }
        if (last == null) {
            AMapLocation failed = new AMapLocation("lbs");
            failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
            return failed;
        }
        AMapLocation location = new AMapLocation(last);
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) location.setCity(addresses.get(0).getLocality());
            } catch (Exception ignored) {
            }
        }
        return location;
    }
}
