/*
 * Hibernate identifier generator that takes the next value of a named sequence through Sequence,
 * converts it to a configured class and, for String keys with a fill character, left-pads it to a
 * configured length. Hibernate calls configure with the mapping parameters first, and generate
 * then relies only on the fields configure set.
 */
package com.fp.general.keygen;

import com.fp.common.helper.BeanManager;
import com.fp.general.helper.PropertiesHelper;
import com.fp.sessionbeans.helper.Sequence;

import java.io.Serializable;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.MappingException;
import org.hibernate.dialect.Dialect;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.id.Configurable;
import org.hibernate.id.IdentifierGenerator;
import org.hibernate.type.Type;

public class SequenceKey extends AbstractKeyGen implements IdentifierGenerator, Configurable {
	public static final String	SEQUENCE_NAME	= "name";
	public static final String	TYPE					= "type";
	public static final String	FILL					= "fill";
	public static final String	LENGTH					= "length";

	private String								sequenceName	= null;
	private String								fill					= null;
	private Integer								length					= null;
	private Class<?>							type					= null;

	@Override
	public Serializable generate(SessionImplementor session, Object object) throws HibernateException {
		try {
			Sequence s = new Sequence();
			Serializable val = (Serializable) BeanManager.convertObject(s.getNextValue(sequenceName), type);
			// Padding needs both a String type and a fill value: if the converted value is "42",
			// fill is "0" and length is 6, the key becomes "000042", while a value already 6 or
			// more characters long comes back from leftPad unchanged.
			if (isString(type) && fill != null) {
				val = fill((String) val, fill, length);
			}
			return val;
		} catch (Exception e) {
			throw new HibernateException(e);
		}
	}

	@Override
	public void configure(Type pType, Properties pParams, Dialect pDialect) throws MappingException {
		sequenceName = PropertiesHelper.getString(SEQUENCE_NAME, pParams, null);
		// A failure while reading fill or length clears both, so keys are then generated without
		// padding.
		try {
			fill = PropertiesHelper.getString(FILL, pParams, null);
			length = PropertiesHelper.getInteger(LENGTH, pParams);
		} catch (Exception e) {
			fill = null;
			length = null;
		}
		try {
			type = Class.forName(PropertiesHelper.getString(TYPE, pParams, null));
		} catch (ClassNotFoundException e) {
			throw new MappingException(e);
		}
	}
}
