// Stand-in for e.x.t, an obfuscated static check no library here could be matched to. D0() decides whether the NTP server may be switched on: true when the app's server already runs (NtpService.instance) or when its UDP port 1234 is free to bind.
package e.x;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;

import cz.melnodor.netio.NTPServer.NtpService;

public class t {
    public static boolean D0() {
        if (NtpService.instance != null) return true;
        // a wildcard bind of the port, as the server makes, also fails on the loopback address
        try (DatagramSocket probe = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 1234))) {
            return true;
        } catch (SocketException e) {
            return false;
        }
    }
}
