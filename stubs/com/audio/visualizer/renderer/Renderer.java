/*
 * Part of the visualizer replacement (see VisualizerView): the base of all renderers.
 */
package com.audio.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public abstract class Renderer {

    /** Largest FFT level in dB: both parts of a bin at full scale. */
    private static final double MAX_DB = 10 * Math.log10(2 * 128 * 128 + 1);

    private final boolean cycleColor;
    private float hue = 0;

    protected Renderer(boolean cycleColor) {
        this.cycleColor = cycleColor;
    }

    /**
     * Draws the capture in rect. Either capture may be null before the first one arrives.
     *
     * @param waveform unsigned 8-bit samples, 128 is silence
     * @param fft bins as Visualizer gives them: real and imaginary parts of bin k at 2k and 2k+1
     */
    public abstract void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect);

    /**
     * Moves the paint's hue on by a step for each frame, keeping its alpha.
     */
    protected void cycle(Paint paint) {
        if (cycleColor) {
            hue = (hue + 2) % 360;
            paint.setColor(Color.HSVToColor(Color.alpha(paint.getColor()), new float[] {hue, 0.6f, 1f}));
        }
    }

    /** @return sample i of the waveform around 0, -128 to 127 */
    protected static int sample(byte[] waveform, int i) {
        return (waveform[i] & 0xFF) - 128;
    }

    /** @return the level of FFT bin k, 0 to 1 on a dB scale */
    protected static float level(byte[] fft, int k) {
        double re = fft[2 * k];
        double im = fft[2 * k + 1];
        return (float) (10 * Math.log10(re * re + im * im + 1) / MAX_DB);
    }
}
