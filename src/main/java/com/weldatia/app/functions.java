package com.weldatia.app;

import anywheresoftware.b4a.BA;

/**
 * Static helper module shared by the activities. Every helper takes the caller's BA and reaches
 * other modules only through the fields of the single mostCurrent instance, such as settings,
 * starter, basket and user.
 */
public class functions {
private static functions mostCurrent = new functions();
/**
 * Always throws. This module has no instance object to return.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public com.weldatia.app.main _main = null;
public com.weldatia.app.settings _settings = null;
public com.weldatia.app.list_products _list_products = null;
public com.weldatia.app.html_doc _html_doc = null;
public com.weldatia.app.app_upgrade _app_upgrade = null;
public com.weldatia.app.product_category _product_category = null;
public com.weldatia.app.handle_list_products_job_done _handle_list_products_job_done = null;
public com.weldatia.app.forms _forms = null;
public com.weldatia.app.contact_info _contact_info = null;
public com.weldatia.app.dashboard _dashboard = null;
public com.weldatia.app.activity_search _activity_search = null;
public com.weldatia.app.starter _starter = null;
public com.weldatia.app.check_server _check_server = null;
public com.weldatia.app.inbox _inbox = null;
public com.weldatia.app.ierror _ierror = null;
public com.weldatia.app.login _login = null;
public com.weldatia.app.pro_detail _pro_detail = null;
public com.weldatia.app.gallery _gallery = null;
public com.weldatia.app.iconnection_error _iconnection_error = null;
public com.weldatia.app.article_list _article_list = null;
public com.weldatia.app.backup_cache _backup_cache = null;
public com.weldatia.app.basket _basket = null;
public com.weldatia.app.browserx _browserx = null;
public com.weldatia.app.change_password _change_password = null;
public com.weldatia.app.context_menu _context_menu = null;
public com.weldatia.app.epayment _epayment = null;
public com.weldatia.app.form _form = null;
public com.weldatia.app.galleries _galleries = null;
public com.weldatia.app.list_orders _list_orders = null;
public com.weldatia.app.pay_invoice _pay_invoice = null;
public com.weldatia.app.profile _profile = null;
public com.weldatia.app.register _register = null;
public com.weldatia.app.reminder _reminder = null;
public com.weldatia.app.select_properties _select_properties = null;
public com.weldatia.app.submenu _submenu = null;
public com.weldatia.app.test _test = null;
public com.weldatia.app.transport _transport = null;
public com.weldatia.app.invoice _invoice = null;
public com.weldatia.app.news_list _news_list = null;
public com.weldatia.app.imagedownloader _imagedownloader = null;
public com.weldatia.app.user _user = null;
public com.weldatia.app.menuloader _menuloader = null;
/**
 * Converts a price by dividing by settings.market_currency_ratio, optionally followed by a space
 * and the currency caption. The price is truncated to an int first, so 1250.7 with ratio 10 gives
 * 125. An empty price (a null column emptied by the lists) counts as 0. A ratio of 0 makes the
 * double division give Infinity, or NaN when the price is also 0.
 */
public static String  _apply_currency(anywheresoftware.b4a.BA _ba,Object _price,boolean _with_caption) throws Exception{
int _price2 = 0;
double _converted = 0;
String _converted2 = "";
 //BA.debugLineNum = 231;BA.debugLine="Sub apply_currency (price As Object,with_caption As";
 //BA.debugLineNum = 232;BA.debugLine="Dim price2 As Int=price";
_price2 = (int) (BA.ObjectToNumber("".equals(_price) ? (Object)(0) : _price));
 //BA.debugLineNum = 233;BA.debugLine="Dim converted As Double=price2/settings.market_cu";
_converted = (double) (_price2/(double)mostCurrent._settings._market_currency_ratio);
 //BA.debugLineNum = 234;BA.debugLine="Dim converted2 As String=converted";
_converted2 = BA.NumberToString(_converted);
 //BA.debugLineNum = 235;BA.debugLine="If with_caption Then";
if (_with_caption) { 
 //BA.debugLineNum = 236;BA.debugLine="converted2= converted2 & \" \" & settings.market_";
_converted2 = _converted2+" "+mostCurrent._settings._market_currency_caption;
 };
 //BA.debugLineNum = 239;BA.debugLine="Return converted2";
if (true) return _converted2;
 //BA.debugLineNum = 240;BA.debugLine="End Sub";
return "";
}
/**
 * '#' is encoded as %23 because in a URI '#' starts a fragment, and the rest of the number would
 * be lost. For example "*123#" becomes "tel:*123%23". Always returns "".
 */
public static String  _call(anywheresoftware.b4a.BA _ba,String _number) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
 //BA.debugLineNum = 99;BA.debugLine="Sub call(number As String) As String";
 //BA.debugLineNum = 100;BA.debugLine="Dim intent  As Intent";
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
 //BA.debugLineNum = 101;BA.debugLine="intent.Initialize(intent.ACTION_VIEW, \"tel:\" & n";
_intent.Initialize(_intent.ACTION_VIEW,"tel:"+_number.replace("#","%23"));
 //BA.debugLineNum = 102;BA.debugLine="StartActivity(intent)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(_intent.getObject()));
 //BA.debugLineNum = 103;BA.debugLine="Return \"\"";
if (true) return "";
 //BA.debugLineNum = 104;BA.debugLine="End Sub";
return "";
}
/**
 * Selects the first item that equals val exactly, with case counting. If no item matches, the
 * current selection is left as it is.
 */
public static String  _choosefromspinner(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.SpinnerWrapper _spn,String _val) throws Exception{
int _i = 0;
 //BA.debugLineNum = 112;BA.debugLine="Sub chooseFromSpinner(spn As Spinner,val As String";
 //BA.debugLineNum = 114;BA.debugLine="For i=0 To spn.Size -1";
{
final int step2 = 1;
final int limit2 = (int) (_spn.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 115;BA.debugLine="If spn.GetItem(i).Equals(val)Then";
if (_spn.GetItem(_i).equals((Object)(_val))) { 
 //BA.debugLineNum = 116;BA.debugLine="spn.SelectedIndex=i";
_spn.setSelectedIndex(_i);
 //BA.debugLineNum = 117;BA.debugLine="Return";
if (true) return "";
 };
 }
};
 //BA.debugLineNum = 120;BA.debugLine="End Sub";
return "";
}
/**
 * Returns a new map holding the same keys and value objects, added in index order. The value
 * objects are shared with tag, not duplicated.
 */
public static anywheresoftware.b4a.objects.collections.Map  _copy_map(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _tag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _i = 0;
 //BA.debugLineNum = 199;BA.debugLine="Sub copy_map(tag As Map) As Map";
 //BA.debugLineNum = 200;BA.debugLine="Dim mp As Map";
_mp = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 201;BA.debugLine="mp.Initialize";
_mp.Initialize();
 //BA.debugLineNum = 202;BA.debugLine="For i=0 To tag.Size -1";
{
final int step3 = 1;
// An empty tag map gives limit -1, so an empty initialized map is returned.
final int limit3 = (int) (_tag.getSize()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
 //BA.debugLineNum = 203;BA.debugLine="mp.Put(tag.GetKeyAt(i),tag.GetValueAt(i))";
_mp.Put(_tag.GetKeyAt(_i),_tag.GetValueAt(_i));
 }
};
 //BA.debugLineNum = 206;BA.debugLine="Return mp";
if (true) return _mp;
 //BA.debugLineNum = 207;BA.debugLine="End Sub";
return null;
}
/**
 * Reorders "a/b/c" to "c/a/b". For example "03/15/2020" becomes "2020/03/15". Fewer than three
 * parts throws, and parts beyond the third are dropped.
 */
public static String  _correct_date_fromat(anywheresoftware.b4a.BA _ba,String _date) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
 //BA.debugLineNum = 378;BA.debugLine="Sub correct_date_fromat (date As String)";
 //BA.debugLineNum = 379;BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 380;BA.debugLine="lst=Regex.Split(\"/\",date)";
_lst = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_date));
 //BA.debugLineNum = 381;BA.debugLine="Return lst.Get(2) & \"/\" & lst.Get(0) & \"/\" & lst.";
if (true) return BA.ObjectToString(_lst.Get((int) (2)))+"/"+BA.ObjectToString(_lst.Get((int) (0)))+"/"+BA.ObjectToString(_lst.Get((int) (1)));
 //BA.debugLineNum = 382;BA.debugLine="End Sub";
