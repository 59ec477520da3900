package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's LocationClient (not served; the SDK asks the device and
 * Baidu's servers). The device position comes from system properties:
 * threeti.location.lat (default 39.915), threeti.location.lng (default 116.404),
 * threeti.location.city (default 北京市) and threeti.location.address (default 北京市东城区东长安街),
 * read at each report; the accuracy is 30 m. start() reports to the registered listeners on the main
 * thread, then again every scanSpan ms while started (when scanSpan is 1000 or more); stop() ends
 * the reports. City and address are given only when the option asked for the address. The
 * position is taken as it is, whatever the coordinate type asked for.
 */
public class LocationClient {

    public static final String LAT_PROPERTY = "threeti.location.lat";
    public static final String LNG_PROPERTY = "threeti.location.lng";
    public static final String CITY_PROPERTY = "threeti.location.city";
    public static final String ADDRESS_PROPERTY = "threeti.location.address";

    private static final float RADIUS = 30f;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                listener.onReceiveLocation(location);
            }
            if (mStarted && mOption.mScanSpan >= 1000) {
                mMainHandler.postDelayed(this, mOption.mScanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    /** The listener gets no further reports. */
    public void unRegisterLocationListener(BDLocationListener listener) {
        mListeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        mMainHandler.post(mReport);
    }

    public void stop() {
        mStarted = false;
        mMainHandler.removeCallbacks(mReport);
    }

    private BDLocation currentLocation() {
        double latitude = Double.parseDouble(System.getProperty(LAT_PROPERTY, "39.915"));
        double longitude = Double.parseDouble(System.getProperty(LNG_PROPERTY, "116.404"));
        String city = null;
        String address = null;
        if (mOption.mIsNeedAddress) {
            city = System.getProperty(CITY_PROPERTY, "北京市");
            address = System.getProperty(ADDRESS_PROPERTY, "北京市东城区东长安街");
        }
        return new BDLocation(latitude, longitude, RADIUS, city, address);
    }
}
