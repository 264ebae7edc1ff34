/*
 * Commands queued from PlaybackController to the player. START carries a URL in extra and SEEK_TO
 * carries a position. Enum constants are single shared instances, so each of these values is
 * shared by every use of its constant.
 */
package com.velbefen.islam.telawa.playback;

public enum PlaybackState
{
	START, PLAY, STOP, RESUME, PAUSE, SEEK_TO;
	
	private int position = 0;
	private String extra = null;
	
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setPosition(int position) {
		this.position = position;
	}
	
	public int getPosition() {
		return position;
	}
	
	@Override
	public String toString() {
		final String result;
		// Only SEEK_TO and START add their payload. For example, SEEK_TO with position 1500 prints
		// "SEEK_TO 1500", and every other case prints just the name.
		switch (this) {
		case SEEK_TO:
			result = name() +" "+ position;
			break;
		case START:
			result = name() + " " + extra;
			break;
		case STOP:
			result = name();
			break;
		case RESUME:
			result = name();
			break;
		case PAUSE:
			result = name();
			break;
		case PLAY:
			result = name();
			break;
		default:
			result = name();
			break;
		}
		return result;
	}
}
