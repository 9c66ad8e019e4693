package model

/** How a sign-in is made, under the name the XML social screens import: the app's social.SocialType. */
typealias SocialType = social.SocialType