return "";
}
/**
 * Builds a full-width action bar 9%y tall. It holds the menu button at the left edge, the title,
 * and the logo at the right edge. When title.png is in the assets, its image is shown instead of
 * the theme's "caption" text.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createactionbar(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _active_theme) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btnmenu = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.ButtonWrapper _logo = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_action = null;
// The logo's top is 2%y, leaving 1%y below the 6%y logo in the 9%y bar.
int _logoleft = 0;
 //BA.debugLineNum = 136;BA.debugLine="Sub createActionbar(active_theme As Map) As Panel";
 //BA.debugLineNum = 137;BA.debugLine="Dim btnMenu As Button";
_btnmenu = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 138;BA.debugLine="btnMenu.Initialize(\"btnMenu\")";
_btnmenu.Initialize(_ba,"btnMenu");
 //BA.debugLineNum = 139;BA.debugLine="btnMenu.Height=9%y";
_btnmenu.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),_ba));
 //BA.debugLineNum = 140;BA.debugLine="btnMenu.Width=9%y";
_btnmenu.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),_ba));
 //BA.debugLineNum = 141;BA.debugLine="btnMenu.SetBackgroundImageNew(LoadBitmapResize(Fi";
_btnmenu.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_menu.png",_btnmenu.getWidth(),_btnmenu.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
 //BA.debugLineNum = 144;BA.debugLine="Dim title As Label";
_title = new anywheresoftware.b4a.objects.LabelWrapper();
 //BA.debugLineNum = 145;BA.debugLine="title.Initialize(\"title\")";
_title.Initialize(_ba,"title");
 //BA.debugLineNum = 146;BA.debugLine="title.Gravity=Bit.Or(Gravity.RIGHT, Gravity.CENTE";
_title.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
 //BA.debugLineNum = 147;BA.debugLine="title.Height=9%y";
_title.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),_ba));
 //BA.debugLineNum = 148;BA.debugLine="title.Width=70%x";
_title.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (70),_ba));
 //BA.debugLineNum = 149;BA.debugLine="title.TextSize=settings.actionbar_textsize";
_title.setTextSize((float) (mostCurrent._settings._actionbar_textsize));
 //BA.debugLineNum = 150;BA.debugLine="title.TextColor=settings.actionbar_textcolor";
_title.setTextColor(mostCurrent._settings._actionbar_textcolor);
 //BA.debugLineNum = 151;BA.debugLine="title.Color=settings.actionbar_backcolor";
_title.setColor(mostCurrent._settings._actionbar_backcolor);
 //BA.debugLineNum = 152;BA.debugLine="title.Typeface=Typeface.DEFAULT_BOLD";
_title.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 //BA.debugLineNum = 153;BA.debugLine="If File.Exists(File.DirAssets,\"title.png\") Then";
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"title.png")) { 
 //BA.debugLineNum = 154;BA.debugLine="title.SetBackgroundImageNew(LoadBitmapResize(Fil";
_title.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"title.png",_title.getWidth(),_title.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
 }else {
 //BA.debugLineNum = 156;BA.debugLine="title.Text=active_theme.Get(\"caption\")";
_title.setText(BA.ObjectToCharSequence(_active_theme.Get((Object)("caption"))));
 };
 //BA.debugLineNum = 160;BA.debugLine="Dim logo As Button";
_logo = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 161;BA.debugLine="logo.Initialize(\"logo\")";
_logo.Initialize(_ba,"logo");
 //BA.debugLineNum = 162;BA.debugLine="logo.Color=Colors.Transparent";
_logo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 //BA.debugLineNum = 164;BA.debugLine="logo.SetBackgroundImageNew(LoadBitmapResize(File.";
_logo.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo.png",_title.getWidth(),_title.getHeight(),anywheresoftware.b4a.keywords.Common.False).getObject()));
 //BA.debugLineNum = 165;BA.debugLine="logo.Width=6%y";
_logo.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 166;BA.debugLine="logo.Height=6%y";
_logo.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 168;BA.debugLine="Dim pnl_action As Panel";
_pnl_action = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 169;BA.debugLine="pnl_action.Initialize(\"pnl_action\")";
_pnl_action.Initialize(_ba,"pnl_action");
 //BA.debugLineNum = 170;BA.debugLine="pnl_action.Top=0";
_pnl_action.setTop((int) (0));
 //BA.debugLineNum = 171;BA.debugLine="pnl_action.Tag=\"actionbar\"";
_pnl_action.setTag((Object)("actionbar"));
 //BA.debugLineNum = 172;BA.debugLine="pnl_action.Left=0dip";
_pnl_action.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLineNum = 173;BA.debugLine="pnl_action.Height=9%y";
_pnl_action.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),_ba));
 //BA.debugLineNum = 174;BA.debugLine="pnl_action.Width=100%x";
_pnl_action.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba));
 //BA.debugLineNum = 176;BA.debugLine="pnl_action.Color=settings.actionbar_backcolor";
_pnl_action.setColor(mostCurrent._settings._actionbar_backcolor);
 //BA.debugLineNum = 178;BA.debugLine="Dim logoLeft As Int=2%y";
_logoleft = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba);
 //BA.debugLineNum = 179;BA.debugLine="pnl_action.AddView(btnMenu,0dip,0dip,btnMenu.Wid";
_pnl_action.AddView((android.view.View)(_btnmenu.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_btnmenu.getWidth(),_btnmenu.getHeight());
 //BA.debugLineNum = 180;BA.debugLine="pnl_action.AddView(title,100%x-(pnl_action.Width";
_pnl_action.AddView((android.view.View)(_title.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba)-(_pnl_action.getWidth()-_logo.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_title.getWidth(),_title.getHeight());
 //BA.debugLineNum = 182;BA.debugLine="pnl_action.AddView(logo,(pnl_action.Width-logo.Wi";
_pnl_action.AddView((android.view.View)(_logo.getObject()),(int) (_pnl_action.getWidth()-_logo.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_logoleft,_logo.getWidth(),_logo.getHeight());
 //BA.debugLineNum = 183;BA.debugLine="Return pnl_action";
if (true) return _pnl_action;
 //BA.debugLineNum = 185;BA.debugLine="End Sub";
return null;
}
/**
 * Builds a full-width footer 9%y tall. It holds five 6%y buttons spaced from the left, plus the
 * home image at the right edge. Each view's x is 15dip + n*(w + 15dip), where w is btnContact's
 * width. With w = 115 px and 15dip = 30 px, the x values are 30, 175, 320, 465 and 610. Home sits
 * at width - w - 10dip.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _createfooter(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _active_theme) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btncontact = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnshop = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
// The basket badge is the sum of every entry's "count", each truncated to an int. When lst_basket
// is not initialized, btnShop keeps no text.
int _count = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnbrowse = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnlogin = null;
anywheresoftware.b4a.objects.ButtonWrapper _btnsearch = null;
anywheresoftware.b4a.objects.ImageViewWrapper _btnhome = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl_footer = null;
// A top of 2%y leaves 1%y below the 6%y buttons in the 9%y footer.
int _top = 0;
 //BA.debugLineNum = 241;BA.debugLine="Sub createFooter(active_theme As Map) As Panel";
 //BA.debugLineNum = 242;BA.debugLine="Dim btnContact As Button";
_btncontact = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 243;BA.debugLine="btnContact.Initialize(\"btnContact\")";
_btncontact.Initialize(_ba,"btnContact");
 //BA.debugLineNum = 244;BA.debugLine="btnContact.Height=6%y";
_btncontact.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 245;BA.debugLine="btnContact.Width=6%y";
_btncontact.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 247;BA.debugLine="btnContact.SetBackgroundImageNew(LoadBitmapResize";
_btncontact.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_phone.png",_btncontact.getWidth(),_btncontact.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 249;BA.debugLine="Dim btnShop As Button";
_btnshop = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 250;BA.debugLine="btnShop.Initialize(\"btnShop\")";
_btnshop.Initialize(_ba,"btnShop");
 //BA.debugLineNum = 251;BA.debugLine="btnShop.Height=6%y";
_btnshop.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 252;BA.debugLine="btnShop.Width=6%y";
_btnshop.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 254;BA.debugLine="If  basket.lst_basket.IsInitialized Then";
if (mostCurrent._basket._lst_basket.IsInitialized()) { 
 //BA.debugLineNum = 256;BA.debugLine="btnShop.Gravity=Bit.Or(Gravity.LEFT, Gravity.TOP";
_btnshop.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.TOP));
 //BA.debugLineNum = 257;BA.debugLine="btnShop.TextSize=settings.basket_textsize";
_btnshop.setTextSize((float) (mostCurrent._settings._basket_textsize));
 //BA.debugLineNum = 258;BA.debugLine="btnShop.Padding=Array As Int(0,0,0,0) 'Left, To";
_btnshop.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
 //BA.debugLineNum = 261;BA.debugLine="btnShop.TextColor=settings.basket_textcolor";
_btnshop.setTextColor(mostCurrent._settings._basket_textcolor);
 //BA.debugLineNum = 263;BA.debugLine="btnShop.Typeface=settings.basket_fontface";
_btnshop.setTypeface((android.graphics.Typeface)(mostCurrent._settings._basket_fontface.getObject()));
 //BA.debugLineNum = 265;BA.debugLine="Dim count As Int=0";
_count = (int) (0);
 //BA.debugLineNum = 266;BA.debugLine="For i=0 To basket.lst_basket.Size -1";
{
final int step18 = 1;
final int limit18 = (int) (mostCurrent._basket._lst_basket.getSize()-1);
for (_i = (int) (0); (step18 > 0 && _i <= limit18) || (step18 < 0 && _i >= limit18); _i = ((int)(0 + _i + step18))  ) {
_mp = new anywheresoftware.b4a.objects.collections.Map();
// Each basket list entry must be a map. Any other element makes this cast throw.
_mp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(mostCurrent._basket._lst_basket.Get(_i)));
 //BA.debugLineNum = 269;BA.debugLine="count=count+mp.Get(\"count\")";
_count = (int) (_count+(int) (BA.ObjectToNumber(_mp.Get((Object)("count")))));
 }
};
 //BA.debugLineNum = 271;BA.debugLine="btnShop.Text=count";
_btnshop.setText(BA.ObjectToCharSequence(_count));
 //BA.debugLineNum = 272;BA.debugLine="Log(\"basket: \" & count)";
anywheresoftware.b4a.keywords.Common.Log("basket: "+BA.NumberToString(_count));
 };
 //BA.debugLineNum = 274;BA.debugLine="btnShop.SetBackgroundImageNew(LoadBitmapResize(Fi";
_btnshop.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_shop.png",_btncontact.getWidth(),_btncontact.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 277;BA.debugLine="Dim btnBrowse As Button";
_btnbrowse = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 278;BA.debugLine="btnBrowse.Initialize(\"btnBrowse\")";
_btnbrowse.Initialize(_ba,"btnBrowse");
 //BA.debugLineNum = 279;BA.debugLine="btnBrowse.Height=6%y";
_btnbrowse.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 280;BA.debugLine="btnBrowse.Width=6%y";
_btnbrowse.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 281;BA.debugLine="btnBrowse.SetBackgroundImageNew(LoadBitmapResize(";
_btnbrowse.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_browse.png",_btncontact.getWidth(),_btncontact.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 283;BA.debugLine="Dim btnLogin As Button";
_btnlogin = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 284;BA.debugLine="btnLogin.Initialize(\"btnLogin\")";
_btnlogin.Initialize(_ba,"btnLogin");
 //BA.debugLineNum = 285;BA.debugLine="btnLogin.Height=6%y";
_btnlogin.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 286;BA.debugLine="btnLogin.Width=6%y";
_btnlogin.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 287;BA.debugLine="If user.user_is_logged Then";
if (mostCurrent._user._user_is_logged) { 
 //BA.debugLineNum = 288;BA.debugLine="btnLogin.SetBackgroundImageNew(LoadBitmapResize(";
_btnlogin.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_dashboard.png",_btncontact.getWidth(),_btncontact.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 }else {
 //BA.debugLineNum = 290;BA.debugLine="btnLogin.SetBackgroundImageNew(LoadBitmapResize(";
_btnlogin.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_login.png",_btncontact.getWidth(),_btncontact.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 };
 //BA.debugLineNum = 294;BA.debugLine="Dim btnSearch As Button";
_btnsearch = new anywheresoftware.b4a.objects.ButtonWrapper();
 //BA.debugLineNum = 295;BA.debugLine="btnSearch.Initialize(\"btnSearch\")";
_btnsearch.Initialize(_ba,"btnSearch");
 //BA.debugLineNum = 296;BA.debugLine="btnSearch.Height=6%y";
_btnsearch.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 297;BA.debugLine="btnSearch.Width=6%y";
_btnsearch.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 298;BA.debugLine="btnSearch.SetBackgroundImageNew(LoadBitmapResize(";
_btnsearch.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_search.png",_btncontact.getWidth(),_btncontact.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 300;BA.debugLine="Dim btnHome As ImageView";
_btnhome = new anywheresoftware.b4a.objects.ImageViewWrapper();
 //BA.debugLineNum = 301;BA.debugLine="btnHome.Initialize(\"btnHome\")";
_btnhome.Initialize(_ba,"btnHome");
 //BA.debugLineNum = 302;BA.debugLine="btnHome.SetBackgroundImageNew(LoadBitmapResize(Fi";
_btnhome.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btn_home.png",_btncontact.getWidth(),_btncontact.getHeight(),anywheresoftware.b4a.keywords.Common.True).getObject()));
 //BA.debugLineNum = 303;BA.debugLine="btnHome.Width=6%y";
_btnhome.setWidth(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 304;BA.debugLine="btnHome.Height=6%y";
_btnhome.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (6),_ba));
 //BA.debugLineNum = 306;BA.debugLine="Dim pnl_footer As Panel";
_pnl_footer = new anywheresoftware.b4a.objects.PanelWrapper();
 //BA.debugLineNum = 307;BA.debugLine="pnl_footer.Initialize(\"pnl_footer\")";
_pnl_footer.Initialize(_ba,"pnl_footer");
 //BA.debugLineNum = 308;BA.debugLine="pnl_footer.Top=0";
_pnl_footer.setTop((int) (0));
 //BA.debugLineNum = 309;BA.debugLine="pnl_footer.Left=0dip";
_pnl_footer.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
 //BA.debugLineNum = 310;BA.debugLine="pnl_footer.Height=9%y";
_pnl_footer.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (9),_ba));
 //BA.debugLineNum = 311;BA.debugLine="pnl_footer.Width=100%x";
_pnl_footer.setWidth(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba));
 //BA.debugLineNum = 312;BA.debugLine="pnl_footer.Color=settings.footer_backcolor";
_pnl_footer.setColor(mostCurrent._settings._footer_backcolor);
 //BA.debugLineNum = 314;BA.debugLine="Dim top As Int=2%y";
_top = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),_ba);
 //BA.debugLineNum = 315;BA.debugLine="pnl_footer.AddView(btnContact,15dip,top,btnContac";
_pnl_footer.AddView((android.view.View)(_btncontact.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),_top,_btncontact.getWidth(),_btncontact.getHeight());
 //BA.debugLineNum = 316;BA.debugLine="pnl_footer.AddView(btnBrowse,15dip+btnContact.Wid";
_pnl_footer.AddView((android.view.View)(_btnbrowse.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_btncontact.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),_top,_btnbrowse.getWidth(),_btnbrowse.getHeight());
 //BA.debugLineNum = 317;BA.debugLine="pnl_footer.AddView(btnShop,15dip+btnContact.Width";
_pnl_footer.AddView((android.view.View)(_btnshop.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_btncontact.getWidth()*2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),_top,_btnshop.getWidth(),_btnshop.getHeight());
 //BA.debugLineNum = 318;BA.debugLine="pnl_footer.AddView(btnLogin,15dip+btnContact.Widt";
_pnl_footer.AddView((android.view.View)(_btnlogin.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_btncontact.getWidth()*3+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45))),_top,_btnlogin.getWidth(),_btnlogin.getHeight());
 //BA.debugLineNum = 319;BA.debugLine="pnl_footer.AddView(btnSearch,15dip+btnContact.Wid";
_pnl_footer.AddView((android.view.View)(_btnsearch.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))+_btncontact.getWidth()*4+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),_top,_btnsearch.getWidth(),_btnsearch.getHeight());
 //BA.debugLineNum = 320;BA.debugLine="pnl_footer.AddView(btnHome,(pnl_footer.Width-btnH";
_pnl_footer.AddView((android.view.View)(_btnhome.getObject()),(int) (_pnl_footer.getWidth()-_btnhome.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_top,_btnhome.getWidth(),_btnhome.getHeight());
 //BA.debugLineNum = 321;BA.debugLine="pnl_footer.Tag=\"footer\"";
_pnl_footer.setTag((Object)("footer"));
 //BA.debugLineNum = 322;BA.debugLine="If settings.market_is_enabled=False Then";
if (mostCurrent._settings._market_is_enabled==anywheresoftware.b4a.keywords.Common.False) { 
 //BA.debugLineNum = 323;BA.debugLine="btnShop.Visible=False";
_btnshop.setVisible(anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 324;BA.debugLine="btnLogin.Visible=False";
_btnlogin.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 //BA.debugLineNum = 326;BA.debugLine="Return pnl_footer";
if (true) return _pnl_footer;
 //BA.debugLineNum = 327;BA.debugLine="End Sub";
return null;
}
/**
 * Calls Bitmap.createScaledBitmap through reflection with filtering on. The type strings must
 * match that method's parameter list, or the lookup fails.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _width,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _createdbitmap = null;
 //BA.debugLineNum = 360;BA.debugLine="Sub CreateScaledBitmap(bitmap As Bitmap, width As";
 //BA.debugLineNum = 361;BA.debugLine="Dim r As Reflector";
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
 //BA.debugLineNum = 362;BA.debugLine="Dim createdbitmap As Bitmap";
_createdbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 363;BA.debugLine="createdbitmap=r.RunStaticMethod(\"android.graphics";
_createdbitmap.setObject((android.graphics.Bitmap)(_r.RunStaticMethod("android.graphics.Bitmap","createScaledBitmap",new Object[]{(Object)(_bitmap.getObject()),(Object)(_width),(Object)(_height),(Object)(anywheresoftware.b4a.keywords.Common.True)},new String[]{"android.graphics.Bitmap","java.lang.int","java.lang.int","java.lang.boolean"})));
 //BA.debugLineNum = 364;BA.debugLine="Return createdbitmap";
if (true) return _createdbitmap;
 //BA.debugLineNum = 365;BA.debugLine="End Sub";
return null;
}
/**
 * Replaces each of the ten characters in perdigits with the ASCII digit at the same index. All
 * other characters pass through unchanged.
 */
