/*
 * Sends this device's GCM registration id and account address to the app server with a blocking
 * HTTP post on the calling thread.
 */
package com.mivebex.aradanatv;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

import com.google.android.gcm.GCMRegistrar;

public final class ServerUtilities {

	/**
	 * Posts regId and email to SERVER_URL; a 200 answer marks the device registered on the server.
	 */
	static void register(Context context, String email, String regId) {

		Log.i(CommonUtilities.TAG, "registering device");

		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		HttpPost httpPost2 = new HttpPost(CommonUtilities.SERVER_URL);

		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(new BasicNameValuePair("regId", regId));
		nameValuePairList.add(new BasicNameValuePair("email", email));

		try {
			// The pairs go as a form-encoded body, such as regId=...&email=..., with special
			// characters percent-encoded.
			httpPost2.setEntity(new UrlEncodedFormEntity(nameValuePairList));
			HttpResponse httpResponse2 = mNetworkSafeHttpClient2.execute(httpPost2);

			// Any other status changes nothing: the registered-on-server flag keeps its old value
			// and no message is shown.
			if (httpResponse2.getStatusLine().getStatusCode() == 200) {
				GCMRegistrar.setRegisteredOnServer(context, true);
				CommonUtilities.displayMessage(context, "Device registered on server");
			}
		} catch (ClientProtocolException cpe) {
			System.out.println("First Exception caz of HttpResponese :" + cpe);
			cpe.printStackTrace();
		} catch (IOException ioe) {
			System.out.println("Second Exception caz of HttpResponse :" + ioe);
			ioe.printStackTrace();
		}
	}
}
