/*
 * Exercises three parts of key and record handling against the test database. The first is the
 * numbering of solicitud detail records during savebean. The second is SequenceKey, which turns a
 * database sequence into a padded string id, and the third is ParserRecord, which cuts fixed-width
 * lines into fields by a stored message structure. Tests that use the persistence layer directly
 * open an entity manager with session(), and close() ends the session after every test.
 */
package com.fp.facade.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.fp.dto.Request;
import com.fp.dto.save.SaveBean;
import com.fp.facade.FacadeCase;
import com.fp.general.keygen.SequenceKey;
import com.fp.general.record.ParserRecord;
import com.fp.general.record.Record;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.commondb.PersistenceManager;
import com.fp.persistence.pgeneral.gene.TgeneCurrency;
import com.fp.persistence.pgeneral.msg.TgeneMessageStructure;
import com.fp.persistence.pviaticos.param.ViaEstado;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudComentarios;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudComentariosKey;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudLiquidacion;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudLiquidacionKey;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporte;
import com.fp.persistence.pviaticos.solicitud.ViaSolicitudTransporteKey;
import com.fp.telered.exception.TeleredException;

import java.math.BigDecimal;
import java.util.Properties;

import org.hibernate.MappingException;
import org.hibernate.engine.spi.SessionImplementor;
import org.hibernate.type.StringType;
import org.junit.After;
import org.junit.Test;

/** Key generators and the fixed-width record parser. */
public class KeyRecordTest extends FacadeCase {

	/**
	 * Installs a local entity manager in PersistenceHelper, which the later getSession and
	 * getEntityManager calls read.
	 */
	private static void session() {
		PersistenceHelper.setEntityManager(PersistenceManager.getInstance().createEntityManagerLocal());
	}

	@After
	public void close() {
		PersistenceHelper.closeSession();
	}

	/**
	 * Wraps the records as the modified records of a new SaveBean, the form in which the requests
	 * below carry them under each key.
	 */
	private static SaveBean records(Object... pRecords) {
		SaveBean sb = new SaveBean();
		for (Object r : pRecords) {
			sb.getModifiedRecords().add(r);
		}
		return sb;
	}

	private static int sum(String pSql) {
		return ((Number) single(pSql)).intValue();
	}

	@Test
	public void savingNumbersEachSolicitud() throws Throwable {
		// K2A already holds sequence 5, so new K2A records must continue from it.
		sql("insert into VIA_SOL_LIQUIDACION (COD_SOLICITUD, COD_TIPO, COD_SECUENCIA) values ('K2A', 'V', 5)");
		Request r = request("K2", 1);
		// Every key leaves its sequence null for the save to fill. The two K2A records get 6 and 7
		// after the stored 5, which sums to 18, while K2B and the comment and transport tables
		// each start at 1.
		r.put("LIQ", records(new ViaSolicitudLiquidacion(new ViaSolicitudLiquidacionKey("K2A", "V", null)),
				new ViaSolicitudLiquidacion(new ViaSolicitudLiquidacionKey("K2A", "V", null)), new ViaSolicitudLiquidacion(new ViaSolicitudLiquidacionKey("K2B", "V", null))));
		r.put("COM", records(new ViaSolicitudComentarios(new ViaSolicitudComentariosKey("K2A", "V", null))));
		r.put("TRA", records(new ViaSolicitudTransporte(new ViaSolicitudTransporteKey("K2A", "V", null))));
		assertEquals("0", call("savebean", r).get("messageCode"));
		assertEquals(5 + 6 + 7, sum("select sum(COD_SECUENCIA) from VIA_SOL_LIQUIDACION where COD_SOLICITUD = 'K2A'"));
		assertEquals(1, sum("select sum(COD_SECUENCIA) from VIA_SOL_LIQUIDACION where COD_SOLICITUD = 'K2B'"));
		assertEquals(1, sum("select sum(COD_SECUENCIA) from VIA_SOL_COMENTARIOS where COD_SOLICITUD = 'K2A'"));
		assertEquals(1, sum("select sum(COD_SECUENCIA) from VIA_SOL_TRANSPORTE where COD_SOLICITUD = 'K2A'"));
		// a record sent without its key cannot be numbered: nothing is saved
		r = request("K2", 1);
		// The second record has no key, so the whole request fails and even the keyed K2C comment
		// is not saved (count 0).
		r.put("COM", records(new ViaSolicitudComentarios(new ViaSolicitudComentariosKey("K2C", "V", null)), new ViaSolicitudComentarios()));
		assertNotEquals("0", call("savebean", r).get("messageCode"));
		assertEquals(0, sum("select count(*) from VIA_SOL_COMENTARIOS where COD_SOLICITUD = 'K2C'"));
	}

