/*
 * Injects the Hilt dependencies into an InjectableActivity when its context becomes available, at
 * most once.
 */
package scanner.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.obmeria.qr.activity.WeblinkActivity;

public class WeblinkContextListener implements OnContextAvailableListener {

  public final InjectableActivity activity;

  public WeblinkContextListener(InjectableActivity injectableActivity) {
    this.activity = injectableActivity;
  }

  @Override
  public void onContextAvailable(Context context) {
    InjectableActivity injectableActivity = activity;
    // The injected flag keeps a later context callback from injecting a second time.
    if (injectableActivity.injected) {
      return;
    }
    // The flag is set before injecting, and generatedComponent builds the component on its first
    // call.
    injectableActivity.injected = true;
    ((WeblinkActivityInjector) injectableActivity.generatedComponent()).inject((WeblinkActivity) injectableActivity);
  }
}
