// Stand-in time server for the game's network time (Utils.getTime asks time.nist.gov, then
// time-nw.nist.gov, over SNTP), used by tests and the start command: the hosts file maps both
// names to 127.0.0.1. It is not a real NIST server: it answers each SNTP request (RFC 4330) on
// UDP 127.0.0.1:123 with this machine's clock, System.currentTimeMillis().
package timeserver;

import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public final class SntpServer {
	private static final int PORT = 123;
	private static final int PACKET_SIZE = 48;
	// Seconds from 1900-01-01 (NTP era 0) to 1970-01-01.
	private static final long OFFSET_1900_TO_1970 = 2208988800L;
	private static DatagramSocket socket;

	private SntpServer() {
	}

	// Starts the server once per JVM. When another process already holds the port, that server
	// answers instead, so this just returns.
	public static synchronized void start() {
		if (socket != null) {
			return;
		}
		try {
			DatagramSocket s = new DatagramSocket(null);
			try {
				s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), PORT));
			} catch (BindException e) {
				s.close();
				return;
			}
			socket = s;
		} catch (Exception e) {
			throw new IllegalStateException("SNTP stand-in could not start", e);
		}
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				serve(socket);
			}
		}, "sntp-server");
		thread.setDaemon(true);
		thread.start();
	}

	private static void serve(DatagramSocket s) {
		byte[] in = new byte[1024];
		while (true) {
			try {
				DatagramPacket request = new DatagramPacket(in, in.length);
				s.receive(request);
				long received = System.currentTimeMillis();
				// Only client requests (mode 3) of at least 48 bytes are answered.
				if (request.getLength() < PACKET_SIZE || (in[0] & 0x7) != 3) {
					continue;
				}
				byte[] out = new byte[PACKET_SIZE];
				int version = (in[0] >> 3) & 0x7;
				// LI 0 (no warning), version copied from the request, mode 4 (server).
				out[0] = (byte) ((version << 3) | 4);
				// Stratum 1: a primary server with its own reference clock.
				out[1] = 1;
				// Poll interval copied from the request.
				out[2] = in[2];
				// Precision 2^-10 s, about the millisecond of the clock used.
				out[3] = (byte) -10;
				// Root delay 0; root dispersion 2^-10 s (fraction 0x0040 of 16.16 seconds).
				out[10] = 0x00;
				out[11] = 0x40;
				// Reference identifier: the local clock.
				out[12] = 'L';
				out[13] = 'O';
				out[14] = 'C';
				out[15] = 'L';
				writeTimestamp(out, 16, received);
				// Originate timestamp = the request's transmit timestamp, byte for byte.
				System.arraycopy(in, 40, out, 24, 8);
				writeTimestamp(out, 32, received);
				writeTimestamp(out, 40, System.currentTimeMillis());
				s.send(new DatagramPacket(out, out.length, request.getSocketAddress()));
			} catch (Exception e) {
				if (s.isClosed()) {
					return;
				}
			}
		}
	}

	// NTP timestamp: 32-bit seconds since 1900 (kept modulo 2^32 past 2036) and a 32-bit fraction.
	private static void writeTimestamp(byte[] buffer, int offset, long millis) {
		long seconds = Math.floorDiv(millis, 1000L) + OFFSET_1900_TO_1970;
		long fraction = Math.floorMod(millis, 1000L) * 0x100000000L / 1000L;
		writeInt(buffer, offset, seconds);
		writeInt(buffer, offset + 4, fraction);
	}

	private static void writeInt(byte[] buffer, int offset, long value) {
		buffer[offset] = (byte) (value >> 24);
		buffer[offset + 1] = (byte) (value >> 16);
		buffer[offset + 2] = (byte) (value >> 8);
		buffer[offset + 3] = (byte) value;
	}
}
