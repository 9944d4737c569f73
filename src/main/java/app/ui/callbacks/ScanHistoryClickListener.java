/*
 * Forwards a click on the bound view to openScanFromHistory on the view model of
 * ScanHistoryResultFragment, passing the fragment itself.
 */
package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.obmeria.qr.fragment.ScanHistoryResultFragment;

/** Helper: forwards the click to the view model of ScanHistoryResultFragment. */
public final class ScanHistoryClickListener implements View.OnClickListener {
  private final ScanHistoryResultFragment fragment;

  public ScanHistoryClickListener(final ScanHistoryResultFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(final View v) {
    final var fragment = this.fragment;
    // The Kotlin intrinsic throws NullPointerException if the captured fragment is null.
    Intrinsics.checkNotNullParameter(fragment, "this$0");
    fragment.getViewModel().openScanFromHistory(fragment);
  }
}
