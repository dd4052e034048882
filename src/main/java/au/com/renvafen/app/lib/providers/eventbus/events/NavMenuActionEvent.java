/*
 * Carries one NavMenuAction as a bus event. HomeActivityViewLogic.onNavMenuAction subscribes to
 * this type and reads the action back.
 */
package au.com.renvafen.app.lib.providers.eventbus.events;

import au.com.renvafen.app.lib.models.navmenu.NavMenuAction;

public class NavMenuActionEvent
{
    private NavMenuAction mNavMenuAction;

    public NavMenuAction getNavMenuAction()
    {
        return mNavMenuAction;
    }

    public NavMenuActionEvent(NavMenuAction navMenuAction)
    {
        mNavMenuAction = navMenuAction;
    }

}
