/*
 * Maps the sending permission between a setting string, a one-byte wire code and an allow check.
 * Unmatched strings and bytes yield null.
 */
package com.norlavio.core;

import java.util.Locale;

/** Who may send. */
public enum SendingPolicy {
	EVERYONE("everyone", 0),
	OPERATORS("operators", 1),
	NOBODY("nobody", 2);

	private final String setting;
	private final byte wire;

	SendingPolicy(String setting, int wire) {
		this.setting = setting;
		this.wire = (byte) wire;
	}

	public String setting() {
		return setting;
	}

	public byte wire() {
		return wire;
	}

	public boolean allows(boolean operator) {
		// NOBODY refuses everyone, operators included, and OPERATORS admits only operators.
		return this == EVERYONE || this == OPERATORS && operator;
	}

	/**
	 * An input such as " Operators " matches OPERATORS after trimming and lowercasing, and null
	 * input gives null.
	 */
	public static SendingPolicy parse(String raw) {
		if (raw == null) {
			return null;
		}
		String normalized = raw.trim().toLowerCase(Locale.ROOT);
		for (SendingPolicy policy : values()) {
			if (policy.setting.equals(normalized)) {
				return policy;
			}
		}
		return null;
	}

	/** Returns null for unknown bytes. */
	public static SendingPolicy fromWire(byte wire) {
		for (SendingPolicy policy : values()) {
			if (policy.wire == wire) {
				return policy;
			}
		}
		return null;
	}
}
