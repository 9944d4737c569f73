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
        MoreActivity this$0 = activity;
        WebLinkBean bean = this.bean;
        int i = MoreActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(bean, "$bean");
        // The extras use the keys showType, showTypeTitle and inputContent. These keys must match
        // what WeblinkActivity reads.
        Intent intent = new Intent(this$0, WeblinkActivity.class);
        int str = bean.showType;
        intent.putExtra("showType", str);
        intent.putExtra("showTypeTitle", bean.titleRes);
        intent.putExtra("inputContent", bean.inputContent);
        this$0.startActivity(intent);
        AdConfig adConfig = AdConfig.INSTANCE;
        // The ad is requested only after startActivity, and only while AdConfig.adsEnabled is set.
        if (AdConfig.adsEnabled) {
            AdUtil.showAdDefault(AdUtil.INSTANCE, this$0, null, 2);
        }
    }

    public WeblinkLaunchClickListener(MoreActivity moreActivity, WebLinkBean webLinkBean) {
        this.activity = moreActivity;
        this.bean = webLinkBean;
    }
}
