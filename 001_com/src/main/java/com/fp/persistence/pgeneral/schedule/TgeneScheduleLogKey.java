/*
 * Composite key of the schedule-log entity, pairing the event code with the timestamp of the run.
 * One event can therefore have one log row per distinct run time.
 */
package com.fp.persistence.pgeneral.schedule;

import com.fp.dto.AbstractDataTransport;
import com.fp.dto.hb.HibernateId;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/** Key of TGENESCHEDULELOG. */
@Embeddable
public class TgeneScheduleLogKey extends AbstractDataTransport implements Serializable, Cloneable, HibernateId {
	private static final long serialVersionUID = 1L;

	@Column(name="EVENTCODE")
	private String eventcode;

	@Column(name="REALDATE")
	private Timestamp realdate;

	public TgeneScheduleLogKey() {
	}

	public String getEventcode() {
		return eventcode;
	}

	public void setEventcode(String pEventcode) {
		this.eventcode = pEventcode;
	}

	public Timestamp getRealdate() {
		return realdate;
	}

	public void setRealdate(Timestamp pRealdate) {
		this.realdate = pRealdate;
	}

	/**
	 * Keys are equal only when both event code and run timestamp match by Objects.equals, so two
	 * runs of the same event logged with the same timestamp would share a key. hashCode uses the
	 * same two fields.
	 */
	public boolean equals(Object pObject) {
		if (!(pObject instanceof TgeneScheduleLogKey)) {
			return false;
		}
		TgeneScheduleLogKey that = (TgeneScheduleLogKey) pObject;
		return Objects.equals(eventcode, that.eventcode)
				&& Objects.equals(realdate, that.realdate);
	}

	public int hashCode() {
		return Objects.hash(eventcode, realdate);
	}

	public Object cloneMe() throws CloneNotSupportedException {
		return clone();
	}
}
