/*
 * Handles a tap on the VPN button by setting the fragment's userTriggered flag, which
 * VpnStateObserver checks before it sends service intents and reports. It then launches
 * ConnectVpnBlock in GlobalScope on the IO dispatcher, so the work runs off the main thread and is
 * not tied to the fragment's lifecycle.
 */
package com.obmeria.qr.fragment;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class VpnButtonClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        HomeFragment fragment = this.fragment;
        //标记本次状态变化由用户点击触发
        if (!fragment.userTriggered) {
            fragment.userTriggered = true;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConnectVpnBlock(fragment, null));
    }

    public VpnButtonClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
