/*
 * Creates HomeActivityViewLogic for the object graph through its injected constructor. attach
 * looks up the EventBusProvider binding, getDependencies reports it, and get builds the instance,
 * so attach must run before get.
 */
package au.com.renvafen.app.lib.viewlogic;

import au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HomeActivityViewLogic$$InjectAdapter extends Binding<HomeActivityViewLogic> implements Provider<HomeActivityViewLogic> {
    private Binding<EventBusProvider> eventBusProvider;

    public HomeActivityViewLogic$$InjectAdapter() {
        // The false argument means the binding is not a singleton, so each call to get builds a
        // new HomeActivityViewLogic.
        super("au.com.renvafen.app.lib.viewlogic.HomeActivityViewLogic", "members/au.com.renvafen.app.lib.viewlogic.HomeActivityViewLogic", false, HomeActivityViewLogic.class);
    }

    @Override
    public void attach(Linker linker) {
        eventBusProvider = (Binding<EventBusProvider>) linker.requestBinding("au.com.renvafen.app.lib.providers.eventbus.contracts.EventBusProvider", HomeActivityViewLogic.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Added to getBindings because it is a constructor argument; no member-injection
        // dependencies are added.
        getBindings.add(eventBusProvider);
    }

    @Override
    public HomeActivityViewLogic get() {
        HomeActivityViewLogic result = new HomeActivityViewLogic(eventBusProvider.get());
        return result;
    }

}
