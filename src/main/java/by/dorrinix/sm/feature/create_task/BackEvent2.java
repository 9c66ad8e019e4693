/*
 * Empty marker posted to the EventBus by ActionClickListener for action 0.
 */
package by.dorrinix.sm.feature.create_task;

public final class BackEvent2 {}
