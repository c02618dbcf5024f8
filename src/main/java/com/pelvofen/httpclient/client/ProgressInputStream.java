package com.pelvofen.httpclient.client;

import android.util.Log;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Counts bytes passing through; totalSize is fixed when the stream is created.
 */
class ProgressInputStream extends FilterInputStream {

	final MultipartEntity entity;

	/**
	 * The total size of data to be transferred.
	 */
	private final long totalSize;

	/**
	 * The number of bytes that have been transferred.
	 */
	private volatile long bytesRead = 0;

	public ProgressInputStream(MultipartEntity entity, InputStream in, long totalSize) {
		super(in);
		this.entity = entity;
		this.totalSize = totalSize;
	}

	/**{@inheritDoc}*/
	@Override
	public boolean markSupported() {
		// No mark/reset, so bytes can't be re-read and counted twice.
		return false;
	}

	@Override
	public int read() throws IOException {
		return updateProgress(super.read());
	}

	@Override
	public int read(byte[] buffer, int offset, int length) throws IOException {
		return updateProgress(super.read(buffer, offset, length));
	}

	/**
	 * @param byteCount  the number of bytes read
	 * @return  the number of bytes read
	 */
	private int updateProgress(final int byteCount) {
		// A -1 end-of-stream result is passed through but not added to the count.
		if (byteCount > 0) {
			bytesRead += byteCount;
		}
		if(MultipartEntity.DEBUG)Log.d("MultipartEntity", "update file progress, current read size: " +   bytesRead + "total size: " + totalSize);
		return byteCount;
	}

}
