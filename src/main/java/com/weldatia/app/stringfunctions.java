/*
 * Small text helpers: splitting on a literal delimiter, turning a list into a trimmed, filtered
 * String array, and cutting text to a maximum length.
 */
package com.weldatia.app;

import anywheresoftware.b4a.BA;

public class stringfunctions {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
ba = _ba;
return "";
}
/**
 * Splits on every literal occurrence of the delimiter and keeps empty pieces: "a,,b" with ","
 * gives a, "" and b, and text without the delimiter gives a one-item list.
 */
public anywheresoftware.b4a.objects.collections.List  _vvvvvv5(String _text,String _delimiter) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
int _start = 0;
int _i = 0;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_start = (int) (0);
_i = _text.indexOf(_delimiter);
while (_i>-1) {
_lst.Add((Object)(_text.substring(_start,_i)));
_start = (int) (_i+_delimiter.length());
_i = _text.indexOf(_delimiter,_start);
}
;
_lst.Add((Object)(_text.substring(_start)));
return _lst;
}
/**
 * Converts each item to text, trims it when asked, and skips empty results when asked; an empty
 * list gives an empty array.
 */
public String[]  _vvvv1(anywheresoftware.b4a.objects.collections.List _lst,boolean _trim,boolean _removeempty) throws Exception{
anywheresoftware.b4a.objects.collections.List _out = null;
String _s = "";
int _i = 0;
_out = new anywheresoftware.b4a.objects.collections.List();
_out.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_s = BA.ObjectToString(_lst.Get(_i));
if (_trim) { 
_s = _s.trim();};
if (_removeempty && _s.length()==0) { 
if (true) continue;};
_out.Add((Object)(_s));
 }
};
return ((java.util.List<?>)(_out.getObject())).toArray(new String[0]);
}
/**
 * Returns the first n characters, so "hello" with 3 gives "hel"; shorter text comes back
 * unchanged.
 */
public String  _vvv6(String _text,long _n) throws Exception{
if (_text.length()<=_n) { 
if (true) return _text;};
return _text.substring((int) (0),(int) (_n));
}
}
