/*
 * run loops on the calling thread. Its first pass opens the socket; each later pass blocks in
 * receive, stamps the arrival time and passes the packet to replyToPacket. replyToPacket copies
 * the datagram into an Apache Commons Net NtpV3Impl. Only for client-mode requests does it build a
 * stratum 1, version 3 server reply, whose originate time echoes the client's transmit time.
 * socket, receivePacket and port are shared fields, and openSocket must have run before
 * replyToPacket sends through the socket.
 */
package app.ntp;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

import org.apache.commons.net.ntp.NtpV3Impl;
import org.apache.commons.net.ntp.NtpV3Packet;
import org.apache.commons.net.ntp.TimeStamp;

/**
 * Answers NTP client requests on one UDP socket until running is cleared or the socket cannot be
 * opened.
 */
public class NtpServer implements Runnable {

    private static final int NTP_UDP_PORT = 123;

    public DatagramSocket socket;
    /**
     * 48 bytes holds an NTP header without extensions; receive cuts longer datagrams to this size.
     */
    public byte[] receiveBuffer = new byte[48];
    public DatagramPacket receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
    public int port;
    public boolean verbose;
    public volatile boolean running;


    /**
     * Port 0 asks the system for a free port, which openSocket reads back. Negative ports are
     * rejected.
     */
    public NtpServer(int dstPort) {
        super();
        if (dstPort < 0) {
            throw new IllegalArgumentException();
        }
        port = dstPort;
    }

    /**
     * Opens the socket only once; later calls do nothing while socket is set.
     */
    public void openSocket() throws SocketException {
        if (socket == null) {
            socket = new DatagramSocket(port);
            if (port == 0) {
                //get the assigned port
                port = socket.getLocalPort();
            }
            System.out.println("Running NTP service on port " + port + "/UDP");
        }
    }

    public void replyToPacket(DatagramPacket message, long receiveTimeStamp) throws IOException {
        NtpV3Impl request;
        NtpV3Impl response;
        request = new NtpV3Impl();
        // Packets shorter than the request's 48-byte buffer are refused with
        // IllegalArgumentException, which run catches and logs before serving the next packet.
        if (message == null || message.getLength() < request.getDatagramPacket().getData().length) {
            throw new IllegalArgumentException();
        }
        // copy the received datagram into the request
        byte[] data = message.getData();
        int length = message.getLength();
        // copyLength is the smaller of the two lengths, so any bytes past the header are dropped.
        int copyLength = length > request.getDatagramPacket().getData().length ? request.getDatagramPacket().getData().length : length;
        System.arraycopy(data, 0, request.getDatagramPacket().getData(), 0, copyLength);
        DatagramPacket requestPacket = request.getDatagramPacket();
        requestPacket.setAddress(message.getAddress());
        int clientPort = message.getPort();
        // A port of 0 or less, such as -1 when none was set, becomes 123 in the copied request.
        requestPacket.setPort(clientPort <= 0 ? NTP_UDP_PORT : clientPort);
        requestPacket.setData(request.getDatagramPacket().getData());
        message.getAddress().getHostAddress();
        request.getMode();
        // 3 is the client mode
        if (request.getMode() == NtpV3Packet.MODE_CLIENT) {
            response = new NtpV3Impl();
            // In byte 0, the low three bits hold the mode and the next three hold the version. A
            // zero byte becomes 0x04 after the mode step and 0x1c after the version step, leaving
            // the two leap bits at 0. Precision 236 is the signed byte -20, meaning a precision of
            // 2^-20 seconds.
            byte[] buf = response.getDatagramPacket().getData();
            // stratum
            buf[1] = (byte) 1;
            // mode: server
            buf[0] = (byte) (buf[0] & 0xf8 | 4);
            // version 3
            buf[0] = (byte) (buf[0] & 0xc7 | 0x18);
            // precision
            buf[3] = (byte) 236;
            // poll
            buf[2] = (byte) 0;
            // root delay and root dispersion
            response.setRootDelay(62);
            response.setRootDispersion(1081);
            // originate time is the client's transmit time
            response.setOriginateTimeStamp(request.getTransmitTimeStamp());
            // The receive time is when run saw the packet and the transmit time is read just
            // before sending, so the gap between them covers building the reply.
            response.setReceiveTimeStamp(TimeStamp.getNtpTime(receiveTimeStamp));
            response.setReferenceTime(response.getReceiveTimeStamp());
            // reference id
            response.setReferenceId(1279478784);
            response.toString();
            response.setTransmitTime(TimeStamp.getNtpTime(System.currentTimeMillis()));
            DatagramPacket responsePacket = response.getDatagramPacket();
            // The reply goes back to the sender's address and port exactly as received.
            responsePacket.setPort(message.getPort());
            responsePacket.setAddress(message.getAddress());
            socket.send(responsePacket);
        }
    }

    @Override
    public void run() {
        // The first pass only opens the socket and loops again; receiving starts on the second
        // pass.
        running = true;
        do {
            //wait for the next client
            try {
                if (socket == null) {
                    openSocket();
                    receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
                } else {
                    // receive blocks until a datagram arrives, so clearing running takes effect
                    // only after the next datagram or error.
                    socket.receive(receivePacket);
                    long receiveTimeStamp = System.currentTimeMillis();
                    replyToPacket(receivePacket, receiveTimeStamp);
                }
            } catch (IOException ex) {
                Log.e("NTP", ex.getMessage(), ex);
                // Only a failed open ends the loop; the stack trace is printed only while running
                // is still true.
                if (running) {
                    ex.printStackTrace();
                }
            } catch (Exception ex) {
                // Failures other than IOException, such as a short packet, are logged and the loop
                // keeps serving.
                Log.e("NTP", ex.getMessage(), ex);
                String info = "Sent by: " + receivePacket.getAddress() + " on port " + receivePacket.getPort();
            }
        } while (running && socket != null);
    }
}
