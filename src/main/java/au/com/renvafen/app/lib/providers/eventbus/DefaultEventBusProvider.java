/*
 * Implements the event bus contract with one Otto Bus per instance. Register and unregister pass
 * straight through. A nav menu action is wrapped in a NavMenuActionEvent before posting, so
 * subscribers receive the event type, not the raw action.
 */
package au.com.renvafen.app.lib.providers.eventbus;

import au.com.renvafen.app.lib.models.navmenu.NavMenuAction;
import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;
import au.com.renvafen.app.lib.providers.eventbus.events.NavMenuActionEvent;

import com.squareup.otto.Bus;

/**
 * EventBusProvider over Otto's Bus, which delivers on the main thread.
 */
public class DefaultEventBusProvider implements EventBusProvider
{
	private final Bus mBus = new Bus();

	@Override
	public void register(Object object)
	{
		mBus.register(object);
	}

	@Override
	public void unregister(Object object)
	{
		mBus.unregister(object);
	}

	@Override
	public void postNavMenuAction(NavMenuAction navAction)
	{
		mBus.post(new NavMenuActionEvent(navAction));
	}
}