public static String  _en_digits(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
String[] _perdigits = null;
String[] _endigits = null;
int _i = 0;
 //BA.debugLineNum = 115;BA.debugLine="Sub en_digits(txt As String) As String";
 //BA.debugLineNum = 116;BA.debugLine="Dim perdigits(10) As String = Array As String(\"\u06F0";
_perdigits = new String[]{"۰","۱","۲","۳","۴","۵","۶","۷","۸","۹"};
 //BA.debugLineNum = 117;BA.debugLine="Dim endigits(10) As String = Array As String(\"0\",";
_endigits = new String[]{"0","1","2","3","4","5","6","7","8","9"};
 //BA.debugLineNum = 118;BA.debugLine="For  i=0 To 9";
{
final int step2 = 1;
final int limit2 = (int) (9);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 119;BA.debugLine="txt=txt.Replace(perdigits(i),endigits(i))";
_txt = _txt.replace(_perdigits[_i],_endigits[_i]);
 }
};
 //BA.debugLineNum = 121;BA.debugLine="Return txt";
if (true) return _txt;
 //BA.debugLineNum = 122;BA.debugLine="End Sub";
return "";
}
/**
 * Posts Query to settings.api_url + method and returns at once. The response arrives later in
 * Caller's JobDone, as the job named job_name.
 */
public static String  _executeremotequery(anywheresoftware.b4a.BA _ba,String _query,String _job_name,String _method,Object _caller) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
 //BA.debugLineNum = 69;BA.debugLine="Sub ExecuteRemoteQuery (Query As String, job_name A";
 //BA.debugLineNum = 70;BA.debugLine="Dim j As HttpJob";
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
 //BA.debugLineNum = 71;BA.debugLine="j.Initialize(job_name,Caller)";
