/*
 * Reads boolean list options from a bill's parameters. It also decides whether a list column may
 * offer a basedata filter, using a system switch, a per-bill option and the shape of the filter
 * field.
 */
package kd.bos.list;

import java.util.Map;

import kd.bos.cache.ThreadCache;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.entity.BasedataEntityType;
import kd.bos.entity.filter.FilterField;
import kd.bos.entity.property.BasedataProp;
import kd.bos.entity.property.ItemClassProp;
import kd.bos.entity.property.MulBasedataProp;
import kd.bos.filter.ListSysPublicParameter;
import kd.bos.param.ParameterReader;

final class ListBillParameterLoader {
	static boolean option(String entityName, String parameterName, boolean defaultValue) {
		// The result is cached in ThreadCache under a key built from the entity and the parameter,
		// so later calls with the same pair on the thread skip the parameter read.
		return ThreadCache.get(entityName + "_" + parameterName + "_ListBillParameter_option", () -> {
			Map<String, Object> billParam = ParameterReader.loadBillParameterObjectFromCache(entityName);
			if (billParam != null) {
				Object para = billParam.get(parameterName);
				if (para != null) {
					// Boolean.parseBoolean gives true only for the text "true", ignoring case. A
					// stored "1" reads as false.
					return Boolean.parseBoolean(para.toString());
				}
				return defaultValue;
			}
			return defaultValue;
		});
	}

	static boolean isListColumnBasedataFilter(String entityName, FilterField filterField) {
		Object enablelistbasedatafilter = ListSysPublicParameter.option("enablelistbasedatafilter");
		// The system switch counts only when it is exactly Boolean.TRUE.
		boolean isEnablelistbasedatafilter = enablelistbasedatafilter != null && Boolean.TRUE.equals(enablelistbasedatafilter);
		// This needs the system switch on, the bill option "listcolumnbasedatafilter" on (true
		// when unset), and a field reached through a single-valued, non-item-class basedata
		// property.
		if (isEnablelistbasedatafilter && option(entityName, "listcolumnbasedatafilter", true) && filterField != null
				&& filterField.getLatestParent() instanceof BasedataProp && !filterField.isMulBasedata()
				&& !(filterField.getSrcFieldProp() instanceof MulBasedataProp)
				&& !(filterField.getRefProp1() instanceof MulBasedataProp)
				&& !(filterField.getLatestParent() instanceof ItemClassProp)) {

			IDataEntityType complexType = ((BasedataProp) filterField.getLatestParent()).getComplexType();
			if (complexType instanceof BasedataEntityType) {
				// True only when the field is the basedata's name property or number property.
				return filterField.getFieldProp().getName().equals(((BasedataEntityType) complexType).getNameProperty())
						|| filterField.getFieldProp().getName().equals(((BasedataEntityType) complexType).getNumberProperty());
			}
		}
		return false;
	}
}
