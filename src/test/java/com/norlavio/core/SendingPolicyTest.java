/*
 * Checks SendingPolicy: parsing trims and ignores case, wire bytes round-trip, and allows takes
 * only whether the sender is an operator.
 */
package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class SendingPolicyTest {
	@Test
	void parsesSettingRoundTripsWireAndAllows() {
		SendingPolicy policy = SendingPolicy.parse(" OPERATORS");
		assertEquals(SendingPolicy.OPERATORS, policy);
		assertEquals(policy, SendingPolicy.fromWire(policy.wire()));
		assertTrue(policy.allows(true));
		assertFalse(policy.allows(false));
	}

	@Test
	void nobodyDeniesOperators() {
		// NOBODY refuses even operators.
		assertFalse(SendingPolicy.NOBODY.allows(true));
	}

	@Test
	void unknownTextAndBytesGiveNull() {
		assertNull(SendingPolicy.parse(null));
		assertNull(SendingPolicy.parse("admins"));
		// Byte 3 is unknown, so it decodes to null.
		assertNull(SendingPolicy.fromWire((byte) 3));
	}

	@Test
	void wireBytesDifferFromCaptureAccess() {
		// The two enums share byte values with different meanings: CaptureAccess.EVERYONE's byte
		// decodes as SendingPolicy.OPERATORS, so bytes must not cross between them.
		assertNotEquals(CaptureAccess.EVERYONE.wire(), SendingPolicy.EVERYONE.wire());
		assertEquals(SendingPolicy.OPERATORS, SendingPolicy.fromWire(CaptureAccess.EVERYONE.wire()));
	}
}
