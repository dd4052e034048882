/*
 * Drives HomeActivity under Robolectric and checks what the screen shows or which intent it
 * starts. Helpers find the drawer and the menu list, and tap rows by their text. They step the
 * main looper in 16 ms frames so the drawer's slide completes. Each test starts from the launched
 * home section. The cases cover the menu's contents, switching sections, header rows, the bundled
 * about page, rating, sharing, the home button, and leaving the bus on destroy.
 */
package au.com.renvafen.app.ui.activities;

import android.content.Intent;
import android.view.Menu;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.webkit.WebView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.util.Scanner;
import java.util.concurrent.TimeUnit;

import au.com.renvafen.app.HomeScreenTestCase;
import au.com.renvafen.app.R;
import au.com.renvafen.app.lib.models.navmenu.NavMenuActionShareApp;
import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;
import au.com.renvafen.app.ui.fragments.BrowserFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends HomeScreenTestCase {

    private ListView menuList() {
        return navMenu().getListView();
    }

    private DrawerLayout drawer() {
        return (DrawerLayout) mActivity.findViewById(R.id.home_drawer_layout);
    }

    /** Taps the menu row with this title, or the first header row for an empty title. */
    private void tapRow(String title) {
        // Each row is built fresh from the adapter with no recycled view, so rows beyond the
        // visible part of the list can be matched too.
        ListView list = menuList();
        for (int i = 0; i < list.getCount(); i++) {
            TextView row = (TextView) list.getAdapter().getView(i, null, list);
            if (row.getText().toString().equals(title)) {
                // The position is passed as both position and id; the list routes the click to the
                // fragment's onListItemClick.
                list.performItemClick(row, i, i);
                // Idling runs work the click posted, such as fragment commits, before the drawer
                // is stepped.
                ShadowLooper.idleMainLooper();
                settleDrawer();
                return;
            }
        }
        // A missing row fails the test rather than letting it pass without a tap.
        throw new AssertionError("no row " + title);
    }

    /** Runs the drawer's slide to its end, as the frames of a device would. */
    private void settleDrawer() {
        // 60 frames of 16 ms advance the clock by 960 ms. Each frame calls computeScroll, which
        // steps the drawer toward its target position.
        for (int frame = 0; frame < 60; frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            drawer().computeScroll();
        }
    }

    private void openDrawer() {
        drawer().openDrawer(GravityCompat.START);
        settleDrawer();
        // Later drawer assertions in a test start from a known open state.
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
    }

    private String lastLoadedUrl() {
        return shadowOf(webView()).getLastLoadedUrl();
    }

    @Test
    public void startFillsTheMenuAndShowsTheHomeSection() {
        ListView list = menuList();
        ListAdapter adapter = list.getAdapter();
        int headers = 0;
        // A row with empty text counts as a header and must have no left drawable; every other row
        // must have one.
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView row = (TextView) adapter.getView(i, null, list);
            if (row.getText().length() == 0) {
                headers++;
                assertNull(row.getCompoundDrawables()[0]);
            } else {
                assertNotNull(row.getCompoundDrawables()[0]);
            }
        }
        // 24 rows in all with 3 headers, which leaves 21 menu rows.
        assertEquals(24, adapter.getCount());
        assertEquals(3, headers);

        // By the time launch returns, the menu's home action has already loaded the home section
        // and set its bar title.
        assertEquals("http://www.familyguide.example", lastLoadedUrl());
        assertEquals(mActivity.getString(R.string.nav_menu_item_home_nav_bar_title),
                mActivity.getSupportActionBar().getTitle());
    }

    @Test
    public void tappingAMenuRowClosesTheDrawerAndOpensItsSection() {
        openDrawer();
        // The row's title becomes the bar title, and the new section's web view loads that
        // section's URL.
        tapRow("Playgrounds");

        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        assertEquals("Playgrounds", mActivity.getSupportActionBar().getTitle());
        assertEquals("http://www.familyguide.example/map-of-city-playgrounds/#content_bx", lastLoadedUrl());
    }

    @Test
    public void tappingAHeaderRowDoesNothing() {
        BrowserFragment home = currentSection();
        openDrawer();
        // An empty title taps the first header; the drawer stays open and the same fragment
        // instance stays in the frame.
        tapRow("");

        assertTrue(drawer().isDrawerOpen(GravityCompat.START));
        assertSame(home, currentSection());
    }

    @Test
    public void aboutShowsTheBundledPageWithoutBrowserActions() throws Exception {
        // The drawer is not opened here, since performItemClick acts on the list whether the
        // drawer shows or not.
        tapRow("About");
        WebView webView = webView();
        assertEquals("file:///android_asset/about.html", shadowOf(webView).getLastLoadedUrl());
        // Reads the asset directly to show the page is bundled; the \A delimiter makes next()
        // return the whole stream.
        assertTrue(new Scanner(mActivity.getAssets().open("about.html")).useDelimiter("\\A").next()
                .contains("<html>"));

        // Finishing a remote page shows the browser actions; for the bundled page they stay hidden
        // after it finishes.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "file:///android_asset/about.html");
        Menu menu = optionsMenu();
        assertFalse(menu.findItem(R.id.action_open_in_browser).isVisible());
        assertFalse(menu.findItem(R.id.action_share_page).isVisible());
    }

    @Test
    public void rateOpensTheStorePageAndKeepsTheScreen() {
        BrowserFragment home = currentSection();
        openDrawer();
        tapRow("Rate this App");

        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
        // Rating starts a view intent for the store page while the same section stays in the
        // frame.
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=au.com.renvafen.app",
                intent.getDataString());
        assertSame(home, currentSection());
    }

    @Test
    public void sharingTheAppOpensTheShareChooser() throws Exception {
        // The action is posted straight onto the bus rather than tapped. Otto delivers it on the
        // posting thread before post returns, so the chooser can be read without idling.
        eventBus().postNavMenuAction(new NavMenuActionShareApp("Family Guide", "http://www.familyguide.example"));

        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Family Guide", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser carries the send intent as its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Family Guide", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("http://www.familyguide.example", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theHomeButtonOpensAndClosesTheDrawer() {
        // android.R.id.home is the item the drawer toggle claims; each selection flips the drawer.
        mActivity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settleDrawer();
        assertTrue(drawer().isDrawerOpen(GravityCompat.START));

        mActivity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settleDrawer();
        assertFalse(drawer().isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void aDestroyedScreenIsOffTheBus() throws Exception {
        EventBusProvider eventBus = eventBus();
        mController.pause().stop().destroy();

        // The bus outlives the activity, so a post after destroy must start nothing.
        eventBus.postNavMenuAction(new NavMenuActionShareApp("Family Guide", "http://www.familyguide.example"));
        assertNull(shadowOf(mActivity).getNextStartedActivity());
    }
}
