// Stand-in for a minified library name: a resource holder's release hook (R8 merged several one-method library
// interfaces) under the invented name tasks.TaskFilterMapper.
package tasks

interface TaskFilterMapper {
    fun release()
}
