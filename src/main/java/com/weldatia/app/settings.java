/*
 * Holds the app's process-wide configuration: server addresses, colors, text sizes, fonts, fixed
 * UI strings, CSS blocks for HTML content and a map of security questions. _process_globals has to
 * run before anything else here. It builds the URLs from the host values, loads the fonts and
 * creates the empty question map. _populate_sec_questions then initializes and fills that map on
 * its first call, and _user_wellcome builds a greeting from login state kept by the user module.
 * The instance fields serve only as links to other modules, reached through mostCurrent.
 */
package com.weldatia.app;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

/**
 * This is a code module of process-wide settings. All setting fields are static and get their
 * values in _process_globals. Screens read them directly rather than through instances.
 */
public class settings {
/**
 * Only instance of the module; the static _user_wellcome has no this, so it reaches the _user
 * module reference through this object.
 */
private static settings mostCurrent = new settings();
public Common __c = null;
/**
 * Base for the URLs built in _process_globals; they are concatenated once there, so changing _host
 * afterwards leaves _main_url and _api_url pointing at the old host.
 */
public static String _host = "";
public static String _main_url = "";
public static String _api_url = "";
public static String _api_id = "";
public static String _api_key = "";
/**
 * Color fields hold Android ARGB ints packed as 0xAARRGGBB; a value made with RGB(...) always has
 * alpha 255, so it is fully opaque.
 */
public static int _caption_color = 0;
public static String _manufacturer_host = "";
public static String _manufacturer_main_url = "";
public static String _manufacturer_api_url = "";
public static String _mainmenu_style = "";
public static String _applicationtitle = "";
public static String _application_pagepretitle = "";
public static int _actionbar_backcolor = 0;
public static int _footer_backcolor = 0;
public static int _actionbar_textcolor = 0;
public static int _actionbar_textsize = 0;
public static int _globalspinner_backcolor = 0;
public static int _globalspinner_popupbackcolor = 0;
public static int _globalspinner_textcolor = 0;
public static int _globalspinner_popuptextcolor = 0;
public static String _globalspinner_allgroups = "";
public static String _net_connection_error = "";
public static String _net_connection_error_title = "";
public static String _net_connection_error_message = "";
public static String _net_connection_error_icon = "";
public static String _net_connection_error_btn_exit = "";
public static String _net_connection_error_btn_return = "";
public static String _net_connection_error_btn_retry = "";
public static String _button_bg_src1 = "";
public static String _button_bg_src2 = "";
public static String _button_plus_src = "";
public static String _button_minus_src = "";
public static boolean _market_is_enabled = false;
public static int _market_currency_ratio = 0;
public static String _market_currency_caption = "";
public static int _backcolor_danger = 0;
public static int _backcolor_success = 0;
public static int _backcolor_primary = 0;
public static int _backcolor_info = 0;
public static int _icon_textcolor = 0;
public static int _icon_textsize = 0;
/**
 * Both typefaces stay null until _process_globals creates and loads them, so any view styled
 * before that call gets no font object.
 */
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper  _public_fontface = null;
public static int _basket_textcolor = 0;
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper  _basket_fontface = null;
public static int _basket_textsize = 0;
public static int _clv_backgroundcolor = 0;
public static int _clv_textcolor = 0;
public static int _clv_textsize = 0;
/**
 * These four colors are kept as text, not int: the decimal form of the signed color int, so
 * readers must parse them back before using them as colors.
 */
public static String _detailkeycolor = "";
public static String _detailvaluecolor = "";
public static String _detailoldvaluecolor = "";
public static String _detailnewvaluecolor = "";
public static int _detailtextsize = 0;
public static int _detailsummarycolor = 0;
public static int _detailrowbackcolor = 0;
public static int _detailrow2backcolor = 0;
public static int _pricevalue_textsize = 0;
public static int _oldpricevalue_textsize = 0;
public static String _message_text_style = "";
public static String _menu_text_style = "";
public static String _news_text_style = "";
public static String _article_text_style = "";
public static int _formslist_titlecolor = 0;
public static int _formslist_titletextsize = 0;
public static int _formslist_titlebackcolor = 0;
public static int _formlabel_textcolor = 0;
public static int _formtextbox_textcolor = 0;
public static int _formtextarea_textcolor = 0;
public static int _formlabel_backcolor = 0;
public static int _formtextbox_backcolor = 0;
public static int _formtextarea_backcolor = 0;
public static int _formfieldcaption_backcolor = 0;
public static int _formfiledcaption_textcolor = 0;
public static int _formbackcolor = 0;
public static int _formfieldpanel_backcolor = 0;
public static int _submenu_backcolor = 0;
public static int _submenu_textcolor = 0;
public static int _submenu_textsize = 0;
public static int _galleryimage_captiontextcolor = 0;
public static int _galleryimage_captiontextsize = 0;
public static int _gallerytitle_textcolor = 0;
public static int _gallerytitle_textsize = 0;
public static int _gallerytitle_backcolor = 0;
public static int _contextmenu_backcolor = 0;
public static int _contextmenu_userpanel_backcolor = 0;
public static int _contextmenu_itemspanel_backcolor = 0;
public static int _contextmenu_userlabel_textcolor = 0;
public static int _contextmenu_item_backcolor = 0;
/**
 * Null until _process_globals creates it; lookups must use the String keys that
 * _populate_sec_questions stores.
 */
public static anywheresoftware.b4a.objects.collections.Map _security_questions = null;
/**
 * Links to the other modules; all start null in this code, and only _user is read here, through
 * mostCurrent.
 */
public httputils2service _httputils2service = null;
public com.weldatia.app.main _main = null;
public com.weldatia.app.functions _functions = null;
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
 * A code module has no object to hand out, so this always throws.
 */
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
// Fills the security question map once, keyed by question id.
public static String  _populate_sec_questions(anywheresoftware.b4a.BA _ba) throws Exception{
// The map made in _process_globals starts uninitialized, so the first call initializes and fills
// it and later calls skip the block, keeping the existing entries. _process_globals must have run
// first, otherwise the field is null.
if (_security_questions.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_security_questions.Initialize();
// Keys are the strings "10" through "14", five entries in all; a lookup with the int 10 would not
// match the String key "10".
_security_questions.Put((Object)("10"),(Object)("شماره شناسنامه شما چیست؟"));
_security_questions.Put((Object)("11"),(Object)("کد ملی شما چیست؟"));
_security_questions.Put((Object)("12"),(Object)("نام اولین معلم شما چیست؟"));
_security_questions.Put((Object)("13"),(Object)("نام بهترین دوست شما چیست؟"));
_security_questions.Put((Object)("14"),(Object)("اولین شماره تلفن منزل شما چه بوده است؟"));
 };
// The returned value is always empty and carries no result.
return "";
}
public static String  _process_globals() throws Exception{
_host = "shop.example";
_main_url = "https://" + _host + "/";
_api_url = "https://" + _host + "/lib/api/";
_api_id = "";
_api_key = "";
_caption_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (0));
// Manufacturer URLs follow the same pattern from their own host and do not change when _host
// changes.
_manufacturer_host = "shop.example";
_manufacturer_main_url = "https://" + _manufacturer_host + "/";
_manufacturer_api_url = "https://" + _manufacturer_host + "/lib/api/";
_mainmenu_style = "4x2_fill_parent";
_applicationtitle = "فروشگاه نمونه";
_application_pagepretitle = "";
// RGB(255,65,90) packs to the opaque 0xFFFF415A; the action bar and the footer share this value
// but are set separately, so changing one leaves the other as is.
_actionbar_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (65),(int) (90));
_footer_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (65),(int) (90));
_actionbar_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_actionbar_textsize = (int) (18);
_globalspinner_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_globalspinner_popupbackcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (68),(int) (68),(int) (68));
_globalspinner_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_globalspinner_popuptextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_globalspinner_allgroups = "\u0647\u0645\u0647";
// The connection error text and the connection error message are assigned identical strings;
// editing one does not update the other.
_net_connection_error = "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644  \u061b \u0644\u0637\u0641\u0627 \u0648\u0636\u0639\u06cc\u062a \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f";
_net_connection_error_title = "\u062e\u0637\u0627";
_net_connection_error_message = "\u062e\u0637\u0627 \u062f\u0631 \u0627\u062a\u0635\u0627\u0644  \u061b \u0644\u0637\u0641\u0627 \u0648\u0636\u0639\u06cc\u062a \u0627\u06cc\u0646\u062a\u0631\u0646\u062a \u062e\u0648\u062f \u0631\u0627 \u0686\u06a9 \u0646\u0645\u0627\u06cc\u06cc\u062f";
_net_connection_error_icon = "error.png";
_net_connection_error_btn_exit = "\u062e\u0631\u0648\u062c";
_net_connection_error_btn_return = "\u0628\u0627\u0632\u06af\u0634\u062a";
_net_connection_error_btn_retry = "\u062a\u0644\u0627\u0634 \u0645\u062c\u062f\u062f";
_button_bg_src1 = "button1.png";
_button_bg_src2 = "button2.png";
_button_plus_src = "button-plus.png";
_button_minus_src = "button-minus.png";
_market_is_enabled = anywheresoftware.b4a.keywords.Common.False;
_market_currency_ratio = (int) (10);
_market_currency_caption = "تومان";
// ARGB alpha 200 out of 255 leaves each status background about 78 percent opaque, so whatever is
// behind it shows through slightly.
_backcolor_danger = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (240),(int) (240));
_backcolor_success = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (230),(int) (255),(int) (230));
_backcolor_primary = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (240),(int) (240),(int) (255));
_backcolor_info = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (230),(int) (230),(int) (230));
_icon_textcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_icon_textsize = (int) (27);
_public_fontface = new TypefaceWrapper();
// The font file is loaded from the app's assets while the process globals run, so it must be
// packaged there under exactly this name.
_public_fontface.setObject(TypefaceWrapper.LoadFromAssets("iransans.ttf"));
_basket_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_basket_fontface = new TypefaceWrapper();
// Uses the built-in bold face, so no asset file is involved.
_basket_fontface.setObject(TypefaceWrapper.DEFAULT_BOLD);
_basket_textsize = (int) (20);
_clv_backgroundcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (200),(int) (200),(int) (200));
_clv_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_clv_textsize = (int) (18);
// NumberToString writes the signed int: Black, 0xFF000000, becomes "-16777216", and Red on the
// line after next, 0xFFFF0000, becomes "-65536".
_detailkeycolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Black);
_detailvaluecolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Black);
_detailoldvaluecolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Red);
_detailnewvaluecolor = BA.NumberToString(anywheresoftware.b4a.keywords.Common.Colors.Green);
_detailtextsize = (int) (16);
_detailsummarycolor = anywheresoftware.b4a.keywords.Common.Colors.Gray;
// Alpha 60 out of 255 keeps the row backgrounds about 24 percent opaque; the first is a faint
// white tint, the second a faint dark gray tint.
_detailrowbackcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (255),(int) (255),(int) (255));
_detailrow2backcolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (60),(int) (68),(int) (68),(int) (68));
_pricevalue_textsize = (int) (18);
_oldpricevalue_textsize = (int) (18);
// Each style string is a CSS block wrapped in a style element, with a leading newline and tabs:
// right-to-left justified text with 30px lines, images capped at their container's width, links
// drawn as rounded red blocks, and bold text and headings in the same red RGB(217,8,27).
_message_text_style = "\n"+"	<style>\n"+"	body{font-family:tahoma;direction:rtl;text-align:justify;line-height:30px;}\n"+"	img{max-width:100% !important;float:center}\n"+"	a{border-radius:5px;background:RGB(217,8,27);padding:10px;text-decoration:none;color:white;font-weight:bold;margin:5px;display:block}\n"+"	b,strong,h3,h2,h1,h4,h5,h6{color:RGB(217,8,27);}\n"+"	</style>\n"+"	";
// Same content as the message style, but a separate literal, so edits must be made to both to keep
// them matching.
_menu_text_style = "\n"+"	<style>\n"+"	body{font-family:tahoma;direction:rtl;text-align:justify;line-height:30px;}\n"+"	img{max-width:100% !important;float:center}\n"+"	a{border-radius:5px;background:RGB(217,8,27);padding:10px;text-decoration:none;color:white;font-weight:bold;margin:5px;display:block}\n"+"	b,strong,h3,h2,h1,h4,h5,h6{color:RGB(217,8,27);}\n"+"	</style>\n"+"	";
// News and article styles hold the same rules with the link rule placed before the image rule;
// since the selectors differ, the order does not change the rendered result.
_news_text_style = "\n"+"	<style>\n"+"	body{font-family:tahoma;direction:rtl;text-align:justify;line-height:30px;}\n"+"	a{border-radius:5px;background:RGB(217,8,27);padding:10px;text-decoration:none;color:white;font-weight:bold;margin:5px;display:block}\n"+"	img{max-width:100% !important;float:center}\n"+"	b,strong,h3,h2,h1,h4,h5,h6{color:RGB(217,8,27);}\n"+"	</style>\n"+"	";
_article_text_style = "\n"+"	<style>\n"+"	body{font-family:tahoma;direction:rtl;text-align:justify;line-height:30px;}\n"+"	a{border-radius:5px;background:RGB(217,8,27);padding:10px;text-decoration:none;color:white;font-weight:bold;margin:5px;display:block}\n"+"	img{max-width:100% !important;float:center}\n"+"	b,strong,h3,h2,h1,h4,h5,h6{color:RGB(217,8,27);}\n"+"	</style>\n"+"	";
_formslist_titlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_formslist_titletextsize = (int) (17);
_formslist_titlebackcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_formlabel_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_formtextbox_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_formtextarea_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_formlabel_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_formtextbox_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_formtextarea_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_formfieldcaption_backcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_formfiledcaption_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_formbackcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_formfieldpanel_backcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
// RGB(250,144,151) gives an opaque pink-red submenu background, paired with white text on the next
// line.
_submenu_backcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (144),(int) (151));
_submenu_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_submenu_textsize = (int) (17);
_galleryimage_captiontextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_galleryimage_captiontextsize = (int) (18);
_gallerytitle_textcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_gallerytitle_textsize = (int) (18);
_gallerytitle_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_contextmenu_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_contextmenu_userpanel_backcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_contextmenu_itemspanel_backcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_contextmenu_userlabel_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_contextmenu_item_backcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
// Assigns a new, uninitialized map, so running _process_globals again drops any questions already
// filled until _populate_sec_questions runs again.
_security_questions = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Returns an empty string whenever the user module reports no logged-in user.
 */
public static String  _user_wellcome(anywheresoftware.b4a.BA _ba) throws Exception{
String _user_wellcome = "";
_user_wellcome = "";
// Login state and user details come from fields of the user module, read through mostCurrent.
if (mostCurrent._user._user_is_logged==anywheresoftware.b4a.keywords.Common.True) { 
// Takes the value under the "name" key of the user info map and appends a fixed word with a space
// on each side, so a non-empty result always ends with a space.
_user_wellcome = BA.ObjectToString(mostCurrent._user._user_info.Get((Object)("name")))+" عزیز ";
 };
return _user_wellcome;
}
}
