// Stand-in (Facebook SDK): LoginResult, a finished login: its access token and the permissions granted.
package com.facebook.login

class LoginResult(val accessToken: d7.a_2, val recentlyGrantedPermissions: Set<String>)
