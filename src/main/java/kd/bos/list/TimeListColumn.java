/*
 * A list column for time values that carries an optional display format string. The format is sent
 * with the column definition and also copied onto the column's list field when that field has no
 * format of its own.
 */
package kd.bos.list;

import java.util.Map;

import kd.bos.dataentity.entity.SimplePropertyAttribute;
import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.EntityType;
import kd.bos.entity.MainEntityType;
import kd.bos.entity.datamodel.ListField;
import kd.sdk.annotation.SdkPublic;

@SdkPublic
public class TimeListColumn extends ListColumn {

	private String displayFormatString;

	@SimplePropertyAttribute
	public String getDisplayFormatString() {
		return displayFormatString;
	}

	public void setDisplayFormatString(String displayFormatString) {
		this.displayFormatString = displayFormatString;
	}

	@Override
	public Map<String, Object> createColumn(MainEntityType entityType) {
		Map<String, Object> column = super.createColumn(entityType);
		// The "df" key is added only when a format is set, so an empty format leaves the column
		// map as the parent built it.
		if(StringUtils.isNotEmpty(this.getDisplayFormatString())){
			column.put("df", this.getDisplayFormatString());
		}
		return column;
	}

	@Override
	public void addFieldSet(Map<String, ListField> fieldSet, EntityType entityType, boolean withoutDetailEntry, boolean isListShowParameter, boolean isLookUp) {
		super.addFieldSet(fieldSet, entityType, withoutDetailEntry, isListShowParameter, isLookUp);

		// Runs after the parent has registered the field under this column's key; a format already
		// on the list field takes precedence, and this one only fills an empty slot.
		ListField listField = fieldSet.get(getFieldKey());
		if (listField != null && StringUtils.isEmpty(listField.getDisplayFormatString()) && StringUtils.isNotEmpty(displayFormatString)) {
			listField.setDisplayFormatString(displayFormatString);
		}
	}
}
