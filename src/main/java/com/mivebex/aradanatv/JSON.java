/*
 * Sends form-encoded POST requests to endpoints under MainActivity.BaseUrl and returns each
 * response body as one string. Each method builds name/value pairs starting with unique_id, wraps
 * them in a UrlEncodedFormEntity and executes them with a new DefaultHttpClient. It then reads the
 * body line by line, stores it in the static Result and returns it. Caught failures are printed
 * and end in a null return, so callers must check for null. sendPostRequest_Poll_question_get is
 * the only instance method.
 */
package com.mivebex.aradanatv;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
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

public class JSON {
	/**
	 * This value is shared by every request and holds the body of the last call that succeeded;
	 * a request that fails returns null.
	 */
	static String Result;

	/**
	 * An empty catid sends only unique_id; any other value is sent as catid. A null catid throws
	 * NullPointerException before the request is made.
	 */
	public static String sendPostRequest(String WebServiceUrl,String catid) {

		// A new client per call means no connections or cookies carry over between requests.
		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		// This constructor sits outside the try, so an invalid URL throws to the caller instead of
		// returning null.
		HttpPost httpPost2 = new HttpPost(MainActivity.BaseUrl + WebServiceUrl);
		Log.i("post link", "post link"+ MainActivity.BaseUrl + WebServiceUrl);

		// unique_id is the first pair in every request body built by this class.
		BasicNameValuePair uniquepair = new BasicNameValuePair("unique_id","UNIQUE_ID_PLACEHOLDER");
		BasicNameValuePair catidpair=null;
		if (!catid.equals(""))
			catidpair = new BasicNameValuePair("catid",catid);

		// When catid is empty, catidpair stays null and the same check keeps it out of the list,
		// so the body then carries only unique_id.
		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(uniquepair);
		if (!catid.equals(""))
			nameValuePairList.add(catidpair);

		UrlEncodedFormEntity urlEncodedFormEntity = null;
		try {
			// The one-argument constructor uses the library's default charset, not the UTF-8
			// passed in sendPostRequestmail and sendPostRequesting_Request.
			urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
			httpPost2.setEntity(urlEncodedFormEntity);

			try {
				// execute blocks until the server answers, so these methods must run off the UI
				// thread, as Get_Poll_Question does from doInBackground.
				HttpResponse httpResponse2 = mNetworkSafeHttpClient2.execute(httpPost2);

				InputStream inputStream2 = null;
				// If the response has no entity, getEntity returns null, and the
				// NullPointerException lands in the Throwable catch below.
				inputStream2 = httpResponse2.getEntity().getContent();

				// No charset is given, so the body is decoded with the platform default.
				InputStreamReader inputStreamReader2 = new InputStreamReader(inputStream2);
				BufferedReader bufferedReader2 = new BufferedReader(inputStreamReader2);
				StringBuilder stringBuilder2 = new StringBuilder();
				String bufferedStrChunk2 = null;

				// readLine strips line terminators, so a body of two lines "a" and "b" comes back
				// as "ab". JSON still parses, but newlines inside text values are lost.
				while ((bufferedStrChunk2 = bufferedReader2.readLine()) != null) {
					stringBuilder2.append(bufferedStrChunk2);
				}

				// Result is set just before the return, so on success it equals the string this
				// call returns.
				Result = stringBuilder2.toString();

				Log.i("result", "result"+stringBuilder2.toString());

				return stringBuilder2.toString();

			} catch (ClientProtocolException cpe) {
				System.out.println("First Exception caz of HttpResponese :" + cpe);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				System.out.println("Second Exception caz of HttpResponse :" + ioe);
				ioe.printStackTrace();
			}

		} catch (UnsupportedEncodingException uee) {
			System.out.println("An Exception given because of UrlEncodedFormEntity argument :" + uee);
			uee.printStackTrace();
		} catch (Throwable t) {
			Log.e("result news", t.getMessage(), t);
		}

		return null;
	}

