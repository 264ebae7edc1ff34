/*
 * Part of the visualizer replacement (see VisualizerView): FFT bars standing on the bottom edge
 * or hanging from the top edge, one bar for every divisions bins.
 */
package com.audio.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BarGraphRenderer extends Renderer {

    private final int divisions;
    private final Paint paint;
    private final boolean top;

    public BarGraphRenderer(int divisions, Paint paint, boolean top) {
        super(false);
        this.divisions = divisions;
        this.paint = paint;
        this.top = top;
    }

    @Override
    public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        if (fft == null || fft.length < 4) {
            return;
        }
        int bins = fft.length / 2;
        int bars = (bins - 1 + divisions - 1) / divisions;
        float[] points = new float[bars * 4];
        for (int b = 0; b < bars; b++) {
            int k = 1 + b * divisions;
            float x = rect.left + rect.width() * (b + 0.5f) / bars;
            float length = level(fft, k) * rect.height();
            points[b * 4] = x;
            points[b * 4 + 1] = top ? rect.top : rect.bottom;
            points[b * 4 + 2] = x;
            points[b * 4 + 3] = top ? rect.top + length : rect.bottom - length;
        }
        canvas.drawLines(points, paint);
    }
}
