/*
 * Base for a list entry that pairs a string resource id for its label with a perform step that
 * each subclass defines.
 */
package com.velbefen.islam.telawa.adapter.action;

public abstract class Action
{
	public abstract void perform();

	private final int actionId;
	
	public Action(int actionId) {
		this.actionId = actionId;
	}

	public int getActionId() {
		return actionId;
	}
}
