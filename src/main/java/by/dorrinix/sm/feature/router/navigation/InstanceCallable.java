/*
 * A shared stateless Callable whose call builds a new NetworkException2 from the UrlMethodMapping
 * class object on every invocation.
 */
package by.dorrinix.sm.feature.router.navigation;

import routing.UrlMethodMapping;

import by.dorrinix.core.network.NetworkException2;

import java.util.concurrent.Callable;

public final class InstanceCallable implements Callable {

	public final static InstanceCallable instance = new InstanceCallable();

	@Override
	public final Object call() {
		return new NetworkException2( UrlMethodMapping.class );
	}
}
