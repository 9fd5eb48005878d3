/*
 * Wraps a SoundPool of at most five simultaneous streams. Loading a sample into soundPool is all a
 * caller needs to do to hear it once.
 */
package app.audio;

import android.content.Context;
import android.media.SoundPool;

public class SoundPlayer {
	public SoundPool soundPool;
	public Context context;

	public SoundPlayer(Context context) {
		this.context = context;
		this.soundPool = new SoundPool.Builder()
				.setMaxStreams(5)
				.build();
		// A sound plays as soon as it has loaded.
		this.soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool pool, int sampleId, int status) {
				// Plays at left and right volume 1.0, priority 0, loop count 0 (play once) and
				// normal rate 1.0.
				pool.play(sampleId, 1.0F, 1.0F, 0, 0, 1.0F);
			}
		});
	}
}
