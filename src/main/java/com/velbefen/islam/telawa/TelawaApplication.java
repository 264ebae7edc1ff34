/*
 * Holds app-wide static state: the application context, the current activity, the default
 * preferences, the notification and connectivity managers, and the visualizer view. onCreate fills
 * these in a fixed order, and the static helpers read them afterwards. Before that,
 * refreshNotification does nothing and isNetworkAvailable returns false. Activities report
 * themselves through setCurrentActivity and clearCurrentActivity, and both call
 * refreshNotification. That method posts a media notification with play or pause, previous and
 * next actions, but only when playback is ready and no ListenActivity is current. onCreate also
 * starts the reciter store thread and creates one storage folder per reciter and per recitation
 * type.
 */
package com.velbefen.islam.telawa;

import java.io.File;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.Log;

import com.audio.visualizer.VisualizerView;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.islam.telawa.core.PlaybackController;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;
import com.velbefen.islam.telawa.e.RecitationType;
import com.velbefen.islam.telawa.f.Surah;
import com.velbefen.islam.telawa.f.SurahResources;
import com.velbefen.islam.telawa.g.VisualizerHelper;
import com.velbefen.streaming.ErrorLogger;

/**
 * store the main application context object.
 * 
 */
public class TelawaApplication extends Application implements OnSharedPreferenceChangeListener{

    /** Logging category */
    private static final String logTag = TelawaApplication.class.getSimpleName();

    /** An application context. */
    private static Context appContext;

    /** Current Activity */
    private static Activity currentActivity = null;

    /** Last SelectSuratActivity set as current activity */
    private static SelectSuratActivity currentSuratActivity = null;

    /**
     * Null until onCreate; refreshNotification checks it, so calls made before then neither cancel
     * nor post anything.
     */
    private static android.app.NotificationManager nm = null;

    /**
     * Null until onCreate; isNetworkAvailable returns false while it is unset.
     */
    private static ConnectivityManager cm = null;

    /**
     * Set in onCreate and read without a null check by refreshNotification, isNetworkAvailable and
     * applyVisualizationDefault.
     */
    private static SharedPreferences defaultPreferences;

    /**
     * Returned by getVisualizerView and passed to VisualizerHelper by startVisualizer and
     * stopVisualizer.
     */
    private static VisualizerView visualizerView;

    /**
     * @return an application context.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Resolves through the stored application context, so it needs attachBaseContext or onCreate
     * to have run first.
     */
    public static String getResourceString(int id){
        return getAppContext().getString(id);
    }


    /**
     * Synchronized on the class lock together with clearCurrentActivity, isCurrentActivity and
     * refreshNotification. The notification is rebuilt here because whether it shows depends on
     * the current activity being a ListenActivity.
     */
    public static synchronized void setCurrentActivity(Activity activity){
        Log.i(logTag, "set current activity: " + currentActivity + " --> " 
                + activity);
        currentActivity = activity;
        if(activity instanceof SelectSuratActivity){
            currentSuratActivity = (SelectSuratActivity) activity;
        }
        refreshNotification();
    }

    public static VisualizerView getVisualizerView(){
        return visualizerView;
    }

    /**
     * Clears only when the given activity is the one recorded. A late call from an activity that
     * has already been replaced therefore leaves the newer one in place.
     */
    public static synchronized void clearCurrentActivity(Activity activity){
        if (isCurrentActivity(activity)){
            Log.i(logTag, "unset current activity: " + currentActivity);
            currentActivity = null;
            refreshNotification();
        }
    }

    public static SharedPreferences getDefaultPreferences(){
        return defaultPreferences;
    }

    public static synchronized boolean isCurrentActivity(Activity activity){
        // Returns false when nothing is recorded or the argument is null.
        return currentActivity != null && currentActivity.equals(activity);
    }

    /**
     * Cancels every notification first, then re-posts it only when three things hold: the
     * preference is on (falling back to the configured enable_notification), the
     * PlaybackController is ready, and the current activity is not a ListenActivity. Example: if
     * playback is ready and a SelectSuratActivity is current, it is shown; if a ListenActivity is
     * current, it stays cancelled.
     */
    public static synchronized void refreshNotification(){
        if (nm != null){
            nm.cancelAll();
            SharedPreferences prefs = getDefaultPreferences();
            String key = getResourceString(R.string.pref_key_enable_notification);
            boolean enableNotification = prefs.getBoolean(key, AppConfig.getInstance().peekSettings().enable_notification);

            if (enableNotification && PlaybackController.getInstance().isReady()){
                if (currentActivity == null || !(currentActivity instanceof ListenActivity)){
                    showNotification();
                }
            }
        }
    }

    /**
     * Returns false when there is no ConnectivityManager or no active network. It also returns
     * false when the network is roaming and the roaming preference is off (its default comes from
     * enable_roaming). Otherwise it reports whether the active network is connected.
     */
    public static boolean isNetworkAvailable(){
        NetworkInfo info = null;
        if (cm != null){
            info = cm.getActiveNetworkInfo();
            if (info != null){
                SharedPreferences prefs = getDefaultPreferences();
                String key = getResourceString(R.string.pref_key_enable_roaming);
                boolean enableRoaming = prefs.getBoolean(key, AppConfig.getInstance().peekSettings().enable_roaming);
                if (info.isRoaming() && !enableRoaming){
                    return false;
                }            
                return info.isConnected();
            }            
        }
        return false;
    }
    
