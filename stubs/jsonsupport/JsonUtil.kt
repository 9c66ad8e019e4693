// Stand-in for Moshi's internal Util under another minified name: the same object as jsonutil.JsonUtil.
package jsonsupport

typealias JsonUtil = jsonutil.JsonUtil
