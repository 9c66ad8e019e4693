/*
 * Shared Locale constant built with language "ru" only, so it has no region or script.
 */
package by.dorrinix.core.utils;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale russian = new Locale.Builder().setLanguage("ru").build();
}
