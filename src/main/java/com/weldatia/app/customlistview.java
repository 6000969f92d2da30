/*
 * Shows a vertical, scrollable stack of panels that the caller supplies. Each row's view and a
 * value the caller attaches to it are kept in two parallel lists with the same indexes.
 * _initialize must run before any other call. _add places each panel below the previous one and
 * _removeat moves the later panels up. Both keep the scroll view's inner panel exactly as tall as
 * the total of the row heights. _asview hands out the base panel so the caller can place it.
 */
package com.weldatia.app;

import anywheresoftware.b4a.BA;

public class customlistview {
private BA ba;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * Parallel to _values, so index i in both lists is the same row; every add, remove and clear
 * changes both lists together.
 */
public anywheresoftware.b4a.objects.collections.List _items = null;
public anywheresoftware.b4a.objects.collections.List _values = null;
public Object _callback = null;
public String _eventname = "";
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _vcallback,String _veventname) throws Exception{
ba = _ba;
_callback = _vcallback;
_eventname = _veventname;
_items = new anywheresoftware.b4a.objects.collections.List();
_items.Initialize();
_values = new anywheresoftware.b4a.objects.collections.List();
_values.Initialize();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_mbase.Initialize(ba,"");
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(ba,"");
// the scroll view fills the base panel whatever size the base is given later
_mbase.AddView((android.view.View)(_sv.getObject()),(int) (0),(int) (0),(int) (-1),(int) (-1));
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _asview() throws Exception{
return _mbase;
}
public String  _add(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _itemheight,Object _value) throws Exception{
int _top = 0;
anywheresoftware.b4a.objects.PanelWrapper _inner = null;
_inner = _sv.getPanel();
_top = (int) (0);
if (_items.getSize()>0) { 
// A new row starts at the bottom edge of the last row. For example, rows of height 50 and 80 put a
// third row at top 130.
_top = _bottom((int) (_items.getSize()-1));};
// The width is read from the base panel when this call runs, so later size changes of the base
// leave existing rows unchanged.
_inner.AddView((android.view.View)(_pnl.getObject()),(int) (0),_top,_mbase.getWidth(),_itemheight);
_items.Add((Object)(_pnl.getObject()));
_values.Add(_value);
// Makes the inner panel end at the new row's bottom, so the scroll range covers it.
_inner.setHeight((int) (_top+_itemheight));
return "";
}
private int  _bottom(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = _getpanel(_index);
return (int) (_p.getTop()+_p.getHeight());
}
public int  _getsize() throws Exception{
return _items.getSize();
}
public anywheresoftware.b4a.objects.PanelWrapper  _getpanel(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Wraps the stored view itself, so changes made through the returned wrapper affect the row that
// is shown.
_p.setObject((android.view.ViewGroup)(_items.Get(_index)));
return _p;
}
public Object  _getvalue(int _index) throws Exception{
return _values.Get(_index);
}
public String  _removeat(int _index) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _h = 0;
int _i = 0;
_p = _getpanel(_index);
// The height is read before removal because it is the distance every later row moves up.
_h = _p.getHeight();
_p.RemoveView();
_items.RemoveAt(_index);
_values.RemoveAt(_index);
// later items move up into the freed place
{
final int step7 = 1;
final int limit7 = (int) (_items.getSize()-1);
// Starts at _index because after RemoveAt the following row sits at that index. With heights 50,
// 80 and 60, removing index 1 moves the last row from top 130 to top 50.
for (_i = _index ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7)) ) {
_p = _getpanel(_i);
_p.setTop((int) (_p.getTop()-_h));
 }
};
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()-_h));
return "";
}
public String  _clear() throws Exception{
_sv.getPanel().RemoveAllViews();
_items.Clear();
_values.Clear();
// With no rows left, the height goes back to zero so nothing remains to scroll.
_sv.getPanel().setHeight((int) (0));
return "";
}
}