    /**
     * visualizerView may be null here, as initVisualizerView explains.
     */
    public static void stopVisualizer(){
        VisualizerHelper.cleanUpVisualizer(visualizerView);
    }
    
    public static void startVisualizer(){
        VisualizerHelper.refreshVisualizer(visualizerView);
    }
    
    /**
     * Robolectric, this app's host, builds the manifest's receivers (NotificationManager reads the
     * context in its constructor) between attach and onCreate, so the context is kept here first.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Replaced by getApplicationContext once onCreate runs.
        appContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        
        // Builds the AppConfig singleton before the preference defaults below read its settings.
        AppConfig.getInstance();  //init configuration
        
        // Must come before applyVisualizationDefault, which reads defaultPreferences.
        defaultPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        applyVisualizationDefault();
        // Once nm is set, refreshNotification starts cancelling and posting.
        nm = (android.app.NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);        
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        
        initVisualizerView();
        
        // Runs on a separate thread, so onCreate does not wait for the reciter store.
        new ReciterStoreInitThread(this).start();
        
        
        // Folder errors are logged and swallowed, so onCreate still goes on to register the
        // preference listener.
        try{
            // getDir takes a plain name, so the reciter and type folders are made below it.
            File rootDir = getDir("coran", Context.MODE_PRIVATE); 
            rootDir.mkdirs();
            // For reciter R and type T this yields the folders R and R/T under the root; mkdirs
            // leaves existing folders in place.
            for (Reciter reciter : Reciter.values()){
                File reciterDir = new File(rootDir, reciter.name());
                reciterDir.mkdirs();
                for (RecitationType type : RecitationType.values()){
                    reciterDir = new File(rootDir, reciter.name() + "/" + type.name());
                    reciterDir.mkdirs();                    
                }
            }
        }catch (Exception e){
            ErrorLogger.logError(logTag, "create dirs", e);
        }
        
        
        // Changes reach onSharedPreferenceChanged, which only logs them.
        defaultPreferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Writes the configured visualization_mode only when the stored value is missing or empty, so
     * a value already chosen is kept. commit writes it before onCreate goes on.
     */
    private void applyVisualizationDefault() {
        SharedPreferences prefs = getDefaultPreferences();
        String key = getResourceString(R.string.pref_key_visualization_view);
        if (prefs.getString(key, "").equals("")){
            SharedPreferences.Editor edit = defaultPreferences.edit();
            edit.putString(key, AppConfig.getInstance().peekSettings().visualization_mode);
            edit.commit();                
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    private void initVisualizerView() {
        // Below API 9 visualizerView stays null, so getVisualizerView and the visualizer calls can
        // receive null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD){
            visualizerView = new VisualizerView(getAppContext());
        }
    }

    /**
     * Delegates to updateNotification, which builds nothing below API 16.
     */
    private static void showNotification() {
        updateNotification();
    }



    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private static void updateNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            Context context = getAppContext();
            Surah surat = PlaybackController.getInstance().getSurat();
            Reciter rec = PlaybackController.getInstance().getReciter();
            int id = SurahResources.getNameResId(surat);
            // True while the player is not playing, so the first button offers play then and pause
            // while audio plays.
            boolean isPlay = !PlaybackController.getInstance().getPlayer().isPlaying();
            Notification.Builder builder = new Notification.Builder(context);
            builder.setContentTitle(context.getString(id));
            builder.setContentText(context.getString(ReciterStore.getNameResId(rec)));
            builder.setSmallIcon(R.drawable.ic_launcher);

            Intent notificationIntent = new Intent(context, ListenActivity.class);
            // Tapping the notification opens ListenActivity, and setAutoCancel removes the
            // notification on tap.
            PendingIntent contentIntent = PendingIntent.getActivity(getAppContext(), 0,
                    notificationIntent, 0);
            builder.setContentIntent(contentIntent);
            builder.setAutoCancel(true);

            //add the right buttons
            Intent playIntent = new Intent(context, com.velbefen.islam.telawa.NotificationManager.class);
            // All three button intents target the same receiver and differ only by action. That
            // keeps their PendingIntents distinct even though they share request code 0 and
            // FLAG_UPDATE_CURRENT.
            playIntent.setAction(isPlay ? "com.velbefen.islam.telawa.action.PLAY" : "com.velbefen.islam.telawa.action.PAUSE");
            builder.addAction(isPlay ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause,
                    isPlay ? context.getString(R.string.action_play) : context.getString(R.string.action_pause), 
                            PendingIntent.getBroadcast(context, 0, playIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent prevIntent = new Intent(context, com.velbefen.islam.telawa.NotificationManager.class);
            prevIntent.setAction("com.velbefen.islam.telawa.action.PREVIOUS");
            builder.addAction(android.R.drawable.ic_media_previous, context.getString(R.string.action_previous), 
                    PendingIntent.getBroadcast(context, 0, prevIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            Intent nextIntent = new Intent(context, com.velbefen.islam.telawa.NotificationManager.class);
            nextIntent.setAction("com.velbefen.islam.telawa.action.NEXT");
            builder.addAction(android.R.drawable.ic_media_next, context.getString(R.string.action_next), 
                    PendingIntent.getBroadcast(context, 0, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            Log.i(logTag, "updateNotification");
            // The fixed id 0 makes each post replace the previous one from this method.
            nm.notify(0, builder.build());
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.i(logTag, "Preference changed " + key);
    }


}
