package compat;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import reflect.JvmClassMapping;

/**
 * A reflector for JVMs without record support: {@link #isRecord(Class)} always returns {@code
 * false} and the other record methods throw {@link UnsupportedOperationException}.
 */
public final class NoRecordReflector extends JvmClassMapping {

  @Override
  public String[] getRecordComponentNames(Class cls) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public boolean isRecord(Class cls) {
    // Callers that check isRecord first never reach the throwing methods, since no class is ever
    // reported as a record.
    return false;
  }

  @Override
  public Method getAccessor(Class cls, Field backingField) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }

  @Override
  public Constructor getCanonicalConstructor(Class cls) {
    throw new UnsupportedOperationException(
        "Records are not supported on this JVM, this method should not be called");
  }
}
