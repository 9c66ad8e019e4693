// Stand-in: kotlinx.coroutines' CompletableJob under the minified name q0_2; x_2.c() makes one over a real
// SupervisorJob.
package kotlinx.coroutines

interface q0_2 : CompletableJob
