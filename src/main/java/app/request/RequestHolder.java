package app.request;

/** The request a usage-log event describes: the detector model that served it. */
public final class RequestHolder {
  public final Object model;

  public RequestHolder(Object model) {
    this.model = model;
  }
}
