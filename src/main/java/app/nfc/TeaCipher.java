/*
 * Packs a 16-byte key into four int words, low byte first. It also keeps the delta constant and a
 * round count that the constructor can raise above 32 but never lower.
 */
package app.nfc;

/* TEA key setup: the 128-bit key as four little-endian words */
public class TeaCipher {
	private final static int SIZE = 4;
	public int [] state = new int [SIZE];
	public int delta = 0x9e3779b9, rounds = 32;

	/**
	 * The key needs at least 16 bytes: bytes past index 15 are ignored and a shorter array throws
	 * ArrayIndexOutOfBoundsException. The & 0xff stops sign extension, so key[0] = (byte)0x80 adds
	 * 0x00000080 to state[0], not 0xffffff80. A rounds argument of 32 or less keeps the default:
	 * 16 gives 32, 64 gives 64.
	 */
	public TeaCipher(byte [] key, int rounds)   {
		// key is 128 bits = 16 bytes long

		this.state[0] = ((((int) key[0])&0xff)    ) |
				((((int) key[1])&0xff) << 8 ) |
				((((int) key[2])&0xff) << 16) |
				((((int) key[3])&0xff) << 24);

		this.state[1] = ((((int) key[4])&0xff)    ) |
				((((int) key[5])&0xff) << 8 ) |
				((((int) key[6])&0xff) << 16) |
				((((int) key[7])&0xff) << 24);

		this.state[2] = ((((int) key[8])&0xff)    ) |
				((((int) key[9])&0xff) << 8 ) |
				((((int) key[10])&0xff) << 16) |
				((((int) key[11])&0xff) << 24);

		this.state[3] = ((((int) key[12])&0xff)    ) |
				((((int) key[13])&0xff) << 8 ) |
				((((int) key[14])&0xff) << 16) |
				((((int) key[15])&0xff) << 24);

		// at least 32 rounds
		if(rounds > 32)
			this.rounds = rounds;
	}

}
