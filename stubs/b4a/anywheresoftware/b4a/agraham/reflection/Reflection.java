// Stand-in for the B4A runtime: reads fields and calls methods by name on Target (or on a class) via Java reflection.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	/** The BA of the activity in front, or ba itself when there is none. */
	public Object GetActivityBA(BA ba) {
		return ba.activityOrProcessBA();
	}

	public Object GetField(String name) throws Exception {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(Target);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name + " in " + Target.getClass().getName());
	}

	public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
		return invoke(findMethod(Target.getClass(), name, classes(types)), Target, args);
	}

	public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
		return invoke(findMethod(Class.forName(className), method, classes(types)), null, args);
	}

	private static Method findMethod(Class<?> cls, String name, Class<?>[] types) throws NoSuchMethodException {
		try {
			return cls.getMethod(name, types);
		} catch (NoSuchMethodException e) {
			for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
				try {
					Method m = c.getDeclaredMethod(name, types);
					m.setAccessible(true);
					return m;
				} catch (NoSuchMethodException e2) {
					// look in the superclass
				}
			}
			throw e;
		}
	}

	private static Object invoke(Method m, Object target, Object[] args) throws Exception {
		try {
			return m.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof Exception)
				throw (Exception) e.getCause();
			throw e;
		}
	}

	private static Class<?>[] classes(String[] types) throws ClassNotFoundException {
		Class<?>[] result = new Class<?>[types == null ? 0 : types.length];
		for (int i = 0; i < result.length; i++)
			result[i] = classFor(types[i]);
		return result;
	}

	/** "int" or "java.lang.int" (and the other primitives) give the primitive class; other names go to Class.forName. */
	private static Class<?> classFor(String type) throws ClassNotFoundException {
		String t = type.startsWith("java.lang.") ? type.substring("java.lang.".length()) : type;
		switch (t) {
		case "boolean": return boolean.class;
		case "byte": return byte.class;
		case "char": return char.class;
		case "short": return short.class;
		case "int": return int.class;
		case "long": return long.class;
		case "float": return float.class;
		case "double": return double.class;
		default: return Class.forName(type);
		}
	}
}
