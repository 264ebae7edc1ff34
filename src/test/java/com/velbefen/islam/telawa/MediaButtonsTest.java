/*
 * Drives the player through system media-button broadcasts and checks what each key does to
 * playback and to the proxy reads that Host records. press sends an ACTION_MEDIA_BUTTON broadcast
 * carrying a key-down event, then drains the main looper so the receiver has run before the test
 * starts waiting. position reads the offset from the controller's shared MediaPlayer. The single
 * test walks one ordered sequence of keys, and each wait counts on the reads made by the steps
 * before it.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.velbefen.islam.telawa.playback.MediaPlayerController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Media buttons reach RemoteControlReceiver as the manifest declares it.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaButtonsTest {

    private static void press(int keyCode) {
        // Only a key-down event is sent, and no matching key-up follows it.
        Host.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        // Idling the main looper delivers the broadcast now instead of leaving it in the queue.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int position() {
        return MediaPlayerController.getInstance().getMediaPlayer().getCurrentPosition();
    }

    @Test
    public void theMediaButtonsDriveThePlayer() throws Exception {
        Host.setUpPlaying(60000);
        Host.listen("Sdiss", "Surat_El_Nass");
        Host.waitFor("playing", Host::playing);

        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        Host.waitFor("paused", () -> !Host.playing());
        // Play goes through the controller's play, which starts the surah again.
        press(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        // A read count of 2 tells this play apart from the first one, so the wait cannot pass on
        // the earlier playing state.
        Host.waitFor("playing", () -> Host.reads.size() == 2 && Host.playing());
        press(KeyEvent.KEYCODE_MEDIA_PAUSE);
        Host.waitFor("paused", () -> !Host.playing());
        press(KeyEvent.KEYCODE_MEDIA_PLAY);
        Host.waitFor("playing", () -> Host.reads.size() == 3 && Host.playing());

        press(KeyEvent.KEYCODE_MEDIA_NEXT);
        Host.waitFor("the next surah", () -> Host.reads.size() == 4 && Host.playing());
        // From An-Nas (114) the next key lands on 001, so the order wraps around; the previous key
        // then goes back to 114.
        assertTrue(Host.reads.get(3).startsWith("200 " + Host.proxied("sdiss/telawa/001.mp3")));
        press(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
        Host.waitFor("the previous surah", () -> Host.reads.size() == 5 && Host.playing());
        assertTrue(Host.reads.get(4).startsWith("200 " + Host.proxied("sdiss/telawa/114.mp3")));

        // Lets 2000 ms of looper time pass so that the rewind below has room to bring the position
        // back under 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        press(KeyEvent.KEYCODE_MEDIA_FAST_FORWARD);
        // A real sleep, not a looper idle, gives the player time before the position is read.
        Thread.sleep(200);
        assertTrue(Host.playing() && position() >= 2000);
        press(KeyEvent.KEYCODE_MEDIA_REWIND);
        Host.waitFor("the rewind", () -> position() < 2000);

        press(KeyEvent.KEYCODE_MEDIA_STOP);
        Host.waitFor("stopped", () -> MediaPlayerController.getInstance().getMediaPlayer() == null);
        // Stopping makes no new read, so the count stays at the five plays made above.
        assertEquals(5, Host.reads.size());
        // A second stop, with nothing playing, is harmless.
        press(KeyEvent.KEYCODE_MEDIA_STOP);
    }
}
