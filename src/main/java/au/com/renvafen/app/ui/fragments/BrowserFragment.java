package au.com.renvafen.app.ui.fragments;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.lang.reflect.Method;

import au.com.renvafen.app.R;
import au.com.renvafen.app.lib.contracts.BackButtonDelegate;
import au.com.renvafen.app.lib.helpers.AppStrings;
import au.com.renvafen.app.lib.helpers.AssetHelper;
import au.com.renvafen.app.lib.helpers.PlatformUtils;
import au.com.renvafen.app.lib.helpers.WeakProxy;

import butterknife.ButterKnife;
import butterknife.InjectView;

public class BrowserFragment extends BaseFragment implements BackButtonDelegate {

    private static final String ARGS_URL = "Url";
    private static final String ARGS_TITLE = "Title";

    @InjectView(R.id.browser_web_view)
    WebView mWebView;

    @InjectView(R.id.browser_loading_view)
    View mLoadingView;

    @InjectView(R.id.browser_loading_failed_view)
    View mFailedView;

    /**
     * Track the action menu item loading state.
     */
    private boolean mShowLoadingIndicator;

    /**
     * Track the action menu options menu visibility state.
     */
    private boolean mShowOptionsMenu;

    /**
     * Track the URL loaded in the Web view.
     */
    private String mCurrentUrl;

    /**
     * Track the state of the load of the current url.
     */
    private boolean mFinishedLoading;

    /**
     * Track any failed load that occurs in the Web view.
     */
    private boolean mLoadFailed;

    private interface WebViewDelegate {
        public void handleCustomWebLink(String url);

        public void handleWebPageLoadStarted();

        public void handleWebPageLoadFinished();

        public void handleWebPageError();
    }

    /**
     * All page-state changes go through this delegate so the flags and views stay consistent with
     * the menu items that read them.
     */
    private WebViewDelegate mWebViewDelegate = new WebViewDelegate() {
        @Override
        public void handleCustomWebLink(String url) {
            openUrlIntent(url);
            hideActionBarLoadingIndicator();
        }

        @Override
        public void handleWebPageLoadStarted() {
            // Clear the failure flag before loading so a new page is not treated as failed because
            // of an earlier error.
            mLoadFailed = false;
            mFinishedLoading = false;
            hidePageFailedView();
            showActionBarLoadingIndicator();
        }

        @Override
        public void handleWebPageLoadFinished() {
            hideLoadingView();
            hideActionBarLoadingIndicator();
            // Take the URL from the WebView instead of the requested one, so redirects are what
            // the share and open-in-browser actions use.
            mCurrentUrl = mWebView.getUrl();
            mFinishedLoading = true;

            // onPageFinished also fires after an error, so the failure flag must win over the
            // normal finished state here.
            if (mLoadFailed) {
                hideActionBarOptionsMenu();
                showPageFailedView();
            } else if (AssetHelper.isPathLocal(mCurrentUrl)) {
                hideActionBarOptionsMenu();
            } else {
                showActionBarOptionsMenu();
            }
        }

        @Override
        public void handleWebPageError() {
            mLoadFailed = true;
            mFinishedLoading = false;
            hideLoadingView();
            hideActionBarLoadingIndicator();
            hideActionBarOptionsMenu();
            showPageFailedView();
        }
    };