_j._initialize((_ba.processBA == null ? _ba : _ba.processBA),_job_name,_caller);
 //BA.debugLineNum = 72;BA.debugLine="j.PostString(settings.api_url & method,Query) '<-";
_j._poststring(mostCurrent._settings._api_url+_method,_query);
 //BA.debugLineNum = 76;BA.debugLine="End Sub";
return "";
}
/**
 * Same as ExecuteRemoteQuery, but the request goes to settings.manufacturer_api_url.
 */
public static String  _executeremotequery_on_manufacturer(anywheresoftware.b4a.BA _ba,String _query,String _job_name,String _method,Object _caller) throws Exception{
anywheresoftware.b4a.samples.httputils2.httpjob _j = null;
 //BA.debugLineNum = 77;BA.debugLine="Sub ExecuteRemoteQuery_On_manufacturer (Query As S";
 //BA.debugLineNum = 78;BA.debugLine="Dim j As HttpJob";
_j = new anywheresoftware.b4a.samples.httputils2.httpjob();
 //BA.debugLineNum = 79;BA.debugLine="j.Initialize(job_name,Caller)";
_j._initialize((_ba.processBA == null ? _ba : _ba.processBA),_job_name,_caller);
 //BA.debugLineNum = 80;BA.debugLine="j.PostString(settings.manufacturer_api_url & metho";
_j._poststring(mostCurrent._settings._manufacturer_api_url+_method,_query);
 //BA.debugLineNum = 83;BA.debugLine="End Sub";
return "";
}
/**
 * The reverse of en_digits. Each ASCII digit becomes the perdigits character at the same index.
 */
public static String  _fa_digits(anywheresoftware.b4a.BA _ba,String _txt) throws Exception{
String[] _perdigits = null;
String[] _endigits = null;
int _i = 0;
 //BA.debugLineNum = 102;BA.debugLine="Sub fa_digits(txt As String) As String";
 //BA.debugLineNum = 103;BA.debugLine="Dim perdigits(10) As String = Array As String(\"\u06F0";
_perdigits = new String[]{"۰","۱","۲","۳","۴","۵","۶","۷","۸","۹"};
 //BA.debugLineNum = 104;BA.debugLine="Dim endigits(10) As String = Array As String(\"0\",";
_endigits = new String[]{"0","1","2","3","4","5","6","7","8","9"};
 //BA.debugLineNum = 105;BA.debugLine="For  i=0 To 9";
{
final int step2 = 1;
final int limit2 = (int) (9);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 106;BA.debugLine="txt=txt.Replace(endigits(i),perdigits(i))";
_txt = _txt.replace(_endigits[_i],_perdigits[_i]);
 }
};
 //BA.debugLineNum = 108;BA.debugLine="Return txt";
if (true) return _txt;
 //BA.debugLineNum = 109;BA.debugLine="End Sub";
return "";
}
public static int  _get_bottom(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
 //BA.debugLineNum = 192;BA.debugLine="Sub get_bottom(v As View) As Int";
 //BA.debugLineNum = 193;BA.debugLine="Return  v.Top+v.Height";
if (true) return (int) (_v.getTop()+_v.getHeight());
 //BA.debugLineNum = 194;BA.debugLine="End Sub";
return 0;
}
/**
 * Returns the bottom edge of the view added last, not the lowest view in the panel. An empty panel
 * gives 0.
 */
public static int  _get_last_view_bottom(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _pnl) throws Exception{
int _bot = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
 //BA.debugLineNum = 185;BA.debugLine="Sub get_last_view_bottom(pnl As Panel) As Int";
 //BA.debugLineNum = 186;BA.debugLine="Dim bot As Int=0";
_bot = (int) (0);
 //BA.debugLineNum = 187;BA.debugLine="If pnl.NumberOfViews<>0Then";
if (_pnl.getNumberOfViews()!=0) { 
 //BA.debugLineNum = 188;BA.debugLine="Dim v As View=pnl.GetView(pnl.NumberOfViews-1)";
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v = _pnl.GetView((int) (_pnl.getNumberOfViews()-1));
 //BA.debugLineNum = 189;BA.debugLine="bot=v.Top+v.Height";
_bot = (int) (_v.getTop()+_v.getHeight());
 };
 //BA.debugLineNum = 191;BA.debugLine="Return bot";
if (true) return _bot;
 //BA.debugLineNum = 192;BA.debugLine="End Sub";
return 0;
}
/**
 * Takes "year/month/day", for example "2020/3/15", and returns PersianDate's date with "/"
 * separators. Each part is parsed as a double and then truncated, so "15.0" is accepted.
 * Non-numeric parts throw.
 */
public static String  _getpersiandate(anywheresoftware.b4a.BA _ba,String _date) throws Exception{
anywheresoftware.b4a.objects.collections.List _lst_date = null;
anywheresoftware.b4a.student.PersianDate _pd = null;
String _year = "";
String _month = "";
String _day = "";
 //BA.debugLineNum = 371;BA.debugLine="Sub getpersiandate(date As String)";
 //BA.debugLineNum = 372;BA.debugLine="Dim lst_date As List";
_lst_date = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 373;BA.debugLine="lst_date=Regex.Split(\"/\",date)";
_lst_date = anywheresoftware.b4a.keywords.Common.ArrayToList(anywheresoftware.b4a.keywords.Common.Regex.Split("/",_date));
 //BA.debugLineNum = 374;BA.debugLine="Dim pd As PersianDate";
_pd = new anywheresoftware.b4a.student.PersianDate();
 //BA.debugLineNum = 375;BA.debugLine="Dim year,month,day As String";
_year = "";
_month = "";
_day = "";
 //BA.debugLineNum = 376;BA.debugLine="year=lst_date.Get(0):month=lst_date.Get(1):day=lst";
_year = BA.ObjectToString(_lst_date.Get((int) (0)));
_month = BA.ObjectToString(_lst_date.Get((int) (1)));
_day = BA.ObjectToString(_lst_date.Get((int) (2)));
 //BA.debugLineNum = 377;BA.debugLine="Return pd.GetDate(year,month,day,\"/\")";
if (true) return _pd.getDate((int)(Double.parseDouble(_year)),(int)(Double.parseDouble(_month)),(int)(Double.parseDouble(_day)),"/");
 //BA.debugLineNum = 378;BA.debugLine="End Sub";
return "";
}
/**
 * Input is expected as "year-month-day hour:minute:second", for example "2020-03-15 10:20:30". The
 * output is the converted date with "/" separators, then a space and the same time. Any exception
 * returns whatever datevalue holds at that moment. Before the date is converted, that is the
 * untouched input.
 */
public static String  _gregorian_to_jalali(anywheresoftware.b4a.BA _ba,String _datevalue) throws Exception{
String _result = "";
anywheresoftware.b4a.student.PersianDate _pd = null;
anywheresoftware.b4a.objects.collections.List _lst_create_at = null;
String[] _date_time = null;
String _date = "";
String _time = "";
String _year = "";
String _month = "";
String _day = "";
 //BA.debugLineNum = 118;BA.debugLine="Sub gregorian_to_jalali(datevalue As String) As St";
 //BA.debugLineNum = 119;BA.debugLine="Dim result As String='after succsesfull ";
_result = "";
 //BA.debugLineNum = 120;BA.debugLine="Try";
try { //BA.debugLineNum = 121;BA.debugLine="Dim pd As PersianDate";
_pd = new anywheresoftware.b4a.student.PersianDate();
 //BA.debugLineNum = 122;BA.debugLine="Dim lst_create_at As List";
_lst_create_at = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 123;BA.debugLine="lst_create_at=str_func.vvvvv5(datevalue,\" \") '";
_lst_create_at = mostCurrent._starter._str_func._vvvvvv5(_datevalue," ");
 //BA.debugLineNum = 124;BA.debugLine="Dim date,time As String";
_date = "";
_time = "";
// date_time needs at least two entries, date then time. A string with no space fails here, and the
// catch returns the original input unchanged.
_date_time = mostCurrent._starter._str_func._vvvv1(_lst_create_at,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_date = _date_time[(int) (0)];
_time = _date_time[(int) (1)];
 //BA.debugLineNum = 128;BA.debugLine="Dim year,month,day As String";
_year = "";
_month = "";
_day = "";
 //BA.debugLineNum = 129;BA.debugLine="year=str_func.vvvvv5(date,\"-\").Get(0)";
_year = BA.ObjectToString(mostCurrent._starter._str_func._vvvvvv5(_date,"-").Get((int) (0)));
 //BA.debugLineNum = 130;BA.debugLine="month=str_func.vvvvv5(date,\"-\").Get(1)";
_month = BA.ObjectToString(mostCurrent._starter._str_func._vvvvvv5(_date,"-").Get((int) (1)));
 //BA.debugLineNum = 131;BA.debugLine="day=str_func.vvvvv5(date,\"-\").Get(2)";
_day = BA.ObjectToString(mostCurrent._starter._str_func._vvvvvv5(_date,"-").Get((int) (2)));
// the converted date replaces datevalue, so a failure while reading the time still returns it
_datevalue = _pd.getDate((int)(Double.parseDouble(_year)),(int)(Double.parseDouble(_month)),(int)(Double.parseDouble(_day)),"/");
 //BA.debugLineNum = 134;BA.debugLine="Dim year,month,second As String '<-----------";
_year = "";
// year and month are reused here to hold the hour and the minute. second holds the seconds.
_month = "";
String _second = "";
 //BA.debugLineNum = 135;BA.debugLine="year=str_func.vvvvv5(time,\":\").Get(0)";
_year = BA.ObjectToString(mostCurrent._starter._str_func._vvvvvv5(_time,":").Get((int) (0)));
 //BA.debugLineNum = 136;BA.debugLine="month=str_func.vvvvv5(time,\":\").Get(1)";
_month = BA.ObjectToString(mostCurrent._starter._str_func._vvvvvv5(_time,":").Get((int) (1)));
 //BA.debugLineNum = 137;BA.debugLine="second=str_func.vvvvv5(time,\":\").Get(2)";
_second = BA.ObjectToString(mostCurrent._starter._str_func._vvvvvv5(_time,":").Get((int) (2)));
// The time parts are passed through as text and are not reformatted. "7:5:3" stays "7:5:3".
_result = _datevalue+" "+_year+":"+_month+":"+_second;
 } 
       catch (Exception e37) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e37); //BA.debugLineNum = 142;BA.debugLine="result=datevalue";
_result = _datevalue;
 };
 //BA.debugLineNum = 144;BA.debugLine="Return result";
