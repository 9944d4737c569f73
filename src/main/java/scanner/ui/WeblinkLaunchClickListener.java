/*
 * Opens WeblinkActivity for a chosen WebLinkBean from MoreActivity and may then show an ad.
 */
package scanner.ui;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.view.View;

import com.obmeria.qr.activity.MoreActivity;
import com.obmeria.qr.activity.WeblinkActivity;
import com.obmeria.qr.ad.AdUtil;

import bean.WebLinkBean;
import ui2.AdConfig;

public final class WeblinkLaunchClickListener implements View.OnClickListener {
    public final MoreActivity activity;
    public final WebLinkBean bean;

    @Override
    public final void onClick(View view) {
        MoreActivity activity = this.activity;
        WebLinkBean bean = this.bean;
        // Both the activity and the bean must be non-null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        Intent intent = new Intent(activity, WeblinkActivity.class);
        // The bean's show type, title resource and prefilled input are passed as extras, which the
        // started activity reads under these exact keys.
        intent.putExtra("showType", bean.showType);
        intent.putExtra("showTypeTitle", bean.titleRes);
        intent.putExtra("inputContent", bean.inputContent);
        activity.startActivity(intent);
        // The ad is requested only after startActivity, and only while AdConfig.openPagead is set.
        if (AdConfig.openPagead) {
            AdUtil.INSTANCE.showAd(activity, null);
        }
    }

    public WeblinkLaunchClickListener(MoreActivity moreActivity, WebLinkBean webLinkBean) {
        this.activity = moreActivity;
        this.bean = webLinkBean;
    }
}
