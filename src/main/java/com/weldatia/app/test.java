/*
 * Declares an empty process-globals routine and a static current-instance field.
 */
package com.weldatia.app;

public class test {
public static test mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
