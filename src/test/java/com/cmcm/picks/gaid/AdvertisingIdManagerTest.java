/*
 * Robolectric test of AdvertisingIdManager. A Binder subclass answers the advertising ID service's
 * transactions, and the shadow application binds it for the service's start intent. The test
 * checks that a fetch binds nothing while the Play Store package is absent. It then checks that a
 * fetch takes the service's ID once that package is installed, and that the manager keeps that ID
 * when the service later answers with an empty string.
 */
package com.cmcm.picks.gaid;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Parcel;

import com.cmcm.adsdk.CMAdManager;
import com.minovan.callerid.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdManagerTest {

    /** Play services' ID service, as the device would bind it. */
    static class IdService extends Binder {
        /**
         * volatile so that a write from the test thread is seen by any other thread that makes a
         * transaction.
         */
        volatile String id;

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Rejects a parcel whose interface token is not the advertising ID service's. Code 1
            // answers with the ID, and every other code answers the int 1 after the no-exception
            // header.
            data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            reply.writeNoException();
            if (code == 1) {
                reply.writeString(id);
            } else {
                reply.writeInt(1);
            }
            return true;
        }
    }

    @Test
    public void fetchStoresServiceIdOnlyWithPlayStoreAndKeepsItOnEmptyAnswer() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        CMAdManager.setContext(app);
        final AdvertisingIdManager manager = AdvertisingIdManager.getInstance();
        IdService service = new IdService();
        service.id = "38400000-8cf0-11bd-b23e-10b96e40000d";
        Intent start = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(start,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);

        // Without the Play Store package the fetch must bind nothing. The sleep and the looper
        // drain give any bind time to show before the check, and the ID stays empty.
        manager.fetchAdvertisingId();
        Thread.sleep(200);
        idleMainLooper();
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        assertEquals("", manager.getAdvertisingId());

        PackageInfo playStore = new PackageInfo();
        playStore.packageName = "com.android.vending";
        // Installing a package named com.android.vending is the only change before this second
        // fetch, which then binds and stores the service's ID.
        shadowOf(app.getPackageManager()).installPackage(playStore);
        manager.fetchAdvertisingId();
        Screens.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return manager.getAdvertisingId().equals("38400000-8cf0-11bd-b23e-10b96e40000d");
            }
        });

        // An empty answer must not overwrite the stored ID. Waiting for two unbound connections
        // shows that the second and third fetches are both done with the service before the ID is
        // checked.
        service.id = "";
        manager.fetchAdvertisingId();
        Screens.until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(app).getUnboundServiceConnections().size() == 2;
            }
        });
        assertEquals("38400000-8cf0-11bd-b23e-10b96e40000d", manager.getAdvertisingId());
    }
}
