/*
 * Checks that a ringing call, an active call and the becoming-noisy broadcast each pause playback,
 * with playback resumed between them through PlaybackController.play.
 */
package com.velbefen.islam.telawa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.velbefen.islam.telawa.core.PlaybackController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A call, or unplugged headphones, pause the recitation.
 */
@RunWith(RobolectricTestRunner.class)
public class InterruptionsTest {

    @Test
    public void aCallOrUnpluggedHeadphonesPause() throws Exception {
        // 60 s of audio, so the surah cannot end and advance during the test.
        Host.setUpPlaying(60000);
        Host.listen("Bassat", "Surat_El_Fateha");
        Host.waitFor("playing", Host::playing);
        TelephonyManager phone = (TelephonyManager) Host.app().getSystemService(Context.TELEPHONY_SERVICE);

        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Host.waitFor("paused by the ringing", () -> !Host.playing());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        // Resumed through the controller before the next interruption, so each pause is seen
        // starting from a playing state.
        PlaybackController.getInstance().play();
        Host.waitFor("playing", Host::playing);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        Host.waitFor("paused by the call", () -> !Host.playing());

        PlaybackController.getInstance().play();
        Host.waitFor("playing", Host::playing);
        // Delivered on the main looper to whichever receiver is registered for this action, such
        // as BecomingNoisyReceiver, which calls pausePlayback.
        Host.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        Host.waitFor("paused by the headphones", () -> !Host.playing());
    }
}
