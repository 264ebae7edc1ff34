/*
 * Part of the visualizer replacement (see VisualizerView): FFT bars standing out of a circle in
 * the middle of the view, one bar for every divisions bins.
 */
package com.audio.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CircleBarRenderer extends Renderer {

    private final Paint paint;
    private final int divisions;

    public CircleBarRenderer(Paint paint, int divisions, boolean cycleColor) {
        super(cycleColor);
        this.paint = paint;
        this.divisions = divisions;
    }

    @Override
    public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        if (fft == null || fft.length < 4) {
            return;
        }
        cycle(paint);
        float radius = Math.min(rect.width(), rect.height()) / 4f;
        int bins = fft.length / 2;
        int bars = (bins - 1 + divisions - 1) / divisions;
        float[] points = new float[bars * 4];
        for (int b = 0; b < bars; b++) {
            double angle = 2 * Math.PI * b / bars;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float outer = radius * (1 + level(fft, 1 + b * divisions));
            points[b * 4] = rect.exactCenterX() + radius * cos;
            points[b * 4 + 1] = rect.exactCenterY() + radius * sin;
            points[b * 4 + 2] = rect.exactCenterX() + outer * cos;
            points[b * 4 + 3] = rect.exactCenterY() + outer * sin;
        }
        canvas.drawLines(points, paint);
    }
}
