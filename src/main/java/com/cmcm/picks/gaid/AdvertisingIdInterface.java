package com.cmcm.picks.gaid;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Play services' advertising ID service, as AdvertisingIdManager's binder proxy calls it.
 */
public interface AdvertisingIdInterface extends IInterface {
    /**
     * Both calls cross a binder into another process, so either one may throw RemoteException.
     */
    String getAdvertisingId() throws RemoteException;

    boolean isLimitAdTrackingEnabled(boolean defaultHint) throws RemoteException;
}
