/*
 * Resolves list field keys against one entity type to find the property behind each column, then
 * derives the name that the column should use in a query. getSrcFieldProp looks the property up
 * through getSelectProp and drops it when isNotValidField rejects it. getPropName turns a
 * surviving property into a query name. The instance holds only the entity type, which is used for
 * the lookup, for the query-entity prefix rule and for the error message.
 */
package kd.bos.list;

import kd.bos.dataentity.metadata.ICollectionProperty;
import kd.bos.dataentity.metadata.IComplexProperty;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.ISimpleProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicSimpleProperty;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityType;
import kd.bos.entity.EntryType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.QueryEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.list.JoinProperty;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.SubEntryProp;
import kd.bos.exception.BosErrorCode;
import kd.bos.exception.KDBizException;

/**
 * <p>
 * DynamicObject 列表数据查询构造辅助类
 * </p>
 *
 *
 */
public final class QueryBuilderSelectFields {

	private EntityType entityType;

	/**
	 * 构造器
	 *
	 * @param entityType the entityType
	 */
	public QueryBuilderSelectFields(EntityType entityType) {
		this.entityType = entityType;
	}

	/**
	 * 返回属性名称
	 * @param field
	 * @return
	 */
	String getPropName(ListField field) {
		// A field rejected by getSrcFieldProp yields null here, which makes the next call throw.
		IDataEntityProperty srcFieldProp = this.getSrcFieldProp(field);

		return this.getPropName(field, srcFieldProp);
	}

	/**
	 * <p>
	 * 1、可以通过ListField 对象中 getFieldName 或者 getListFieldKey 返回key值；<br>
	 * 2、支持SimpleProperty 、ComplexProperty、CollectionProperty 三种类型属性；
	 * </p>
	 *
	 * @param field
	 * @param srcFieldProp
	 * @return
	 */
	public String getPropName(ListField field, IDataEntityProperty srcFieldProp) {
		// Simple properties keep the field name unchanged, while complex and collection properties
		// use their ORM full name. A null or any other property type falls through to the
		// KDBizException, since instanceof is false for null.
		if (srcFieldProp instanceof ISimpleProperty) {
			return  field.getFieldName();
		}
		if (srcFieldProp instanceof IComplexProperty) {
			return getQueryEntityTypePropName(field, FilterField.buildPropORMFullName(srcFieldProp));
		}
		if (srcFieldProp instanceof ICollectionProperty) {
			return getQueryEntityTypePropName(field, FilterField.buildPropORMFullName(srcFieldProp));
		}
		throw new KDBizException(BosErrorCode.fieldNotExist, this.entityType.getName(),
				String.format(ResManager.loadKDString("%1$s，错误代码：%2$s", "QueryBuilderFactory_1", "bos-form-mvc"),
						field.getFieldName(), "FIELDNOTEXISTS000021"));
	}

	/**
	 * Only for a query entity type, any text in the list field key before the first occurrence of
	 * the ORM name is kept as a prefix. For example, key "x.b.c" with ORM name "b.c" gives index 2
	 * and result "x.b.c". If the name is not found in the key, or the type is not a query entity
	 * type, the ORM name is returned as is.
	 */
	private String getQueryEntityTypePropName(ListField field, String propName) {
		int index = field.getListFieldKey().indexOf(propName);
		if (this.entityType instanceof QueryEntityType && index > -1) {
			propName = field.getListFieldKey().substring(0, index) + propName;
		}
		return propName;
	}

	/**
	 * 获取ListField类型的返回值在当前EntityType中属性信息的方法封装
	 * @param field
	 * @return
	 */
	public IDataEntityProperty getSrcFieldProp(ListField field) {
		IDataEntityProperty prop;
		// A sequence column has no backing property, so a synthetic Integer simple property with
		// default 0 is built; sequence fields are exempt from the alias rule in isNotValidField.
		if (field.isSeq()) {
			prop = new DynamicSimpleProperty(field.getFieldName(), Integer.class, 0);
		}
		else {
			prop = getSelectProp(entityType, field.getFieldName());
		}

		if (QueryBuilderSelectFields.isNotValidField(field, prop)) {
			return  null;
		}
		return prop;
	}

	/**
	 * 判断字段是否为合法字段
	 * <p>
	 * 1、属性null 返回true
	 * 2、不为序号列且真实属性无别名 返回true
	 * 3、属性在分录中，但分录无别名 返回true
	 * 4、属性在分录的子分录中，但分录无别名 返回true
	 * </p>
	 *
	 * @param field
	 * @param srcFieldProp
	 * @return
	 */
	public static boolean isNotValidField(ListField field, IDataEntityProperty srcFieldProp) {
		// The null check comes first, so the later getAlias and getParent calls are never made on
		// a null property.
		return (srcFieldProp == null) || ((StringUtils.isEmpty(srcFieldProp.getAlias())) && (!field.isSeq()))
				|| (((srcFieldProp.getParent() instanceof EntryType)) && (StringUtils.isEmpty(srcFieldProp.getParent().getAlias())))
				|| ((srcFieldProp.getParent() != null) && (srcFieldProp.getParent().getParent() != null)
				&& ((srcFieldProp.getParent().getParent() instanceof EntryType))
				&& (StringUtils.isEmpty(srcFieldProp.getParent().getParent().getAlias())));
	}

	/**
	 * 分层获取属性信息的封装方法
	 * @param dt 实体类型
	 * @param key 前端传入的属性key (实体属性名+分录属性名)
	 * @return 列表字段类型
	 */
	public static IDataEntityProperty getSelectProp(EntityType dt, String key) {
		// With a dotted key, the first segment is looked up on dt and later segments descend into
		// it. When the second segment names a sub-entry or the joined type yields a basedata or
		// entry property, a third segment must be present.
		String[] keys = key.split("\\.");
		IDataEntityProperty prop;
		if (keys.length > 1) {
			prop = dt.findProperty(keys[0]);
			if (prop instanceof EntryProp) {
				prop = ((EntryProp) prop).getItemType().getProperties().get(keys[1]);
				if (prop instanceof SubEntryProp) {
					prop = ((SubEntryProp) prop).getItemType().getProperties().get(keys[2]);
				}
			}
			else if (prop instanceof JoinProperty) {
				// For a join, the joined main entity type is searched. An entry's "id" is resolved
				// on the main type as "<entryName>.id"; other names are resolved on the entry type
				// itself.
				MainEntityType mainEntityType = (MainEntityType) ((JoinProperty) prop).getDynamicComplexPropertyType();
				prop = mainEntityType.findProperty(keys[1]);
				if (prop instanceof BasedataProp) {
					prop = ((BasedataProp) prop).getComplexType().getProperties().get(keys[2]);
				}
				else if (prop instanceof EntryProp) {
					EntryProp entryProp = (EntryProp) prop;
					EntryType entryType = (EntryType) entryProp.getDynamicCollectionItemPropertyType();
					if ("id".equals(keys[2])) {
						prop = mainEntityType.findProperty(entryType.getName() + ".id");
					}
					else {
						prop = entryType.findProperty(keys[2]);
					}
				}
			}
			// If the nested walk finds nothing, the whole dotted key is tried directly on dt as a
			// fallback.
			if (prop == null) {
				prop = dt.findProperty(key);
			}
		}
		else {
			// A single-segment key that equals the primary key's name returns the primary key
			// itself before any general property search.
			if (dt.getPrimaryKey().getName().equals(key)) {
				prop = dt.getPrimaryKey();
			} else{
				prop = dt.findProperty(key);
			}
		}

		return prop;
	}
}
