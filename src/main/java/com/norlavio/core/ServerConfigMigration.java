/*
 * Copies the server config from the world's serverconfig directory into syncedconfig, leaving the
 * old file in place. It never overwrites an existing synced file and returns whether it copied.
 */
package com.norlavio.core;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/** One-shot, no-clobber migration from the serverconfig directory to the syncedconfig directory. */
public final class ServerConfigMigration {
	public static final String FILE = "norlavio-server.toml";

	private ServerConfigMigration() {
	}

	public static boolean migrate(Path world) throws IOException {
		Path old = world.resolve("serverconfig").resolve(FILE);
		Path synced = world.resolve("syncedconfig").resolve(FILE);
		if (!Files.isRegularFile(old) || Files.exists(synced)) return false;
		Files.createDirectories(synced.getParent());
		Path temporary = synced.resolveSibling(FILE + ".migrating");
		// Copying to a sibling file first and then moving it means the synced file only ever
		// appears whole. REPLACE_EXISTING clears a leftover temporary file.
		Files.copy(old, temporary, StandardCopyOption.REPLACE_EXISTING);
		Files.move(temporary, synced, StandardCopyOption.ATOMIC_MOVE);
		return true;
	}
}
