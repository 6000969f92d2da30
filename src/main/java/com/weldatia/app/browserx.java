/*
 * Module whose process-globals initializer does nothing and returns an empty string.
 */
package com.weldatia.app;

public class browserx {
public static browserx mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
