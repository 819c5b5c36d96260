/*
 * Small working replacement for the ksoap2 SOAP client: writes the request envelope as SOAP 1.1
 * XML and reads the result out of the reply envelope.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilderFactory;

public class SoapSerializationEnvelope extends SoapEnvelope {
	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/**
	 * Ignored here. In ksoap2 it switches the request to .NET-style encoding.
	 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The request as SOAP 1.1 XML. */
	public String write() {
		SoapObject body = (SoapObject) bodyOut;
		String name = body.name;
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		sb.append("<").append(name).append(" xmlns=\"").append(escape(body.namespace)).append("\">");
		for (String[] p : body.properties) {
			sb.append("<").append(p[0]).append(">").append(p[1] == null ? "" : escape(p[1]))
					.append("</").append(p[0]).append(">");
		}
		sb.append("</").append(name).append("></soap:Body></soap:Envelope>");
		return sb.toString();
	}

	/** Reads the reply: a fault throws, otherwise bodyIn is the first element of the Body. */
	public void parse(byte[] reply) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(reply));
			Element body = (Element) doc.getElementsByTagNameNS(ENV, "Body").item(0);
			Element first = firstElement(body);
			if (first != null && "Fault".equals(first.getLocalName())) {
				Node fs = first.getElementsByTagName("faultstring").item(0);
				throw new SoapFault(fs == null ? "SOAP fault" : fs.getTextContent());
			}
			bodyIn = first;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException("unreadable SOAP reply: " + e.getMessage(), e);
		}
	}

	/** The text of the result element inside the reply's response element, or null. */
	public Object getResponse() throws SoapFault {
		Element result = firstElement((Element) bodyIn);
		// Always a SoapPrimitive of the element's text here. ksoap2 gives a SoapObject for a
		// complex result.
		return result == null ? null : new SoapPrimitive(result.getTextContent());
	}

	private static Element firstElement(Element parent) {
		if (parent == null) {
			return null;
		}
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
