package au.com.renvafen.app.lib.models.navmenu;

/**
 * Hosts NavMenu action specific info for pre-filling the share info for the Android sharing dialog
 */
@SuppressWarnings("unused")
public class NavMenuActionShareApp implements NavMenuAction
{
	private String mShareUrl;
	private String mShareTitle;

	public String getShareUrl ()
	{
		return mShareUrl;
	}

	public String getShareTitle ()
	{
		return mShareTitle;
	}

	/**
	 * Argument order is title then url, while the getters and fields list url first; swapping them
	 * at call sites goes unnoticed by the compiler.
	 */
	public NavMenuActionShareApp (String shareTitle, String shareUrl)
	{
		mShareTitle = shareTitle;
		mShareUrl = shareUrl;
	}
}
