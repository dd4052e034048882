/*
 * Registers this module's two providers with the object graph. The constructor passes the module
 * class and the classes it may inject to the base adapter. getBindings then adds one binding for
 * each provided type, keyed by its fully qualified type name. Each binding keeps the module
 * instance and, when asked for a value, calls the matching provide method on it, so the module's
 * own methods decide what is returned.
 */
package au.com.renvafen.app.lib.dagger;

import android.content.Context;

import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class Dagger$DaggerModule$$ModuleAdapter extends ModuleAdapter<Dagger.DaggerModule> {

    private static final String[] INJECTS =
	{
		"members/au.com.renvafen.app.ui.activities.HomeActivity",
		"members/au.com.renvafen.app.ui.fragments.NavMenuFragment",
		"members/au.com.renvafen.app.lib.viewlogic.HomeActivityViewLogic",
		"members/au.com.renvafen.app.lib.viewlogic.NavMenuFragmentViewLogic",
	};

    private static final Class<?>[] STATIC_INJECTIONS =
	{
	};

    private static final Class<?>[] INCLUDES =
	{
	};

    public Dagger$DaggerModule$$ModuleAdapter() {
        // The empty static-injection and include arrays mean no static fields are injected and no
        // other modules are pulled in by this module.
        super(Dagger.DaggerModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    @Override
    public void getBindings(BindingsGroup bindings, Dagger.DaggerModule module) {
        // These string keys must exactly equal the keys that dependents request, such as the
        // EventBusProvider key used by the HomeActivityViewLogic adapter.
        bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
        bindings.contributeProvidesBinding("au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider", new ProvideEventBusProviderProvidesAdapter(module));
    }

    public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        private final Dagger.DaggerModule module;

        public ProvideContextProvidesAdapter(Dagger.DaggerModule module) {
            // The true argument marks the binding as a singleton, matching @Singleton on
            // provideContext, so the graph keeps the first value returned.
            super("android.content.Context", true, "au.com.renvafen.app.lib.dagger.Dagger.DaggerModule", "provideContext");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public Context get() {
            return module.provideContext();
        }
    }

    public static final class ProvideEventBusProviderProvidesAdapter extends ProvidesBinding<EventBusProvider> implements Provider<EventBusProvider> {
        private final Dagger.DaggerModule module;

        public ProvideEventBusProviderProvidesAdapter(Dagger.DaggerModule module) {
            super("au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider", true, "au.com.renvafen.app.lib.dagger.Dagger.DaggerModule", "provideEventBusProvider");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public EventBusProvider get() {
            return module.provideEventBusProvider();
        }
    }
}
