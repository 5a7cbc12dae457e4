/*
 * Builds a registration component by hand. A Builder gathers a module and an app-level
 * dependencies object, and build hands both to the constructor. The constructor chains providers:
 * an API from the client, a repository from the API and a context, and a presenter from the
 * repository, session manager, event logger and executors. Nested adapters turn each dependencies
 * method into a Provider, while the API, repository and presenter factories are wrapped so each
 * builds at most once per component.
 */
package unnamed;

import android.content.Context;

import com.taldavo.android.registration.RegistrationScreen;

import javax.inject.Provider;

/** Component for the registration screen; app-level objects come from {@link AppComponentDependencies}. */
public final class AppComponent6 implements RegistrationComponent {
  /**
   * Public and assigned in the constructor; each is null until the constructor has reached its
   * assignment.
   */
  public Provider<ApiClient> apiClientProvider;
  public Provider<RegistrationApi> registrationApiProvider;
  public Provider<Context> contextProvider;
  public Provider<RegistrationRepository> registrationRepositoryProvider;
  public Provider<SessionManager> sessionManagerProvider;
  public Provider<EventLogger> eventLoggerProvider;
  public Provider<AppExecutors> appExecutorsProvider;
  public Provider<RegistrationPresenter> registrationPresenterProvider;

  /**
   * Providers are built before the ones that consume them. DoubleCheck wraps make the API,
   * repository and presenter single instances per component; the dependency-backed providers call
   * through on every get.
   */
  public AppComponent6(DependencyModule dependencyModule, AppComponentDependencies dependencies, BuilderMarker marker) {
    // Uncached: each get asks the dependencies again and fails if they return null.
    apiClientProvider = new ApiClientProvider(dependencies);
    // The factory below receives this local reference, so reassigning the field later would not
    // change what the already-built factory holds.
    Provider<ApiClient> apiClient = apiClientProvider;
    // Must follow the apiClientProvider assignment, because the factory captures the provider
    // object now rather than reading the field later.
    registrationApiProvider = DoubleCheck.provider(new RegistrationApiFactory(dependencyModule, apiClient));
    contextProvider = new ContextProvider(dependencies);
    Provider<RegistrationApi> registrationApi = registrationApiProvider;
    Provider<Context> context = contextProvider;
    // Takes the cached API provider, so the repository and anything else using
    // registrationApiProvider share one API instance.
    registrationRepositoryProvider = DoubleCheck.provider(new RegistrationRepositoryFactory(dependencyModule, registrationApi, context));
    sessionManagerProvider = new SessionManagerProvider(dependencies);
    eventLoggerProvider = new EventLoggerProvider(dependencies);
    appExecutorsProvider = new AppExecutorsProvider(dependencies);
    Provider<RegistrationRepository> registrationRepository = registrationRepositoryProvider;
    Provider<SessionManager> sessionManager = sessionManagerProvider;
    Provider<EventLogger> eventLogger = eventLoggerProvider;
    Provider<AppExecutors> appExecutors = appExecutorsProvider;
    // Built last because it needs the cached repository. Session manager, logger and executors are
    // passed uncached, so each get on them goes back to the dependencies object.
    registrationPresenterProvider = DoubleCheck.provider(
        new RegistrationPresenterFactory(dependencyModule, registrationRepository, sessionManager, eventLogger, appExecutors));
  }

  /**
   * The body is empty, so calling it sets nothing on the screen.
   */
  public void inject(RegistrationScreen registrationScreen) {}

  /**
   * Every nested provider forwards to one AppComponentDependencies method per get and rejects a
   * null result with the given message.
   */
  private static class AppExecutorsProvider implements Provider {
    public final AppComponentDependencies component;

    /**
     * The component is not null-checked here; a null one fails with NullPointerException at the
     * first get instead.
     */
    public AppExecutorsProvider(AppComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      AppExecutors executors = component.appExecutors();
      // Checked on every get, since nothing is cached in this adapter.
      Preconditions.checkNotNull(executors, "Cannot return null from a non-@Nullable component method");
      return executors;
    }
  }

  private static class EventLoggerProvider implements Provider {
    public final AppComponentDependencies component;

    public EventLoggerProvider(AppComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      EventLogger logger = component.eventLogger();
      Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
      return logger;
    }
  }

  private static class SessionManagerProvider implements Provider {
    public final AppComponentDependencies component;

    public SessionManagerProvider(AppComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      SessionManager manager = component.sessionManager();
      Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable component method");
      return manager;
    }
  }

  private static class ContextProvider implements Provider {
    public final AppComponentDependencies component;

    public ContextProvider(AppComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      Context context = component.context();
      Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  private static class ApiClientProvider implements Provider {
    public final AppComponentDependencies component;

    public ApiClientProvider(AppComponentDependencies component) {
      this.component = component;
    }

    @Override
    public Object get() {
      ApiClient client = component.apiClient();
      Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable component method");
      return client;
    }
  }

  /**
   * dependencyModule is optional, and build supplies a new one when unset.
   * appComponentDependencies is required. Both setters reject null at once.
   */
  public static final class Builder {
    public DependencyModule dependencyModule;
    public AppComponentDependencies appComponentDependencies;

    public Builder() {}

    /**
     * A second call replaces the earlier module. A null argument throws before the field is
     * touched, so an earlier value survives.
     */
    public Builder dependencyModule(DependencyModule dependencyModule) {
      if (dependencyModule == null) {
        throw new NullPointerException();
      }
      this.dependencyModule = dependencyModule;
      return this;
    }

    /**
     * The marker is ignored, so this behaves like the no-argument constructor.
     */
    public Builder(BuilderMarker marker) {}

    /**
     * Same replace-or-throw rule as dependencyModule; a builder with this never called cannot
     * build.
     */
    public Builder appComponentDependencies(AppComponentDependencies appComponentDependencies) {
      if (appComponentDependencies == null) {
        throw new NullPointerException();
      }
      this.appComponentDependencies = appComponentDependencies;
      return this;
    }

    public RegistrationComponent build() {
      // The default is stored in the field, so a builder reused for a second build passes the same
      // module instance to both components.
      if (dependencyModule == null) {
        dependencyModule = new DependencyModule();
      }
      // Fails here if appComponentDependencies was never set.
      Preconditions.checkBuilderRequirement(appComponentDependencies, AppComponentDependencies.class);
      // null goes in as the marker, which the constructor never reads.
      return new AppComponent6(dependencyModule, appComponentDependencies, null);
    }
  }
}
