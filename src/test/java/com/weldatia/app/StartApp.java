/*
 * Starts a ShopServer, launches the app against it through AppDriver and lets it run for
 * idle(3000). It then prints the server's URL and the driver's text view of the screen. It draws
 * the front window's decor view into a bitmap and writes it to target/screen.png. The finally
 * block stops the server even when a step fails.
 */
package com.weldatia.app;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import shop.ShopServer;

/** The app's start (README): the shop stand-in and main under Robolectric; prints the screen once the menu has
 * loaded and the splash has faded, and saves it as target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		ShopServer shop = ShopServer.start(0);
		try {
			AppDriver d = new AppDriver();
			d.startApp(shop);
			d.idle(3000);
			System.out.println("Shop stand-in at " + shop.baseUrl());
			System.out.println(d.screen());
			View root = d.current.getWindow().getDecorView();
			// Bitmap.createBitmap throws when a side is zero, so the decor view must already have
			// been laid out; the idle before this gives it time.
			Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			// FileOutputStream throws when the target folder does not exist.
			try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
				// PNG is lossless, so the quality of 100 is ignored.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Saved target/screen.png");
		} finally {
			shop.stop();
		}
	}
}
