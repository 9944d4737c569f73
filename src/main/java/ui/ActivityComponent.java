package ui;

import com.obmeria.qr.MainActivity;

/**
 * Injects the members of {@link MainActivity}.
 */
public interface ActivityComponent {
    /**
     * Called from MainActivityInjector, at most once per activity because of the injected flag.
     */
    void injectActivity(MainActivity activity);
}
