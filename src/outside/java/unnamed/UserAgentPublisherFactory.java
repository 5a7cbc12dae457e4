/*
 * Shared singleton ComponentFactory that builds a DefaultUserAgentPublisher from the container's
 * set of UserAgentLibrary entries and the global library version registrar.
 */
package unnamed;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;

public final class UserAgentPublisherFactory implements ComponentFactory {

  public static final UserAgentPublisherFactory instance = new UserAgentPublisherFactory();

  @Override
  public Object create(ComponentContainer componentContainer) {
    return new DefaultUserAgentPublisher(
        componentContainer.setOf(UserAgentLibrary.class), GlobalLibraryVersionRegistrar.getInstance());
  }
}
