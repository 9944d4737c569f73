package com.obmeria.qr.fragment;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.binding.HomeBindingBase;

import cd.p_2;

import com.orhanobut.logger.Logger;
import com.obmeria.qr.R;
import com.obmeria.qr.base.QRApplication;
import com.obmeria.qr.service.GlobalConfigService;

import ld.m0;

/**
 * Maps VPN state codes to the home status views: 2 is connected, 1 shows loading, 4 is pending
 * only, and any other value is disconnected.
 */
public final class VpnStateObserver implements Observer {
    public final HomeFragment fragment;

    @Override  // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        HomeFragment fragment = this.fragment;
        Integer state = (Integer) obj;
        Logger.i("connectVpnStates " + state);
        // Stored globally before any view update, so states 1 and 4 are recorded too; a null value
        // is stored and then throws at intValue.
        QRApplication.vpnConnectState = state;
        HomeBindingBase binding = fragment.binding;
        m0 scope;
        p_2 block;
        //2: 连接成功
        if (state.intValue() == 2) {
            fragment.showResultState();
            binding.statusText.setText(fragment.u(R.string.vpn_connect_success));
            binding.statusBackground.setImageResource(R.drawable.ic_connect_bg);
            binding.statusCircle.setImageResource(R.drawable.ic_skyblue_circle);
            binding.statusIcon.setImageResource(R.drawable.ic_connect);
            // Without a user click only the visuals change; the service intent and coroutine are
            // not started.
            if (!fragment.userTriggered) {
                return;
            }
            Intent intent = new Intent(fragment.Z(), GlobalConfigService.class);
            intent.putExtra("type", "CLOSEVPN");
            fragment.Z().startService(intent);
            scope = m0.v;
            block = new HomeFragment$onViewCreated$1$1$1(fragment, null);
        } else {
            //1: 显示加载动画，隐藏状态视图
            if (state.intValue() == 1) {
                fragment.showPendingState();
                HomeBindingBase loadingBinding = fragment.binding;
                // 0 and 8 are View.VISIBLE and View.GONE: the loading view takes the place of the
                // four status views.
                loadingBinding.loadingView.setVisibility(0);
                loadingBinding.statusBackground.setVisibility(8);
                loadingBinding.statusText.setVisibility(8);
                loadingBinding.statusCircle.setVisibility(8);
                loadingBinding.statusIcon.setVisibility(8);
                loadingBinding.loadingView.e();
                return;
            }
            // Unlike state 1, state 4 changes no visibility and shows no loading view.
            if (state.intValue() == 4) {
                fragment.showPendingState();
                return;
            }
            //其余状态: 未连接
            fragment.showResultState();
            binding.statusText.setText(fragment.u(R.string.vpn_not_connect));
            binding.statusBackground.setImageResource(R.drawable.ic_disconnect_bg);
            binding.statusCircle.setImageResource(R.drawable.ic_pink_circle);
            binding.statusIcon.setImageResource(R.drawable.ic_disconnect);
            if (!fragment.userTriggered) {
                return;
            }
            Intent intent = new Intent(fragment.Z(), GlobalConfigService.class);
            intent.putExtra("type", "CLEARVPNMESSAGE");
            fragment.Z().startService(intent);
            scope = m0.v;
            block = new HomeFragment$onViewCreated$1$1$2(fragment, null);
        }
        // Shared launch for the connected and disconnected branches; states 1 and 4 return before
        // reaching it.
        v0.c_2.b(scope, null, null, block, 3, null);
    }

    public VpnStateObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }
}
