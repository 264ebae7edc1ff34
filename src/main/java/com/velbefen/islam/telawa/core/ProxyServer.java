/*
 * Local HTTP server that answers each request for an .mp3 path from the first source that has it.
 * It looks for a raw resource whose TelawaResourceIds field name matches the path, then a file
 * under "coran" in internal storage, then one in external storage. Failing those, it streams
 * baseUrl plus the path through a RelayInputStream, which may also be given a download file.
 * isAvailable runs the same raw and storage checks without serving anything. Every storage lookup
 * goes through resolveStorageFile, and the server starts listening from its constructor.
 */
package com.velbefen.islam.telawa.core;

import fi.iki.elonen.NanoHTTPD;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.TelawaResourceIds;
import com.velbefen.islam.telawa.config.AppConfig;
import com.velbefen.streaming.ErrorLogger;
import com.velbefen.streaming.ExternalStorage;
import com.velbefen.streaming.RelayInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Local server that serves mp3s from raw resources or local storage, or otherwise streams them
 * from the base URL while saving them to disk.
 */
public class ProxyServer extends NanoHTTPD {
    private static final String TAG = ProxyServer.class.getSimpleName();

    /**
     * Concatenated with the request path with no separator added, after serve strips the path's
     * leading slash.
     */
    final String baseUrl;

    public ProxyServer(final int port, final String url) {
        super(port);
        this.baseUrl = url;
        Log.d(TAG, "Starting server: port: " + port + " url: " + url);
        try {
            this.start();
        } catch (final IOException ex) {
            // A start failure is only logged, so construction still completes.
            ErrorLogger.logError(TAG, "ProxyServer.start: ", ex);
        }
    }

    /**
     * Reports only raw and stored copies; whether streaming is possible is not considered.
     */
    public static boolean isAvailable(final String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        // findRawId gives -1 when no field matches or the field cannot be read.
        if (findRawId(path) > 0) {
            return true;
        }
        final Context context = TelawaApplication.getAppContext();
        File localFile = resolveStorageFile(context.getFilesDir(), path);
        if (localFile != null && localFile.exists()) {
            return true;
        }
        // External storage is consulted only when it is readable; otherwise only the raw and
        // internal checks count.
        if (ExternalStorage.isReadable()) {
            localFile = resolveStorageFile(context.getExternalFilesDir(null), path);
            return localFile != null && localFile.exists();
        }
        return false;
    }

    /**
     * @return the file for the path below the "coran" folder of the given base, or null if the
     * path leads outside of that folder
     */
    private static File resolveStorageFile(final File base, final String path) {
        // Example: path "r1/../../x.mp3" canonicalises outside base/coran, so the prefix test
        // fails and null is returned. The appended separator keeps a sibling such as "coranX" from
        // passing.
        final File root = new File(base, "coran");
        final File file = new File(root, path);
        try {
            final String rootPath = root.getCanonicalPath() + File.separator;
            if (file.getCanonicalPath().startsWith(rootPath)) {
                return file;
            }
        } catch (IOException ex) {
            // A canonicalisation failure is treated the same as a path outside the folder.
            ErrorLogger.logError(TAG, "(" + path + ") ", ex);
        }
        return null;
    }

    private boolean isMp3(final String path) {
        return path.endsWith(".mp3");
    }

    /**
     * Returns null when no resource matches or it cannot be opened, so serve falls back to
     * storage.
     */
    private Response serveRaw(String path) {
        int id = findRawId(path);
        if (id >= 0) {
            Log.v(TAG, path + " raw: " + id);
            try {
                final InputStream contents = TelawaApplication.getAppContext().getResources().openRawResource(id);
                Log.v(TAG, "MediaPlayer created from raw " + id + " " + path);
                return new Response(Response.Status.OK, "audio/mpeg", contents);
            } catch (Resources.NotFoundException ex) {
                ErrorLogger.logError(TAG, "(" + path + ") ", ex);
            } catch (Exception ex) {
                ErrorLogger.logError(TAG, "(" + path + ") ", ex);
            }
        }
        return null;
    }

    /**
     * @return the file a streamed mp3 is saved to, or null if saving to disk is disabled
     */
    private File getDownloadFile(String path) {
        File outputFile = null;
        final Context context = TelawaApplication.getAppContext();
        // Saving defaults to on when the preference is unset.
        boolean saveDownloads = TelawaApplication.getDefaultPreferences().getBoolean(
                TelawaApplication.getResourceString(R.string.pref_key_save_to_disk), true);
        if (!saveDownloads) {
            Log.w(TAG, "saving to disk disabled");
        } else {
            boolean useExternal = TelawaApplication.getDefaultPreferences().getBoolean(
                    TelawaApplication.getResourceString(R.string.pref_key_use_external_storage),
                    AppConfig.getInstance().peekSettings().use_external_storage);
            final boolean hasStorage = ExternalStorage.isWritable();
            Log.v(TAG, "useExternal: " + useExternal + " sd present: " + hasStorage);
            // External storage is used only when it is both preferred and writable; otherwise the
            // file goes to internal storage.
            if (useExternal && hasStorage) {
                Log.v(TAG, "saving to external storage");
                String externalPath = context.getExternalFilesDir(null).getAbsolutePath() + "/"
                        + "coran/" + path;
                Log.v(TAG, "path: " + externalPath);
                outputFile = resolveStorageFile(context.getExternalFilesDir(null), path);
                if (outputFile != null) {
                    // The directory is cut at the last '/', for example ".../coran/r1/001.mp3"
                    // becomes ".../coran/r1". mkdirs then creates it so the output file has a
                    // parent folder.
                    String directory = externalPath.substring(0, externalPath.lastIndexOf('/'));
                    Log.v(TAG, "directory: " + directory);
                    new File(directory).mkdirs();
                }
            } else {
                Log.v(TAG, "saving to internal storage");
                String internalPath = context.getFilesDir().getAbsolutePath() + "/"
                        + "coran/" + path;
                Log.v(TAG, "path: " + internalPath);
                outputFile = resolveStorageFile(context.getFilesDir(), path);
                if (outputFile != null) {
                    String directory = internalPath.substring(0, internalPath.lastIndexOf('/'));
                    Log.v(TAG, "directory: " + directory);
                    new File(directory).mkdirs();
                }
            }
        }
        return outputFile;
    }

