/*
 * Sets up a VisualizerView from a saved preference. refreshVisualizer removes existing renderers,
 * reads the chosen mode and calls the matching add methods, each of which builds fresh Paint
 * objects. The mode comes from default shared preferences under a key held in a string resource,
 * falling back to the app settings' visualization_mode. cleanUpVisualizer releases the view, and
 * each method does nothing but log when given a null view.
 */
package com.velbefen.islam.telawa.g;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.Log;

import com.audio.visualizer.VisualizerView;
import com.audio.visualizer.renderer.BarGraphRenderer;
import com.audio.visualizer.renderer.CircleBarRenderer;
import com.audio.visualizer.renderer.CircleRenderer;
import com.audio.visualizer.renderer.LineRenderer;
import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.config.Constants;

public class VisualizerHelper {

    private static final String TAG = VisualizerHelper.class.getSimpleName();

    public static void refreshVisualizer(VisualizerView visualizerView) {
        if (visualizerView != null) {
            Log.d(TAG, "refreshVisualizer: clear renderers");
            // Clearing first makes the renderers added below replace, rather than join, those of
            // an earlier call.
            visualizerView.clearRenderers();
            String vizKey = TelawaApplication.getResourceString(R.string.pref_key_visualization_view);
            String currentViz = TelawaApplication.getDefaultPreferences().getString(vizKey, AppConfig.getInstance().peekSettings().visualization_mode);
            Log.d(TAG, "refreshVisualizer: value: " + currentViz);
            // Names compare case-sensitively; None returns before setKey, leaving no renderers,
            // while any string outside the listed names gets the key but no renderer.
            if (currentViz.equals("None")) {
                Log.d(TAG, "visualization disabled");
            } else {
                visualizerView.setKey(Constants.AUDIO_SESSION_ID);

                if (currentViz.equals("Circle")) {
                    addCircleRenderers(visualizerView);
                } else if (currentViz.equals("CircleBar")) {
                    addCircleBarRenderers(visualizerView);
                } else if (currentViz.equals("Line")) {
                    addLineRenderers(visualizerView);
                } else if (currentViz.equals("CircleLine")) {
                    // CircleLine stacks two modes on one view, adding the line renderer before the
                    // circle renderer.
                    addLineRenderers(visualizerView);
                    addCircleRenderers(visualizerView);
                } else if (currentViz.equals("BarGraph")) {
                    addBarGraphRenderers(visualizerView);
                }
            }
        }
    }

    /**
     * Releases the view instead of only clearing its renderers as refreshVisualizer does; a null
     * view is skipped.
     */
    public static void cleanUpVisualizer(VisualizerView visualizerView) {
        Log.d(TAG, "cleanUpVisualizer");
        if (visualizerView != null) {
            visualizerView.release();
        }
    }

    public static void addLineRenderers(VisualizerView visualizerView) {
        Log.d(TAG, "addLineRenderers");
        if (visualizerView != null) {
            // Line
            Paint linePaint = new Paint();
            linePaint.setStrokeWidth(1f);
            linePaint.setAntiAlias(true);
            // Alpha 88 of 255 makes the 1-px base line about 35% opaque, while the 5-px flash
            // paint below uses alpha 188, about 74%.
            linePaint.setColor(Color.argb(88, 0, 128, 255));

            Paint lineFlashPaint = new Paint();
            lineFlashPaint.setStrokeWidth(5f);
            lineFlashPaint.setAntiAlias(true);
            lineFlashPaint.setColor(Color.argb(188, 255, 255, 255));
            LineRenderer lineRenderer = new LineRenderer(linePaint, lineFlashPaint, true);
            visualizerView.addRenderer(lineRenderer);
        }
    }

    public static void addBarGraphRenderers(VisualizerView visualizerView) {
        Log.d(TAG, "addBarGraphRenderers");
        if (visualizerView != null) {
            Paint paint = new Paint();
            paint.setStrokeWidth(50f);
            paint.setAntiAlias(true);
            paint.setColor(Color.argb(200, 56, 138, 252));
            // Two bar renderers share the view, with a 50-px stroke here and a 12-px one next;
            // both colors use alpha 200, about 78% opaque.
            BarGraphRenderer barGraphRendererBottom = new BarGraphRenderer(16, paint, false);
            visualizerView.addRenderer(barGraphRendererBottom);

            Paint paint2 = new Paint();
            paint2.setStrokeWidth(12f);
            paint2.setAntiAlias(true);
            paint2.setColor(Color.argb(200, 181, 111, 233));
            BarGraphRenderer barGraphRendererTop = new BarGraphRenderer(4, paint2, true);
            visualizerView.addRenderer(barGraphRendererTop);
        }
    }

    public static void addCircleBarRenderers(VisualizerView visualizerView) {
        Log.d(TAG, "addCircleBarRenderers");
        if (visualizerView != null) {
            Paint paint = new Paint();
            paint.setStrokeWidth(8f);
            paint.setAntiAlias(true);
            // LIGHTEN keeps the lighter of drawn and existing colors per channel, so overlaps
            // never come out darker than either source.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
            paint.setColor(Color.argb(255, 222, 92, 143));

            CircleBarRenderer barChartRendererMirror = new CircleBarRenderer(paint, 32, true);
            visualizerView.addRenderer(barChartRendererMirror);
        }
    }

    public static void addCircleRenderers(VisualizerView visualizerView) {
        Log.d(TAG, "addCircleRenderers");
        if (visualizerView != null) {
            Paint paint = new Paint();
            paint.setStrokeWidth(3f);
            paint.setAntiAlias(true);
            // Same fully opaque color as the circle-bar paint, but a 3-px stroke and no transfer
            // mode.
            paint.setColor(Color.argb(255, 222, 92, 143));

            CircleRenderer circleRendererFlip = new CircleRenderer(paint, true);
            visualizerView.addRenderer(circleRendererFlip);
        }
    }

}
