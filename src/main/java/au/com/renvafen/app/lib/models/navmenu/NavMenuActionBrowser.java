package au.com.renvafen.app.lib.models.navmenu;

import android.support.v4.app.Fragment;

import au.com.renvafen.app.ui.fragments.BrowserFragment;

/**
 * Hosts NavMenu action specific info for opening a browser url address
 */
@SuppressWarnings("unused")
public class NavMenuActionBrowser implements NavMenuAction
{
	/**
	 * Title and url are passed unchanged to the fragment; neither is checked for null.
	 */
	private String mTitle;
	private String mTargetUrl;

	public NavMenuActionBrowser (String title, String urlAddress)
	{
		mTitle = title;
		mTargetUrl = urlAddress;
	}

	/**
	 * Each call builds a new fragment, so repeated menu taps never reuse one instance.
	 */
	public Fragment createFragment()
	{
		return BrowserFragment.newInstance(mTitle, mTargetUrl);
	}
}
