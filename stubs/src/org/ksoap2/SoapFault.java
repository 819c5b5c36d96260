/*
 * Small working replacement for the ksoap2 SOAP client: a SOAP fault in the reply.
 */
package org.ksoap2;

import java.io.IOException;

/**
 * Has no faultcode or faultstring fields here, unlike ksoap2. The fault text is only the message.
 */
public class SoapFault extends IOException {
	public SoapFault(String faultstring) {
		super(faultstring);
	}
}
