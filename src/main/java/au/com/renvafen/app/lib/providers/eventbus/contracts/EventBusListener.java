package au.com.renvafen.app.lib.providers.eventbus.contracts;

/**
 * Interface definition for eventbus activity/fragment listener classes
 */
public interface EventBusListener
{
	/**
	 * Component initialization method
	 */
	void registerBusEvents ();
	/**
	 * Must pair with registerBusEvents; a listener left registered stays reachable from the bus
	 * and keeps receiving events.
	 */
	void unregisterBusEvents ();
}
