package injection

/**
 * The service DependencyResolver's index 0 resolves from the root Koin scope. No module of the tree
 * defines it and no caller asks for index 0, so it carries no members.
 */
interface InjectedService
