/*
 * Checks CaptureAccess: parse trims and ignores case, each value's wire byte decodes back to it,
 * and unrecognised text, null or an unknown byte give null.
 */
package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class CaptureAccessTest {
	@Test
	void parsesSettingRoundTripsWireAndAllows() {
		CaptureAccess access = CaptureAccess.parse(" Everyone ");
		assertEquals(CaptureAccess.EVERYONE, access);
		assertEquals(access, CaptureAccess.fromWire(access.wire()));
		assertTrue(access.allows(false, false));
	}

	@Test
	void operatorsMustAlsoBeCreative() {
		// OPERATORS allows only when both flags are true, while EVERYONE allows even when both are
		// false.
		assertTrue(CaptureAccess.OPERATORS.allows(true, true));
		assertFalse(CaptureAccess.OPERATORS.allows(true, false));
		assertFalse(CaptureAccess.OPERATORS.allows(false, true));
	}

	@Test
	void unknownTextAndBytesGiveNull() {
		assertNull(CaptureAccess.parse(null));
		assertNull(CaptureAccess.parse("admins"));
		assertNull(CaptureAccess.fromWire((byte) 2));
	}
}
