package com.galdalia.flyisland.host;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command's entry: plays the script of -Dscript=FILE, or the steps of -Dsteps="...", on
 * the device. Excluded from the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		String file = System.getProperty("script");
		Device device = new Device();
		try {
			device.run(file != null ? new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)
					: System.getProperty("steps", "wait 3; dump"));
		} finally {
			device.stop();
		}
	}
}
