/*
 * Factory whose get fetches a fresh HeaderInterceptor from the provider on each call and asks the
 * module to build a RetrofitProvider from it. A null result fails instead of being returned.
 */
package unnamed;

import javax.inject.Provider;

public final class ProvidesDependencyFactory implements Factory {
  public final AppModule module;

  public final Provider<HeaderInterceptor> provider;

  public ProvidesDependencyFactory(AppModule module, Provider<HeaderInterceptor> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Object get() {
    RetrofitProvider retrofitProvider = module.provideRetrofitProvider(provider.get());
    Preconditions.checkNotNull(retrofitProvider, "Cannot return null from a non-@Nullable @Provides method");
    return retrofitProvider;
  }
}
