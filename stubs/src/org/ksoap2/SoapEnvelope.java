/*
 * Small working replacement for the ksoap2 SOAP client (not served by a registry here): the
 * envelope that carries the request body out and the reply body in.
 */
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;

	public final int version;
	public Object bodyOut;
	public Object bodyIn;

	public SoapEnvelope(int version) {
		this.version = version;
	}
}
