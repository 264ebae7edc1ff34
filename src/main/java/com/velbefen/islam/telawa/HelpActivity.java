/*
 * Shows a help page from the app's bundled assets in a full-screen WebView, with the volume keys
 * set to the music stream; MainActivity is handed to the base class.
 */
package com.velbefen.islam.telawa;

import android.media.AudioManager;
import android.os.Bundle;
import android.webkit.WebView;

import com.velbefen.islam.telawa.core.BaseActivity;

import java.util.Locale;

public class HelpActivity extends BaseActivity {

  private WebView webView = null;

  public HelpActivity() {
    super(MainActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    webView = new WebView(this);
    this.setContentView(webView);
    setVolumeControlStream(AudioManager.STREAM_MUSIC);

    String lang = Locale.getDefault().getLanguage();
    lang = lang.toLowerCase(Locale.FRENCH);

    StringBuffer sb = new StringBuffer();
    sb.append("help");
    // Matches by substring of the lowercased language code, so "fr" loads help-fr.html, "ar" loads
    // help-ar.html, and any other language, such as "en", falls back to help.html.
    if (lang.indexOf("fr") != -1) {
      sb.append("-fr");
    } else if (lang.indexOf("ar") != -1) {
      sb.append("-ar");
    }

    sb.append(".html");
    webView.loadUrl("file:///android_asset/" + sb.toString());
  }

}
