package app.nfc;

public class BytesToInts {
	public final int[] words;

	/**
	 * Pads to whole 16-byte blocks by repeating data from its start, e.g. 5 bytes give 16 bytes, 4
	 * words. Empty input throws.
	 */
	public BytesToInts(final byte[] data) {
		if (data.length < 1)
		{
			throw new IllegalArgumentException();
		}

		int n= (data.length / 16) * 16; // Round down
		if (n != data.length) { // round up to a whole 16-byte block
			n += 16;
		}

		int m = n>>2; // length in Ints
		if ((m<<2) != n) {
			m++;
		}

		words = new int[m];


		for( int i=0 ; i < words.length ; i++) {
			int w = 0;

			for( int j=0, p=i<<2 ; j < 4 ; j++,p++) { // big-endian
				w = (w<<8) | (data[p%data.length]&0xff);
			}

			words[i] = w;
		}
	}
}
