/*
 * Subclass of Tomcat's StandardContext that adds no behaviour of its own.
 */
package com.vmware.appcloud.tomcat;

import org.apache.catalina.core.StandardContext;

public class AppCloudContext extends StandardContext {}
