/*
 * Placeholder class whose process-globals hook sets nothing and returns an empty string.
 */
package com.weldatia.app;

public class list_orders {
public static list_orders mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
