/*
 * Calls SOAP 1.1 web services on a new background thread per request and reports the reply to the
 * caller through an Android Handler. Each method builds a SoapObject, adds its parameters, wraps
 * it in an envelope marked dotNet, posts it with HttpTransportSE and puts the response text in a
 * Message whose what is the caller's type. Three methods send list items as repeated v_Str
 * properties to the first endpoint and differ in operation and action; getNewNetResult sends one
 * JSON-encoded map to the second endpoint. Exceptions are caught and turned into a message with
 * the same what, so the handler hears about failures too.
 */
package com.example.ezb.util;

import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * 网络请求工具类
 * 
 */
public class NetRequestUtil {
	private static final String SOAP_ACTION = "http://tempuri.org/SysService";
	private static final String NAMESPACE = "http://tempuri.org/";
	private static final String METHOD_NAME = "SysService";
	private static final String url = "http://www.service.example:8002/webservice/webservice.asmx";

	private static final String SOAP_DO_ACTION = "http://tempuri.org/SysDoService";
	private static final String METHOD_DO_NAME = "SysDoService";

	/**
	 * Same action and operation name as SOAP_ACTION and METHOD_NAME, so uploadFile sends the same
	 * request as getNetResult and differs only in its failure text.
	 */
	private static final String UPLOAD_FILE_ACTION = "http://tempuri.org/SysService";
	private static final String UPLOAD_FILE_NAME = "SysService";

	private static final String NEW_SOAP_ACTION = "http://tempuri.org/Api";
	private static final String NEW_NAMESPACE = "http://tempuri.org/";
	private static final String NEW_METHOD_NAME = "Api";
	private static final String NEW_url = "http://www.service.example:8887/data/GetData.asmx";

	/**
	 * 数据请求
	 * 
	 * @param requestStr
	 *            请求参数列表
	 * @param h
	 *            Handler 回调
	 * @param type
	 *            int 标识
	 */
	public static void getNetResult(final ArrayList<String> requestStr,
			final Handler h, final int type) {
		// A new thread per call because ht.call blocks on the network, which Android does not
		// allow on the main thread; the result reaches the caller on the handler's own thread.
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					SoapObject rpc = new SoapObject(NAMESPACE, METHOD_NAME);
					int len = 0;
					// A null list sends the operation with no parameters.
					if (requestStr != null) {
						len = requestStr.size();
					}
					for (int i = 0; i < len; i++) {
						// Every entry becomes its own v_Str property in list order, so ["a", "b"]
						// sends two v_Str elements, a then b.
						rpc.addProperty("v_Str", requestStr.get(i));
					}
					System.out.println("tlq rpc = " + rpc);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.bodyOut = rpc;
					envelope.dotNet = true;
					HttpTransportSE ht = new HttpTransportSE(url);
					ht.debug = true;
					ht.call(SOAP_ACTION, envelope);
					// A SOAP fault reported by the server is thrown here by getResponse and
					// handled by the catch branch below.
					String result = envelope.getResponse().toString();
					msg.what = type;
					msg.obj = result;
					h.sendMessage(msg);
				} catch (final Exception E) {
					E.printStackTrace();
					msg.what = type;
					// Failure sends an empty string, so the caller cannot tell it from an empty
					// reply by obj alone.
					msg.obj = "";
					h.sendMessage(msg);
					System.out.println("tlq e==" + E.getMessage());
				}
			}
		}.start();
	}

	public static void getNewNetResult(final Map<String, String> map,
			final Handler h, final int type) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					SoapObject rpc = new SoapObject(NEW_NAMESPACE,
							NEW_METHOD_NAME);
					Gson gson = new Gson();
					// Gson writes the map as one JSON object, e.g. {"id":"7"}, which is sent as
					// the single strInList property.
					String s = gson.toJson(map);
					rpc.addProperty("strInList", s);
					LogUtil.d("tlq rpc = " + rpc);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.bodyOut = rpc;
					envelope.dotNet = true;
					HttpTransportSE ht = new HttpTransportSE(NEW_url);
					ht.debug = true;
					ht.call(NEW_SOAP_ACTION, envelope);
					String result = envelope.getResponse().toString();
					msg.what = type;
					msg.obj = result;
					h.sendMessage(msg);
				} catch (final Exception E) {
					E.printStackTrace();
					msg.what = type;
					msg.obj = "";
					h.sendMessage(msg);
					LogUtil.d("tlq e==" + E.getMessage());
				}
			}
		}.start();
	}

	public static void getNetDoResult(final ArrayList<String> requestStr,
			final Handler h, final int type) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {

					SoapObject rpc = new SoapObject(NAMESPACE, METHOD_DO_NAME);
					int len = 0;
					if (requestStr != null) {
						len = requestStr.size();
					}
					for (int i = 0; i < len; i++) {
						rpc.addProperty("v_Str", requestStr.get(i));
					}
					System.out.println("tlq rpc = " + rpc);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.bodyOut = rpc;
					envelope.dotNet = true;
					HttpTransportSE ht = new HttpTransportSE(url);
					ht.debug = true;
					ht.call(SOAP_DO_ACTION, envelope);
					String result = envelope.getResponse().toString();
					msg.what = type;
					msg.obj = result;
					h.sendMessage(msg);
				} catch (final Exception E) {
					E.printStackTrace();
					msg.what = type;
					msg.obj = "";
					h.sendMessage(msg);
					System.out.println("tlq e==" + E.getMessage());
				}
			}
		}.start();
	}

	/**
	 * 图片上传
	 * 
	 * @param requestStr
	 *            请求参数列表
	 * @param h
	 *            Handler 回调
	 * @param type
	 *            int 标识
	 */
	public static void uploadFile(final ArrayList<String> requestStr,
			final Handler h, final int type) {
		new Thread() {
			public void run() {
				Message msg = new Message();
				try {
					SoapObject rpc = new SoapObject(NAMESPACE, UPLOAD_FILE_NAME);
					int len = 0;
					if (requestStr != null) {
						len = requestStr.size();
					}
					for (int i = 0; i < len; i++) {
						rpc.addProperty("v_Str", requestStr.get(i));
					}
					System.out.println("tlq rpc = " + rpc);
					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					envelope.bodyOut = rpc;
					envelope.dotNet = true;
					HttpTransportSE ht = new HttpTransportSE(url);
					ht.debug = true;
					ht.call(UPLOAD_FILE_ACTION, envelope);
					String result = envelope.getResponse().toString();
					msg.what = type;
					msg.obj = result;
					h.sendMessage(msg);
				} catch (final Exception E) {
					E.printStackTrace();
					msg.what = type;
					// Unlike the other methods, failure here reports a fixed prefix followed by
					// the exception message instead of an empty string.
					msg.obj = "上传图片失败=" + E.getMessage();
					h.sendMessage(msg);
					System.out.println("tlq e==" + E.getMessage());
				}
			}
		}.start();
	}
}
