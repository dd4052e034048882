package au.com.renvafen.app.lib.providers.eventbus.contracts;

import au.com.renvafen.app.lib.models.navmenu.NavMenuAction;

/**
 * Simple contract for wrapping eventbus implementations to provider classes
 */
public interface EventBusProvider
{
    /**
     * Objects must be registered before they can receive posted events through their subscriber
     * methods.
     */
    void register (Object object);
    void unregister (Object object);
    /**
     * Delivers the action wrapped in a NavMenuActionEvent to registered subscribers.
     */
    void postNavMenuAction(NavMenuAction navAction);
}
