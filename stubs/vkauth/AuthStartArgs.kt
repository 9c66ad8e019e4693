// Stand-in: the VK ID sign-in SDK's start arguments of its auth screen (under the word-package name vkauth), which
// SocialRegisterAction2 kind 7 hands to the screen's start; nothing of them is read.
package vkauth

class AuthStartArgs
