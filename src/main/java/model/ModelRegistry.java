/*
 * Builds, once in the constructor, a map from each registration's model class to its decoder
 * provider.
 */
package model;

import com.google.firebase.inject.Provider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Maps remote model classes to their registered sources.
 */
public class ModelRegistry {
  public final Map decoders;

  public ModelRegistry(Set<Registration> registrations) {
    decoders = new HashMap<>();
    // A later registration for the same class replaces an earlier one, so with duplicates the
    // winner depends on the set's iteration order.
    for (Registration registration : registrations) {
      decoders.put(registration.modelClass, registration.decoderFactory);
    }
  }

  public static class Registration {
    public final Class modelClass;
    public final Provider decoderFactory;

    public <RemoteT extends RemoteModel> Registration(
            Class<RemoteT> modelClass, Provider<Object> decoderFactory) {
      this.modelClass = modelClass;
      this.decoderFactory = decoderFactory;
    }
  }
}
