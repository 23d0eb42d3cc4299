package kd.bos.entity.property;

import kd.bos.entity.EntryType;

/**
 * An entry within the rows of another entry.
 */
public class SubEntryProp extends EntryProp {

    public SubEntryProp(EntryType itemType) {
        super(itemType);
    }
}
