/*
 * Declares a shared current-instance slot and an empty process-globals hook.
 */
package com.weldatia.app;

public class gallery {
public static gallery mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
