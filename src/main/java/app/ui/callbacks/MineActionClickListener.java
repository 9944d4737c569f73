package app.ui.callbacks;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.obmeria.qr.R;
import com.obmeria.qr.base.QRApplication;
import com.obmeria.qr.fragment.MineFragment;
import com.obmeria.qr.utils.ShareUtil;

/** Helper: type 0 shares the app link from MineFragment; any other type dismisses a dialog. */
public final class MineActionClickListener implements View.OnClickListener {
  private final int actionType;
  private final Object target;

  /**
   * The type of target must match actionType. Type 0 expects a MineFragment and any other value
   * expects a Dialog; a mismatch throws ClassCastException.
   */
  public MineActionClickListener(final Object target, final int actionType) {
    this.actionType = actionType;
    this.target = target;
  }

  @Override
  public final void onClick(final View v) {
    switch (actionType) {
      case 0:
        {
          final var fragment = (MineFragment) this.target;
          Intrinsics.checkNotNullParameter(fragment, "this$0");
          final var model = fragment.getViewModel();
          final var activity = fragment.requireActivity();
          model.getClass();
          // The shared text is built from the share_app_uri string and this app's package name.
          ShareUtil.shareText(
              activity,
              Intrinsics.stringPlus(
                  activity.getString(R.string.share_app_uri),
                  QRApplication.getAppContext().getPackageName()));
          break;
        }
      // Every actionType other than 0 takes this branch and only dismisses the dialog.
      default:
        {
          final var dialog = (Dialog) this.target;
          Intrinsics.checkNotNullParameter(dialog, "$dialog");
          dialog.dismiss();
          break;
        }
    }
  }
}