if (true) return _result;
 //BA.debugLineNum = 145;BA.debugLine="End Sub";
return "";
}
/**
 * Routes a menu tag to a screen by its "type" value. "url" opens the browser at "href". "text"
 * fills html_doc and opens it. "message" fills submenu and opens it. Every other type goes to the
 * Select below. Types that match nothing only produce the two log lines. A tag without "type"
 * throws on the first equals call, after the logs have already printed "null".
 */
public static String  _handlemenubytype(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _tag,Object _referrer) throws Exception{
String _default_cid = "";
 //BA.debugLineNum = 385;BA.debugLine="Sub HandleMenuByType(tag As Map,referrer As Object)";
 //BA.debugLineNum = 387;BA.debugLine="Log(\"type : \" & tag.Get(\"type\"))";
anywheresoftware.b4a.keywords.Common.Log("type : "+BA.ObjectToString(_tag.Get((Object)("type"))));
 //BA.debugLineNum = 388;BA.debugLine="Log(\"default_cid : \" & tag.Get(\"default_cid\"))";
anywheresoftware.b4a.keywords.Common.Log("default_cid : "+BA.ObjectToString(_tag.Get((Object)("default_cid"))));
 //BA.debugLineNum = 389;BA.debugLine="If tag.Get(\"type\").Equals(\"url\") Then";
if (_tag.Get((Object)("type")).equals((Object)("url"))) { 
 //BA.debugLineNum = 390;BA.debugLine="StartActivity(PhoneIntents.OpenBrowser(tag.Get(\"";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),anywheresoftware.b4a.phone.Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(_tag.Get((Object)("href")))));
 }else 
{ //BA.debugLineNum = 391;BA.debugLine="Else If tag.Get(\"type\").Equals(\"text\") Then";
// Finish is called on the referrer before html_doc starts, so the referrer is closed even if
// starting html_doc fails.
if (_tag.Get((Object)("type")).equals((Object)("text"))) { 
 //BA.debugLineNum = 392;BA.debugLine="Log(\"tag: \" & tag)";
anywheresoftware.b4a.keywords.Common.Log("tag: "+BA.ObjectToString(_tag));
 //BA.debugLineNum = 393;BA.debugLine="html_doc.content_text=tag.Get(\"content_text\")";
mostCurrent._html_doc._content_text = BA.ObjectToString(_tag.Get((Object)("content_text")));
 //BA.debugLineNum = 394;BA.debugLine="html_doc.html=tag.Get(\"content\")";
mostCurrent._html_doc._html = BA.ObjectToString(_tag.Get((Object)("content")));
 //BA.debugLineNum = 395;BA.debugLine="html_doc.title=tag.Get(\"caption\")";
mostCurrent._html_doc._title = BA.ObjectToString(_tag.Get((Object)("caption")));
 //BA.debugLineNum = 396;BA.debugLine="html_doc.web_id=tag.Get(\"id\")";
mostCurrent._html_doc._web_id = BA.ObjectToString(_tag.Get((Object)("id")));
 //BA.debugLineNum = 397;BA.debugLine="html_doc.doc_time=tag.Get(\"time\")";
mostCurrent._html_doc._doc_time = BA.ObjectToString(_tag.Get((Object)("time")));
 //BA.debugLineNum = 398;BA.debugLine="html_doc.referrer=referrer";
mostCurrent._html_doc._referrer = _referrer;
 //BA.debugLineNum = 399;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 400;BA.debugLine="StartActivity(html_doc)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._html_doc.getObject()));
 }else 
{ //BA.debugLineNum = 402;BA.debugLine="Else If tag.Get(\"type\").Equals(\"message\") Then";
// The Select sits inside the else of the "text" test, so it also runs after the "message" branch.
// "message" is not among its cases, so nothing more happens for it. Each case calls Finish on the
// referrer before it sets the target's fields and starts it.
if (_tag.Get((Object)("type")).equals((Object)("message"))) { 
 //BA.debugLineNum = 403;BA.debugLine="submenu.html=tag.Get(\"content\")";
mostCurrent._submenu._html = BA.ObjectToString(_tag.Get((Object)("content")));
 //BA.debugLineNum = 404;BA.debugLine="submenu.title=tag.Get(\"caption\")";
mostCurrent._submenu._title = BA.ObjectToString(_tag.Get((Object)("caption")));
 //BA.debugLineNum = 405;BA.debugLine="submenu.referrer=referrer";
mostCurrent._submenu._referrer = _referrer;
 //BA.debugLineNum = 406;BA.debugLine="submenu.web_type=\"message\"";
mostCurrent._submenu._web_type = "message";
 //BA.debugLineNum = 407;BA.debugLine="submenu.web_id=tag.Get(\"id\")";
mostCurrent._submenu._web_id = BA.ObjectToString(_tag.Get((Object)("id")));
 //BA.debugLineNum = 408;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 409;BA.debugLine="StartActivity(submenu)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._submenu.getObject()));
 };
 //BA.debugLineNum = 412;BA.debugLine="Select tag.Get(\"type\")";
switch (BA.switchObjectToInt(_tag.Get((Object)("type")),"forms","news","contactus","dashboard","article","home","login","photo","update","inbox","products")) {
// forms receives the tag's "default_cid" as default_fid, turned into an int. A non-numeric value
// throws here, after Finish has already been called on the referrer.
case 0: {
 //BA.debugLineNum = 414;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 415;BA.debugLine="forms.referrer=referrer";
mostCurrent._forms._referrer = _referrer;
 //BA.debugLineNum = 416;BA.debugLine="forms.default_fid=tag.Get(\"default_cid\") 'Defa";
mostCurrent._forms._default_fid = (int) (BA.ObjectToNumber(_tag.Get((Object)("default_cid"))));
 //BA.debugLineNum = 417;BA.debugLine="StartActivity(forms)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._forms.getObject()));
 break; }
case 1: {
 //BA.debugLineNum = 420;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 421;BA.debugLine="news_list.referrer=referrer";
mostCurrent._news_list._referrer = _referrer;
 //BA.debugLineNum = 422;BA.debugLine="news_list.default_cid = tag.Get(\"default_cid\")";
mostCurrent._news_list._default_cid = (int) (BA.ObjectToNumber(_tag.Get((Object)("default_cid"))));
 //BA.debugLineNum = 423;BA.debugLine="StartActivity(news_list)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._news_list.getObject()));
 break; }
case 2: {
 //BA.debugLineNum = 426;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 427;BA.debugLine="contact_info.referrer=referrer";
mostCurrent._contact_info._referrer = _referrer;
 //BA.debugLineNum = 428;BA.debugLine="StartActivity(contact_info)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._contact_info.getObject()));
 break; }
case 3: {
 //BA.debugLineNum = 431;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 432;BA.debugLine="dashboard.referrer=referrer";
mostCurrent._dashboard._referrer = _referrer;
 //BA.debugLineNum = 433;BA.debugLine="StartActivity(dashboard)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._dashboard.getObject()));
 break; }
case 4: {
 //BA.debugLineNum = 436;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 437;BA.debugLine="article_list.referrer=referrer";
mostCurrent._article_list._referrer = _referrer;
 //BA.debugLineNum = 438;BA.debugLine="article_list.default_cid=tag.Get(\"default_cid\"";
mostCurrent._article_list._default_cid = (int) (BA.ObjectToNumber(_tag.Get((Object)("default_cid"))));
 //BA.debugLineNum = 439;BA.debugLine="StartActivity(article_list)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._article_list.getObject()));
 break; }
case 5: {
 //BA.debugLineNum = 441;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 442;BA.debugLine="main.referrer=referrer";
mostCurrent._main._referrer = _referrer;
 //BA.debugLineNum = 443;BA.debugLine="StartActivity(main)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._main.getObject()));
 break; }
case 6: {
 //BA.debugLineNum = 445;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 446;BA.debugLine="login.referrer=referrer";
mostCurrent._login._referrer = _referrer;
 //BA.debugLineNum = 447;BA.debugLine="StartActivity(login)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._login.getObject()));
 break; }
case 7: {
 //BA.debugLineNum = 449;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 450;BA.debugLine="galleries.referrer=referrer";
mostCurrent._galleries._referrer = _referrer;
 //BA.debugLineNum = 451;BA.debugLine="StartActivity(galleries)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._galleries.getObject()));
 break; }
case 8: {
 //BA.debugLineNum = 453;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 454;BA.debugLine="app_upgrade.referrer=referrer";
mostCurrent._app_upgrade._referrer = _referrer;
 //BA.debugLineNum = 455;BA.debugLine="StartActivity(app_upgrade)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._app_upgrade.getObject()));
 break; }
case 9: {
 //BA.debugLineNum = 457;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 458;BA.debugLine="inbox.referrer=referrer";
mostCurrent._inbox._referrer = _referrer;
 //BA.debugLineNum = 459;BA.debugLine="StartActivity(inbox)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._inbox.getObject()));
 break; }
// For "products", default_cid is compared as a string. The exact text "0" opens product_category.
// Any other value opens list_products with that text as mid and the tag's caption as its title.
case 10: {
 //BA.debugLineNum = 461;BA.debugLine="CallSub(referrer,\"Finish\")";
anywheresoftware.b4a.keywords.Common.CallSubNew((_ba.processBA == null ? _ba : _ba.processBA),_referrer,"Finish");
 //BA.debugLineNum = 463;BA.debugLine="Dim default_cid As String=tag.Get(\"default_cid\"";
_default_cid = BA.ObjectToString(_tag.Get((Object)("default_cid")));
 //BA.debugLineNum = 464;BA.debugLine="If default_cid.Equals(\"0\") Then";
if (_default_cid.equals("0")) { 
 //BA.debugLineNum = 465;BA.debugLine="product_category.referrer=referrer";
mostCurrent._product_category._referrer = _referrer;
 //BA.debugLineNum = 466;BA.debugLine="StartActivity(product_category)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._product_category.getObject()));
 }else {
 //BA.debugLineNum = 468;BA.debugLine="list_products.referrer=referrer 'referrer   '";
mostCurrent._list_products._referrer = _referrer;
 //BA.debugLineNum = 469;BA.debugLine="list_products.mid=default_cid";
mostCurrent._list_products._mid = _default_cid;
 //BA.debugLineNum = 470;BA.debugLine="list_products.str_caption=tag.Get(\"caption\")";
mostCurrent._list_products._str_caption = BA.ObjectToString(_tag.Get((Object)("caption")));
 //BA.debugLineNum = 471;BA.debugLine="StartActivity(list_products)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._list_products.getObject()));
 };
 break; }
}
;
 };
 };
 //BA.debugLineNum = 475;BA.debugLine="End Sub";
return "";
}
/**
 * Expects "#RRGGBB". Character 0 is skipped whatever it is. For example "#1A2B3C" gives RGB(26,
 * 43, 60). Any alpha digits after position 7 are ignored. A string shorter than 7 characters
 * throws.
 */
