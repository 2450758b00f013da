package com.mivebex.aradanatv;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * Like JSON.sendPostRequest, but posts to a full URL (the YouTube uploads feed) and sends no fields.
 */
public class JSON_Youtube {

	// When a request fails, the body of the last one that succeeded is returned, or null.
	static String Result;

	/**
	 * Runs the request on the calling thread, so it must not be called from the main thread.
	 */
	public String sendPostRequest(String url) {

		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		HttpPost httpPost2 = new HttpPost(url);
		Log.i("post link", "post link" + url);

		try {
			HttpResponse httpResponse2 = mNetworkSafeHttpClient2.execute(httpPost2);

			InputStream inputStream2 = httpResponse2.getEntity().getContent();

			InputStreamReader inputStreamReader2 = new InputStreamReader(inputStream2);
			BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2);
			StringBuilder stringBuilder2 = new StringBuilder();
			String bufferedStrChunk2 = null;

			// readLine drops line breaks, so the lines of the body are joined with nothing between
			// them.
			while ((bufferedStrChunk2 = bufferedReader2.readLine()) != null) {
				stringBuilder2.append(bufferedStrChunk2);
			}

			// Result is static, so every instance shares the last body that was read.
			Result = stringBuilder2.toString();
			return Result;

		} catch (ClientProtocolException cpe) {
			System.out.println("First Exception caz of HttpResponese :" + cpe);
			cpe.printStackTrace();
		} catch (IOException ioe) {
			System.out.println("Second Exception caz of HttpResponse :" + ioe);
			ioe.printStackTrace();
		}

		return Result;
	}
}
