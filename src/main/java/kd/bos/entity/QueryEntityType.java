package kd.bos.entity;

/**
 * An entity type for queries, whose fields may come through joined entities.
 */
public class QueryEntityType extends MainEntityType {
}
