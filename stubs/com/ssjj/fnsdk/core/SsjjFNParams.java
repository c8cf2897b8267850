// Stand-in for the platform SDK (sign-in, billing and platform service; not rebuilt).
package com.ssjj.fnsdk.core;

import java.util.HashMap;

public class SsjjFNParams {
	private final HashMap<String, Object> values = new HashMap<>();

	public void add(String key, Object value) {
		values.put(key, value);
	}

	public String get(String key) {
		Object value = values.get(key);
		return value == null ? null : value.toString();
	}

	public Object getObj(String key) {
		return values.get(key);
	}
}
