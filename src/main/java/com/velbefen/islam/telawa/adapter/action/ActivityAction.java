/*
 * An Action that opens one fixed activity class when it is performed.
 */
package com.velbefen.islam.telawa.adapter.action;

import android.content.Context;
import android.content.Intent;

import com.velbefen.islam.telawa.TelawaApplication;

public class ActivityAction extends Action
{
	private final Class<?> targetClass;

	public ActivityAction(int actionId, Class<?> targetClass) {
		super(actionId);
		this.targetClass = targetClass;
	}
	
	@Override
	public void perform() {
		final Context context = TelawaApplication.getAppContext();
		final Intent intent = new Intent(context, targetClass);
		// NEW_TASK is needed because the start comes from the application context rather than from
		// an activity. CLEAR_TOP closes any activities above an existing instance of the target
		// instead of stacking a new copy on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}
}
