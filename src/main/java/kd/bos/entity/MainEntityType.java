package kd.bos.entity;

/**
 * The type of a bill or basedata as a whole, holding its entries.
 */
public class MainEntityType extends EntityType {
}
