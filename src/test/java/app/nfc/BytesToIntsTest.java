package app.nfc;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BytesToIntsTest {
    @Test
    public void padsToWholeBlockByRepeatingDataBigEndian() {
        int[] words = new BytesToInts(new byte[] {1, 2, 3, 4, (byte) 0xff}).words;
        assertArrayEquals(new int[] {0x01020304, 0xff010203, 0x04ff0102, 0x0304ff01}, words);
    }
}
