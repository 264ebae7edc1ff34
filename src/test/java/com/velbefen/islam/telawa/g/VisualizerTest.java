/*
 * Plays a surah in ListenActivity and checks that the shared VisualizerView draws the captured
 * audio in the style chosen in preferences, and releases its Visualizer when the style is None or
 * playback stops. SOUND feeds the shadow Visualizer a fixed wave and spectrum. capture takes the
 * view's private visualizer field, sets that source and triggers one capture. drawnLines lays the
 * view out at 200 by 200 and counts the segments passed to drawLines. A style change only takes
 * effect on the next play, so the test calls play after each preference change.
 */
package com.velbefen.islam.telawa.g;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.audio.visualizer.VisualizerView;
import com.velbefen.islam.telawa.Host;
import com.velbefen.islam.telawa.ListenActivity;
import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.core.PlaybackController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The visualizer in ListenActivity draws what the player plays, in the chosen style.
 */
@RunWith(RobolectricTestRunner.class)
public class VisualizerTest {

    /** A sine wave and a falling spectrum, as the audio session would give them. */
    private static final ShadowVisualizer.VisualizerSource SOUND = new ShadowVisualizer.VisualizerSource() {
        @Override
        public int getWaveForm(byte[] waveform) {
            for (int i = 0; i < waveform.length; i++) {
                // Centered on 128 with an amplitude of 100, so the unsigned values stay between 28
                // and 228; the cast keeps the low eight bits.
                waveform[i] = (byte) (128 + 100 * Math.sin(i / 8.0));
            }
            return Visualizer.SUCCESS;
        }

        @Override
        public int getFft(byte[] fft) {
            for (int i = 0; i < fft.length; i++) {
                // Falls linearly from 127 at index 0 toward 0 at the end; with 1024 bytes, index
                // 512 gives 127 - 63 = 64.
                fft[i] = (byte) (127 - i * 127 / fft.length);
            }
            return Visualizer.SUCCESS;
        }
    };

    /** @return how many line segments the view draws */
    private static int drawnLines(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        final int[] lines = {0};
        view.draw(new Canvas() {
            @Override
            public void drawLines(float[] points, Paint paint) {
                // Each segment takes four floats (x0, y0, x1, y1), so a 4096-float array counts as
                // 1024 segments.
                lines[0] += points.length / 4;
            }
        });
        return lines[0];
    }

    private static boolean released(Visualizer visualizer) {
        // mState is a private framework field, and a released Visualizer is back at
        // STATE_UNINITIALIZED.
        return (int) ReflectionHelpers.getField(visualizer, "mState") == Visualizer.STATE_UNINITIALIZED;
    }

    private static Visualizer capture(VisualizerView view) {
        // The field is private to VisualizerView, so it is read by reflection and must already be
        // set once playback has started.
        Visualizer visualizer = ReflectionHelpers.getField(view, "visualizer");
        assertNotNull(visualizer);
        shadowOf(visualizer).setSource(SOUND);
        shadowOf(visualizer).triggerDataCapture();
        shadowOf(Looper.getMainLooper()).idle();
        return visualizer;
    }

    @Test
    public void theViewInTheListenScreenDrawsThePlayedAudioInTheChosenStyle() throws Exception {
        Host.setUpPlaying(60000);
        Activity listen = Host.listen("Minshawi", "Surat_El_Nass").get();
        Host.waitFor("playing", () -> Host.playing() && Host.reads.size() == 1);
        VisualizerView view = TelawaApplication.getVisualizerView();
        // The view hangs inside the first child of the activity's content frame.
        assertSame(((ViewGroup) listen.findViewById(android.R.id.content)).getChildAt(0), view.getParent());

        Visualizer circle = capture(view);
        // The circle: one segment from each of the 1024 samples to the next.
        assertEquals(1024, drawnLines(view));

        TelawaApplication.getDefaultPreferences().edit()
                .putString(Host.app().getString(R.string.pref_key_visualization_view), "None").commit();
        PlaybackController.getInstance().play();
        Host.waitFor("playing again", () -> Host.playing() && Host.reads.size() == 2);
        // With None chosen, the next play releases the circle's Visualizer and the view draws
        // nothing.
        assertTrue(released(circle));
        assertEquals(0, drawnLines(view));

        TelawaApplication.getDefaultPreferences().edit()
                .putString(Host.app().getString(R.string.pref_key_visualization_view), "BarGraph").commit();
        PlaybackController.getInstance().play();
        Host.waitFor("playing again", () -> Host.playing() && Host.reads.size() == 3);
        // The bar style gets a new Visualizer, separate from the one that was released.
        Visualizer bars = capture(view);
        // Bars over 511 bins: every 16th from the bottom and every 4th from the top.
        assertEquals(32 + 128, drawnLines(view));

        // Stopping playback on its own, with no preference change, also releases the Visualizer.
        PlaybackController.getInstance().getPlayer().stopPlayback();
        Host.waitFor("stopped", () -> released(bars));
        assertEquals(0, drawnLines(view));
    }
}
