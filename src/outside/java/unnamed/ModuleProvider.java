package unnamed;

public final class ModuleProvider implements Factory {
  public final AppModule2 module;

  public ModuleProvider(AppModule2 module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Not cached: every get calls the module again, and a null fails immediately.
    CommonEventManager manager = module.provideCommonEventManager();
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }
}
