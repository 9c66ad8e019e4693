package taskitems

/**
 * The task screen's contacts item: item is the shown contact entry, whose owner's listener is the task screen that
 * places the call (LambdaDispatcher kind 7).
 */
class TaskContactsModel(var item: Item?) {
    class Item(val owner: Owner)

    class Owner(var listener: Any?)
}
