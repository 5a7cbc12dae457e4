/*
 * Component factory whose create builds a new FirebasePerformance from the container's FirebaseApp
 * and the Remote Config instance for the "fireperf" namespace. The class holds no state, so one
 * shared INSTANCE serves every call.
 */
package unnamed;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public final class FirebasePerformanceRegistrar implements ComponentFactory {
  public static final ComponentFactory INSTANCE = new FirebasePerformanceRegistrar();

  @Override
  public final Object create(ComponentContainer c) {
    return new FirebasePerformance(
        c.get(FirebaseApp.class),
        c.get(RemoteConfigComponent.class).get("fireperf"));
  }
}
