package com.pelsatix.hivn.princess.utils;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP client (RFC 4330). requestTime sends one request to UDP port 123 and, on a valid reply,
 * keeps the server's time corrected by the clock offset from the four timestamps:
 * offset = ((T2 - T1) + (T3 - T4)) / 2, where T1 is our send time, T2 the server's receive time,
 * T3 its transmit time and T4 our receive time.
 */
public class SntpClient {
	private static final int NTP_PORT = 123;
	private static final int NTP_PACKET_SIZE = 48;
	private static final int NTP_VERSION = 3;
	private static final int NTP_MODE_CLIENT = 3;
	private static final int NTP_MODE_SERVER = 4;
	private static final int NTP_LEAP_NOSYNC = 3;
	private static final int ORIGINATE_OFFSET = 24;
	private static final int RECEIVE_OFFSET = 32;
	private static final int TRANSMIT_OFFSET = 40;
	// Seconds from 1900-01-01 (NTP era 0) to 1970-01-01.
	private static final long OFFSET_1900_TO_1970 = 2208988800L;

	// Server time in ms since 1970, valid at mNtpTimeReference.
	private long mNtpTime;
	// SystemClock.elapsedRealtime() at which mNtpTime held.
	private long mNtpTimeReference;

	/**
	 * timeout is in ms; 0 waits forever. Returns false on any failure or invalid reply, leaving the
	 * last good time in place.
	 */
	public boolean requestTime(String host, int timeout) {
		DatagramSocket socket = null;
		try {
			InetAddress address = InetAddress.getByName(host);
			socket = new DatagramSocket();
			socket.setSoTimeout(timeout);
			byte[] buffer = new byte[NTP_PACKET_SIZE];
			// LI 0, version 3, mode 3 (client).
			buffer[0] = (byte) (NTP_VERSION << 3 | NTP_MODE_CLIENT);
			long requestTime = System.currentTimeMillis();
			long requestTicks = SystemClock.elapsedRealtime();
			writeTimestamp(buffer, TRANSMIT_OFFSET, requestTime);
			byte[] sent = new byte[8];
			System.arraycopy(buffer, TRANSMIT_OFFSET, sent, 0, 8);
			socket.send(new DatagramPacket(buffer, buffer.length, address, NTP_PORT));

			DatagramPacket response = new DatagramPacket(buffer, buffer.length);
			socket.receive(response);
			long responseTicks = SystemClock.elapsedRealtime();
			long responseTime = requestTime + (responseTicks - requestTicks);

			int leap = (buffer[0] >> 6) & 0x3;
			int mode = buffer[0] & 0x7;
			int stratum = buffer[1] & 0xff;
			if (response.getLength() < NTP_PACKET_SIZE || leap == NTP_LEAP_NOSYNC || mode != NTP_MODE_SERVER
					|| stratum < 1 || stratum > 15 || isZero(buffer, TRANSMIT_OFFSET)) {
				return false;
			}
			// The reply must answer this request: its originate time is our transmit time.
			for (int i = 0; i < 8; i++) {
				if (buffer[ORIGINATE_OFFSET + i] != sent[i]) {
					return false;
				}
			}
			long receiveTime = readTimestamp(buffer, RECEIVE_OFFSET);
			long transmitTime = readTimestamp(buffer, TRANSMIT_OFFSET);
			long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;

			mNtpTime = responseTime + clockOffset;
			mNtpTimeReference = responseTicks;
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			if (socket != null) {
				socket.close();
			}
		}
	}

	public long getNtpTime() {
		return mNtpTime;
	}

	public long getNtpTimeReference() {
		return mNtpTimeReference;
	}

	private static boolean isZero(byte[] buffer, int offset) {
		for (int i = 0; i < 8; i++) {
			if (buffer[offset + i] != 0) {
				return false;
			}
		}
		return true;
	}

	private static long readUnsigned32(byte[] buffer, int offset) {
		return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
				| ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
	}

	/**
	 * NTP timestamp to ms since 1970. As RFC 4330 section 3 says, seconds with the top bit clear
	 * are taken to be in era 1, which starts in 2036.
	 */
	private static long readTimestamp(byte[] buffer, int offset) {
		long seconds = readUnsigned32(buffer, offset);
		long fraction = readUnsigned32(buffer, offset + 4);
		if ((seconds & 0x80000000L) == 0) {
			seconds += 0x100000000L;
		}
		return (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L;
	}

	private static void writeTimestamp(byte[] buffer, int offset, long millis) {
		long seconds = millis / 1000 + OFFSET_1900_TO_1970;
		long fraction = (millis % 1000) * 0x100000000L / 1000;
		buffer[offset] = (byte) (seconds >> 24);
		buffer[offset + 1] = (byte) (seconds >> 16);
		buffer[offset + 2] = (byte) (seconds >> 8);
		buffer[offset + 3] = (byte) seconds;
		buffer[offset + 4] = (byte) (fraction >> 24);
		buffer[offset + 5] = (byte) (fraction >> 16);
		buffer[offset + 6] = (byte) (fraction >> 8);
		buffer[offset + 7] = (byte) fraction;
	}
}
