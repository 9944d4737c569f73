/*
 * Reacts to VPN state values, delivered as Integers, by recording the latest one in
 * QRApplication.lastVpnState and restyling the fragment's status views. State 2 shows the
 * connected look, 1 swaps the status views for a playing loading animation, 4 only calls
 * showPendingState, and any other value shows the not-connected look. In the state 2 branch and
 * the fallback branch, it also sends GlobalConfigService a typed intent and launches a report
 * block in GlobalScope, but only when userTriggered is set. That flag is set by the VPN button's
 * click listener.
 */
package com.obmeria.qr.fragment;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import app.binding.HomeBindingBase;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import com.orhanobut.logger.Logger;
import com.obmeria.qr.R;
import com.obmeria.qr.base.QRApplication;
import com.obmeria.qr.service.GlobalConfigService;


public final class VpnStateObserver implements Observer {
    public final HomeFragment fragment;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        Integer state = (Integer) obj;
        Logger.i("connectVpnStates " + state);
        // Stored before any branch, so every value is recorded, including 1 and 4, which return
        // early.
        QRApplication.lastVpnState = state;
        HomeBindingBase binding = fragment.binding;
        CoroutineScope scope;
        Function2 block;
        //2: 连接成功
        if (state.intValue() == 2) {
            fragment.hideLoading();
            binding.vpnStateTip.setText(fragment.getString(R.string.vpn_connect_success));
            binding.vpnConnectBackground.setImageResource(R.drawable.ic_connect_bg);
            binding.vpnStateBackground.setImageResource(R.drawable.ic_skyblue_circle);
            binding.vpnConnectState.setImageResource(R.drawable.ic_connect);
            // Without a user tap, the UI update is all that happens and no intent or report
            // follows. This method never clears the flag, so once it is set, each later connected
            // state sends them again.
            if (!fragment.userTriggered) {
                return;
            }
            Intent intent = new Intent(fragment.requireContext(), GlobalConfigService.class);
            intent.putExtra("type", "CLOSEVPN");
            fragment.requireContext().startService(intent);
            // The scope and block are chosen per branch and launched once, at the end of the
            // method.
            scope = GlobalScope.INSTANCE;
            block = new ConnectedReportBlock(fragment, null);
        } else {
            //1: 显示加载动画，隐藏状态视图
            if (state.intValue() == 1) {
                fragment.showPendingState();
                HomeBindingBase loadingBinding = fragment.binding;
                // The loading view takes the place of the four status views.
                loadingBinding.vpnConnecting.setVisibility(View.VISIBLE);
                loadingBinding.vpnConnectBackground.setVisibility(View.GONE);
                loadingBinding.vpnStateTip.setVisibility(View.GONE);
                loadingBinding.vpnStateBackground.setVisibility(View.GONE);
                loadingBinding.vpnConnectState.setVisibility(View.GONE);
                loadingBinding.vpnConnecting.playAnimation();
                return;
            }
            // State 4 shows the pending state without changing any view visibility or starting the
            // animation.
            if (state.intValue() == 4) {
                fragment.showPendingState();
                return;
            }
            //其余状态: 未连接
            fragment.hideLoading();
            binding.vpnStateTip.setText(fragment.getString(R.string.vpn_not_connect));
            binding.vpnConnectBackground.setImageResource(R.drawable.ic_disconnect_bg);
            binding.vpnStateBackground.setImageResource(R.drawable.ic_pink_circle);
            binding.vpnConnectState.setImageResource(R.drawable.ic_disconnect);
            // As in the connected branch, the intent and report are sent only after a user tap.
            if (!fragment.userTriggered) {
                return;
            }
            Intent intent = new Intent(fragment.requireContext(), GlobalConfigService.class);
            intent.putExtra("type", "CLEARVPNMESSAGE");
            fragment.requireContext().startService(intent);
            scope = GlobalScope.INSTANCE;
            block = new DisconnectedReportBlock(fragment, null);
        }
        // GlobalScope with an empty context runs the block on the default dispatcher, and the
        // block outlives the fragment.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    public VpnStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