	@Test
	public void sequenceKeyGivesPaddedIds() throws Exception {
		// The sequence starts at 42, and with fill 0 and length 6 the first id comes back as
		// 000042.
		sql("create sequence K3SEQ start with 42");
		Properties p = new Properties();
		p.setProperty("name", "K3SEQ");
		p.setProperty("type", "java.lang.String");
		p.setProperty("fill", "0");
		p.setProperty("length", "6");
		SequenceKey key = new SequenceKey();
		session();
		key.configure(StringType.INSTANCE, p, null);
		assertEquals("000042", key.generate((SessionImplementor) PersistenceHelper.getSession(), null));
		// A type that names no loadable class makes configure throw a MappingException whose cause
		// is a ClassNotFoundException.
		p.setProperty("type", "java.lang.Strin");
		try {
			key.configure(StringType.INSTANCE, p, null);
			throw new AssertionError();
		} catch (MappingException e) {
			assertTrue(e.getCause() instanceof ClassNotFoundException);
		}
	}

	@Test
	public void recordsAreParsedByTheirStructure() throws Exception {
		// Header rows of K4 map to the ViaEstado fields fecha (positions 1-8) and total (9-14, two
		// decimals). Detail rows map to the TgeneCurrency fields cuenta (1-5) and valor (6-10,
		// LONG).
		sql("insert into TGENEMESSAGESTRUCTURE (STRUCTURECODE, HEADERCLASS, DETAILCLASS) values ('K4', '" + ViaEstado.class.getName() + "', '"
				+ TgeneCurrency.class.getName() + "')",
				"insert into TGENEMESSAGESTRUCTUREHEADER (STRUCTURECODE, CODE, ATTRIBUTE, REQUIRED, INITPOSITION, ENDPOSITION, DECIMALNUMBER, DATATYPE)"
						+ " values ('K4', 1, 'fecha', 'Y', 1, 8, null, 'STRING'), ('K4', 2, 'total', 'N', 9, 14, 2, 'INTEGER')",
				"insert into TGENEMESSAGESTRUCTUREDATA (STRUCTURECODE, CODE, ATTRIBUTE, REQUIRED, INITPOSITION, ENDPOSITION, DECIMALNUMBER, DATATYPE)"
						+ " values ('K4', 1, 'cuenta', 'Y', 1, 5, null, 'STRING'), ('K4', 2, 'valor', 'N', 6, 10, null, 'LONG')");
		session();
		TgeneMessageStructure ms = PersistenceHelper.getEntityManager().find(TgeneMessageStructure.class, "K4");
		// The true flag picks the header structure: 20240331 becomes fecha, and 001250 in
		// positions 9-14, read with two decimals, gives 12.50.
		Record header = ParserRecord.read("20240331001250", ms, true, 0);
		assertTrue(header.getHibernateBean() instanceof ViaEstado);
		assertEquals("20240331", header.getFieldMap().get(1).getValue());
		assertEquals(new BigDecimal("12.50"), header.getFieldMap().get(2).getValue());
		// Positions 6-10 of "ACC01  123" hold two spaces and then 123, which is read as the long
		// 123.
		Record detail = ParserRecord.read("ACC01  123", ms, false, 0);
		assertTrue(detail.getHibernateBean() instanceof TgeneCurrency);
		assertEquals(123L, detail.getFieldMap().get(2).getValue());
		try {
			// A non-digit inside the LONG field valor answers a TeleredException with code
			// GENE-0032.
			ParserRecord.read("ACC01 12X4", ms, false, 4);
			throw new AssertionError();
		} catch (TeleredException e) {
			assertEquals("GENE-0032", e.getCode());
		}
	}
}
