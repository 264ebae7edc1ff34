/*
 * Part of the visualizer replacement (see VisualizerView): the waveform as a line across the
 * view, drawn with the flash paint while the capture is loud.
 */
package com.audio.visualizer.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class LineRenderer extends Renderer {

    private final Paint paint;
    private final Paint flashPaint;

    public LineRenderer(Paint paint, Paint flashPaint, boolean cycleColor) {
        super(cycleColor);
        this.paint = paint;
        this.flashPaint = flashPaint;
    }

    @Override
    public void render(Canvas canvas, byte[] waveform, byte[] fft, Rect rect) {
        if (waveform == null || waveform.length < 2) {
            return;
        }
        cycle(paint);
        float middle = rect.top + rect.height() / 2f;
        float step = rect.width() / (float) (waveform.length - 1);
        float[] points = new float[(waveform.length - 1) * 4];
        int peak = 0;
        for (int i = 0; i < waveform.length - 1; i++) {
            peak = Math.max(peak, Math.abs(sample(waveform, i)));
            points[i * 4] = rect.left + i * step;
            points[i * 4 + 1] = middle + sample(waveform, i) * rect.height() / 256f;
            points[i * 4 + 2] = rect.left + (i + 1) * step;
            points[i * 4 + 3] = middle + sample(waveform, i + 1) * rect.height() / 256f;
        }
        canvas.drawLines(points, peak > 96 ? flashPaint : paint);
    }
}
