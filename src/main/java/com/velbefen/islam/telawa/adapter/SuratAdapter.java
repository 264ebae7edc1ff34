/*
 * Renders each SurahResources entry as a row with its Arabic text and its title. It uses an Arabic
 * layout when the default language calls for it. Entries that are not available are drawn in dark
 * gray and available ones in white, so the state shows in both texts.
 */
package com.velbefen.islam.telawa.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.f.SurahResources;

import java.util.List;
import java.util.Locale;

public class SuratAdapter extends ArrayAdapter<SurahResources>
{
	public SuratAdapter(Context context, int layoutResId, List<SurahResources> surahResources) {
		super(context, layoutResId, surahResources);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Context context = TelawaApplication.getAppContext();
		final LinearLayout view = new LinearLayout(context);
		// Any default language code that contains "ar" picks the Arabic layout. For "ar" itself,
		// indexOf returns 0, which passes the != -1 test below.
		final String language = Locale.getDefault().getLanguage().toLowerCase(Locale.FRENCH);
		if (language.indexOf("ar") != -1) {
			View.inflate(context, R.layout.arabic_surat_view, view);
		} else {
			View.inflate(context, R.layout.view_surat, view);
		}
		
		// Either layout may leave out one of these views. Each view is filled only if it is found,
		// so a row can show just the Arabic text or just the title.
		final TextView arabic = view.findViewById(R.id.suratView_textArabic);
		final TextView localized = view.findViewById(R.id.suratView_textUI);
		
		final int color;
		final SurahResources item = getItem(position);
		if (item.isAvailable()) {
			color = Color.WHITE;
		} else {
			color = Color.DKGRAY;
		}
		
		if (arabic != null) {
			arabic.setText(item.getArabicText());
			arabic.setTextColor(color);
		}
		
		if (localized != null) {
			localized.setText(item.getTitle());
			localized.setTextColor(color);
		}
		return view;
	}
}
