/*
 * Small working replacement for the ksoap2 SOAP client: one element with its namespace and its
 * simple properties, in the order they were added.
 */
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {
	final String namespace;
	final String name;
	final List<String[]> properties = new ArrayList<String[]>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public SoapObject addProperty(String name, Object value) {
		properties.add(new String[] { name, value == null ? null : value.toString() });
		return this;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(name).append("{");
		for (String[] p : properties) {
			sb.append(p[0]).append("=").append(p[1]).append("; ");
		}
		return sb.append("}").toString();
	}
}
