/*
 * Maps the capture permission between a setting string, a one-byte wire code and a permission
 * check. Both lookups return null for anything they cannot match.
 */
package com.norlavio.core;

import java.util.Locale;

/** Who may use captures. */
public enum CaptureAccess {
	OPERATORS("operators", 0),
	EVERYONE("everyone", 1);

	private final String setting;
	private final byte wire;

	CaptureAccess(String setting, int wire) {
		this.setting = setting;
		this.wire = (byte) wire;
	}

	public String setting() {
		return setting;
	}

	public byte wire() {
		return wire;
	}

	/** Operators must also be in creative mode; EVERYONE allows anyone. */
	public boolean allows(boolean operator, boolean creative) {
		// && binds tighter than ||, so OPERATORS refuses a non-creative operator and a creative
		// non-operator alike.
		return this == EVERYONE || operator && creative;
	}

	public static CaptureAccess parse(String raw) {
		if (raw == null) {
			return null;
		}
		String normalized = raw.trim().toLowerCase(Locale.ROOT);
		for (CaptureAccess policy : values()) {
			if (policy.setting.equals(normalized)) {
				return policy;
			}
		}
		return null;
	}

	/**
	 * Only 0 and 1 match; any other byte yields null, which callers must handle.
	 */
	public static CaptureAccess fromWire(byte wire) {
		for (CaptureAccess policy : values()) {
			if (policy.wire == wire) {
				return policy;
			}
		}
		return null;
	}
}
