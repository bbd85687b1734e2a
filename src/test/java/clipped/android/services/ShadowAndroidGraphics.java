// Stand-in for the device's OpenGL ES driver, which the Robolectric host does not have: libGDX's
// Android graphics asks it whether OpenGL ES 2.0 is offered, and the answer is yes.
package clipped.android.services;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
