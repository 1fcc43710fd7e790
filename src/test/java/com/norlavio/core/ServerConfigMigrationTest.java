/*
 * Checks ServerConfigMigration.migrate, which copies FILE from the world's serverconfig folder
 * into syncedconfig and reports whether it copied. With no old file it returns false and does not
 * create syncedconfig. An existing synced copy is left unchanged. A FILE.migrating leftover from
 * an interrupted run does not count as a finished copy, and the run removes it.
 */
package com.norlavio.core;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerConfigMigrationTest {
	@TempDir
	Path world;

	private Path write(String folder, String name, String text) throws IOException {
		// Missing folders are created first, so each test can lay out any tree under the temporary
		// world.
		return Files.writeString(Files.createDirectories(world.resolve(folder)).resolve(name), text);
	}

	@Test
	void copiesServerConfigToSyncedConfig() throws IOException {
		write("serverconfig", ServerConfigMigration.FILE, "limit = 3\n");
		assertTrue(ServerConfigMigration.migrate(world));
		assertEquals("limit = 3\n", Files.readString(world.resolve("syncedconfig").resolve(ServerConfigMigration.FILE)));
	}

	@Test
	void touchesNothingWhenOldIsMissingOrSyncedExists() throws IOException {
		assertFalse(ServerConfigMigration.migrate(world));
		assertFalse(Files.exists(world.resolve("syncedconfig")));

		write("serverconfig", ServerConfigMigration.FILE, "old");
		Path synced = write("syncedconfig", ServerConfigMigration.FILE, "kept");
		assertFalse(ServerConfigMigration.migrate(world));
		assertEquals("kept", Files.readString(synced));
	}

	@Test
	void leftoverFromInterruptedRunDoesNotStopIt() throws IOException {
		write("serverconfig", ServerConfigMigration.FILE, "full");
		// The leftover holds partial text, so the final file must read "full" and not "par".
		Path leftover = write("syncedconfig", ServerConfigMigration.FILE + ".migrating", "par");
		assertTrue(ServerConfigMigration.migrate(world));
		assertEquals("full", Files.readString(world.resolve("syncedconfig").resolve(ServerConfigMigration.FILE)));
		assertFalse(Files.exists(leftover));
	}
}
