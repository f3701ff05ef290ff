/*
 * Embeds Tomcat and serves one directory as the root web application. start sets up the port,
 * connector, listeners and context class, then starts the server and returns it running. main
 * blocks on that server until it shuts down.
 */
package com.vmware.appcloud.tomcat;

import java.io.File;

import org.apache.catalina.Context;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.core.StandardHost;
import org.apache.catalina.startup.Tomcat;

public class AppCloudTomcat {

  public static Tomcat start(int port, String webappDir) throws LifecycleException {
    Tomcat tomcat = new Tomcat();
    tomcat.setPort(port);
    // Called only to create the connector on the port just set; the returned value is not used.
    tomcat.getConnector();
    tomcat.getServer().addLifecycleListener(TomcatStartupListener.getInstance());
    ((StandardHost) tomcat.getHost()).setContextClass(AppCloudContext.class.getName());
    // Runs after the context class is set, so the host builds this root-path context as that
    // class.
    Context context = tomcat.addWebapp("", new File(webappDir).getAbsolutePath());
    context.addLifecycleListener(new AppCloudContextConfig());
    tomcat.start();
    return tomcat;
  }

  public static void main(String[] args) throws LifecycleException {
    start(Integer.parseInt(args[0]), args[1]).getServer().await();
  }
}
