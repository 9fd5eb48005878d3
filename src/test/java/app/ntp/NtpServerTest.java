/*
 * Runs NtpServer on a background thread on a free loopback port and queries it with the Apache
 * Commons Net NTP client. Each test gets a fresh server. Afterwards running is set to false and
 * the socket is closed, which unblocks any pending receive. The tests check the fields of the
 * reply to a client request, that a packet not in client mode gets no answer and does not stop the
 * server, and that a second server whose port is taken finishes instead of looping.
 */
package app.ntp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeInfo;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NtpServerTest {
    private final InetAddress loopback = InetAddress.getLoopbackAddress();
    private NtpServer server;
    private int port;

    @Before
    public void startServer() throws Exception {
        // The constructor port of 0 is not used for binding, because the socket assigned next is
        // the one the server uses.
        server = new NtpServer(0);
        // A socket set before run() is used as is, here one on a free loopback port.
        server.socket = new DatagramSocket(0, loopback);
        // The port is read back from the bound socket, since binding to 0 lets the system choose a
        // free one.
        port = server.socket.getLocalPort();
        new Thread(server).start();
    }

    @After
    public void stopServer() {
        server.running = false;
        server.socket.close();
    }

    private TimeInfo askTime() throws Exception {
        NTPUDPClient client = new NTPUDPClient();
        // A 5-second timeout makes a missing reply fail the test instead of hanging it.
        client.setDefaultTimeout(java.time.Duration.ofSeconds(5));
        try {
            // The client opens its own socket on loopback with a system-chosen port.
            client.open(0, loopback);
            return client.getTime(loopback, port);
        } finally {
            client.close();
        }
    }

    @Test
    public void answersClientRequestWithServerReply() throws Exception {
        long before = System.currentTimeMillis();
        TimeInfo info = askTime();
        NtpV3Packet reply = info.getMessage();

        // The reply must be in server mode with version 3 and stratum 1, and must carry the
        // reference id the server sets.
        assertEquals(NtpV3Packet.MODE_SERVER, reply.getMode());
        assertEquals(NtpV3Packet.VERSION_3, reply.getVersion());
        assertEquals(1, reply.getStratum());
        assertEquals(0x4C434C00, reply.getReferenceId());
        long receive = reply.getReceiveTimeStamp().getTime();
        long transmit = reply.getTransmitTimeStamp().getTime();
        // Timestamps are compared in milliseconds with a 1-second margin. Transmit may not precede
        // receive, and the reference timestamp must equal receive.
        assertTrue(receive >= before - 1000 && receive <= info.getReturnTime() + 1000);
        assertTrue(transmit >= receive && transmit <= info.getReturnTime() + 1000);
        assertEquals(receive, reply.getReferenceTimeStamp().getTime());
        long originate = reply.getOriginateTimeStamp().getTime();
        // Originate echoes the client's transmit time, so it must fall between the test's start
        // and the reply's arrival.
        assertTrue(originate >= before - 1000 && originate <= info.getReturnTime());
    }

    @Test
    public void ignoresPacketsThatAreNotClientRequests() throws Exception {
        try (DatagramSocket socket = new DatagramSocket(0, loopback)) {
            // A 1-second receive timeout turns silence into a SocketTimeoutException, which is the
            // passing outcome.
            socket.setSoTimeout(1000);
            NtpV3Impl notRequest = new NtpV3Impl();
            notRequest.setMode(NtpV3Packet.MODE_SERVER);
            // A packet marked as server mode is sent from a separate socket, so any answer would
            // arrive on this socket.
            DatagramPacket packet = notRequest.getDatagramPacket();
            packet.setAddress(loopback);
            packet.setPort(port);
            socket.send(packet);
            try {
                socket.receive(new DatagramPacket(new byte[48], 48));
                throw new AssertionError("a server-mode packet was answered");
            } catch (SocketTimeoutException expected) {
                // no reply
            }
        }
        // the server keeps serving after the ignored packet
        assertEquals(NtpV3Packet.MODE_SERVER, askTime().getMessage().getMode());
    }

    @Test
    public void endsWhenItsPortIsTaken() throws Exception {
        // The second server asks for the port already held by the first, so it cannot bind; join
        // waits up to 2 seconds, and the thread must have ended by then.
        NtpServer second = new NtpServer(port);
        Thread thread = new Thread(second);
        thread.start();
        thread.join(2000);
        boolean spinning = thread.isAlive();
        // running is cleared before the assertion, so a thread still looping is told to stop even
        // when the test fails.
        second.running = false;
        assertFalse(spinning);
    }
}
