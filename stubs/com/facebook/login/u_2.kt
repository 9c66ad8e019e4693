// Stand-in for a minified name in the Facebook login package (a stand-in SDK): the callback that takes a started
// screen's ActivityResult. CreateFilterCallback's kind 23 hands the result it gets on to it.
package com.facebook.login

import androidx.activity.result.ActivityResult

typealias u_2 = (ActivityResult) -> Unit
