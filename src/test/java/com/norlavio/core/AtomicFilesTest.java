/*
 * Tests AtomicFiles.replace, which moves a temporary file onto its target. A real replacement must
 * leave the new content at the target and remove the temporary file. An injected move function
 * lets the tests count attempts: an AccessDeniedException is retried for four moves in total,
 * while any other IOException, or a denied move onto a directory, escapes after one move.
 */
package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AtomicFilesTest {
	@TempDir
	Path dir;

	/** Replaces through a move that always fails and counts the moves made before it escapes. */
	private static int movesUntilThrown(Path temporary, Path target, IOException failure) {
		AtomicInteger moves = new AtomicInteger();
		// The move throws on every call, so the count is the number of attempts replace makes. The
		// escaping exception must be the very object the move threw.
		assertSame(failure, assertThrows(IOException.class, () -> AtomicFiles.replace(temporary, target, (from, to) -> {
			moves.incrementAndGet();
			throw failure;
		})));
		return moves.get();
	}

	@Test
	void replacesTargetWithTemporaryContent() throws IOException {
		Path temporary = Files.writeString(dir.resolve("state.tmp"), "new");
		Path target = Files.writeString(dir.resolve("state"), "old");
		AtomicFiles.replace(temporary, target);
		assertEquals("new", Files.readString(target));
		assertFalse(Files.exists(temporary));
	}

	@Test
	void retriesOnlyAccessDeniedAtMostFourMoves() throws IOException {
		Path temporary = Files.writeString(dir.resolve("state.tmp"), "new");
		Path target = dir.resolve("state");
		assertEquals(4, movesUntilThrown(temporary, target, new AccessDeniedException(target.toString())));
		assertEquals(1, movesUntilThrown(temporary, target, new IOException("disk full")));
	}

	@Test
	void deniedMoveOntoDirectoryIsNotRetried() throws IOException {
		Path temporary = Files.writeString(dir.resolve("state.tmp"), "new");
		Path target = Files.createDirectory(dir.resolve("state"));
		// The target here is a directory, so a denial cannot pass after a retry and must surface
		// at once.
		assertEquals(1, movesUntilThrown(temporary, target, new AccessDeniedException(target.toString())));
	}
}
