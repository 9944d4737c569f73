/*
 * Holds the home screen's views as public final fields and inflates the fragment_home layout into
 * a binding with the default component.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class HomeBindingBase extends ViewDataBinding {
    public final FrameLayout adBannerLay;
    /**
     * RecyclerView from the home_recyclerview id; its adapter and layout manager are not set here.
     */
    public final RecyclerView homeRecyclerView;
    public final ImageView scanBackground;
    public final ImageView vpnConnectBackground;
    public final ImageView vpnConnectState;
    /**
     * Lottie animation view mapped from the vpn_connecting id.
     */
    public final LottieAnimationView vpnConnecting;
    public final ImageView vpnStateBackground;
    public final TextView vpnStateTip;

    public HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adBannerLay
        , RecyclerView homeRecyclerView
        , TextView homeTitle
        , ImageView scanBackground
        , ImageView vpnConnectBg
        , ImageView vpnConnectState
        , LottieAnimationView vpnConnecting
        , ImageView vpnStateBg
        , TextView vpnStateTip
    ) {
        // Passes the local field count up; the home binding passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.adBannerLay = adBannerLay;
        this.homeRecyclerView = homeRecyclerView;
        this.scanBackground = scanBackground;
        // The Bg parameters are stored under the Background field names.
        this.vpnConnectBackground = vpnConnectBg;
        this.vpnConnectState = vpnConnectState;
        this.vpnConnecting = vpnConnecting;
        this.vpnStateBackground = vpnStateBg;
        this.vpnStateTip = vpnStateTip;
    }

    public static final int defaultIndex = 0;

    /**
     * Only a three-argument inflate is offered; root gives layout parameters and, when
     * attachToRoot is true, receives the view.
     */
    public static HomeBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<HomeBindingBase>inflateInternal(inflater, com.obmeria.qr.R.layout.fragment_home, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