	/**
	 * Posts the contact form to "addcontact" with unique_id followed by name, email, country,
	 * last_name, sex and message. The argument last is sent as last_name.
	 */
	public static String sendPostRequestmail(String name, String email, String last, String sex, String country,
			String message) {

		String WebServiceUrl = "addcontact";

		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		HttpPost httpPost2 = new HttpPost(MainActivity.BaseUrl + WebServiceUrl);

		BasicNameValuePair uniquepair = new BasicNameValuePair("unique_id","UNIQUE_ID_PLACEHOLDER");
		BasicNameValuePair namepair = new BasicNameValuePair("name", name);
		BasicNameValuePair emailpair = new BasicNameValuePair("email",email);
		BasicNameValuePair countrypair = new BasicNameValuePair("country",country);
		BasicNameValuePair lastnamepair = new BasicNameValuePair("last_name",last);
		BasicNameValuePair sexpair = new BasicNameValuePair("sex", sex);
		BasicNameValuePair messagepair = new BasicNameValuePair("message",message);

		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();

		nameValuePairList.add(uniquepair);
		nameValuePairList.add(namepair);
		nameValuePairList.add(emailpair);
		nameValuePairList.add(countrypair);
		nameValuePairList.add(lastnamepair);
		nameValuePairList.add(sexpair);
		nameValuePairList.add(messagepair);

		UrlEncodedFormEntity urlEncodedFormEntity = null;
		try {
			// UTF-8 lets non-Latin letters in names and messages arrive intact as percent-escaped
			// UTF-8 bytes.
			urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList, "UTF-8");
			httpPost2.setEntity(urlEncodedFormEntity);

			try {
				HttpResponse httpResponse2 = mNetworkSafeHttpClient2
						.execute(httpPost2);

				InputStream inputStream2 = null;
				inputStream2 = httpResponse2.getEntity().getContent();

				InputStreamReader inputStreamReader2 = new InputStreamReader(
						inputStream2);
				BufferedReader bufferedReader2 = new BufferedReader(
						inputStreamReader2);
				StringBuilder stringBuilder2 = new StringBuilder();

				String bufferedStrChunk2 = null;

				while ((bufferedStrChunk2 = bufferedReader2.readLine()) != null) {

					stringBuilder2.append(bufferedStrChunk2);
				}
				Result = stringBuilder2.toString();
				return stringBuilder2.toString();
			} catch (ClientProtocolException cpe) {
				System.out
						.println("First Exception caz of HttpResponese :"
								+ cpe);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				System.out
						.println("Second Exception caz of HttpResponse :" + ioe);
				ioe.printStackTrace();
			}

		} catch (UnsupportedEncodingException uee) {
			System.out
					.println("An Exception given because of UrlEncodedFormEntity argument :"
							+ uee);
			uee.printStackTrace();
		}

