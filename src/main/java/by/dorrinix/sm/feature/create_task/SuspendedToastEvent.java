/*
 * Empty class with no state; only its type can tell it apart.
 */
package by.dorrinix.sm.feature.create_task;

public final class SuspendedToastEvent {}
