/*
 * Holds the root of an already-inflated fragment_scan_qr_code layout together with five of its
 * views, including the camera PreviewView. bind is the only way to get an instance, so callers
 * inflate the layout themselves.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.obmeria.qr.R;

/**
 * View binding of fragment_scan_qr_code, in the form the view-binding generator writes.
 */
public final class ScanQrCodeBinding implements ViewBinding {
    private final View rootView;
    public final FrameLayout adBannerLay;
    public final ImageView back;
    public final ImageView flash;
    public final ImageView gallery;
    public final PreviewView previewView;

    private ScanQrCodeBinding(View rootView, FrameLayout adBannerLay, ImageView back, ImageView flash,
                              ImageView gallery, PreviewView previewView) {
        this.rootView = rootView;
        this.adBannerLay = adBannerLay;
        this.back = back;
        this.flash = flash;
        this.gallery = gallery;
        this.previewView = previewView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Nothing here checks the lookups: any of the five ids absent from the given root leaves its
     * field null.
     */
    public static ScanQrCodeBinding bind(View rootView) {
        return new ScanQrCodeBinding(rootView,
                rootView.findViewById(R.id.ad_banner_lay),
                rootView.findViewById(R.id.back),
                rootView.findViewById(R.id.flash),
                rootView.findViewById(R.id.gallery),
                rootView.findViewById(R.id.preview_view));
    }
}
