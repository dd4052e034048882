package au.com.renvafen.app.lib.helpers;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes an interface instance that forwards to a weakly held target, so the holder of the proxy
 * does not keep the target alive. While the target is null or collected, calls do nothing and
 * return the return type's default.
 */
public final class WeakProxy
{
	public static <T> T make(T target, Class<T> interfaceClass)
	{
		// This weak reference is the handler's only hold on the target, so the proxy never keeps
		// it alive.
		final WeakReference<T> targetReference = new WeakReference<T>(target);

		return interfaceClass.cast(Proxy.newProxyInstance(interfaceClass.getClassLoader(),
				new Class<?>[]{interfaceClass}, new InvocationHandler()
				{
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
					{
						T currentTarget = targetReference.get();
						if (currentTarget == null)
						{
							Class<?> returnType = method.getReturnType();
							// Array.newInstance fills a new array with the type's zero, so
							// primitives get 0 or false. void and object types get null, which a
							// caller that unboxes a primitive result could not take.
							return returnType.isPrimitive() && returnType != void.class
									? Array.get(Array.newInstance(returnType, 1), 0) : null;
						}
						// The interface may be private to its owner, as BrowserFragment's is.
						method.setAccessible(true);
						try
						{
							return method.invoke(currentTarget, args);
						}
						catch (InvocationTargetException exception)
						{
							// Rethrows what the target threw rather than the reflective wrapper,
							// so callers see the exception they expect.
							throw exception.getCause();
						}
					}
				}));
	}
}
