/*
 * Part of the visualizer replacement (see VisualizerView): the waveform drawn around a circle in
 * the middle of the view.
 */
package com.audio.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CircleRenderer extends Renderer {

    private final Paint paint;

    public CircleRenderer(Paint paint, boolean cycleColor) {
        super(cycleColor);
        this.paint = paint;
    }

    @Override
    public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        if (waveform == null || waveform.length < 2) {
            return;
        }
        cycle(paint);
        float radius = Math.min(rect.width(), rect.height()) / 4f;
        int n = waveform.length;
        float[] points = new float[n * 4];
        for (int i = 0; i < n; i++) {
            int next = (i + 1) % n;
            point(points, i * 4, rect, radius * (1 + sample(waveform, i) / 128f), i, n);
            point(points, i * 4 + 2, rect, radius * (1 + sample(waveform, next) / 128f), next, n);
        }
        canvas.drawLines(points, paint);
    }

    private static void point(float[] points, int at, Rect rect, float r, int i, int n) {
        double angle = 2 * Math.PI * i / n;
        points[at] = rect.exactCenterX() + (float) (r * Math.cos(angle));
        points[at + 1] = rect.exactCenterY() + (float) (r * Math.sin(angle));
    }
}
