package au.com.renvafen.app;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for the helpers and the Dagger graph, which have no other.
 */
public class MainApplication extends Application
{
	/**
	 * Null until onCreate runs, so anything that reads it earlier gets null.
	 */
	private static Context sContext;

	public static Context getContext()
	{
		return sContext;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		sContext = getApplicationContext();
	}
}
