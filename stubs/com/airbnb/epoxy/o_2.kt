// Stand-in for a minified library name: an Epoxy callback interface under its minified name o_2 (R8 merged the
// library's one-method callbacks); the holder that implements it declares its own hooks.
package com.airbnb.epoxy

interface o_2
