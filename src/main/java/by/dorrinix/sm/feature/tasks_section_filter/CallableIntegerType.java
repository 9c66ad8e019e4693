/*
 * Exposes one shared Callable instance whose call builds and returns a new NetworkException2 from
 * Integer.class on every invocation.
 */
package by.dorrinix.sm.feature.tasks_section_filter;

import by.dorrinix.core.network.NetworkException2;

import java.util.concurrent.Callable;

public final class CallableIntegerType implements Callable {
  public static final CallableIntegerType INSTANCE = new CallableIntegerType();

  @Override
  public final Object call() {
    return new NetworkException2(Integer.class);
  }
}
