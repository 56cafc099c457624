/*
 * Composite key for the files-detail table, made of an integer code and a timestamp. It is filled
 * once, through the two-argument constructor, and read back through getters. Equality and hashing
 * use both values, so the persistence provider and hash-based collections treat two keys with the
 * same pair as the same row.
 */
package com.fp.persistence.pgeneral.image;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * Key of TGENEFILESDETAIL.
 */
@Embeddable
public class TgeneFilesDetailKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="CODE", nullable=false, updatable=false)
	private Integer code;

	@Column(name="DATETO", nullable=false, updatable=false)
	private Timestamp dateto;

	public TgeneFilesDetailKey() {
	}

	/**
	 * Stores the arguments as given, without checks, so null values are accepted here even though
	 * both columns are declared non-null and non-updatable.
	 */
	public TgeneFilesDetailKey(Integer pCode, Timestamp pDateto) {
		this.code = pCode;
		this.dateto = pDateto;
	}

	public Integer getCode() {
		return code;
	}

	public Timestamp getDateto() {
		return dateto;
	}

	/**
	 * A null argument or another type gives false. Objects.equals lets two null fields match, and
	 * Timestamp equality also compares nanoseconds.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneFilesDetailKey)) {
			return false;
		}
		TgeneFilesDetailKey that = (TgeneFilesDetailKey) pObject;
		return Objects.equals(this.code, that.code)
			&& Objects.equals(this.dateto, that.dateto);
	}

	/**
	 * Objects.hash mixes both fields in order. For example, code 7 with a null timestamp gives
	 * 31*(31*1+7)+0 = 1178.
	 */
	public int hashCode() {
		return Objects.hash(this.code, this.dateto);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return this.clone();
	}
}
