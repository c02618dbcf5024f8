package com.pelvofen.httpclient.client;

import android.util.Log;

import com.pelvofen.httpclient.HttpContants;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.message.BasicHeader;

/**
 * 自定义实现  multipart/form-data表单提交
 *
 */
public class MultipartEntity implements HttpEntity {

	static boolean DEBUG = HttpContants.debugEnabled; 

	/**
	 * 64 characters; each of the 30 boundary characters is drawn from this set.
	 */
	private static final char[] BOUNDARY_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
			.toCharArray();

	String boundary = null;

	ByteArrayOutputStream buffer = new ByteArrayOutputStream();

	boolean closed = false;

	boolean started = false;

	/** Set once a file part is written: the next file part opens with a delimiter of its own. */
	boolean partWritten = false;

	/**
	 * Builds a random 30-character boundary once per entity; every part and the closing delimiter
	 * use it.
	 */
	public MultipartEntity() {
		/**
		 * Generate a random multipart boundary string.
		 */
		StringBuffer sb = new StringBuffer();
		Random rand = new Random();
		int count = 30;
		for (int i = 0; i < count; i++) {
			sb.append(BOUNDARY_CHARS[rand.nextInt(BOUNDARY_CHARS.length)]);
		}
		boundary = sb.toString();
	}

	/**
	 * Writes the start boundary once
	 */
	final void writeStartBoundary() {
		// The opening delimiter is written only before the first part. HttpClient ends its
		// requestData part with the next delimiter; addPart writes the one between two file parts.
		if (!started) {
			try {
				StringBuffer sb = new StringBuffer();
				sb.append("--").append(boundary).append("\r\n");

				buffer.write(sb.toString().getBytes());

			} catch (IOException ioex) {
				Log.e("MultipartEntity",
						ioex.getMessage(), ioex);
			}
		}
		started = true;
	}

	/**
	 * Adds a file part to the multipart request. This method appropriately
	 * constructs the multipart header and adds it to the output.
	 * The input stream is closed afterwards.
	 * 
	 * @param name
	 *            the name of the part
	 * @param fileName
	 *            the file name of the part
	 * @param inputStream
	 *            the content of the part
	 * @param contentType
	 *            the content type of the part
	 */
	public final void addPart(final String name, final String fileName,
			InputStream inputStream, final String contentType) {

		// Headers go out in this order: Content-Disposition, Content-Type,
		// Content-Transfer-Encoding. Then comes a blank line and the raw bytes.
		writeStartBoundary();
		try {
			if (partWritten) {
				buffer.write(("\r\n--" + boundary + "\r\n").getBytes());
			}
			partWritten = true;
			StringBuffer sb = new StringBuffer();
			sb.append("Content-Type: ").append(contentType).append("\r\n");

			String headStr =

			"Content-Disposition: form-data; name=\"" + name + "\"; "
					+ "filename=\"" + fileName + "\"\r\n";
			buffer.write(headStr.getBytes());

			byte[] b = new byte[0x1000];
			int slen = -1;

			buffer.write(sb.toString().getBytes());
			// The empty line ends the part headers; everything after it is part body.
			buffer.write("Content-Transfer-Encoding: binary\r\n\r\n".getBytes());
			while ((slen = inputStream.read(b)) != -1) {
				buffer.write(b, 0, slen);
			}
			buffer.flush();

		} catch (IOException e) {
			Log.e("MultipartEntity", e.getMessage(), e);
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) {
				Log.e("MultipartEntity", e.getMessage(), e);
			}
		}
	}

	/*
	 * @see org.apache.http.HttpEntity#isRepeatable()
	 */
	public boolean isRepeatable() {
		// The whole body is held in memory, so each writeTo or getContent rereads the same bytes.
		return true;
	}

	/*
	 * @see org.apache.http.HttpEntity#isChunked()
	 */
	public boolean isChunked() {
		return false;
	}

	/*
	 * @see org.apache.http.HttpEntity#getContentLength()
	 */
	public long getContentLength() {
		// The first call appends the closing delimiter and freezes the body. It must run before
		// writeTo/getContent, or the body has no closing delimiter. Parts added afterwards land
		// after that delimiter.
		if (!closed) { // 没关闭之前 先写尾部
			try {
				StringBuffer sb = new StringBuffer();
				sb.append("\r\n--").append(boundary).append("--\r\n");
				buffer.write(sb.toString().getBytes());

			} catch (IOException ioex) {
				Log.e("MultipartEntity",
						ioex.getMessage(), ioex);
			}
			closed = true;
		}
		return buffer.toByteArray().length;
	}

	/*
	 * @see org.apache.http.HttpEntity#getContentType()
	 */
	public Header getContentType() {
		return new BasicHeader("Content-Type",
				"multipart/form-data; boundary=" + boundary);
	}

	/*
	 * @see org.apache.http.HttpEntity#getContentEncoding()
	 */
	public Header getContentEncoding() {
		return null;
	}

	/*
	 * @see org.apache.http.HttpEntity#isStreaming()
	 */
	public boolean isStreaming() {
		return false;
	}

	/*
	 * @see org.apache.http.HttpEntity#writeTo(java.io.OutputStream)
	 */
	public void writeTo(OutputStream outstream) throws IOException {
		// Copies the buffered body in 4096-byte (0x1000) chunks, counting bytes through
		// ProgressInputStream.
		InputStream is = new ProgressInputStream(this,
				new ByteArrayInputStream(buffer.toByteArray()),
				buffer.toByteArray().length);

		byte[] b = new byte[0x1000];
		int slen = -1;
		while ((slen = is.read(b)) != -1) {
			outstream.write(b, 0, slen);
		}
		outstream.flush();
	}

	/*
	 * @see org.apache.http.HttpEntity#consumeContent()
	 */
	public void consumeContent() {
		if (isStreaming()) {
			throw new UnsupportedOperationException(
					"Streaming entity does not implement #consumeContent()");
		}
	}

	/*
	 * @see org.apache.http.HttpEntity#getContent()
	 */
	public InputStream getContent() {
		return new ProgressInputStream(this, new ByteArrayInputStream(
				buffer.toByteArray()), buffer.toByteArray().length);
	}
}
