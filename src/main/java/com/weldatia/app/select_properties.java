/*
 * Declares an empty process-globals routine and a static current-instance field.
 */
package com.weldatia.app;

public class select_properties {
public static select_properties mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
