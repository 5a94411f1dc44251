/*
 * Robolectric tests of Main2Activity's buttons and of Number2Activity. They cover the navigation
 * drawer items, the footer buttons and the add-contact menu item. They also check that back closes
 * the drawer first, then the search panel, then the screen.
 */
package com.minovan.callerid;

import android.content.Intent;
import android.provider.ContactsContract;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

/** Main2Activity and the caller ID screen, Number2Activity, that it leads to. */
@RunWith(RobolectricTestRunner.class)
public class MainScreensTest {

    @Test
    public void mainScreenOpensDatabaseAndLeadsToBothSearchScreens() throws Exception {
        Main2Activity main = Screens.mainScreen();
        Screens.setDeviceId();
        // A non-null static manager shows that the main screen's onCreate created the shared
        // database manager.
        assertNotNull(Main2Activity.defaultDBManager);
        main.findViewById(R.id.btn_number_search).performClick();
        Screens.follow(main, NumberActivity.class);
        main.findViewById(R.id.btn_caller_id).performClick();
        Screens.follow(main, Number2Activity.class);
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        Number2Activity activity = Robolectric.buildActivity(Number2Activity.class).setup().get();
        NavigationView drawer = activity.findViewById(R.id.nav_view);
        // items and screens are parallel arrays: the item at each index must start the activity at
        // the same index.
        int[] items = {R.id.nav_contact, R.id.nav_psearch, R.id.nav_std, R.id.nav_isd};
        Class<?>[] screens = {ReadContacts.class, Main2Activity.class, STDActivity.class, ISDActivity.class};
        for (int i = 0; i < items.length; i++) {
            drawer.getMenu().performIdentifierAction(items[i], 0);
            // asSubclass turns the Class<?> into a Class of Activity for Screens.started, and
            // throws if an entry is not an activity.
            Screens.started(activity, screens[i].asSubclass(android.app.Activity.class));
        }
        // The last three items start intents that leave the app: a market uri for this package, a
        // share chooser, and Constant.acc_link.
        drawer.getMenu().performIdentifierAction(R.id.nav_rate, 0);
        assertEquals("market://details?id=com.minovan.callerid", shadowOf(activity).getNextStartedActivity().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.nav_share, 0);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
        drawer.getMenu().performIdentifierAction(R.id.nav_more, 0);
        assertEquals(Constant.acc_link, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void footerButtonsAndOptionsItemOpenTheirScreens() {
        Number2Activity activity = Robolectric.buildActivity(Number2Activity.class).setup().get();
        activity.findViewById(R.id.search_btn1).performClick();
        Screens.started(activity, Number2Activity.class);
        activity.findViewById(R.id.contact_btn).performClick();
        Screens.started(activity, ReadContacts.class);
        // The handler is called directly with a RoboMenuItem carrying the id, so no options menu
        // has to be inflated. It must start an insert on the contacts uri.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_add_contact));
        Intent insert = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_URI, insert.getData());
    }

    @Test
    public void backClosesDrawerAndSearchFieldSwapsPanelsAndBackSwapsThemBackThenCloses() {
        Number2Activity activity = Robolectric.buildActivity(Number2Activity.class).setup().get();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Opening without animation opens the drawer at once, so back finds a drawer to close
        // rather than finishing the activity.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int frame = 0; frame < 2; frame++) { // the slide ends in one frame, the drawer settles in the next
            idleMainLooper(1, TimeUnit.SECONDS);
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());

        View start = activity.findViewById(R.id.start_search);
        View search = activity.findViewById(R.id.search_fragment);
        // Tapping the search field hides the start panel and shows the search panel. The next back
        // reverses that without finishing, and only the back after that finishes the activity.
        activity.findViewById(R.id.etSearch).performClick();
        assertEquals(View.GONE, start.getVisibility());
        assertEquals(View.VISIBLE, search.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, start.getVisibility());
        assertEquals(View.GONE, search.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
