package app.barcode2;

/** Where a library's usage log goes: its name, the destination format (0 JSON, 1 proto) and whether it is on. */
public final class EventSettings {
    public final String name;
    public final int destination;
    public final boolean enabled;

    public EventSettings(String name, int destination, boolean enabled) {
        this.name = name;
        this.destination = destination;
        this.enabled = enabled;
    }

    public String getName() {
        return name;
    }

    public int getDestination() {
        return destination;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
