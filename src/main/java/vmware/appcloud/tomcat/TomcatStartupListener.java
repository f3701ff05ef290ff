/*
 * Empty class sharing its simple name with the listener in com.vmware.appcloud.tomcat.
 */
package vmware.appcloud.tomcat;

public class TomcatStartupListener {}
