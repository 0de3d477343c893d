package com.galdalia.flyisland.host;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.badlogic.gdx.backends.android.AndroidGraphics;

/**
 * Renderer stand-in: Robolectric has no EGL or GPU, so the backend is told GL ES 2.0 is there and
 * gets GL proxies that answer everything and draw nothing.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}

	/**
	 * A GL20 or GL10 stand-in: int results 1, strings a version, every IntBuffer argument gets 1 at
	 * its position (so shaders report compiled and linked).
	 */
	@SuppressWarnings("unchecked")
	public static <T> T gl(Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, (p, m, args) -> {
			if (args != null) {
				for (Object a : args) {
					if (a instanceof IntBuffer) {
						((IntBuffer) a).put(((IntBuffer) a).position(), 1);
					}
				}
			}
			Class<?> r = m.getReturnType();
			if (r == String.class) {
				return "OpenGL ES 2.0";
			}
			return r == int.class ? (Object) 1 : r == boolean.class ? (Object) true : r == float.class ? (Object) 0f : null;
		});
	}
}
