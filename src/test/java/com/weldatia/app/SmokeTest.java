package com.weldatia.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shop.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
	@Test
	public void starts() throws Exception {
		AppDriver.newProcess();
		AppDriver d = new AppDriver();
		ShopServer shop = ShopServer.start(0);
		try {
			d.startApp(shop);
			System.out.println(d.screen());
			d.idle(3000);
			System.out.println(d.screen());
		} finally {
			shop.stop();
		}
	}
}
