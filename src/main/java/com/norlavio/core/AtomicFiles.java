package com.norlavio.core;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** Replaces a file atomically, retrying briefly while access is denied. */
public final class AtomicFiles {
	private AtomicFiles() {
	}

	public static void replace(Path temporary, Path target) throws IOException {
		replace(temporary, target, (from, to) -> Files.move(from, to, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING));
	}

	/**
	 * The move is a parameter so it can be substituted; the public overload uses an atomic
	 * replacing move.
	 */
	static void replace(Path temporary, Path target, Move move) throws IOException {
		// At most four moves. Only AccessDeniedException is retried, other IOExceptions escape at
		// once, and the fourth denial is rethrown.
		for (int attempt = 0;; attempt++) {
			try {
				move.move(temporary, target);
				return;
			} catch (AccessDeniedException denied) {
				// Retry only a regular source file, never a link, and never onto a directory.
				if (attempt == 3 || !Files.isRegularFile(temporary)
						|| Files.isSymbolicLink(temporary) || Files.isDirectory(target)) {
					throw denied;
				}
			}
			try {
				// Total backoff is 150ms.
				Thread.sleep(25L * (attempt + 1));
			} catch (InterruptedException interrupted) {
				// Restores the interrupt flag before reporting it as an IOException.
				Thread.currentThread().interrupt();
				throw new IOException("Checkpoint publication interrupted", interrupted);
			}
		}
	}

	@FunctionalInterface
	interface Move {
		void move(Path from, Path to) throws IOException;
	}
}