    public static BrowserFragment newInstance(String screenTitle, String webUrl){
        BrowserFragment fragment = new BrowserFragment();

        Bundle args = new Bundle();
        args.putString(ARGS_TITLE, screenTitle);
        args.putString(ARGS_URL, webUrl);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after the view exists; the injected views are null until ButterKnife.inject below.
     */
    private void initUI(View view) {
        // Set the title of the fragment/activity
        setActionBarTitle(getArguments().getString(ARGS_TITLE));

        ButterKnife.inject(this, view);

        mWebView.setWebViewClient(new CustomWebViewClient(mWebViewDelegate));

        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.setWebChromeClient(new WebChromeClient());

        configureZoomControls();

        // Only ever lowers the flag; for a remote URL the actions stay hidden until the first page
        // finishes loading.
        if (AssetHelper.isPathLocal(getArguments().getString(ARGS_URL))) {
            mShowOptionsMenu = false;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void configureZoomControls() {
        // Hide the on-screen WebView zoom controls for Honeycomb and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView.getSettings().setDisplayZoomControls(false);
        }
    }

    /**
     * Function to support the browser action menu item.
     */
    private void openCurrentPageInBrowser() {
        // Before the first finish, mCurrentUrl may still be the requested URL and not the one that
        // was actually loaded.
        if (mFinishedLoading) {
            openUrlIntent(mCurrentUrl);
        } else {
            Toast.makeText(getActivity(), AppStrings.get(R.string.browser_page_still_loading),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Function to support the share action menu item.
     */
    private void shareCurrentPage() {
        if (mFinishedLoading) {
            openShareIntent(mCurrentUrl);
        } else {
            Toast.makeText(getActivity(), AppStrings.get(R.string.browser_page_still_loading),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Declare that this fragment has options in the action menu
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initUI(view);

        // If there is no saved instance data then start loading
        // the URL specified in the Fragment arguments.
        if (savedInstanceState == null) {
            // A fresh start loads the argument URL; a recreated fragment restores its history from
            // the bundle instead of reloading.
            mCurrentUrl = getArguments().getString(ARGS_URL);
            showActionBarLoadingIndicator();
            mWebView.loadUrl(mCurrentUrl);
        } else {
            mCurrentUrl = savedInstanceState.getString(ARGS_URL);
            mWebView.restoreState(savedInstanceState);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any load still running so late client callbacks do not reach views that
        // ButterKnife.reset is about to clear.
        mWebView.stopLoading();
        ButterKnife.reset(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Called by reflection with every exception ignored, so a missing or failing method
            // leaves the pause a no-op and does not crash.
            Method stopFlash = WebView.class.getMethod("onPause");
            stopFlash.invoke(mWebView);
        } catch (Exception exc) {
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Look for the action menu items and set
        // their visibility based on the current state.
        inflater.inflate(R.menu.browser_menu, menu);

        MenuItem item = menu.findItem(R.id.action_loading_indicator);
        item.setVisible(mShowLoadingIndicator);

        item = menu.findItem(R.id.action_open_in_browser);
        // Both browser actions follow the same flag, so they are always shown or hidden together.
        item.setVisible(mShowOptionsMenu);

        item = menu.findItem(R.id.action_share_page);
        item.setVisible(mShowOptionsMenu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            // Perform the associated action for the share menu item.
            case R.id.action_share_page:
                shareCurrentPage();
                break;
            // Perform the associated action for the browser menu item.
            case R.id.action_open_in_browser:
                openCurrentPageInBrowser();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keep track of the currently loaded url
        // for our action menu items.
        outState.putString(ARGS_URL, mCurrentUrl);
        // Saved together with the URL key so onViewCreated can restore both from the same bundle.
        // The state can be saved after onDestroyView has reset the injected views.
        if (mWebView != null) {
            mWebView.saveState(outState);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.browser_fragment, container, false);
    }

    /**
     * Function to support loading of the current page in an external browser.
     */
    private void openUrlIntent(String url) {
        PlatformUtils.openBrowserUrl(getActivity(), url);
    }

    /**
     * Function to support sharing the current page.
     */
    private void openShareIntent(String url) {
        // Share the desired url
        PlatformUtils.openShareIntent(getActivity(), AppStrings.get(R.string.action_share_page), url);
    }

    private void showPageFailedView() {
        mFailedView.setVisibility(View.VISIBLE);
    }

    private void hidePageFailedView() {
        mFailedView.setVisibility(View.GONE);
    }

    /**
     * Function to hide the action menu item for the options menu.
     */
    private void hideActionBarOptionsMenu() {
        // We do not display browser actions for local content,
        // and we will hide them whenever an error occurs.
        mShowOptionsMenu = false;
        // Each flag change rebuilds the menu, because onCreateOptionsMenu is the only place the
        // flags are applied to the items.
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Function to show the action menu item for the options menu.
     */
    private void showActionBarOptionsMenu() {
        mShowOptionsMenu = true;
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Function to hide the progress spinner action menu item.
     */
    private void hideActionBarLoadingIndicator() {
        mShowLoadingIndicator = false;
        getActivity().supportInvalidateOptionsMenu();
    }

    /**
     * Function to show the progress spinner action menu item.
     */
    private void showActionBarLoadingIndicator() {
        mShowLoadingIndicator = true;
        getActivity().supportInvalidateOptionsMenu();
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Method startFlash = WebView.class.getMethod("onResume");
            startFlash.invoke(mWebView);
        } catch (Exception exc) {
        }

        // If the last load failed, reload the current URL.
        if (mLoadFailed && mCurrentUrl != null) {
            mWebViewDelegate.handleWebPageLoadStarted();
            showLoadingView();
            mWebView.loadUrl(mCurrentUrl);
        }
    }

    @Override
    public boolean handledBackButtonPressed() {
        // Returning true means the back press was used for WebView history and the host should not
        // pop the screen.
        boolean handled = false;
        /**
         * If there is still a back navigation item
         * in the web history then we should attempt
         * to navigate back through the history and
         * IGNORE this backPressed event.
         */
        if (mWebView.canGoBack()) {
            showLoadingView();
            hidePageFailedView();
            showActionBarLoadingIndicator();
            // Hide the actions until the previous page finishes, since mCurrentUrl still points at
            // the page being left.
            hideActionBarOptionsMenu();
            mLoadFailed = false;
            mFinishedLoading = false;
            mWebView.goBack();
            handled = true;
        }
        return handled;
    }

    private static class CustomWebViewClient extends WebViewClient {

        private WebViewDelegate mDelegate;

        private CustomWebViewClient(WebViewDelegate delegate) {
            // Held weakly, so the client does not keep the fragment's anonymous delegate, and with
            // it the fragment, alive.
            mDelegate = WeakProxy.make(delegate, WebViewDelegate.class);
        }

        /**
         * Give the host application a chance to take over the control when a new
         * URL is about to be loaded in the current WebView. If WebViewClient is not
         * provided, by default WebView will ask Activity Manager to choose the
         * proper handler for the URL. If WebViewClient is provided, return true
         * means the host application handles the url, while return false means the
         * current WebView handles the url.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Allow standard web links to be opened within our Web view,
            // but allow all other custom url links to be handled by the system (external apps).
            if (!url.startsWith("http") && !url.startsWith("https")) {
                mDelegate.handleCustomWebLink(url);
            } else {
                mDelegate.handleWebPageLoadStarted();
                view.loadUrl(url);
            }
            // Always true: either an external handler takes the link or it is reloaded here
            // explicitly so the loading state gets reset first.
            return true;
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            mDelegate.handleWebPageLoadFinished();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mDelegate.handleWebPageError();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Refuse to load pages with certificate errors
            handler.cancel();
        }
    }
}
