/*
 * Binding factory that builds a TopTrendingApiManager from the HomePageModule. It passes in the
 * AnaWidgetApi obtained from the provider on each get call.
 */
package unnamed;

import javax.inject.Provider;

public final class ModuleProvidesFactory implements BindingFactory {

    public final HomePageModule module;

    public final Provider<AnaWidgetApi> apiProvider;

    public ModuleProvidesFactory(HomePageModule homePageModule, Provider<AnaWidgetApi> provider) {
        this.module = homePageModule;
        this.apiProvider = provider;
    }

    @Override
    public Object get() {
        TopTrendingApiManager provideTopTrendingApiManager = this.module.provideTopTrendingApiManager(this.apiProvider.get());
        // Checks the module's result against null, with a message stating that a non-@Nullable
        // @Provides method must not return null.
        ProvisionChecks.checkNotNull(provideTopTrendingApiManager, "Cannot return null from a non-@Nullable @Provides method");
        return provideTopTrendingApiManager;
    }
}
