/*
 * Binds the browser fragment's web view, loading view and failed view from a source to its fields
 * through ButterKnife's finder, and clears those fields again in reset.
 */
package au.com.renvafen.app.ui.fragments;

import android.view.View;
import android.webkit.WebView;

import au.com.renvafen.app.R;

import butterknife.ButterKnife;

public class BrowserFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final au.com.renvafen.app.ui.fragments.BrowserFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.browser_web_view, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.browser_loading_view, "field 'mLoadingView'");
    target.mLoadingView = view;
    view = finder.findRequiredView(source, R.id.browser_loading_failed_view, "field 'mFailedView'");
    target.mFailedView = view;
  }

  /**
   * Nulls all three fields that inject set, so the fragment no longer holds those views.
   */
  public static void reset(au.com.renvafen.app.ui.fragments.BrowserFragment target) {
    target.mWebView = null;
    target.mLoadingView = null;
    target.mFailedView = null;
  }
}
