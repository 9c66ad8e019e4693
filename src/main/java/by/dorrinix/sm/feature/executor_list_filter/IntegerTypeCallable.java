/*
 * Holds one shared instance of a Callable; each call builds a new NetworkException2 from the
 * Integer class object.
 */
package by.dorrinix.sm.feature.executor_list_filter;

import by.dorrinix.core.network.NetworkException2;

import java.util.concurrent.Callable;

public final class IntegerTypeCallable implements Callable {
	public static final IntegerTypeCallable INSTANCE = new IntegerTypeCallable();

	public IntegerTypeCallable() {
	}

	@Override
	public final Object call() {
		return new NetworkException2(Integer.class);
	}
}
