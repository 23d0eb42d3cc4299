/*
 * Immutable holder that bundles the selected field sets, the filter-permission check result, and
 * the names of unreadable filters for header filtering.
 */
package kd.bos.list;

import java.util.HashSet;
import java.util.Set;

class HeaderFilterParameter {
    private Set<String> selectFields;
    private Set<String> selectFieldsWithNotCompare;
    private CheckFilterPermissionResult checkFilterPermissionResult;
    /**
     * The constructor always replaces this initial set, so the getter returns exactly the set that
     * was passed in.
     */
    private Set<String> cannotReadFilterNames = new HashSet<>(16);

    HeaderFilterParameter(Set<String> selectFields, Set<String> selectFieldsWithNotCompare, CheckFilterPermissionResult checkFilterPermissionResult, Set<String> cannotReadFilterNames) {
        this.selectFields = selectFields;
        this.selectFieldsWithNotCompare = selectFieldsWithNotCompare;
        this.checkFilterPermissionResult = checkFilterPermissionResult;
        this.cannotReadFilterNames = cannotReadFilterNames;
    }

    Set<String> getSelectFields() {
        return selectFields;
    }


    Set<String> getSelectFieldsWithNotCompare() {
        return selectFieldsWithNotCompare;
    }

    CheckFilterPermissionResult getCheckFilterPermissionResult() {
        return checkFilterPermissionResult;
    }

    Set<String> getCannotReadFilterNames() {
        return cannotReadFilterNames;
    }
}
