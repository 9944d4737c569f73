/*
 * A content provider whose only job is its onCreate hook. It builds the process-wide MlKitContext
 * once, with a component container holding the application Context, the MlKitContext itself and
 * the InstanceIdProvider component. It serves no data: every query or change method returns null
 * or 0.
 */
package mlkit.impl;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import java.util.Collections;

/** Sets up the MlKitContext when the app starts (declared in the manifest). */
public class MlKitInitProvider extends ContentProvider {
  @Override
  public boolean onCreate() {
    // Taking the application context keeps the container from holding on to a shorter-lived
    // context.
    Context context = getContext().getApplicationContext();
    // The lock together with the null check means only the first caller creates the instance; a
    // later onCreate leaves it unchanged.
    synchronized (MlKitContext.LOCK) {
      if (MlKitContext.instance == null) {
        MlKitContext mlKitContext = new MlKitContext();
        // Runnable::run delivers container work on the calling thread, and the empty list adds no
        // registrars beyond the three components listed here.
        mlKitContext.componentContainer = new ComponentRuntime(Runnable::run, Collections.emptyList(),
            Component.of(context, Context.class), Component.of(mlKitContext, MlKitContext.class),
            InstanceIdProvider.COMPONENT);
        // The instance is published only after its container is set, still under the lock.
        MlKitContext.instance = mlKitContext;
      }
    }
    // Returning false tells the system the provider did not load, although the setup above has
    // already run.
    return false;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    // The provider exposes no content, so queries always return null.
    return null;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