public static int  _hex_to_color(anywheresoftware.b4a.BA _ba,String _hex) throws Exception{
 //BA.debugLineNum = 372;BA.debugLine="Sub hex_to_color(hex As String) As Int";
 //BA.debugLineNum = 373;BA.debugLine="Return Colors.RGB(Bit.ParseInt(hex.SubString2(1,3";
if (true) return anywheresoftware.b4a.keywords.Common.Colors.RGB(anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hex.substring((int) (1),(int) (3)),(int) (16)),anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hex.substring((int) (3),(int) (5)),(int) (16)),anywheresoftware.b4a.keywords.Common.Bit.ParseInt(_hex.substring((int) (5),(int) (7)),(int) (16)));
 //BA.debugLineNum = 374;BA.debugLine="End Sub";
return 0;
}
/**
 * Both parts are evaluated by the caller before this runs, so neither is skipped.
 */
public static Object  _iif(anywheresoftware.b4a.BA _ba,boolean _expression,Object _true_part,Object _false_part) throws Exception{
 //BA.debugLineNum = 150;BA.debugLine="Sub iif(expression As Boolean, true_part As Object,";
 //BA.debugLineNum = 151;BA.debugLine="If expression Then";
if (_expression) { 
 //BA.debugLineNum = 152;BA.debugLine="Return true_part";
if (true) return _true_part;
 }else {
 //BA.debugLineNum = 154;BA.debugLine="Return false_part";
if (true) return _false_part;
 };
 //BA.debugLineNum = 157;BA.debugLine="End Sub";
return null;
}
/**
 * Only a top-level JSON array passes, because NextArray is used. A valid JSON object such as "{}"
 * returns false. "[]" returns true. Parse errors are logged, not thrown.
 */
public static boolean  _is_valid_json(anywheresoftware.b4a.BA _ba,String _raw_input) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
 //BA.debugLineNum = 84;BA.debugLine="Sub is_valid_json(raw_input As String) As Boolean";
 //BA.debugLineNum = 85;BA.debugLine="Try";
try { //BA.debugLineNum = 86;BA.debugLine="Dim jp As JSONParser";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
 //BA.debugLineNum = 87;BA.debugLine="jp.Initialize(raw_input)";
_jp.Initialize(_raw_input);
 //BA.debugLineNum = 88;BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 89;BA.debugLine="lst=jp.NextArray";
_lst = _jp.NextArray();
 //BA.debugLineNum = 91;BA.debugLine="Return True";
if (true) return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e8) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e8); //BA.debugLineNum = 93;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 //BA.debugLineNum = 94;BA.debugLine="Return False";
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 //BA.debugLineNum = 96;BA.debugLine="End Sub";
return false;
}
/**
 * True if the mobile data state is "CONNECTED", or if either the Wi-Fi IP or the general IP is
 * anything other than the loopback 127.0.0.1.
 */
public static boolean  _isconnected(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ip = null;
boolean _r = false;
 //BA.debugLineNum = 43;BA.debugLine="Sub IsConnected As Boolean";
 //BA.debugLineNum = 44;BA.debugLine="Dim phone As Phone";
_phone = new anywheresoftware.b4a.phone.Phone();
 //BA.debugLineNum = 45;BA.debugLine="Dim ip As ServerSocket";
_ip = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
 //BA.debugLineNum = 46;BA.debugLine="Dim r As Boolean";
_r = false;
_r = _phone.GetDataState().equals("CONNECTED");
 //BA.debugLineNum = 48;BA.debugLine="r=Not(IP.GetMyWifiIP.Equals(\"127.0.0.1\"))Or r";
_r = anywheresoftware.b4a.keywords.Common.Not(_ip.GetMyWifiIP().equals("127.0.0.1"))|| _r;
 //BA.debugLineNum = 49;BA.debugLine="r=Not(IP.GetMyIP.Equals(\"127.0.0.1\")) Or r";
_r = anywheresoftware.b4a.keywords.Common.Not(_ip.GetMyIP().equals("127.0.0.1")) || _r;
 //BA.debugLineNum = 50;BA.debugLine="Return r";
if (true) return _r;
 //BA.debugLineNum = 51;BA.debugLine="End Sub";
return false;
}
/**
 * Returns the compact JSON text of the list, using ToString rather than the pretty form.
 */
public static String  _list_to_json(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
 //BA.debugLineNum = 303;BA.debugLine="Sub list_to_json(lst As List)";
 //BA.debugLineNum = 304;BA.debugLine="Dim jg As JSONGenerator";
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
 //BA.debugLineNum = 305;BA.debugLine="jg.Initialize2(lst)";
_jg.Initialize2(_lst);
 //BA.debugLineNum = 306;BA.debugLine="Return jg.ToString";
if (true) return _jg.ToString();
 //BA.debugLineNum = 307;BA.debugLine="End Sub";
return "";
}
public static String  _loadmenuitem(anywheresoftware.b4a.BA _ba,Object _sourceparent) throws Exception{
 //BA.debugLineNum = 477;BA.debugLine="Sub LoadMenuItem(SourceParent As Object)";
 //BA.debugLineNum = 478;BA.debugLine="Return";
if (true) return "";
 //BA.debugLineNum = 486;BA.debugLine="End Sub";
return "";
}
public static String  _map_to_json(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _mp) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
 //BA.debugLineNum = 300;BA.debugLine="Sub map_to_json(mp As Map)";
 //BA.debugLineNum = 301;BA.debugLine="Dim jg As JSONGenerator";
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
 //BA.debugLineNum = 302;BA.debugLine="jg.Initialize(mp)";
_jg.Initialize(_mp);
 //BA.debugLineNum = 303;BA.debugLine="Return jg.ToString";
if (true) return _jg.ToString();
 //BA.debugLineNum = 304;BA.debugLine="End Sub";
return "";
}
/**
 * True only when message_id exactly equals one of the comma-separated entries in readed_messages,
 * for example "7" in "3,7,12". An empty value, a null value or a failed query gives an empty list
 * and so returns false.
 */
public static boolean  _message_is_readed(anywheresoftware.b4a.BA _ba,String _message_id) throws Exception{
String _result = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
 //BA.debugLineNum = 344;BA.debugLine="Sub message_is_readed(message_id As String) As Boo";
 //BA.debugLineNum = 346;BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 347;BA.debugLine="lst.Initialize";
_lst.Initialize();
 //BA.debugLineNum = 348;BA.debugLine="Dim result As String=\"\"";
_result = "";
 //BA.debugLineNum = 349;BA.debugLine="Try";
try { //BA.debugLineNum = 350;BA.debugLine="result=starter.sql.ExecQuerySingleResult(\"select";
_result = mostCurrent._starter._sql.ExecQuerySingleResult("select `readed_messages` from `member`");
 } 
       catch (Exception e5) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e5); //BA.debugLineNum = 352;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 //BA.debugLineNum = 353;BA.debugLine="result=\"\"";
_result = "";
 };
 //BA.debugLineNum = 355;BA.debugLine="If result<>Null And result.Length<>0 Then";
if (_result!= null && _result.length()!=0) { 
 //BA.debugLineNum = 356;BA.debugLine="lst=str_func.vvvvv5(result,\",\")";
_lst = mostCurrent._starter._str_func._vvvvvv5(_result,",");
 };
 //BA.debugLineNum = 358;BA.debugLine="Return lst.IndexOf(message_id)<>-1";
if (true) return _lst.IndexOf((Object)(_message_id))!=-1;
 //BA.debugLineNum = 359;BA.debugLine="End Sub";
