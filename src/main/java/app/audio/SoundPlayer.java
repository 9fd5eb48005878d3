package app.audio;

import android.content.Context;
import android.media.SoundPool;

public class SoundPlayer {
	public SoundPool soundPool;
	public Context context;

	public SoundPlayer(Context context) {
		this.context = context;
		// At most five sounds from this pool play at the same time.
		this.soundPool = new SoundPool.Builder()
				.setMaxStreams(5)
				.build();
	}
}
