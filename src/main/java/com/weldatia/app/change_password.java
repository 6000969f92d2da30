/*
 * Module whose only initializer does nothing and returns an empty string.
 */
package com.weldatia.app;

public class change_password {
public static change_password mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
