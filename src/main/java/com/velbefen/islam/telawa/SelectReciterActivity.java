/*
 * Lists every Reciter constant. When one is tapped, it opens the surah list for that reciter and
 * passes the reciter's enum name in the RECITER extra. The adapter is built from Reciter.values(),
 * so a row's position is also that reciter's index in the enum.
 */
package com.velbefen.islam.telawa;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.velbefen.islam.telawa.adapter.ReciterAdapter;
import com.velbefen.islam.telawa.core.BaseListActivity;
import com.velbefen.islam.telawa.e.Reciter;

public class SelectReciterActivity extends BaseListActivity {

	private static final String TAG = SelectReciterActivity.class
			.getSimpleName();

	public SelectReciterActivity() {
		super(MainActivity.class);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ReciterAdapter(this, R.layout.view_reciter,
				Reciter.values()));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		Reciter reciter = Reciter.values()[position];
		Log.v(TAG, "Reciter: " + reciter.name() + " selected");

		Intent intent = new Intent(this, SelectSuratActivity.class);
		// SelectSuratActivity turns this name back into the enum with Reciter.valueOf.
		intent.putExtra("RECITER", reciter.name());
		intent.putExtra("USER_ID", "");
		startActivity(intent);
	}
}
