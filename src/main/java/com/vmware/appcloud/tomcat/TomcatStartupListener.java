/*
 * Singleton listener that logs each lifecycle event to /tmp/tomcat in the same line format as
 * AppCloudContextConfig. Its writer is flushed per line but never closed.
 */
package com.vmware.appcloud.tomcat;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;

public class TomcatStartupListener implements LifecycleListener {

  /**
   * Created during class initialization, so the file is opened once, before any caller obtains the
   * instance.
   */
  private static final TomcatStartupListener instance = new TomcatStartupListener();

  public static TomcatStartupListener getInstance() {
    return instance;
  }

  private PrintWriter writer;

  private TomcatStartupListener() {
    try {
      writer = new PrintWriter(new FileWriter("/tmp/tomcat", true));
    } catch (FileNotFoundException e) {
      e.printStackTrace(System.err);
    } catch (IOException e) {
      e.printStackTrace(System.err);
    }
  }

  public void lifecycleEvent(LifecycleEvent event) {
    if (writer == null) {
      return;
    }
    Lifecycle lifecycle = event.getLifecycle();
    writer.println(lifecycle.getClass().getSimpleName() + "/" + lifecycle + " " + event.getType() + " " + event.getData());
    // Flushing each line keeps the file current even though the writer stays open.
    writer.flush();
  }
}
