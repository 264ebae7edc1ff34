/*
 * Small working replacement for an audio visualizer view library that no reachable registry
 * serves, written from this app's calls: a View that captures an audio session through
 * android.media.audiofx.Visualizer and has its renderers draw the latest capture.
 */
package com.audio.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.view.View;

import com.audio.visualizer.renderer.Renderer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VisualizerView extends View {

    private final List<Renderer> renderers = new CopyOnWriteArrayList<Renderer>();
    private final Rect rect = new Rect();
    private Visualizer visualizer;
    private volatile byte[] waveform;
    private volatile byte[] fft;

    public VisualizerView(Context context) {
        super(context);
    }

    /**
     * Links a Visualizer to the audio session; its waveform and FFT captures are kept and drawn.
     * A Visualizer linked before is released first.
     */
    public synchronized void setKey(int audioSessionId) {
        release();
        visualizer = new Visualizer(audioSessionId);
        // 1024 samples, the largest size devices give; set while the Visualizer is disabled.
        visualizer.setCaptureSize(1024);
        visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
            @Override
            public void onWaveFormDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                waveform = bytes.clone();
                postInvalidate();
            }

            @Override
            public void onFftDataCapture(Visualizer v, byte[] bytes, int samplingRate) {
                fft = bytes.clone();
                postInvalidate();
            }
        }, Visualizer.getMaxCaptureRate() / 2, true, true);
        visualizer.setEnabled(true);
    }

    public void addRenderer(Renderer renderer) {
        renderers.add(renderer);
        postInvalidate();
    }

    public void clearRenderers() {
        renderers.clear();
        postInvalidate();
    }

    /**
     * Releases the Visualizer and forgets its captures.
     */
    public synchronized void release() {
        if (visualizer != null) {
            visualizer.release();
            visualizer = null;
        }
        waveform = null;
        fft = null;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        for (Renderer renderer : renderers) {
            renderer.render(canvas, waveform, fft, rect);
        }
    }
}
