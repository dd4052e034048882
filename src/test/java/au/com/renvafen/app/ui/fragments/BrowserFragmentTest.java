/*
 * Tests the section fragment's web view on the launched home section. The WebViewClient's
 * callbacks are called by hand, since the shadow web view only records what it is asked to load.
 * Each test sets up a load state: still loading, finished, failed or restored. It then reads the
 * loading and failed views, the three options-menu actions rebuilt through optionsMenu, toasts,
 * the last loaded URL and any started intents.
 */
package au.com.renvafen.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import au.com.renvafen.app.HomeScreenTestCase;
import au.com.renvafen.app.R;
import au.com.renvafen.app.lib.models.navmenu.NavMenuActionRateApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowserFragmentTest extends HomeScreenTestCase {

    /**
     * The URL the launched home section loads first.
     */
    private static final String HOME_URL = "http://www.familyguide.example";

    private WebView mWebView;
    private WebViewClient mClient;

    /**
     * JUnit runs the base class's launch first, so the home section is already in the frame here.
     */
    @Before
    public void showHome() {
        mWebView = webView();
        mClient = shadowOf(mWebView).getWebViewClient();
    }

    private void finishLoading() {
        // Reports the web view's current URL as finished, then idles so posted UI updates run.
        mClient.onPageFinished(mWebView, mWebView.getUrl());
        ShadowLooper.idleMainLooper();
    }

    /**
     * The menu is rebuilt on every check, so visibility follows the fragment's current state.
     */
    private boolean actionShown(int itemId) {
        return optionsMenu().findItem(itemId).isVisible();
    }

    private void chooseAction(int itemId) {
        Menu menu = optionsMenu();
        // Selecting through the activity passes the item on to the fragment's options handler.
        mActivity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(itemId));
    }

    private int visibility(int viewId) {
        return currentSection().getView().findViewById(viewId).getVisibility();
    }

    /**
     * A shown page has both overlay views gone, no loading indicator, and both page actions
     * visible.
     */
    private void assertPageShown() {
        assertEquals(View.GONE, visibility(R.id.browser_loading_view));
        assertEquals(View.GONE, visibility(R.id.browser_loading_failed_view));
        assertFalse(actionShown(R.id.action_loading_indicator));
        assertTrue(actionShown(R.id.action_open_in_browser));
        assertTrue(actionShown(R.id.action_share_page));
    }

    @Test
    public void theLoadingIndicatorShowsUntilARemotePageFinishes() {
        // Until onPageFinished, the indicator shows and both page actions are hidden.
        assertTrue(actionShown(R.id.action_loading_indicator));
        assertFalse(actionShown(R.id.action_open_in_browser));
        assertFalse(actionShown(R.id.action_share_page));

        finishLoading();
        assertPageShown();
    }

    @Test
    public void aFailedLoadShowsTheFailedViewAndResumingLoadsAgain() {
        // An error before the finish marks the load as failed, so finishing shows the failed view
        // instead of the page.
        mClient.onReceivedError(mWebView, WebViewClient.ERROR_HOST_LOOKUP, "no host", HOME_URL);
        finishLoading();
        assertEquals(View.GONE, visibility(R.id.browser_loading_view));
        assertEquals(View.VISIBLE, visibility(R.id.browser_loading_failed_view));
        assertFalse(actionShown(R.id.action_open_in_browser));
        assertFalse(actionShown(R.id.action_share_page));

        // Pausing and resuming reloads the home URL and brings the loading view back.
        mController.pause().resume();
        assertEquals(View.VISIBLE, visibility(R.id.browser_loading_view));
        assertEquals(HOME_URL, shadowOf(mWebView).getLastLoadedUrl());
        finishLoading();
        assertPageShown();
    }

    @Test
    public void sharePageSharesTheLoadedUrlOnceThePageHasFinished() {
        // Before the page finishes, share only shows a toast and starts nothing.
        chooseAction(R.id.action_share_page);
        assertEquals(mActivity.getString(R.string.browser_page_still_loading), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        finishLoading();
        chooseAction(R.id.action_share_page);
        Intent chooser = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The subject is the share action's own label, and the text is the loaded URL.
        assertEquals(mActivity.getString(R.string.action_share_page), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(HOME_URL, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void openInBrowserViewsTheLoadedUrlOnceThePageHasFinished() {
        // Open in browser follows the same rule: a toast while loading, then a view intent on the
        // loaded URL once finished.
        chooseAction(R.id.action_open_in_browser);
        assertEquals(mActivity.getString(R.string.browser_page_still_loading), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(mActivity).getNextStartedActivity());

        finishLoading();
        chooseAction(R.id.action_open_in_browser);
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(HOME_URL, intent.getDataString());
    }

    @Test
    public void webLinksLoadInPlaceAndOtherLinksGoToTheSystem() {
        finishLoading();
        // An http or https link is taken over and loaded in the same web view, which puts the
        // loading indicator back.
        assertTrue(mClient.shouldOverrideUrlLoading(mWebView, "https://www.familyguide.example/events"));
        assertEquals("https://www.familyguide.example/events", shadowOf(mWebView).getLastLoadedUrl());
        assertTrue(actionShown(R.id.action_loading_indicator));

        // A mailto link is also taken over, but goes out as a view intent and leaves the web
        // view's last URL unchanged.
        assertTrue(mClient.shouldOverrideUrlLoading(mWebView, "mailto:hello@familyguide.example"));
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("mailto:hello@familyguide.example", intent.getDataString());
        assertEquals("https://www.familyguide.example/events", shadowOf(mWebView).getLastLoadedUrl());
    }

    @Test
    public void backGoesBackInTheWebHistoryFirst() {
        // Starting from a failed load also shows that a back step clears the failed view once the
        // earlier page finishes.
        mClient.onReceivedError(mWebView, WebViewClient.ERROR_HOST_LOOKUP, "no host", HOME_URL);
        finishLoading();
        shadowOf(mWebView).setCanGoBack(true);
        mActivity.onBackPressed();
        // While the web view can go back, back calls goBack once and the activity stays open.
        assertEquals(1, shadowOf(mWebView).getGoBackInvocations());
        assertFalse(mActivity.isFinishing());
        finishLoading();
        assertPageShown();

        shadowOf(mWebView).setCanGoBack(false);
        // With no web history, the press falls through to the activity, which finishes; goBack is
        // not called a second time.
        mActivity.onBackPressed();
        assertEquals(1, shadowOf(mWebView).getGoBackInvocations());
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void aRecreatedScreenRestoresItsPage() throws Exception {
        String events = "http://www.familyguide.example/events";
        assertTrue(mClient.shouldOverrideUrlLoading(mWebView, events));
        // The page is loaded and also pushed into the shadow's history, so the state saved on
        // recreate holds it.
        shadowOf(mWebView).pushEntryToHistory(events);
        finishLoading();

        // recreate saves state, destroys and rebuilds the activity, so mActivity and the web view
        // must be fetched again.
        mController.recreate();
        mActivity = mController.get();
        ShadowLooper.idleMainLooper();
        WebView restored = webView();
        assertEquals(events, restored.getUrl());
        assertEquals(events, shadowOf(restored).getLastLoadedUrl());

        // The recreated screen still takes the menu's actions.
        eventBus().postNavMenuAction(new NavMenuActionRateApp(HOME_URL));
        // The URL is read back from the intent the recreated activity starts for the rate action.
        assertEquals(HOME_URL, shadowOf(mActivity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aSectionWhoseViewIsGoneStillSavesItsState() {
        // On the back stack the section has no view, and the activity still saves its state.
        mActivity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.home_content_frame, new Fragment()).addToBackStack(null).commit();
        // Executing now puts the section on the back stack with no view before state is saved; the
        // test passes if saving throws nothing.
        mActivity.getSupportFragmentManager().executePendingTransactions();
        mController.saveInstanceState(new Bundle());
    }

    @Test
    public void aCertificateErrorIsRefused() {
        // The one-element array lets the anonymous handler record that cancel was called.
        final boolean[] cancelled = {false};
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // No SslError is passed; the client is expected to cancel whatever the error's details.
        mClient.onReceivedSslError(mWebView, handler, null);
        assertTrue(cancelled[0]);
    }
}
