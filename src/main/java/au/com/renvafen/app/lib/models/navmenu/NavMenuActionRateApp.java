package au.com.renvafen.app.lib.models.navmenu;

/**
 * Hosts NavMenu action specific info for opening the app rating url
 */
@SuppressWarnings("unused")
public class NavMenuActionRateApp implements NavMenuAction
{
    /**
     * Handed straight to openBrowserUrl in HomeActivityViewLogic with no validation.
     */
    private String mRateUrl;

    public String getRateUrl()
    {
        return mRateUrl;
    }

    public NavMenuActionRateApp (String rateUrl)
    {
        mRateUrl = rateUrl;
    }
}
