/*
 * Lazily builds one shared object graph from DaggerModule and uses it to inject fields of existing
 * objects and to resolve instances by class. Both entry points check the graph first, so whichever
 * is called first creates it with the application context.
 */
package au.com.renvafen.app.lib.dagger;

import android.content.Context;

import au.com.renvafen.app.MainApplication;
import au.com.renvafen.app.lib.providers.eventbus.DefaultEventBusProvider;
import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;
import au.com.renvafen.app.lib.viewlogic.HomeActivityViewLogic;
import au.com.renvafen.app.lib.viewlogic.NavMenuFragmentViewLogic;
import au.com.renvafen.app.ui.activities.HomeActivity;
import au.com.renvafen.app.ui.fragments.NavMenuFragment;

import dagger.ObjectGraph;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Helper class for handling dagger injections.
 */
public final class Dagger
{
	private static ObjectGraph mDaggerGraph;

	public static void inject(Object injectableObject)
	{
		validateGraph();
		mDaggerGraph.inject(injectableObject);
	}

	public static <T>T resolve(Class<T> tClass)
	{
		validateGraph();
		return mDaggerGraph.get(tClass);
	}

	/**
	 * Synchronized so that two first calls on different threads cannot each create a graph.
	 * MainApplication.getContext() must already be available at that point.
	 */
	private static synchronized void validateGraph()
	{
		if(mDaggerGraph == null)
		{
			mDaggerGraph = ObjectGraph.create(new DaggerModule(MainApplication.getContext()));
		}
	}

	/**
	 * Dagger module providing the app-wide bindings
	 */
	@dagger.Module(
			injects =
					{
							HomeActivity.class,
							NavMenuFragment.class,
							HomeActivityViewLogic.class,
							NavMenuFragmentViewLogic.class
					},
			library = true
	)
	@SuppressWarnings("unused") // Let's not complain about Dagger being used
	protected static final class DaggerModule
	{
		private Context mAppContext;

		public DaggerModule(Context appContext)
		{
			mAppContext = appContext;
		}

		@Provides
		@Singleton
        Context provideContext()
		{
            return mAppContext;
        }

		// Because this is a singleton, every object resolved or injected from this graph receives
		// the same DefaultEventBusProvider instance.
		@Provides
		@Singleton
		EventBusProvider provideEventBusProvider()
		{
			return new DefaultEventBusProvider();
		}

	}

}
