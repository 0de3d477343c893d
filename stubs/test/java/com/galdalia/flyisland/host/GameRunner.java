package com.galdalia.flyisland.host;

import java.lang.reflect.InvocationTargetException;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.SandboxTestRunner;

/**
 * Runs each test as a new process of the game, as a phone starts one per launch: the test class,
 * the game and the stand-ins are loaded anew for every test method, so no static state of an
 * earlier test carries over. Tests use no @Before, @After or rules (they would run on another
 * instance).
 */
public class GameRunner extends RobolectricTestRunner {
	public GameRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
		return new HelperTestRunner(bootstrappedTestClass) {
			@Override
			protected Statement methodInvoker(final FrameworkMethod method, final Object test) {
				return new Statement() {
					@Override
					public void evaluate() throws Throwable {
						Class<?> fresh = Device.fresh(test.getClass().getClassLoader(),
								"(com\\.galdalia\\.flyisland\\.|com\\.mivobex|com\\.lylib|com\\.epplus|cn\\.cmgame).*")
								.loadClass(test.getClass().getName());
						try {
							fresh.getMethod(method.getName()).invoke(fresh.getConstructor().newInstance());
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
					}
				};
			}
		};
	}
}
