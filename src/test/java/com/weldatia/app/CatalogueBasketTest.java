/*
 * Robolectric tests of the product list, product detail and basket screens against a local
 * ShopServer. They cover adding from the list, the counter's minimum, maximum and stock limits,
 * option prices, basket totals, and the way from the basket to login and the profile. Buttons are
 * reached inside a row panel found by its text, so buttons with the same event name in different
 * rows stay apart.
 */
package com.weldatia.app;

import static org.junit.Assert.*;

import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class CatalogueBasketTest {
	static ShopServer shop;
	@BeforeClass public static void up() throws Exception { shop = ShopServer.start(0); }
	@AfterClass public static void down() { shop.stop(); }
	AppDriver d;
	@Before public void fresh() throws Exception { AppDriver.newProcess(); d = new AppDriver(); d.startApp(shop); }

	/** The shown panel of that event name holding the text. */
	View row(String panel, String text) {
		// Returns the first visible panel with that event name that holds the text anywhere below
		// it, and fails with a screen dump otherwise.
		for (View p : d.findAll(panel))
			if (in(p, text) != null)
				return p;
		throw new AssertionError("No " + panel + " with " + text + "\n" + d.screen());
	}

	/** The first shown view under root whose event name or text is the given one. */
	static View in(View root, String name) {
		// Depth first: a hidden view and its subtree are skipped, the root is checked before its
		// children, event names ignore case and texts must match exactly.
		if (root.getVisibility() != View.VISIBLE)
			return null;
		if (AppDriver.eventName(root).equalsIgnoreCase(name) || (root instanceof TextView && ((TextView) root).getText().toString().equals(name)))
			return root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View v = in(((ViewGroup) root).getChildAt(i), name);
				if (v != null)
					return v;
			}
		return null;
	}

	/**
	 * True when some ImageView at or below the root has a drawable; unlike in, this check ignores
	 * visibility.
	 */
	static boolean hasImage(View root) {
		if (root instanceof ImageView)
			return ((ImageView) root).getDrawable() != null;
		boolean found = false;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found |= hasImage(((ViewGroup) root).getChildAt(i));
		return found;
	}

	String count(View row) { return ((EditText) in(row, "et_count")).getText().toString(); }

	String total() { return ((TextView) d.find("lbl_basket_info")).getText().toString(); }

	/**
	 * Sets position in the spinner-th Spinner of the screen, in drawing order; n counts only
	 * Spinners because && skips the increment for other views. For example, choose(0, 0) picks the
	 * first entry of the first spinner.
	 */
	void choose(int spinner, int position) {
		int n = 0;
		for (View v : d.views())
			if (v instanceof Spinner && n++ == spinner)
				((Spinner) v).setSelection(position);
		d.settle();
	}

	@Test public void basketButtonOfTheListAddsOneOrOpensDetail() {
		d.click("پوشاک");
		View r = row("pnl_product", "پیراهن مردانه آبی");
		// Adding from the list swaps the row's basket button for a counter that starts at 1.
		// Raising the counter changes that same basket entry rather than adding another.
		d.click(in(r, "btnBasket"));
		assertEquals("کالا به سبد خرید اضافه گردید", AppDriver.toast());
		assertNull(in(r, "btnBasket"));
		assertEquals("1", count(r));
		d.click(in(r, "btnIncrease"));
		assertEquals("2", count(r));
		assertEquals(1, basket._lst_basket.getSize());
		// This product has options, so its basket button opens the detail screen instead of adding
		// it.
		d.click(in(row("pnl_product", "پیراهن مردانه چهارخانه"), "btnBasket"));
		assertTrue(d.current instanceof pro_detail);
		assertTrue(d.texts().contains("پیراهن مردانه چهارخانه"));
	}

	@Test public void listCounterKeepsMinMaxAndStock() {
		d.click("پوشاک");
		View max3 = row("pnl_product", "پیراهن مجلسی (حداکثر ۳ عدد)");
		// Starting from 1, three increases stop at the maximum of 3 with a toast.
		d.click(in(max3, "btnBasket"));
		d.click(in(max3, "btnIncrease"));
		d.click(in(max3, "btnIncrease"));
		d.click(in(max3, "btnIncrease"));
		assertEquals("3", count(max3));
		assertEquals("تعداد بیشینه برای این محصول", AppDriver.toast());
		View min2 = row("pnl_product", "پیراهن بچگانه (حداقل ۲ عدد)");
		d.click(in(min2, "btnBasket"));
		// showedToast checks every toast shown, not just the latest.
		assertTrue(ShadowToast.showedToast("تعداد درخواستی کمتر از حداقل تعداد قایل خرید است"));
		d.click(in(min2, "btnIncrease"));
		assertEquals("2", count(min2));
		d.click(in(min2, "btnDecrease"));
		// Decreasing at the minimum of 2 keeps the count at 2.
		assertEquals("2", count(min2));
		assertEquals("مقدار کمینه برای محصول", AppDriver.toast());
		View stock6 = row("pnl_product", "کفش چرم مردانه");
		d.click(in(stock6, "btnBasket"));
		// Six increases from 1 would reach 7, but the count stops at the stock of 6.
		for (int i = 0; i < 6; i++)
			d.click(in(stock6, "btnIncrease"));
		assertEquals("6", count(stock6));
		assertEquals("تعداد درخواستی بیش از موجودی کالا می باشد", AppDriver.toast());
	}

	@Test public void detailShowsOptionsAndAddsToBasket() {
		d.click("پوشاک");
		d.click(row("pnl_product", "پیراهن مردانه چهارخانه"));
		assertTrue(d.current instanceof pro_detail);
		String t = d.texts();
		assertTrue(t.contains("پیراهن مردانه چهارخانه\nپیراهن چهارخانه با سایز و رنگ دلخواه\n"));
		assertTrue(t.contains("سایز\nL(+50000)\nرنگ\nمشکی(+30000)\n"));
		// With the default options the price is 128000. Choosing the first size gives 125000 per
		// item, so two items reach the basket as 250000.
		assertTrue(t.contains("128000 تومان"));
		assertTrue(hasImage(d.find("scrollview_detail")));
		choose(0, 0);
		assertTrue(d.texts().contains("125000 تومان"));
		d.click("btnDecrease");
		assertEquals("مقدار کمینه برای محصول", AppDriver.toast());
		d.click("btnIncrease");
		d.click("افزودن به سبد خرید");
		assertTrue(d.current instanceof basket);
		t = d.texts();
		assertTrue(t.contains("پیراهن مردانه چهارخانه\nسایز : S\nرنگ : مشکی\n250000 تومان\n"));
		assertEquals("2", count(d.find("pnl_item")));
	}

	@Test public void basketShowsEntriesAndLeadsOn() {
		d.click("پوشاک");
		d.click(row("pnl_product", "کفش چرم مردانه"));
		d.click("افزودن به سبد خرید");
		assertTrue(d.current instanceof basket);
		View item = d.find("pnl_item");
		assertTrue(d.texts().contains("کفش چرم مردانه\n320000 تومان\n350000\n"));
		// The old price is found by its text and must carry exactly one strikethrough span.
		CharSequence old = ((TextView) in(item, "350000")).getText();
		assertEquals(1, ((Spanned) old).getSpans(0, old.length(), StrikethroughSpan.class).length);
		assertTrue(hasImage(item));
		assertEquals(" جمع : 320000 تومان", total());
		d.click("btnReturn");
		assertTrue(d.current instanceof list_products);
		d.click(row("pnl_product", "کفش چرم مردانه"));
		d.click("افزودن به سبد خرید");
		// Continuing while not signed in leads to login, and signing in then opens the profile in
		// shopping mode; once signed in, continuing opens the profile directly.
		d.click("btnContinue");
		assertTrue(d.current instanceof login);
		((EditText) d.find("edittext_mobile")).setText("09121234567");
		((EditText) d.find("edittext_password")).setText("1234");
		d.click("btnLogin");
		assertTrue(d.current instanceof profile);
		assertEquals("shoping", profile._mode);
		d.back();
		d.click("btnContinue");
		assertTrue(d.current instanceof profile);
		d.back();
		d.click("btnClearBasket");
		assertTrue(d.texts().contains("سبد خرید شما خالی است."));
		assertEquals(" جمع : 0 تومان", total());
	}

	@Test public void optionChoicesAreSeparateEntriesAndTheTotalFollows() {
		d.click("پوشاک");
		int[] sizes = {2, 0, 0};
		for (int i = 0; i < sizes.length; i++) {
			if (i > 0)
				d.click("btnReturn");
			d.click(row("pnl_product", "پیراهن مردانه چهارخانه"));
			// Each pass first resets the size spinner to position 0 and then chooses that pass's
			// size. Two passes use position 0 and one uses 2, which gives two basket entries.
			choose(0, 0);
			choose(0, sizes[i]);
			d.click("افزودن به سبد خرید");
		}
		assertEquals(2, d.findAll("pnl_item").size());
		// 255000 is 125000 for the S entry plus 130000 for the L entry. Removing the S entry
		// leaves 130000, which the remaining counter doubles to 260000 and then brings back.
		assertEquals(" جمع : 255000 تومان", total());
		d.click(in(row("pnl_item", "سایز : S"), "btnRemove"));
		assertEquals(1, d.findAll("pnl_item").size());
		assertTrue(d.texts().contains("سایز : L"));
		assertEquals(" جمع : 130000 تومان", total());
		d.click("btnIncrease");
		assertEquals(" جمع : 260000 تومان", total());
		d.click("btnDecrease");
		assertEquals(" جمع : 130000 تومان", total());
	}
}
