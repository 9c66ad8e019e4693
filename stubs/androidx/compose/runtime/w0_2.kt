// Stand-in: Compose's restart scope (ScopeUpdateScope, what endRestartGroup returns) under the minified name
// androidx.compose.runtime.w0_2: r_2.RestartScope (a type alias), whose d takes the restart block.
package androidx.compose.runtime

typealias w0_2 = r_2.RestartScope
