/*
 * Maps a stream item through one of two a_2 helpers that also receive the UrlMethodMapping class,
 * using a shared instance for values and one for errors, selected by a fixed mode.
 */
package by.dorrinix.sm.feature.router.navigation;

import routing.UrlMethodMapping;

public final class ResultMapper implements reactive.Mapper {

	public final static ResultMapper valueMapper = new ResultMapper( 0 );

	public final static ResultMapper errorMapper = new ResultMapper( 1 );

	public final int mode;

	public ResultMapper( int mode ) {
		this.mode = mode;
	}

	// Mode 0 wraps a loaded value, any other mode wraps an error.
	@Override
	public final Object apply( final Object it ) {
		switch( mode ) {
			case 0:
				return androidx.privacysandbox.ads.adservices.java.internal.a_2.n( it, "it", it, UrlMethodMapping.class );

			default:
				{
					// Any mode other than 0 casts its input, so a non-Throwable item here throws
					// ClassCastException.
					Throwable error = (Throwable) it;
					return androidx.privacysandbox.ads.adservices.java.internal.a_2.o( error, "it", error, UrlMethodMapping.class );
				}
		}
	}
}
