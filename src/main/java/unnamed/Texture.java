/*
 * Moves the pointer through a java.awt.Robot and sets or clears a component's cursor from pixel
 * data. Construction fails where the platform does not allow low-level input control.
 */
package unnamed;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.image.BufferedImage;

public class Texture {
	Robot	robot;

	public void movemouse(int x, int y) {
		try {
			robot.mouseMove(x, y);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pi.movemouse(" + ')');
		}
	}

	public Texture() throws Exception {
		try {
			this.robot = new Robot();
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pi.<init>(" + ')');
		}
	}

	public void setcustomcursor(Component component, int[] pixels, int width, int height, Point hotspot) {
		try {
			if (null != pixels) {
				// Type 2 is TYPE_INT_ARGB; pixels must hold width*height values row by row. A null
				// array calls setCursor(null), so the component inherits its parent's cursor.
				BufferedImage image = new BufferedImage(width, height, 2);
				image.setRGB(0, 0, width, height, pixels, 0, width);
				component.setCursor(component.getToolkit().createCustomCursor(image, hotspot, null));
			} else {
				component.setCursor(null);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrapError(e, "pi.setcustomcursor(" + ')');
		}
	}

}
