/*
 * Finds a raw resource named "sound_" plus the id by name at run time and plays it on a new
 * MediaPlayer, which releases itself when playback completes.
 */
package data;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.Toast;

/**
 * Plays the pronunciation sounds that ship with the app, raw resources named "sound_" and the id.
 */
public final class SoundPlayer {

	/**
	 * Plays the sound with the given id, releasing the player when it completes.
	 */
	public static void play(Context context, int id) {
		int resId = context.getResources().getIdentifier("sound_" + id, "raw", context.getPackageName());
		// getIdentifier returns 0 when no such resource exists, so the user gets a toast instead.
		if (resId == 0) {
			Toast.makeText(context, "Sound not available", Toast.LENGTH_SHORT).show();
			return;
		}
		MediaPlayer player = MediaPlayer.create(context, resId);
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mp.release();
			}
		});
		player.start();
	}
}
