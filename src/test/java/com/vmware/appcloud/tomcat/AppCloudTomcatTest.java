/*
 * Starts the server on a temporary directory holding one file. It checks that the file is served
 * and that a missing file gets 404, then stops the server and checks the lifecycle lines appended
 * to a shared log.
 */
package com.vmware.appcloud.tomcat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.apache.catalina.startup.Tomcat;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AppCloudTomcatTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * The test never deletes this file, so it snapshots the contents first and checks only the new
   * lines.
   */
  private final Path log = Paths.get("/tmp/tomcat");

  private List<String> logLines() throws Exception {
    // A missing file counts as empty, so before.size() is 0 and the prefix check passes.
    return Files.exists(log) ? Files.readAllLines(log) : new ArrayList<String>();
  }

  @Test
  public void servesWebappAndAppendsLifecycleLines() throws Exception {
    List<String> before = logLines();
    File webapp = folder.newFolder();
    Files.write(new File(webapp, "hello.txt").toPath(), "hello".getBytes("UTF-8"));

    // Port 0 lets the system pick a free port, which getLocalPort reads back.
    Tomcat tomcat = AppCloudTomcat.start(0, webapp.getPath());
    try {
      String base = "http://localhost:" + tomcat.getConnector().getLocalPort() + "/";
      // The "\A" delimiter makes next() return the whole body as one token.
      assertEquals("hello", new Scanner(new URL(base + "hello.txt").openStream(), "UTF-8").useDelimiter("\\A").next());
      HttpURLConnection missing = (HttpURLConnection) new URL(base + "missing.txt").openConnection();
      assertEquals(404, missing.getResponseCode());
    } finally {
      tomcat.stop();
      tomcat.destroy();
    }

    List<String> after = logLines();
    // Checks that lines written before the test were left unchanged.
    assertEquals(before, after.subList(0, before.size()));
    List<String> added = after.subList(before.size(), after.size());
    assertTrue(added.contains("StandardServer/" + tomcat.getServer() + " after_start null"));
    assertTrue(added.contains("AppCloudContext/StandardEngine[Tomcat].StandardHost[localhost].AppCloudContext[] after_start null"));
  }
}
