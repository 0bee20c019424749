/*
 * Joins player, media and session event callbacks into one listener type.
 */
package app.dispatch3;

import events.SessionEventListener;

import listeners.PlayerListener;

import media.MediaEventListener;

public interface PlaybackListener extends PlayerListener, MediaEventListener, SessionEventListener {
}
