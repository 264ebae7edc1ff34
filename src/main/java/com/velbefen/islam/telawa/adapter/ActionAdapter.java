/*
 * Shows each Action in a list as a row inflated from the view_action layout, labelled with the
 * Action's id. Each call builds a new row under the application context.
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
import com.velbefen.islam.telawa.adapter.action.Action;

import java.util.List;

public class ActionAdapter extends ArrayAdapter<Action>
{
	public ActionAdapter(Context context, int resource, List<Action> actions) {
		super(context, resource, actions);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final Context context = TelawaApplication.getAppContext();
		final LinearLayout view = new LinearLayout(context);
		View.inflate(context, R.layout.view_action, view);
		
		final TextView tv = view.findViewById(R.id.actionView_textUI);
		final Action item = getItem(position);
		// If the inflated layout has no actionView_textUI, the row is returned without text.
		if (tv != null) {
			// getActionId returns an int, so setText treats it as a string resource id, not as a
			// number to print.
			tv.setText(item.getActionId());
		}
		return view;
	}
}
