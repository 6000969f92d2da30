/*
 * Checks the forms screens through the Robolectric driver against a local shop server. It covers
 * the list opened from main, a form's labels and input fields, where its captions sit on screen,
 * submission, and the gateway for a form with a payment field. entries reads back what the server
 * stored, so submitted values can be compared with the stored rows. fields gathers the form's
 * inputs in view order, and the tests fill them by position. The server is shared by the class,
 * while the app process is renewed for each test.
 */
package com.weldatia.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

/** The forms list, a form's fields and its submission, from main's menu over the shop stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentFormsTest {
	static ShopServer shop;
	@BeforeClass public static void up() throws Exception { shop = ShopServer.start(0); }
	@AfterClass public static void down() { shop.stop(); }
	AppDriver d;
	@Before public void fresh() throws Exception { AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }

	/** What the shop stored for the form, read back through its read.php. */
	String entries(int formId) throws Exception {
		// Returns a JSON array of field_id and value pairs in the order they were inserted.
		return AccountLoginTest.read(shop, "select field_id, value from form_entry where form_id=" + formId + " order by id");
	}

	List<EditText> fields() {
		List<EditText> out = new ArrayList<EditText>();
		// The order of d.views() fixes the index each test uses for a field.
		for (View v : d.views())
			if (v instanceof EditText)
				out.add((EditText) v);
		return out;
	}

	@Test public void aListedFormShowsEveryFieldTypeAndSubmitShowsTheReply() throws Exception {
		d.click("فرم‌ها");
		assertTrue(d.current instanceof forms);
		assertTrue(d.texts(), d.texts().contains("پرداخت آنلاین"));
		d.click((View) d.find("فرم تماس با مدیر").getParent());
		assertTrue(d.current instanceof form);
		assertEquals(1, form._fid);
		String t = d.texts();
		assertTrue(t, t.contains("لطفا فرم زیر را پر کنید.") && t.contains("اطلاعات تماس خود را وارد کنید")
				&& t.contains("نام و نام خانوادگی") && t.contains("متن پیام"));
		List<EditText> f = fields();
		assertEquals(2, f.size());
		// The second field accepts multiple lines.
		assertTrue((f.get(1).getInputType() & InputType.TYPE_TEXT_FLAG_MULTI_LINE) != 0);
		f.get(0).setText("علی");
		f.get(1).setText("سلام");
		d.click("ثبت اطلاعات");
		assertEquals("فرم شما ثبت شد (2)", AppDriver.dialogMessage());
		// Form 1 stored its fields 2 and 3 with the typed values.
		assertEquals("[{\"field_id\":\"2\",\"value\":\"علی\"},{\"field_id\":\"3\",\"value\":\"سلام\"}]", entries(1));
	}

	@Test public void aFormsContentAndCaptionsLieWithinTheScreen() throws Exception {
		d.click("فرم‌ها");
		d.click((View) d.find("فرم تماس با مدیر").getParent());
		// The decor view's width is taken as the screen width.
		int screen = d.current.getWindow().getDecorView().getWidth();
		for (String c : new String[] {"لطفا فرم زیر را پر کنید.", "اطلاعات تماس خود را وارد کنید", "نام و نام خانوادگی", "متن پیام"}) {
			int[] v = ContentListsTest.edges(d.find(c));
			assertTrue(c + " at " + v[0] + ".." + v[1] + " on a screen " + screen + " wide", v[0] >= 0 && v[1] <= screen);
		}
		// The intro text uses the label color from settings.
		assertEquals(settings._formlabel_textcolor, ((TextView) d.find("لطفا فرم زیر را پر کنید.")).getCurrentTextColor());
	}

	@Test public void aFormWithAnEpaymentFieldOpensTheGateway() throws Exception {
		d.click("فرم‌ها");
		d.click((View) d.find("پرداخت آنلاین").getParent());
		List<EditText> f = fields();
		f.get(0).setText("سارا");
		// The second field is the amount; it goes into the gateway URL, and entries shows it
		// stored empty.
		f.get(1).setText("50000");
		d.click("پرداخت");
		assertTrue(d.current instanceof epayment);
		assertEquals("form", epayment._pay_mode);
		// The target is built from main_url, form id 2, the stored result id and the amount.
		assertEquals(settings._main_url + "lib/mobile/epayment.php/form:2/resid:" + epayment._resid + "/amount:50000", epayment._target);
		assertEquals("[{\"field_id\":\"4\",\"value\":\"سارا\"},{\"field_id\":\"5\",\"value\":\"\"}]", entries(2));
	}

	@Test public void aMenuItemWithAFormIdOpensThatFormAtOnce() throws Exception {
		ContentListsTest.menu(d, "پرداخت آنلاین");
		assertTrue(d.current instanceof form);
		assertEquals(2, form._fid);
		assertEquals("پرداخت آنلاین", form._title);
		// Back from a form opened by a menu item returns to the context menu.
		d.back();
		assertTrue(d.current instanceof context_menu);
	}
}
