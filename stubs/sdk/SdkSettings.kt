// Stand-in (Facebook SDK): FacebookSdk's settings object under the invented name sdk.SdkSettings (read before an
// event is logged).
package sdk

object SdkSettings
