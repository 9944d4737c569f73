package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.binding.BaseCreateOrScanBinding;

import com.obmeria.qr.activity.CreateOrScanResultActivity;
import com.obmeria.qr.utils.ShareUtil;
import com.obmeria.qr.viewmodel.CreateOrScanViewModel;

import entity.HistoryEntry;

public final class OpenUrlClickListener implements View.OnClickListener {
    public final BaseCreateOrScanBinding binding;
    public final CreateOrScanResultActivity activity;
    public final HistoryEntry item;

    @Override
    public final void onClick(View view) {
        BaseCreateOrScanBinding this_run = binding;
        Context this$0 = activity;
        HistoryEntry it = item;
        int i = CreateOrScanResultActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this_run, "$this_run");
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        CreateOrScanViewModel viewModel = this_run.viewModel;
        if (viewModel != null) {
            String str = it.content;
            Intrinsics.checkNotNullParameter(str, "value");
            if (!StringsKt.startsWith(str, "http://", false) && !StringsKt.startsWith(str, "https://", false)) {
                viewModel.getStatusCode().setValue(2);
            } else {
                ShareUtil shareUtil = ShareUtil.INSTANCE;
                // The view intent goes through a chooser with an empty title and is started from
                // the activity.
                Uri uri = Uri.parse(str);
                Intent intent = Intent.createChooser(new Intent("android.intent.action.VIEW", uri), "");
                intent.setFlags(276824064);
                this$0.startActivity(intent);
            }
        }
    }

    public OpenUrlClickListener(BaseCreateOrScanBinding binding, CreateOrScanResultActivity activity, HistoryEntry item) {
        this.binding = binding;
        this.activity = activity;
        this.item = item;
    }
}
