/*
 * Stand-in for the GPU behind GL10/GL11: glGenTextures hands out texture names, every other call
 * does nothing and answers zero.
 */
package stubs;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class StubGL {
	private static final AtomicInteger lastTexture = new AtomicInteger();

	public static GL10 create() {
		return (GL10) Proxy.newProxyInstance(StubGL.class.getClassLoader(), new Class<?>[] { GL11.class },
				(proxy, method, args) -> {
					if (method.getName().equals("glGenTextures") && args[1] instanceof int[]) {
						int[] textures = (int[]) args[1];
						for (int i = 0; i < (Integer) args[0]; i++) {
							textures[(Integer) args[2] + i] = lastTexture.incrementAndGet();
						}
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					return type.isPrimitive() && type != void.class ? 0 : null;
				});
	}
}
