/*
 * Base type for a binding over a screen with a Lottie animation, a check box, a privacy link text
 * and a start button inside a scroll view; it stores those five views as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class AbstractLottieBinding extends ViewDataBinding {

    public final CheckBox checkBox;
    public final TextView privacyLinkText;
    public final LottieAnimationView animationView;
    public final NestedScrollView scrollView;
    public final TextView startButton;

    /**
     * The component, root and observed-field count go to ViewDataBinding first, because the super
     * constructor must run before any field is assigned.
     */
    public AbstractLottieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
        , android.widget.TextView contentText
        , android.widget.TextView privacyLinkText
        , android.widget.ImageView iconView
        , com.airbnb.lottie.LottieAnimationView animationView
        , androidx.core.widget.NestedScrollView scrollView
        , android.widget.TextView startButton
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.privacyLinkText = privacyLinkText;
        this.animationView = animationView;
        this.scrollView = scrollView;
        this.startButton = startButton;
    }
}
