/*
 * Factory whose get asks the AppModule for its CommonEventManager and passes the result through
 * Preconditions.checkNotNull before returning it.
 */
package unnamed;

public final class ModuleProvider implements Factory {
  public final AppModule module;

  public ModuleProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    CommonEventManager manager = module.provideCommonEventManager();
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
