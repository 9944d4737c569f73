package com.obmeria.qr.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The VPN button's coroutine, launched by VpnButtonClickListener on the IO dispatcher: the
 * connect or disconnect itself, which posts its tips to the main looper.
 */
final class ConnectVpnBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeFragment fragment;

    ConnectVpnBlock(HomeFragment fragment, Continuation<? super Unit> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        fragment.connectVpn();
        return Unit.INSTANCE;
    }
}

/**
 * After a user's connect, launched by VpnStateObserver: the VPN interstitial, then the encrypted
 * report once the ad is done.
 */
final class ConnectedReportBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeFragment fragment;

    ConnectedReportBlock(HomeFragment fragment, Continuation<? super Unit> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        fragment.showInterstitialAd();
        return fragment.waitForAdThenLoad(1, continuation);
    }
}

/**
 * After a user's disconnect: the VPN interstitial, then the unencrypted report.
 */
final class DisconnectedReportBlock implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeFragment fragment;

    DisconnectedReportBlock(HomeFragment fragment, Continuation<? super Unit> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        fragment.showInterstitialAd();
        return fragment.waitForAdThenLoad(0, continuation);
    }
}
