/*
 * Shows each Reciter as a list row inflated from view_reciter, labelled with the string resource
 * that ReciterStore gives for that reciter. Each call builds a new row under the application
 * context.
 */
package com.velbefen.islam.telawa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velbefen.islam.telawa.R;
import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.e.Reciter;
import com.velbefen.islam.telawa.e.ReciterStore;

public class ReciterAdapter extends ArrayAdapter<Reciter>
{
	public ReciterAdapter(Context context, int resource, Reciter[] reciters) {
		super(context, resource, reciters);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Context context = TelawaApplication.getAppContext();
		final LinearLayout view = new LinearLayout(context);
		View.inflate(context, R.layout.view_reciter, view);
		
		final Reciter item = getItem(position);
		final TextView tv = view.findViewById(R.id.reciterView_text);
		// Unlike ActionAdapter, this does not check for null, so view_reciter must contain
		// reciterView_text.
		tv.setText(ReciterStore.getNameResId(item));
		return view;
	}
}
