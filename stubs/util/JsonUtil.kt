// Stand-in for Moshi's internal Util under another minified name: the same object as jsonutil.JsonUtil.
package util

typealias JsonUtil = jsonutil.JsonUtil
