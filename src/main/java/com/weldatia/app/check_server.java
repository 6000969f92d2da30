/*
 * Module holding only a process-globals initializer that returns an empty string.
 */
package com.weldatia.app;

public class check_server {
public static String  _process_globals() throws Exception{
return "";
}
}
