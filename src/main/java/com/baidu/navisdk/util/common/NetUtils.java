/*
 * Turns an Apache HttpClient response into its body text, returning null for a null response. If
 * any Content-Encoding header contains gzip in any letter case, the body is unzipped and read line
 * by line; otherwise EntityUtils decodes it as UTF-8. On any failure the entity is consumed and
 * the original Throwable is rethrown unchanged through sneakyThrow, which lets checked exceptions
 * escape without a throws clause.
 */
package com.baidu.navisdk.util.common;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;

public class NetUtils {
	
	public static String getContent(HttpResponse response)
	{
		if(response==null)
			return null;
		
		String content = null;

		boolean extracted = false;
		Header[] headers = response.getHeaders("Content-Encoding");
		if (headers != null && headers.length > 0) {
			for (Header h : headers) {
				if (h.getValue().toLowerCase().indexOf("gzip") >= 0) {
					extracted = true;
					break;
				}
			}
		}
		try {
			if (extracted) // gzip 压缩的内容
			{
				InputStream in = response.getEntity().getContent();
				GZIPInputStream gin = new GZIPInputStream(in); 
				BufferedReader reader = new BufferedReader(new InputStreamReader(gin)); 
				StringBuffer buffer = new StringBuffer();
				String line = ""; 
				// readLine strips line breaks, so a gzip body with lines a and b comes back as ab.
				while ((line = reader.readLine()) != null)
					buffer.append(line);
				gin.close();

				content = buffer.toString();
			}
			else
			{
				content = EntityUtils.toString(response.getEntity(), "utf-8");
			}
		} catch (Throwable t) {
			// The entity's stream is closed, which releases the connection a failed read left open.
			EntityUtils.consumeQuietly(response.getEntity());
			throw sneakyThrow(t);
		}
		return content;
	}

	// 不声明受检异常，将异常原样抛给调用方
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
