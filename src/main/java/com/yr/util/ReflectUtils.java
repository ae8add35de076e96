/*
 * Reflection helper that finds a method by name alone.
 */
package com.yr.util;

import java.lang.reflect.Method;

/**
 * 反射辅助方法
 */
public final class ReflectUtils {

	private ReflectUtils() {
	}

	/** 按名字查找方法(任意参数), 包括父类 */
	public static Method findMethod(Class<?> cls, String name) throws NoSuchMethodException {
		// Walks from cls up through its superclasses. The first declared method whose name matches
		// wins, whatever its parameters, and it is made accessible before being returned.
		for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				if (m.getName().equals(name)) {
					m.setAccessible(true);
					return m;
				}
			}
		}
		throw new NoSuchMethodException(name);
	}
}
