/*
 * Lists the surah tracks for one reciter and opens the listening screen for the tapped track. The
 * reciter comes from the RECITER extra, or from PlaybackController when that extra is missing or
 * empty. Its tracks come from ReciterStore and feed both the adapter and the click handler. If a
 * surah is already selected, the list is scrolled to it.
 */
package com.velbefen.islam.telawa;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.velbefen.islam.telawa.adapter.SuratAdapter;
import com.velbefen.islam.telawa.core.BaseListActivity;
import com.velbefen.islam.telawa.core.PlaybackController;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;
import com.velbefen.islam.telawa.f.Surah;
import com.velbefen.islam.telawa.f.SurahResources;

import java.util.LinkedList;

public class SelectSuratActivity extends BaseListActivity {

	private static final String TAG = SelectSuratActivity.class.getSimpleName();

	private LinkedList<SurahResources> surats = null;
	private Reciter reciter = null;

	public SelectSuratActivity() {
		super(SelectReciterActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String reciterName = intent.getStringExtra("RECITER");

		if (reciterName == null || reciterName.length() == 0) {
			reciter = PlaybackController.getInstance().getReciter();
			reciterName = reciter.name();
		} else {
			reciter = Reciter.valueOf(reciterName);
		}

		Log.v(TAG, "OnCreate: reciter: " + reciter);

		// The same list backs the adapter and onListItemClick, so a click position indexes the
		// tapped track.
		surats = ReciterStore.getTracks(reciter);

		setListAdapter(new SuratAdapter(this, R.layout.view_surat, surats));

		Surah surah = PlaybackController.getInstance().getSurat();
		if (surah != null) {
			// The surah's ordinal is used as the row index, so row i is expected to hold the surah
			// with ordinal i; for example, ordinal 17 scrolls to row 17.
			int index = surah.ordinal();
			int top = 0;
			View item = getListView().getChildAt(0);

			// If no row has been laid out yet, getChildAt(0) is null and top stays 0, so the
			// selected row is placed at the top edge.
			if (item != null)
				top = item.getTop();
			getListView().setSelectionFromTop(index, top);
		}

		Log.v(TAG, "On create done");
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		SurahResources surah = surats.get(position);

		Log.v(TAG, "Surat: " + surah.getSurah().name() + " selected");

		// All three extras are enum names that ListenActivity parses with valueOf, and its
		// non-empty RECITER makes it select and play this track.
		Intent intent = new Intent(this, ListenActivity.class);
		intent.putExtra("RECITER", reciter.name());
		intent.putExtra("SURAT", surah.getSurah().name());
		intent.putExtra("TYPE", surah.getRecitationType().name());
		startActivity(intent);
	}
}
