/*
 * Counts down the launch delay in one-second ticks, logging the time left and asking
 * LaunchActivity to finish when it ends.
 */
package ui;


import android.os.CountDownTimer;

import com.orhanobut.logger.Logger;
import com.obmeria.qr.LaunchActivity;

import java.util.Objects;

public final class LaunchCountdownTimer extends CountDownTimer {
    public final LaunchActivity activity;

    @Override
    public void onFinish() {
        Objects.requireNonNull(activity);
        Logger.t(activity.tag).v("CountDownTimer finish");
        LaunchActivity.finishIfReady(activity);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adds one to the whole seconds: 2500 ms left logs 3s, since 2500 / 1000 is 2.
        Logger.t(activity.tag).v(new StringBuilder("seconds remaining: ").append(millisUntilFinished / 1000 + 1L).append('s').toString());
    }

    public LaunchCountdownTimer(LaunchActivity launchActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        activity = launchActivity;
    }
}
