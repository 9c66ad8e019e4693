// Stand-in for a minified library name: androidx.appcompat.app.AppCompatActivity under the invented name
// base.Dispatch4 (the photo picker's base: its support action bar, and a ComponentActivity's view model store).
// A thin subclass of the real AppCompatActivity; it adds nothing.
package base

import androidx.appcompat.app.AppCompatActivity

abstract class Dispatch4 : AppCompatActivity()
