/*
 * Empty module whose process-globals hook initializes nothing and returns an empty string.
 */
package com.weldatia.app;

public class menuloader {
public static String  _process_globals() throws Exception{
return "";
}
}
