/*
 * Both public methods delegate to leer and differ only in the charset used to turn the response
 * body into text. leer opens the connection, reads the whole body into memory in 4096-byte chunks,
 * and decodes it once at the end. It always disconnects in the finally block, even when opening
 * the stream or reading throws.
 */
package com.ixvezo.parser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches a page's text by URL. An unreachable host or an error status throws IOException.
 */
public class Http {

	/**
	 * The listing pages, read as ISO-8859-1 as FutbolTele expects them.
	 */
	public static String getPagina(String url) throws IOException {
		return leer(url, "ISO-8859-1");
	}

	/**
	 * The listing web service, which answers JSON in UTF-8.
	 */
	public static String getPaginaV2(String url) throws IOException {
		return leer(url, "UTF-8");
	}

	private static String leer(String url, String charset) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		try {
			InputStream in = con.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) > -1) {
				out.write(buffer, 0, n);
			}
			// The bytes are decoded after the loop rather than per chunk, so a multi-byte UTF-8
			// character that spans two buffers is not broken.
			return out.toString(charset);
		} finally {
			con.disconnect();
		}
	}
}
