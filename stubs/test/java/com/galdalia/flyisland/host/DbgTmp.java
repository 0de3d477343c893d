package com.galdalia.flyisland.host;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.galdalia.flyisland.extenders.EditTextExt;
import com.galdalia.flyisland.extenders.buttons.ScaleChangeBtnEx;
@RunWith(RobolectricTestRunner.class)
public class DbgTmp {
	void fix(Device d) { for (Actor b : d.actors()) if (b instanceof ScaleChangeBtnEx) b.setBounds(b.getX(), b.getY(), b.getWidth(), b.getHeight()); }
	@Test public void t() throws Exception {
		Device d = new Device();
		d.waitSec(4);
		fix(d);
		d.tap(480, 230);
		d.waitSec(2);
		fix(d);
		d.tap(d.find(EditTextExt.class));
		System.out.println("dialog " + d.dialog());
		d.step("type Tester");
		d.step("dump");
		d.step("tap 630 105");
		d.waitSec(3);
		d.step("dump");
		d.step("drag 800 300 200 300");
		d.step("restart");
		d.waitSec(4);
		d.step("dump");
		d.stop();
	}
}
