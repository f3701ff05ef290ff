/*
 * Appends one line per Tomcat lifecycle event to /tmp/tomcat: component class, its string form,
 * event type and data. Each instance opens its own writer and closes it on the after-destroy
 * event.
 */
package com.vmware.appcloud.tomcat;

import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.apache.catalina.Lifecycle;
import org.apache.catalina.LifecycleEvent;
import org.apache.catalina.LifecycleListener;

public class AppCloudContextConfig implements LifecycleListener {

  /**
   * Stays null if the file cannot be opened, making every event a no-op.
   */
  private PrintWriter writer;

  public AppCloudContextConfig () {
    try {
      // The true flag appends, so earlier runs' lines are kept.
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
    writer.flush();
    if (Lifecycle.AFTER_DESTROY_EVENT.equals(event.getType())) {
      writer.close();
    }
  }
}
