package app.model;

/** A detector model; the thick client runs inside the app, the thin one in a shared module. */
public final class InitializableModel {
  public final boolean useThickClient;

  public InitializableModel(boolean useThickClient) {
    this.useThickClient = useThickClient;
  }
}