    /**
     * Tries internal storage first, then external. Returns null when neither has the file, so
     * serve moves on to streaming.
     */
    private Response serveLocal(String path) {
        final Context context = TelawaApplication.getAppContext();
        File localFile = resolveStorageFile(context.getFilesDir(), path);
        if (localFile != null && localFile.exists()) {
            try {
                final InputStream input = new FileInputStream(localFile);
                return new Response(Response.Status.OK, "audio/mpeg", input);
            } catch (FileNotFoundException ex) {
                // An open failure is logged, and the lookup continues to external storage.
                ErrorLogger.logError(TAG, "getInternal (" + path + ") ", ex);
            } catch (Exception ex) {
                ErrorLogger.logError(TAG, "getInternal (" + path + ") ", ex);
            }
        }
        if (ExternalStorage.isReadable()) {
            localFile = resolveStorageFile(context.getExternalFilesDir(null), path);
            if (localFile != null && localFile.exists()) {
                try {
                    final InputStream input = new FileInputStream(localFile);
                    return new Response(Response.Status.OK, "audio/mpeg", input);
                } catch (FileNotFoundException ex) {
                    ErrorLogger.logError(TAG, "getExternal (" + path + ") ", ex);
                } catch (Exception ex) {
                    ErrorLogger.logError(TAG, "getExternal (" + path + ") ", ex);
                }
            }
        }
        return null;
    }

    /**
     * Looks up the raw resource id whose field name matches the path, or -1 if there is none.
     */
    private static int findRawId(String path) {
        // Maps a path to a field name, for example "r1/001.mp3" becomes "r1_001".
        path = path.replace('/', '_').replace(".mp3", "");
        Field field;
        try {
            field = TelawaResourceIds.class.getDeclaredField(path);
            if (field == null) {
                return -1;
            }
        } catch (NoSuchFieldException ex) {
            return -1;
        }
        int value = -1;
        try {
            // Reads a static field, so the receiver is null; an access failure leaves the value at
            // -1.
            value = field.getInt(null);
        } catch (IllegalAccessException ex) {
        } catch (IllegalArgumentException ex) {
        }
        return value;
    }

    /**
     * Serves an mp3 from raw resources, then local storage, then by streaming it from the base URL.
     */
    @Override
    public Response serve(IHTTPSession session) {
        Log.i(TAG, "serve " + session.getUri() + " method: " + session.getMethod());
        Log.i(TAG, session.getHeaders().toString());
        Log.i(TAG, session.getParms().toString());
        String path = session.getUri();
        // Strips the leading slash, for example "/r1/001.mp3" becomes "r1/001.mp3", so the same
        // relative path feeds resource, storage and URL lookups.
        if (path.startsWith("/")) {
            try {
                path = path.substring(1, path.length());
            } catch (Exception ex) {
            }
        }
        Response retVal;
        // Any non-mp3 path gets 403 and never reaches storage or the network.
        if (false == isMp3(path)) {
            retVal = new Response(Response.Status.FORBIDDEN, "text/plain", "FORBIDDEN");
        } else {
            retVal = serveRaw(path);
            if (null == retVal) {
                retVal = serveLocal(path);
                if (null == retVal) {
                    final String keyUseInternet = TelawaApplication.getResourceString(R.string.pref_key_use_internet);
                    // The internet preference defaults to the app config setting.
                    final boolean useInternet = TelawaApplication.getDefaultPreferences().getBoolean(keyUseInternet, AppConfig.getInstance().peekSettings().use_internet);
                    if (!useInternet) {
                        Log.d(TAG, "stream disabled");
                        retVal = new Response(Response.Status.INTERNAL_ERROR, "audio/mpeg", "disabled");
                    } else if (!TelawaApplication.isNetworkAvailable()) {
                        Log.d(TAG, "network down");
                        retVal = new Response(Response.Status.INTERNAL_ERROR, "audio/mpeg", "network down");
                    } else {
                        Log.i(TAG, "stream " + baseUrl + path);
                        // Null when saving is disabled or the path is rejected; it is passed to
                        // the relay as is.
                        File outputFile = getDownloadFile(path);
                        RelayInputStream inputStream = new RelayInputStream(baseUrl + path, outputFile);
                        if (inputStream.open(0xA000)) {
                            retVal = new Response(Response.Status.OK, "audio/mpeg", inputStream);
                        } else {
                            // A failed open still hands the same stream to the response, but with
                            // an INTERNAL_ERROR status.
                            retVal = new Response(Response.Status.INTERNAL_ERROR, "audio/mpeg", inputStream);
                        }
                    }
                }
            }
        }
        return retVal;
    }
}
