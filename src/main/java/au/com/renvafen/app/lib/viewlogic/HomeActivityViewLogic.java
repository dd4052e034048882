package au.com.renvafen.app.lib.viewlogic;

import android.support.v4.app.Fragment;

import au.com.renvafen.app.lib.helpers.WeakProxy;
import au.com.renvafen.app.lib.models.navmenu.NavMenuAction;
import au.com.renvafen.app.lib.models.navmenu.NavMenuActionBrowser;
import au.com.renvafen.app.lib.models.navmenu.NavMenuActionRateApp;
import au.com.renvafen.app.lib.models.navmenu.NavMenuActionShareApp;
import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusListener;
import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;
import au.com.renvafen.app.lib.providers.eventbus.events.NavMenuActionEvent;

import com.squareup.otto.Subscribe;

import javax.inject.Inject;

/**
 * Provides a view logic for HomeActivity to respond to
 *
 */
public class HomeActivityViewLogic implements EventBusListener
{
	/**
	 * Delegate interface
	 */
	public interface ViewLogicDelegate
	{
		void closeNavMenu();

		/**
		 *
		 * @param fragment The fragment instance
		 * @param animate set to true to show a horizontal slide fragment animation
		 */
		void showFragment(Fragment fragment, boolean animate);

		/**
		 * Creates and launches an external activity for using default share dialogs on the Android device
		 * @param shareTitle A String containing content that can be shared via Android
		 * @param shareUrl A String containing a field for the url address if needed, eg: an email address or web url
		 */
		void showShareDialog (String shareTitle, String shareUrl);

		/**
		 * Opens a browser dialog with specified url address
		 * @param rateUrl The URl address for a browser launch
		 */
		void openBrowserUrl (String rateUrl);
	}

	// Class properties
	private ViewLogicDelegate mViewLogicDelegate = WeakProxy.make(null, ViewLogicDelegate.class);

	private EventBusProvider mEventBusProvider;

	@Inject
	public HomeActivityViewLogic(EventBusProvider eventBusProvider)
	{
		mEventBusProvider = eventBusProvider;
	}

	/**
	 * Stores the delegate weakly and registers for bus events
	 */
	public void initViewLogic (ViewLogicDelegate viewLogicDelegate)
	{
		// Wrapped weakly so this logic object does not keep the host Activity alive; the initial
		// null-backed proxy lets calls before init go through without a null check.
		mViewLogicDelegate = WeakProxy.make(viewLogicDelegate, ViewLogicDelegate.class);


		// Registration comes after the delegate is set, so an event delivered right away already
		// reaches the real delegate.
		registerBusEvents();
	}

	/**
	 * Unregister eventbus receiver and all other cleanup
	 */
	public void shutDown()
	{
		// Must be called when the host goes away, otherwise the bus keeps this object and it keeps
		// handling menu events.
		unregisterBusEvents();
	}

	@Override
	public void registerBusEvents()
	{
		mEventBusProvider.register(this);
	}

	@Override
	public void unregisterBusEvents()
	{
		mEventBusProvider.unregister(this);
	}

	/**
	 * listener for NavMenuActionEvent
	 * Called after click on menu item
	 *
	 * @param navMenuActionEvent A NavMenuActionsEvent instance
	 */
	@Subscribe
	public void onNavMenuAction (NavMenuActionEvent navMenuActionEvent)
	{

		// Closer the drawer layout
		mViewLogicDelegate.closeNavMenu ();

		// Get the Navigation action
		NavMenuAction navMenuAction = navMenuActionEvent.getNavMenuAction ();

		// Handle what kind of action this is and carry out required action
		if (navMenuAction instanceof NavMenuActionBrowser)
		{
			// The fragment is built only here, on the main bus event, and shown with animation.
			Fragment fragment = ((NavMenuActionBrowser)navMenuAction).createFragment();

			mViewLogicDelegate.showFragment(fragment, true);
		}
		else if (navMenuAction instanceof NavMenuActionShareApp)
		{
			// Share title and url may be null; they go to the delegate unchanged.
			String shareUrl = ((NavMenuActionShareApp)navMenuAction).getShareUrl ();
			String shareTitle = ((NavMenuActionShareApp)navMenuAction).getShareTitle ();

			mViewLogicDelegate.showShareDialog (shareTitle, shareUrl);
		}
		else if (navMenuAction instanceof NavMenuActionRateApp)
		{
			// Action types not matched above are ignored after the menu has closed.
			String rateUrl = ((NavMenuActionRateApp)navMenuAction).getRateUrl ();

			mViewLogicDelegate.openBrowserUrl(rateUrl);
		}
	}
}
