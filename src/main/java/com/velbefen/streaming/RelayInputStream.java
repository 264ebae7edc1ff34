package com.velbefen.streaming;

import android.content.Context;
import android.util.Log;

import com.velbefen.islam.telawa.TelawaApplication;
import com.velbefen.islam.telawa.e.ReciterStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;

/**
 * InputStream over an HTTP download. Each block read from the connection is queued for readers and
 * also written to a cache file, which is copied to target when the download ends whole.
 */
public class RelayInputStream extends InputStream implements Runnable {
	private final static String TAG = RelayInputStream.class.getSimpleName();

	private final LinkedList<byte[]> chunks = new LinkedList<byte[]>();
	private final File target;
	private final String url;

	/**
	 * Bytes queued but not yet read. The value -1 marks end of connection or error, and once the
	 * queue is empty readers then get -1.
	 */
	private int buffered = 0;
	private File tempFile;
	private OutputStream tempOut = null;
	private InputStream source = null;
	private int totalLength = 0;
	private boolean failed = false;

	private Thread reader = null;

	public RelayInputStream(String url, File target) {
		this.url = url;
		// This is an arbitrary file name for the local copy.
		Context context = TelawaApplication.getAppContext();
		File outputDir = context.getCacheDir();
		try {
			// A failure here only disables the local copy, and streaming still works with tempOut
			// null.
			tempFile = File.createTempFile("tmp", "mp3", outputDir);

			tempOut = new FileOutputStream(tempFile);
		} catch (Exception e) {
			tempFile = null;
			tempOut = null;
			ErrorLogger.logError(TAG, "RelayInputStream", e);
		}

		this.target = target;
	}

	/**
	 * Copies up to size bytes from the head chunks, and the unused rest of a chunk goes back to
	 * the front. The caller holds the chunks lock. Example: chunks of 4096 and 4096 with size 5000
	 * copy 4096, then 904, and 3192 bytes are pushed back.
	 */
	private int drainChunks(byte[] buffer, int offset, int size) {

		int total = 0, length, sizeLeft = size, copied;
		while (chunks.size() > 0) {

			byte[] chunk = chunks.removeFirst();
			if (sizeLeft < chunk.length)
				length = sizeLeft;
			else
				length = chunk.length;

			System.arraycopy(chunk, 0, buffer, offset, length);

			copied = length;
			offset += copied;

			total += copied;
			sizeLeft -= copied;

			if (copied < chunk.length) {
				/*
				 * whatever was not copied over back to the list of chunks
				 */
				byte[] left = new byte[chunk.length - copied];
				System.arraycopy(chunk, copied, left, 0, left.length);
				chunks.addFirst(left);
				break;
			} else if (sizeLeft <= 0)
				break;
		}

		buffered -= total;

		return total;
	}

	/**
	 * Waits at most once. Returns false when nothing is queued afterwards, including after end or
	 * error.
	 */
	private boolean waitForData() {

		synchronized (chunks) {
			if (buffered < 0 && chunks.size() == 0) {

				Log.w(TAG, "read error, size: " + buffered);
				return false;
			} else if (chunks.isEmpty())
				/* block until more data is available or connection closes */
				try {
					chunks.wait();
				} catch (InterruptedException e) {
					ErrorLogger.logError(TAG, "waitForData: ", e);
				}

			return !chunks.isEmpty();
		}
	}

	/**
	 * One read from source. Returns 1 when bytes were queued, 0 on a zero-length read, and -1 on
	 * end of stream or any exception.
	 */
	private int readChunk() {
		int bytes = 0;
		int read = 0;

		byte[] buffer = new byte[4096];

		try {
			/*
			 * read data and also save to local file
			 */
			bytes = source.read(buffer);
			if (bytes > 0) {
				if (tempOut != null) {
					tempOut.write(buffer, 0, bytes);
				}

				// Trimmed copy so each chunk's length equals the bytes actually read.
				byte[] chunk = new byte[bytes];

				System.arraycopy(buffer, 0, chunk, 0, bytes);

				read = 1;
				/*
				 * store bytes read from the connection locally
				 */

				synchronized (chunks) {
					buffered += bytes;
					/*
					 * append to single linked list of byte buffers
					 */

					chunks.add(chunk);
					chunks.notifyAll();
				}
			} else if (bytes == 0) {
				read = 0;
			} else
				read = -1;

		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			read = -1;
			failed = true;
		}

		catch (Exception e) {
			Log.w(TAG, e.getMessage());
			read = -1;
			failed = true;
		}

		if (read < 0) {
			/*
			 * unblock waiting readers
			 */
			synchronized (chunks) {
				// Overrides the running count so waitForData reports failure once the queue
				// drains.
				buffered = -1;
				chunks.notifyAll();
			}
		}

		return read;
	}

