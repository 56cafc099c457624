package com.fp.dto.save;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The records of one entity to be saved: those modified or new, and those deleted; position orders the beans.
 */
public class SaveBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private Integer position = 1;
	private List<Object> modifiedRecords = new ArrayList<Object>();
	private List<Object> deletedRecords = new ArrayList<Object>();

	public Integer getPosition() {
		return position;
	}

	public void setPosition(Integer pPosition) {
		position = pPosition;
	}

	public List<Object> getModifiedRecords() {
		return modifiedRecords;
	}

	public void setModifiedRecords(List<Object> pModifiedRecords) {
		modifiedRecords = pModifiedRecords;
	}

	public List<Object> getDeletedRecords() {
		return deletedRecords;
	}

	public void setDeletedRecords(List<Object> pDeletedRecords) {
		deletedRecords = pDeletedRecords;
	}
}
