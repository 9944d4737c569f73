package com.obmeria.qr.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The VPN button's coroutine, launched by InitViewClickListener on the IO dispatcher: the
 * connect or disconnect itself, which posts its tips to the main looper.
 */
final class HomeFragment$initView$3$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeFragment fragment;

    HomeFragment$initView$3$1$1(HomeFragment fragment, Continuation<? super Unit> completion) {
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
final class HomeFragment$onViewCreated$1$1$1 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeFragment fragment;

    HomeFragment$onViewCreated$1$1$1(HomeFragment fragment, Continuation<? super Unit> completion) {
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
final class HomeFragment$onViewCreated$1$1$2 implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    private final HomeFragment fragment;

    HomeFragment$onViewCreated$1$1$2(HomeFragment fragment, Continuation<? super Unit> completion) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        fragment.showInterstitialAd();
        return fragment.waitForAdThenLoad(0, continuation);
    }
}