	/**
	 * Copies the cache file to target and deletes it. It returns early, without marking the URL
	 * available, when there is no target or cache file or either can't be opened, and deletes the
	 * target when writing it fails.
	 */
	private void finishCopy() {
		if (target == null || tempFile == null)
			return;

		Log.v(TAG, "Saving file " + tempFile + " to " + target);
		InputStream in;
		try {
			in = new FileInputStream(tempFile);
		} catch (FileNotFoundException e) {
			Log.w(TAG, "temporary file not found");
			Log.w(TAG, e.getMessage());
			return;
		}

		OutputStream out;
		try {
			out = new FileOutputStream(target);
		} catch (FileNotFoundException e) {
			Log.w(TAG, "temporary file not found");
			Log.w(TAG, e.getMessage());

			try {
				in.close();
			} catch (IOException e1) {
				Log.w(TAG, e1.getMessage());
			}
			
			return;
		}

		byte[] buffer = new byte[4096];

		int bytes;
		boolean saved = true;
		try {
			while ((bytes = in.read(buffer)) > 0) {

				out.write(buffer, 0, bytes);
			}
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			saved = false;
		}

		try {
			in.close();
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
		}

		try {
			out.flush();
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			saved = false;
		}

		try {
			out.close();
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			saved = false;
		}

		tempFile.delete();
		if (!saved) {
			target.delete();
			return;
		}
		Log.v(TAG, "copying file done " + target);

		ReciterStore.markAvailable(url);
	}

	/**
	 * Connects, with 80 s connect and 100 s read timeouts, and reads until more than initialLength
	 * bytes are buffered, then continues on a background thread. Returns false on a bad URL,
	 * connection failure or read end or error before that; the stream then reads as ended.
	 */
	public boolean open(int initialLength) {

		URL path;

		try {
			path = new URL(url);
		} catch (MalformedURLException e) {
			Log.w(TAG, e.getMessage());
			buffered = -1;
			return false;
		}

		URLConnection con;
		try {
			con = path.openConnection();
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			buffered = -1;
			return false;
		}

		con.setConnectTimeout(80000);
		con.setReadTimeout(100000);

		try {
			source = con.getInputStream();

		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
			buffered = -1;
			return false;
		}

		totalLength = con.getContentLength();

		// read a minimum amount of data from the connection to fill the
		// buffer.
		for (;;) {
			int read = readChunk();

			// Example: initialLength 10000 with full 4096-byte reads stops after the third read,
			// at 12288 buffered.
			if (read == 1 && initialLength >= buffered)
				continue;

			if (read < 0) {
				Log.w(TAG, "prepare: error");
				close();
				return false;
			} else if (read == 0) {
				/* already reached EOL? */
				finishCopy();
				return true;
			} else {
				/*
				 * enough data available, continue reading the half-empty buffer
				 * in background and return from open()
				 */
				reader = new Thread(this);
				reader.start();

				return true;
			}
		}
	}

	@Override
	public int available() {
		/*
		 * Returns the estimate number of bytes that can be read (or skipped
		 * over) without blocking for more input.
		 */
		Log.v(TAG, "available = " + buffered + " from " + totalLength);
		// Reports the content length rather than the buffered count, or Integer.MAX_VALUE when the
		// server sent none.
		return totalLength > 0 ? totalLength : Integer.MAX_VALUE;
	}

	@Override
	public int read() {
		byte[] buffer = new byte[1];
		// Masking to 0..255 keeps byte 0xFF from being confused with the -1 end marker.
		return read(buffer, 0, buffer.length) > 0 ? (buffer[0] & 0xFF) : -1;
	}

	@Override
	public int read(byte[] buffer) {
		return read(buffer, 0, buffer.length);
	}

	@Override
	public int read(byte[] buffer, int offset, int count) {
		// chunks.wait inside waitForData releases this lock, so the reader thread can still
		// append.
		synchronized (chunks) {
			if (!waitForData()) {
				Log.w(TAG, "read error, size: " + buffered);
				return -1;
			} else if (chunks.size() > 0)
				return drainChunks(buffer, offset, count);

			return -1;
		}
	}

	/**
	 * Closes the connection and the cache file; the background reader then stops.
	 */
	@Override
	public void close() {
		try {
			if (tempOut != null)
				tempOut.close();
			if (source != null)
				source.close();
		} catch (IOException e) {
			Log.w(TAG, e.getMessage());
		}
	}

	/**
	 * Listen to connection and buffer data.
	 */

	@Override
	public void run() {
		// Reads until end of stream, an error or a zero-length read, then saves the cache file
		// only if it is whole: as long as the server announced or, with no length, read without
		// error.
		while (readChunk() == 1)
			;
		close();
		if (tempFile != null && (totalLength > 0 ? tempFile.length() == totalLength : !failed))
			finishCopy();
		else if (tempFile != null)
			tempFile.delete();
	}
}