return false;
}
public static anywheresoftware.b4a.objects.collections.Map  _php_deserialize_map(anywheresoftware.b4a.BA _ba,String _serialized_arrays) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
 //BA.debugLineNum = 311;BA.debugLine="Sub php_deserialize_map(serialized_arrays As Strin";
 //BA.debugLineNum = 312;BA.debugLine="Dim mp As Map";
_mp = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 313;BA.debugLine="mp.Initialize";
_mp.Initialize();
 //BA.debugLineNum = 314;BA.debugLine="Return mp";
if (true) return _mp;
 //BA.debugLineNum = 320;BA.debugLine="End Sub";
return null;
}
/**
 * Builds a PHP serialize() string in which every key and value is written as a string. For example
 * {"id": "5"} becomes a:1:{s:2:"id";s:1:"5";}. An empty map gives a:0:{}.
 */
public static String  _php_serialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.collections.Map _array) throws Exception{
String _result = "";
int _i = 0;
String _key = "";
String _value = "";
byte[] _bk = null;
byte[] _bv = null;
 //BA.debugLineNum = 325;BA.debugLine="Sub php_serialize(array As Map) As String";
 //BA.debugLineNum = 326;BA.debugLine="Dim result As String=\"a:\" & array.Size & \":{\"";
_result = "a:"+BA.NumberToString(_array.getSize())+":{";
 //BA.debugLineNum = 327;BA.debugLine="For i=0 To array.Size -1";
{
// A map with no entries gives limit -1, so only the header and the closing brace are emitted.
final int step2 = 1;
final int limit2 = (int) (_array.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 328;BA.debugLine="Dim key As String=array.GetKeyAt(i)";
_key = BA.ObjectToString(_array.GetKeyAt(_i));
 //BA.debugLineNum = 329;BA.debugLine="Dim value As String=array.GetValueAt(i)";
_value = BA.ObjectToString(_array.GetValueAt(_i));
 //BA.debugLineNum = 330;BA.debugLine="Dim bk() As Byte=key.GetBytes(\"UTF8\") 'For multi";
_bk = _key.getBytes("UTF8");
 //BA.debugLineNum = 331;BA.debugLine="Dim bv() As Byte=value.GetBytes(\"UTF8\")";
_bv = _value.getBytes("UTF8");
// string lengths are given in bytes, as PHP expects
_result = _result+"s:"+BA.NumberToString(_bk.length)+":\""+_key+"\";";
_result = _result+"s:"+BA.NumberToString(_bv.length)+":\""+_value+"\";";
 }
};
 //BA.debugLineNum = 336;BA.debugLine="result=result & \"}\"";
_result = _result+"}";
 //BA.debugLineNum = 337;BA.debugLine="Return result";
if (true) return _result;
 //BA.debugLineNum = 338;BA.debugLine="End Sub";
return "";
}
public static String  _process_globals() throws Exception{
 //BA.debugLineNum = 4;BA.debugLine="Sub Process_Globals";
 //BA.debugLineNum = 7;BA.debugLine="End Sub";
return "";
}
/**
 * Returns the cached job_result for job_name. A stored literal "null" comes back as "". Any
 * exception returns "unset", so callers can tell a failed read from an empty result.
 */
public static String  _read_job(anywheresoftware.b4a.BA _ba,String _job_name) throws Exception{
String _result = "";
 //BA.debugLineNum = 216;BA.debugLine="Sub read_job(job_name As String) As String";
 //BA.debugLineNum = 217;BA.debugLine="Try";
try { //BA.debugLineNum = 218;BA.debugLine="Dim result As String=starter.sql.ExecQuerySingle";
// If the query yields null, the equals call below throws, and the catch turns that into "unset".
_result = mostCurrent._starter._sql.ExecQuerySingleResult2("select `job_result` from `cache` where job_name=?",new String[]{_job_name});
 //BA.debugLineNum = 219;BA.debugLine="Log(result)";
anywheresoftware.b4a.keywords.Common.Log(_result);
 //BA.debugLineNum = 220;BA.debugLine="If result.Equals(\"null\") Then result=\"\"";
if (_result.equals("null")) { 
_result = "";};
 //BA.debugLineNum = 221;BA.debugLine="Return result";
if (true) return _result;
 } 
       catch (Exception e6) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e6); //BA.debugLineNum = 223;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
if (true) return "unset";
 };
 //BA.debugLineNum = 231;BA.debugLine="End Sub";
return "";
}
/**
 * Opens list_products as a search with mid set to "0". The caller is recorded as the referrer.
 */
public static String  _search_string(anywheresoftware.b4a.BA _ba,String _query,Object _b4anew_caller) throws Exception{
 //BA.debugLineNum = 37;BA.debugLine="Private Sub search_string(query As String, b4anew_";
 //BA.debugLineNum = 38;BA.debugLine="list_products.mid=0'mp.Get(\"default_mid\")";
mostCurrent._list_products._mid = BA.NumberToString(0);
 //BA.debugLineNum = 39;BA.debugLine="list_products.str_search=query";
mostCurrent._list_products._str_search = _query;
 //BA.debugLineNum = 40;BA.debugLine="list_products.referrer=b4anew_caller 'referrer ";
mostCurrent._list_products._referrer = _b4anew_caller;
 //BA.debugLineNum = 41;BA.debugLine="StartActivity(list_products)";
anywheresoftware.b4a.keywords.Common.StartActivity((_ba.processBA == null ? _ba : _ba.processBA),(Object)(mostCurrent._list_products.getObject()));
 //BA.debugLineNum = 42;BA.debugLine="End Sub";
return "";
}
/**
 * Adds message_id to the comma-separated readed_messages value. An ID that is already present is
 * not written again. The UPDATE statements have no WHERE clause, so every row of member receives
 * the new value.
 */
public static String  _set_message_readed(anywheresoftware.b4a.BA _ba,String _message_id) throws Exception{
String _result = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
 //BA.debugLineNum = 361;BA.debugLine="Sub set_message_readed(message_id As String)";
 //BA.debugLineNum = 362;BA.debugLine="Dim result As String=\"\"";
_result = "";
 //BA.debugLineNum = 363;BA.debugLine="Try";
try { //BA.debugLineNum = 364;BA.debugLine="result=starter.sql.ExecQuerySingleResult(\"select";
// A failed read leaves result empty, so the else branch below stores message_id alone as the whole
// list.
_result = mostCurrent._starter._sql.ExecQuerySingleResult("select `readed_messages` from `member`");
 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4); //BA.debugLineNum = 366;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 //BA.debugLineNum = 367;BA.debugLine="result=\"\"";
_result = "";
 };
 //BA.debugLineNum = 369;BA.debugLine="If result<>Null And result.Length<>0 Then";
if (_result!= null && _result.length()!=0) { 
 //BA.debugLineNum = 370;BA.debugLine="Dim lst As List";
_lst = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 371;BA.debugLine="lst.Initialize";
_lst.Initialize();
 //BA.debugLineNum = 372;BA.debugLine="If str_func.vvvvv5(result,\",\").IndexOf(message_i";
if (mostCurrent._starter._str_func._vvvvvv5(_result,",").IndexOf((Object)(_message_id))==-1) { 
 //BA.debugLineNum = 373;BA.debugLine="result=result & \",\" & message_id";
_result = _result+","+_message_id;
 //BA.debugLineNum = 374;BA.debugLine="starter.sql.ExecNonQuery2(\"update `member` set";
mostCurrent._starter._sql.ExecNonQuery2("update `member` set `readed_messages`=? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_result}));
 };
 }else {
 //BA.debugLineNum = 377;BA.debugLine="starter.sql.ExecNonQuery2(\"update `member` set `";
mostCurrent._starter._sql.ExecNonQuery2("update `member` set `readed_messages`=? ",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_message_id}));
 };
 //BA.debugLineNum = 382;BA.debugLine="End Sub";
return "";
}
/**
 * Removes only lowercase a to z. Uppercase letters, digits and every other character stay, so
 * "Ab1c" gives "A1".
 */
public static String  _strip_chars(anywheresoftware.b4a.BA _ba,String _value) throws Exception{
String[] _char_array = null;
int _i = 0;
 //BA.debugLineNum = 163;BA.debugLine="Sub strip_chars(value As String) As String";
 //BA.debugLineNum = 164;BA.debugLine="Dim char_array(26) As String= Array As String(\"a";
_char_array = new String[]{"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
 //BA.debugLineNum = 165;BA.debugLine="For  i=0 To 25";
{
final int step2 = 1;
final int limit2 = (int) (25);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 166;BA.debugLine="value=value.Replace(char_array(i),\"\")";
_value = _value.replace(_char_array[_i],"");
 }
};
 //BA.debugLineNum = 168;BA.debugLine="Return value";
if (true) return _value;
 //BA.debugLineNum = 169;BA.debugLine="End Sub";
return "";
}
/**
 * ASCII digits are the only digits kept. Digits from other scripts are dropped, so run en_digits
 * first if those should count. For example "+98 (21) 555" gives "9821555".
 */
public static String  _strip_non_digits(anywheresoftware.b4a.BA _ba,String _inputstring) throws Exception{
String _result = "";
int _i = 0;
char _ch = '\0';
 //BA.debugLineNum = 87;BA.debugLine="Sub strip_non_digits(InputString As String) As Stri";
 //BA.debugLineNum = 88;BA.debugLine="Dim result As String";
_result = "";
 //BA.debugLineNum = 89;BA.debugLine="For i=0 To InputString.Length -1";
{
final int step2 = 1;
// An empty input gives limit -1, so the loop is skipped and "" is returned.
final int limit2 = (int) (_inputstring.length()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
 //BA.debugLineNum = 90;BA.debugLine="Dim ch As Char = InputString.CharAt(i)";
_ch = _inputstring.charAt(_i);
// keeps digits only
if ("0123456789".indexOf(BA.ObjectToString(_ch))!=-1) { 
_result = _result+BA.ObjectToString(_ch);};
 }
};
 //BA.debugLineNum = 93;BA.debugLine="Return result";
if (true) return _result;
 //BA.debugLineNum = 94;BA.debugLine="End Sub";
return "";
}
/**
 * Each operand is truncated to an int before the addition, so 2.7 and 3.9 give "5". A non-numeric
 * operand returns the string "NaN" instead of throwing.
 */
