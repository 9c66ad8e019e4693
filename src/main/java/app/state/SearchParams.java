/*
 * Mutable set of search criteria plus create-task form fields; reset clears the criteria.
 */
package app.state;

import by.dorrinix.sm.core.backend.entity.geo.Town;
import by.dorrinix.sm.core.backend.entity.services.section.Section;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;

public final class SearchParams {
    /**
     * filters gets a new empty list rather than null, while images, authorName and phoneNumbers
     * keep their values through reset.
     */
    public void reset() {
        this.query = null;
        this.keyword = null;
        this.brand = null;
        this.town = null;
        this.section = null;
        this.date = null;
        this.filters = new ArrayList();
        this.sortOrder = null;
        this.flag = null;
        this.ids = null;
        this.maxPrice = null;
    }

    public String query;
    public String keyword;
    public String brand;
    public Town town;
    public Section section;
    public Date date;
    /**
     * Null until reset or some other assignment gives it a list.
     */
    public ArrayList filters;
    public String sortOrder;
    public Boolean flag;
    public ArrayList ids;
    public BigDecimal maxPrice;
    /** The create-task form's photos, author name and phone numbers while no task is being edited. */
    public ArrayList images = new ArrayList();
    public String authorName;
    public ArrayList phoneNumbers;
}
