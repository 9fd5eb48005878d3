// Stand-in for the digest the app asks for under its hidden (empty) name: a test-only 16-byte digest under that name.
package standin;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.MessageDigestSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Arrays;

/** The name stays hidden: this only answers whatever the code asks for with "", so the TEA path can run. */
public class HiddenDigest extends MessageDigestSpi {
    private final ByteArrayOutputStream input = new ByteArrayOutputStream();

    public static void install() {
        Security.addProvider(new Provider("HiddenDigestStandIn", "1", "test digest") {
            {
                putService(new Service(this, "MessageDigest", "", HiddenDigest.class.getName(), null, null) {
                    @Override
                    public Object newInstance(Object parameter) {
                        return new HiddenDigest();
                    }
                });
            }
        });
    }

    public static void remove() {
        Security.removeProvider("HiddenDigestStandIn");
    }

    /** First 16 bytes of SHA-256 of the input. */
    public static byte[] of(byte[] data) {
        try {
            return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(data), 16);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void engineUpdate(byte b) {
        input.write(b);
    }

    @Override
    protected void engineUpdate(byte[] b, int offset, int length) {
        input.write(b, offset, length);
    }

    @Override
    protected byte[] engineDigest() {
        byte[] digest = of(input.toByteArray());
        input.reset();
        return digest;
    }

    @Override
    protected void engineReset() {
        input.reset();
    }
}
