package kd.bos.entity;

/**
 * The row type of an entry; its parent is the entity, or the entry, that holds it.
 */
public class EntryType extends EntityType {
}
