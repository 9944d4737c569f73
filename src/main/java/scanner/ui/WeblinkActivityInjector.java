package scanner.ui;

import com.obmeria.qr.activity.WeblinkActivity;

/**
 * The activity component from InjectableActivity.generatedComponent() is cast to this interface to inject.
 */
public interface WeblinkActivityInjector {
  void inject(WeblinkActivity activity);
}
