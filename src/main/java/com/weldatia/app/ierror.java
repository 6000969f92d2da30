/*
 * Holds a static mostCurrent field and a _process_globals routine that only returns an empty
 * string.
 */
package com.weldatia.app;

public class ierror {
public static ierror mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
