/*
 * Checks that the persistence unit starts and that its helpers work on the database. Entities of
 * several packages are mapped and a sequence advances. EmpleadoJpql reads the employee view with
 * joined boss and location data, and GeneralQuery turns QueryBean criteria into a where clause.
 * Each test works in DbCase's entity manager and transaction.
 */
package com.fp.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fp.armas.portal.model.Tgenecatalog;
import com.fp.dto.query.DtoQuery;
import com.fp.dto.query.QueryBean;
import com.fp.dto.query.QueryCriteria;
import com.fp.persistence.commondb.GeneralQuery;
import com.fp.persistence.pgeneral.trans.TgeneTransactionProcess;
import com.fp.persistence.pviaticos.hra.Empleado;
import com.fp.persistence.pviaticos.hra.EmpleadoJpql;
import com.fp.persistence.pviaticos.param.ViaEstado;
import com.fp.sessionbeans.helper.Sequence;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class PersistenceUnitTest extends DbCase {

	@Test
	public void unitStartsWithEntitiesSchemaAndSequences() throws Exception {
		// Metamodel.entity throws IllegalArgumentException when the class is not a managed entity,
		// so these lines alone check the mapping.
		em.getMetamodel().entity(Tgenecatalog.class);
		em.getMetamodel().entity(TgeneTransactionProcess.class);
		ViaEstado estado = new ViaEstado("AP");
		estado.setNom_estado("APROBADO");
		em.persist(estado);
		em.flush();
		// Clearing the context after the flush makes find read the row back from the database
		// instead of returning the persisted object.
		em.clear();
		assertEquals("APROBADO", ViaEstado.find(em, "AP").getNom_estado());
		Sequence seq = new Sequence();
		// Two calls must give consecutive numbers.
		long first = Long.parseLong(seq.getNextValue("INTERNALCODE").toString());
		assertEquals(first + 1, Long.parseLong(seq.getNextValue("INTERNALCODE").toString()));
	}

	@Test
	public void empleadoJpqlReadsTheEmployeeView() throws Exception {
		sql("insert into TGENECATALOG (CATALOGCODE) values ('CUDADORIGEN')",
				"insert into TGENECATALOGDETAIL (CATALOGCODE, \"CATALOG\", DESCRIPTION) values ('CUDADORIGEN', 'UIO', 'QUITO')",
				"insert into HRA.VWDATOSEMPLEADOS (CODIGO_EMPLEADO, APELLIDOS, NOMBRES, NOMBRE_PUESTO, USUARIO_WEB, CODIGO_LOCALIDAD) values ('J1', 'PAZ', 'ANA', 'GERENTE', 'apaz', 'UIO')",
				"insert into HRA.VWDATOSEMPLEADOS (CODIGO_EMPLEADO, APELLIDOS, NOMBRES, CODIGO_JEFE, USUARIO_WEB, CODIGO_LOCALIDAD) values ('E1', 'LOPEZ', 'LUIS', 'J1', 'llopez', 'UIO')");
		EmpleadoJpql jpql = new EmpleadoJpql();
		Empleado e = jpql.find("E1");
		// The name is APELLIDOS then NOMBRES. The boss's name and post come from row J1 through
		// CODIGO_JEFE, and the location comes from the CUDADORIGEN catalog.
		assertEquals("LOPEZ LUIS", e.getNombre());
		assertEquals("PAZ ANA", e.getNjefe());
		assertEquals("GERENTE", e.getCargo_jefe());
		assertEquals("QUITO", e.getLocalidad());
		// The web user is matched regardless of case, and an unknown user gives null rather than
		// an exception.
		assertEquals("J1", jpql.findPorUsuarioWeb("APAZ").getCodigo_empleado());
		assertNull(jpql.findPorUsuarioWeb("nadie"));
		// A value with % works as a like pattern, so both employees in UIO match.
		assertEquals(2, jpql.find(new DtoQuery(Empleado.class.getName(), Collections.singletonMap("codigo_localidad", "U%"))).size());
	}

	@Test
	public void generalQueryBuildsCriteria() {
		QueryBean qb = new QueryBean();
		qb.setCriteria(Arrays.asList(new QueryCriteria("pk.company", "=", 1), new QueryCriteria("name", "like", "A%"),
				new QueryCriteria("pk.code", "in", "select x.pk from Other x"), new QueryCriteria("status", "not in", Arrays.asList("A", "B")),
				new QueryCriteria("skipped", "=", null)));
		Map<String, Object> params = new HashMap<String, Object>();
		StringBuilder jpql = new StringBuilder("from Entity t");
		GeneralQuery.addParameters(qb, jpql, params);
		// Fields get the t. prefix, and parameter names are their path without dots. A string
		// after in is put inline as a subquery, while a list after not in is bound. The null
		// criterion is dropped, leaving three parameters.
		assertEquals("from Entity t where t.pk.company = :pkcompany and t.name like :name and t.pk.code in (select x.pk from Other x)"
				+ " and t.status not in (:status)", jpql.toString());
		assertEquals(3, params.size());
		StringBuilder sql = new StringBuilder("select * from T t where t.dateto = :dateto");
		// With the extra true flag, the clause is joined with and to the existing where, and the
		// column loses its pk. prefix.
		GeneralQuery.addParameters(qb, sql, new HashMap<String, Object>(), true);
		assertEquals(true, sql.toString().startsWith("select * from T t where t.dateto = :dateto and t.company = :pkcompany"));
	}
}
