/*
 * Mutable box for one ComplainData value; null until assigned.
 */
package app.state;

import by.dorrinix.sm.core.backend.entity.services.add_complain.ComplainData;

public final class ComplainDataHolder {
    public ComplainData complainData;
}