		return null;
	}

	/**
	 * Works like sendPostRequestmail but posts to "newrequest" with only name, email and message.
	 * Exceptions other than the three caught types, such as a response with no entity, reach the
	 * caller.
	 */
	public static String sendPostRequesting_Request(String name, String email, String message) {

		String WebServiceUrl = "newrequest";

		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		HttpPost httpPost2 = new HttpPost(MainActivity.BaseUrl + WebServiceUrl);

		BasicNameValuePair uniquepair = new BasicNameValuePair("unique_id","UNIQUE_ID_PLACEHOLDER");
		BasicNameValuePair namepair = new BasicNameValuePair("name", name);
		BasicNameValuePair emailpair = new BasicNameValuePair("email",email);
		BasicNameValuePair messagepair = new BasicNameValuePair("message",message);

		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(uniquepair);
		nameValuePairList.add(namepair);
		nameValuePairList.add(emailpair);
		nameValuePairList.add(messagepair);

		UrlEncodedFormEntity urlEncodedFormEntity = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList, "UTF-8");
			httpPost2.setEntity(urlEncodedFormEntity);

			try {
				HttpResponse httpResponse2 = mNetworkSafeHttpClient2
						.execute(httpPost2);

				InputStream inputStream2 = null;
				inputStream2 = httpResponse2.getEntity().getContent();

				InputStreamReader inputStreamReader2 = new InputStreamReader(
						inputStream2);
				BufferedReader bufferedReader2 = new BufferedReader(
						inputStreamReader2);
				StringBuilder stringBuilder2 = new StringBuilder();

				String bufferedStrChunk2 = null;

				while ((bufferedStrChunk2 = bufferedReader2.readLine()) != null) {

					stringBuilder2.append(bufferedStrChunk2);
				}
				Result = stringBuilder2.toString();
				return stringBuilder2.toString();
			} catch (ClientProtocolException cpe) {
				System.out
						.println("First Exception caz of HttpResponese :"
								+ cpe);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				System.out
						.println("Second Exception caz of HttpResponse :" + ioe);
				ioe.printStackTrace();
			}

		} catch (UnsupportedEncodingException uee) {
			System.out
					.println("An Exception given because of UrlEncodedFormEntity argument :"
							+ uee);
			uee.printStackTrace();
		}

		return null;
	}

	/**
	 * Fetches the current poll from "getpoll" with sub_id fixed at "0", and Get_Poll_Question
	 * parses the returned JSON. Unlike the other methods, this one needs a JSON instance.
	 */
	public String sendPostRequest_Poll_question_get() {

		String WebServiceUrl = "getpoll";

		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		HttpPost httpPost2 = new HttpPost(MainActivity.BaseUrl + WebServiceUrl);

		BasicNameValuePair uniquepair = new BasicNameValuePair("unique_id","UNIQUE_ID_PLACEHOLDER");
		BasicNameValuePair subidpair = new BasicNameValuePair("sub_id", "0");

		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(uniquepair);
		nameValuePairList.add(subidpair);

		UrlEncodedFormEntity urlEncodedFormEntity = null;
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
			httpPost2.setEntity(urlEncodedFormEntity);

			try {
				HttpResponse httpResponse2 = mNetworkSafeHttpClient2
						.execute(httpPost2);

				InputStream inputStream2 = null;
				inputStream2 = httpResponse2.getEntity().getContent();

				InputStreamReader inputStreamReader2 = new InputStreamReader(
						inputStream2);
				BufferedReader bufferedReader2 = new BufferedReader(
						inputStreamReader2);
				StringBuilder stringBuilder2 = new StringBuilder();

				String bufferedStrChunk2 = null;

				while ((bufferedStrChunk2 = bufferedReader2.readLine()) != null) {

					stringBuilder2.append(bufferedStrChunk2);
				}
				Result = stringBuilder2.toString();
				Log.i("result", "result" + stringBuilder2.toString());
				return stringBuilder2.toString();
			} catch (ClientProtocolException cpe) {
				System.out
						.println("First Exception caz of HttpResponese :"
								+ cpe);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				System.out
						.println("Second Exception caz of HttpResponse :" + ioe);
				ioe.printStackTrace();
			}

		} catch (UnsupportedEncodingException uee) {
			System.out
					.println("An Exception given because of UrlEncodedFormEntity argument :"
							+ uee);
			uee.printStackTrace();
		} catch (Throwable t) {
			Log.e("result news", t.getMessage(), t);
		}

		return null;
	}

	/**
	 * Records one vote at "addpoll": the field name comes from Gallery_Poll_Fragment.vote_select
	 * and its value is always "1". For example, if vote_select held "yes", the body after
	 * unique_id would be yes=1.
	 */
	public static String send_Post_poll() {

		String WebServiceUrl = "addpoll";
		String count="1";
		// vote_select is read once when the method starts, so it must be set before this call.
		String vote_select=Gallery_Poll_Fragment.vote_select;

		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		HttpPost httpPost2 = new HttpPost(MainActivity.BaseUrl + WebServiceUrl);

		BasicNameValuePair uniquepair = new BasicNameValuePair("unique_id","UNIQUE_ID_PLACEHOLDER");
		BasicNameValuePair subidpair = new BasicNameValuePair("sub_id", "0");
		BasicNameValuePair votepair = new BasicNameValuePair(vote_select,count);

		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(uniquepair);
		nameValuePairList.add(votepair);

		UrlEncodedFormEntity urlEncodedFormEntity = null;
		Log.i("result 1", "result 1 ");
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
			httpPost2.setEntity(urlEncodedFormEntity);

			try {
				HttpResponse httpResponse2 = mNetworkSafeHttpClient2
						.execute(httpPost2);

				InputStream inputStream2 = null;
				inputStream2 = httpResponse2.getEntity().getContent();

				InputStreamReader inputStreamReader2 = new InputStreamReader(
						inputStream2);
				BufferedReader bufferedReader2 = new BufferedReader(
						inputStreamReader2);
				StringBuilder stringBuilder2 = new StringBuilder();

				String bufferedStrChunk2 = null;

				while ((bufferedStrChunk2 = bufferedReader2.readLine()) != null) {

					stringBuilder2.append(bufferedStrChunk2);
				}
				Result = stringBuilder2.toString();
				Log.i("result 3", "result 3 " + Result);
				return stringBuilder2.toString();
			} catch (ClientProtocolException cpe) {
				System.out
						.println("First Exception caz of HttpResponese :"
								+ cpe);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				System.out
						.println("Second Exception caz of HttpResponse :" + ioe);
				ioe.printStackTrace();
			}

		} catch (UnsupportedEncodingException uee) {
			System.out
					.println("An Exception given because of UrlEncodedFormEntity argument :"
							+ uee);
			uee.printStackTrace();
		}

		// Reached only after a caught failure; the value logged comes from an earlier request.
		Log.i("result 2", "result 2 " + Result);
		return null;
	}

	/**
	 * Counts one view or share at "video_view_share". cat "view" maps to the field video_view and
	 * any other value to video_share, always with value "1". For example, ("12", "share") posts
	 * video_id=12 and video_share=1. A null cat throws NullPointerException before any request.
	 */
	public static String send_view_share_click(String id,String cat) {

		String cat_name;
		if(cat.equals("view"))
			cat_name="video_view";
		else
			cat_name="video_share";
		String WebServiceUrl = "video_view_share";
		String count="1";

		HttpClient mNetworkSafeHttpClient2 = new DefaultHttpClient();
		HttpPost httpPost2 = new HttpPost(MainActivity.BaseUrl + WebServiceUrl);

		BasicNameValuePair uniquepair = new BasicNameValuePair("unique_id","UNIQUE_ID_PLACEHOLDER");
		BasicNameValuePair videoidpair = new BasicNameValuePair("video_id", id);
		BasicNameValuePair countpair = new BasicNameValuePair(cat_name,count);

		List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();
		nameValuePairList.add(uniquepair);
		nameValuePairList.add(videoidpair);
		nameValuePairList.add(countpair);

		UrlEncodedFormEntity urlEncodedFormEntity = null;
		Log.i("result 1", "result 1 ");
		try {
			urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairList);
			httpPost2.setEntity(urlEncodedFormEntity);

			try {
				HttpResponse httpResponse2 = mNetworkSafeHttpClient2
						.execute(httpPost2);

				InputStream inputStream2 = null;
				inputStream2 = httpResponse2.getEntity().getContent();

				InputStreamReader inputStreamReader2 = new InputStreamReader(
						inputStream2);
				BufferedReader bufferedReader2 = new BufferedReader(
						inputStreamReader2);
				StringBuilder stringBuilder2 = new StringBuilder();

				String bufferedStrChunk2 = null;

				while ((bufferedStrChunk2 = bufferedReader2.readLine()) != null) {

					stringBuilder2.append(bufferedStrChunk2);
				}
				// A successful counter call overwrites Result just as the fetch methods do.
				Result = stringBuilder2.toString();
				Log.i("result 3", "result 3 " + Result);
				return stringBuilder2.toString();
			} catch (ClientProtocolException cpe) {
				System.out
						.println("First Exception caz of HttpResponese :"
								+ cpe);
				cpe.printStackTrace();
			} catch (IOException ioe) {
				System.out
						.println("Second Exception caz of HttpResponse :" + ioe);
				ioe.printStackTrace();
			}

		} catch (UnsupportedEncodingException uee) {
			System.out
					.println("An Exception given because of UrlEncodedFormEntity argument :"
							+ uee);
			uee.printStackTrace();
		}

		Log.i("result 2", "result 2 " + Result);
		return null;
	}

}
