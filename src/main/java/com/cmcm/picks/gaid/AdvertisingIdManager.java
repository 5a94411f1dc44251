/*
 * Fetches the advertising ID and the limit-ad-tracking flag from the Google Play services
 * identifier service, and caches both in a single shared instance. fetchAdvertisingId starts a
 * background thread, which binds the service through openServiceConnection and waits in
 * IdServiceConnection.takeBinder until the binder arrives. The thread then wraps the binder with
 * asAdvertisingIdInterface, reads both values and unbinds. The cached fields change only when a
 * non-empty ID was read, and the write holds the instance lock that getAdvertisingId also takes,
 * so readers see an empty string until a fetch succeeds.
 */
package com.cmcm.picks.gaid;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.cmcm.adsdk.CMAdManager;

public class AdvertisingIdManager {

    private static AdvertisingIdManager instance;
    /**
     * Starts empty and is replaced only by a non-empty ID; the code here never sets it to null.
     */
    private String advertisingId = "";
    /**
     * Written together with advertisingId under the instance lock; it stays false when the flag
     * could not be read.
     */
    private boolean adTrackingLimited = false;

    /**
     * Marshals calls by hand: each method writes the service's interface token, sends a
     * transaction code over the binder, and reads the exception header before the payload.
     */
    private static class IdServiceProxy implements AdvertisingIdInterface {
        private IBinder binder;

        IdServiceProxy(IBinder pBinder) {
            binder = pBinder;
        }

        public IBinder asBinder() {
            return binder;
        }

        public boolean isLimitAdTrackingEnabled(boolean defaultHint) throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            boolean _result = false;
            try {
                _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                _data.writeInt(defaultHint ? 1 : 0);
                // Transaction code 2 carries the hint as an int; after the exception header, the
                // reply's int means true when it is non-zero.
                binder.transact(2, _data, _reply, 0);
                _reply.readException();
                if (0 != _reply.readInt()) {
                    _result = true;
                }
                return _result;
            } catch (Exception e) {
            } finally {
                _reply.recycle();
                _data.recycle();
            }
            // Reached only after an exception was caught above, when _result is still false, so
            // the caller gets false instead of an exception.
            return _result;
        }

        public String getAdvertisingId() throws RemoteException {
            Parcel _data = Parcel.obtain();
            Parcel _reply = Parcel.obtain();
            try {
                _data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                // Transaction code 1 takes no arguments; unlike the flag call, a failure here
                // propagates to the caller.
                binder.transact(1, _data, _reply, 0);
                _reply.readException();
                return _reply.readString();
            } finally {
                // The finally block runs after readString has produced the return value, so both
                // parcels are recycled on every path.
                _reply.recycle();
                _data.recycle();
            }
        }
    }

    private AdvertisingIdManager() {
    }

    /**
     * Returns null when the com.android.vending package is not installed (getPackageInfo throws),
     * when binding throws, or when bindService returns false. Otherwise it returns a connection
     * that may still be waiting for onServiceConnected, and the caller must unbind it.
     */
    static IdServiceConnection openServiceConnection(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (Exception e) {
            return null;
        }
        try {
            IdServiceConnection connection = new IdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            boolean bindResult = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (bindResult) {
                return connection;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A null binder gives null. An in-process object from queryLocalInterface is used directly
     * when it implements AdvertisingIdInterface; anything else is wrapped in IdServiceProxy.
     */
    public static IInterface asAdvertisingIdInterface(IBinder pBinder) {
        if (pBinder == null) {
            return null;
        }
        IInterface iin = pBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if ((iin != null) && ((iin instanceof AdvertisingIdInterface))) {
            return iin;
        }
        return new IdServiceProxy(pBinder);
    }

    /**
     * Synchronized on the instance so that it pairs with the background thread's locked write.
     */
    public synchronized String getAdvertisingId() {
        return advertisingId;
    }

    /**
     * Returns at once; each call starts a new thread, so calls can overlap and the last successful
     * one decides the cached values.
     */
    public void fetchAdvertisingId() {
        Thread thread = new Thread(new Runnable() {
            public void run() {
                Context context = CMAdManager.getContext();
                // Once this is non-null, the finally below unbinds it on every path.
                IdServiceConnection connection = AdvertisingIdManager.openServiceConnection(context);
                String localAdvertisingId = null;
                boolean localAdTrackingLimited = false;
                if (connection == null) {
                    return;
                }
                try {
                    // takeBinder blocks until onServiceConnected queues the binder, and that
                    // callback arrives on the main thread, so this wait has to run on a separate
                    // thread.
                    AdvertisingIdInterface idService = (AdvertisingIdInterface) AdvertisingIdManager.asAdvertisingIdInterface(connection.takeBinder());

                    localAdvertisingId = idService.getAdvertisingId();
                    try {
                        // The inner try keeps a failed flag read from throwing away the ID read
                        // just above; the flag then stays false.
                        localAdTrackingLimited = idService.isLimitAdTrackingEnabled(false);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                } finally {
                    if (connection != null) {
                        try {
                            context.unbindService(connection);
                        } catch (Exception e) {

                        }
                    }
                }
                // A null or empty result leaves the earlier cached values in place, so a failed
                // fetch does not erase a previous ID.
                if (!TextUtils.isEmpty(localAdvertisingId)) {
                    synchronized (AdvertisingIdManager.this) {
                        advertisingId = localAdvertisingId;
                        adTrackingLimited = localAdTrackingLimited;
                    }
                }
            }
        });
        thread.start();
    }

    /**
     * Creates the instance lazily on the first call and returns that same object afterwards.
     */
    public static AdvertisingIdManager getInstance() {
        if (instance == null) {
            instance = new AdvertisingIdManager();
        }
        return instance;
    }
}
