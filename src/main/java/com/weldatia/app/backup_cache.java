/*
 * Module with only a process-globals initializer that does nothing and returns an empty string.
 */
package com.weldatia.app;

public class backup_cache {
public static backup_cache mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
