/*
 * Checks what MediaPlayerController does when a recitation ends or fails to start, using Host's
 * simulated player and proxy.
 */
package com.velbefen.islam.telawa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * What follows the end, or a failed start, of a recitation.
 */
@RunWith(RobolectricTestRunner.class)
public class ContinuousPlayTest {

    @Before
    public void setUp() throws Exception {
        // Each fetched item reports 1000 ms of audio, so a track ends within one 1500 ms advance
        // of the main looper.
        Host.setUpPlaying(1000);
    }



    @Test
    public void theNextSurahFollowsTheEndOfOneUnlessPlayContinueIsOff() throws Exception {
        Host.listen("Adjami", "Surat_El_Falak");
        Host.waitFor("playing", () -> Host.reads.size() == 1 && Host.playing());
        // Advancing the main looper 1500 ms passes the 1000 ms end of El Falak. onCompletion runs
        // and, with play-continue on, moves to the last surah, read as 114.mp3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Host.waitFor("the next surah", () -> Host.reads.size() == 2 && Host.playing());
        assertTrue(Host.reads.get(1).startsWith("200 " + Host.proxied("adjami/telawa/114.mp3")));

        // Turning play-continue off takes effect at the next end of a track, because onCompletion
        // reads the preference every time.
        TelawaApplication.getDefaultPreferences().edit()
                .putBoolean(Host.app().getString(R.string.pref_key_play_continue), false).commit();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // The sleep and the idle give any start issued off the main thread time to show up in
        // reads before the count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Host.reads.size());
        assertFalse(Host.playing());
    }

    @Test
    public void aFailedStartSkipsAheadAndStopsAfterAFullRoundOfFailures() throws Exception {
        final AtomicInteger attempts = new AtomicInteger();
        // Every data source is refused, so each start fails and the controller skips ahead;
        // nothing is fetched, so attempts counts the starts instead of Host.reads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            attempts.incrementAndGet();
            return null;
        });
        Host.listen("Adjami", "Surat_El_Fateha");
        // One attempt per surah: after the 114th failure readErrors reaches Surah.values().length
        // and the skipping stops, and the sleep below shows there is no 115th.
        Host.waitFor("a full round", () -> attempts.get() == 114);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(114, attempts.get());
        assertFalse(Host.playing());
    }
}