public static String  _sum_numeric_objects(anywheresoftware.b4a.BA _ba,Object _a,Object _b) throws Exception{
String _result = "";
 //BA.debugLineNum = 160;BA.debugLine="Sub sum_numeric_objects(a As Object,b As Object)";
 //BA.debugLineNum = 161;BA.debugLine="Try";
try { //BA.debugLineNum = 162;BA.debugLine="Dim result As String=a+b";
_result = BA.NumberToString((int) (BA.ObjectToNumber(_a))+(int) (BA.ObjectToNumber(_b)));
 //BA.debugLineNum = 163;BA.debugLine="Return result";
if (true) return _result;
 } 
       catch (Exception e4) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e4); //BA.debugLineNum = 165;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 //BA.debugLineNum = 166;BA.debugLine="Return \"NaN\"";
if (true) return "NaN";
 };
 //BA.debugLineNum = 168;BA.debugLine="End Sub";
return "";
}
/**
 * Draws the current activity's root view group ("vg" in the activity BA) into a new width by
 * height bitmap. The bitmap is saved as a PNG in the external root directory. Content outside
 * width by height is clipped.
 */
public static String  _takescreenshot(anywheresoftware.b4a.BA _ba,int _width,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _actreflect = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
String _tm = "";
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
 //BA.debugLineNum = 267;BA.debugLine="Log(\"TakeScreenshot activated\")";
anywheresoftware.b4a.keywords.Common.Log("TakeScreenshot activated");
 //BA.debugLineNum = 268;BA.debugLine="Dim actreflect As Reflector, r As Reflector, bm A";
_actreflect = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// setDateFormat changes the process-wide DateTime format. Any later DateTime.Date call anywhere in
// the app uses "yyMMddHHmmss" until the format is set again.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyMMddHHmmss");
 //BA.debugLineNum = 269;BA.debugLine="Dim tm As String = DateTime.Date(DateTime.Now)";
_tm = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 //BA.debugLineNum = 271;BA.debugLine="actreflect.Target = actreflect.GetActivityBA(Appl";
_actreflect.Target = (Object)(_actreflect.GetActivityBA((_ba.processBA == null ? _ba : _ba.processBA)));
 //BA.debugLineNum = 272;BA.debugLine="actreflect.Target = actreflect.GetField(\"vg\") 'Cu";
_actreflect.Target = _actreflect.GetField("vg");
_bm.InitializeMutable(_width,_height);
 //BA.debugLineNum = 274;BA.debugLine="c.Initialize2(bm.Object)";
_c.Initialize2((android.graphics.Bitmap)(_bm.getObject()));
// the activity's view group draws itself onto the canvas behind the wrapper's "canvas" field
_r.Target = (Object)(_c);
_r.Target = _r.GetField("canvas");
_actreflect.RunMethod4("draw",new Object[]{_r.Target},new String[]{"android.graphics.Canvas"});
 //BA.debugLineNum = 277;BA.debugLine="Dim out As OutputStream = File.OpenOutput(File.Di";
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// The file is named from the time down to the second, for example "240315102030.png". Append is
// False, so two shots in the same second overwrite each other.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_tm+".png",anywheresoftware.b4a.keywords.Common.False);
try {
_bm.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
 } finally {
 //BA.debugLineNum = 279;BA.debugLine="out.Close";
_out.Close();
 };
 //BA.debugLineNum = 280;BA.debugLine="ToastMessageShow(\"\u062A\u0635\u0648\u06CC\u0631 \u062F\u0631 \u062D\u0627";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تصویر در حافظه ذخیره شد"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 281;BA.debugLine="Return \"\"";
if (true) return "";
 //BA.debugLineNum = 282;BA.debugLine="End Sub";
return "";
}
/**
 * Same file naming and target directory as takeScreenshot, so both share the same-second
 * overwrite. Only the WebView's own captured bitmap is saved, not the whole activity.
 */
public static String  _takescreenshotfromwebview(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.WebViewWrapper _wv) throws Exception{
String _tm = "";
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _sourcebmp = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
 //BA.debugLineNum = 283;BA.debugLine="Sub takeScreenshotFromWebView(wv As WebView)";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyMMddHHmmss");
 //BA.debugLineNum = 284;BA.debugLine="Dim tm As String = DateTime.Date(DateTime.Now)";
_tm = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
 //BA.debugLineNum = 285;BA.debugLine="Dim sourceBmp As Bitmap";
_sourcebmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 //BA.debugLineNum = 286;BA.debugLine="sourceBmp.Initialize3(wv.CaptureBitmap.Object)";
_sourcebmp.Initialize3((android.graphics.Bitmap)(_wv.CaptureBitmap().getObject()));
 //BA.debugLineNum = 287;BA.debugLine="Dim out As OutputStream = File.OpenOutput(File.Di";
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_tm+".png",anywheresoftware.b4a.keywords.Common.False);
 //BA.debugLineNum = 288;BA.debugLine="sourceBmp.WriteToStream(out,100,sourceBmp.PNG)";
try {
_sourcebmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
 } finally {
 //BA.debugLineNum = 289;BA.debugLine="out.Close";
_out.Close();
 };
 //BA.debugLineNum = 290;BA.debugLine="ToastMessageShow(\"\u062A\u0635\u0648\u06CC\u0631 \u062F\u0631 \u062D\u0627\u0641";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("تصویر در حافظه ذخیره شد"),anywheresoftware.b4a.keywords.Common.True);
 //BA.debugLineNum = 291;BA.debugLine="Return \"\"";
if (true) return "";
 //BA.debugLineNum = 292;BA.debugLine="End Sub";
return "";
}
/**
 * Formats milliseconds as "HH : MM : SS". For example 3723000 gives "01 : 02 : 03". Hours do not
 * wrap at 24, so 90000000 gives "25 : 00 : 00".
 */
public static String  _tickstotimestring(anywheresoftware.b4a.BA _ba,long _ticks) throws Exception{
 //BA.debugLineNum = 169;BA.debugLine="Sub ticksToTimeString(ticks As Long) As String";
// hours : minutes : seconds
if (true) return anywheresoftware.b4a.keywords.Common.NumberFormat((int) (_ticks/(double)3600000),(int) (2),(int) (0))+" : "+anywheresoftware.b4a.keywords.Common.NumberFormat((int) ((_ticks%3600000L)/(double)60000),(int) (2),(int) (0))+" : "+anywheresoftware.b4a.keywords.Common.NumberFormat((int) ((_ticks%60000L)/(double)1000),(int) (2),(int) (0));
 //BA.debugLineNum = 175;BA.debugLine="End Sub";
return "";
}
/**
 * The text is hashed as UTF-8 bytes, and the hex result is returned in lowercase.
 */
public static String  _tomd5(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _c = null;
 //BA.debugLineNum = 339;BA.debugLine="Sub toMD5(text As String)";
 //BA.debugLineNum = 340;BA.debugLine="Dim md As MessageDigest,c As ByteConverter";
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_c = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
 //BA.debugLineNum = 341;BA.debugLine="Return c.HexFromBytes(md.GetMessageDigest(c.String";
if (true) return _c.HexFromBytes(_md.GetMessageDigest(_c.StringToBytes(_text,"UTF8"),"MD5")).toLowerCase();
 //BA.debugLineNum = 342;BA.debugLine="End Sub";
return "";
}
/**
 * Unlike toMD5, the hex is not lower-cased here, so its case is whatever HexFromBytes returns.
 */
public static String  _tosha1(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _c = null;
 //BA.debugLineNum = 177;BA.debugLine="Sub toSha1(text As String)";
 //BA.debugLineNum = 178;BA.debugLine="Dim md As MessageDigest,c As ByteConverter";
_md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
_c = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
 //BA.debugLineNum = 179;BA.debugLine="Return c.HexFromBytes(md.GetMessageDigest(c.Strin";
if (true) return _c.HexFromBytes(_md.GetMessageDigest(_c.StringToBytes(_text,"UTF8"),"SHA-1"));
 //BA.debugLineNum = 180;BA.debugLine="End Sub";
return "";
}
/**
 * REPLACE INTO inserts a row or overwrites the row that clashes on a unique key. One row per
 * job_name depends on the cache table's key. Errors are only logged, and the caller is not told
 * whether the write happened.
 */
public static String  _update_job(anywheresoftware.b4a.BA _ba,String _job_name,String _result) throws Exception{
 //BA.debugLineNum = 233;BA.debugLine="Sub update_job(job_name As String,result As String";
 //BA.debugLineNum = 234;BA.debugLine="Try";
try { //BA.debugLineNum = 235;BA.debugLine="starter.sql.ExecNonQuery2(\"replace into cache(`jo";
mostCurrent._starter._sql.ExecNonQuery2("replace into cache(`job_name`,`job_result`) values(?,?)",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{_job_name,_result}));
 } 
       catch (Exception e3) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e3); //BA.debugLineNum = 237;BA.debugLine="Log(LastException)";
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(_ba)));
 };
 //BA.debugLineNum = 239;BA.debugLine="End Sub";
return "";
}
}
