/*
 * Abstract activity base that joins TypeCallable with ScopeOwner and adds no members.
 */
package lifecycle;

import compat.TypeCallable;

import owner.ScopeOwner;

public abstract class BaseAppCompatActivity extends TypeCallable implements ScopeOwner {
}
