/*
 * Mutable box for one Categories value; it stays null until something assigns it.
 */
package app.state;

import by.dorrinix.sm.core.backend.entity.services.section.Categories;

public final class CategoriesHolder {
    public Categories categories;
}
