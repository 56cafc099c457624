/*
 * Runs a native SQL query over the HRA.VWDATOSEMPLEADOS employee view and turns each result row
 * into an Empleado. The two single-value lookups put one column criterion into a DtoQuery and pass
 * it to the list-based find. That find rebuilds the inherited where buffer and parameter map, asks
 * the superclass to build and bind criteria, and appends the resulting filter to the fixed SELECT.
 * The where and mparameter state belongs to the instance, so one instance should not run two
 * queries at the same time.
 */
package com.fp.persistence.pviaticos.hra;

import com.fp.bpm.query.QueryJsf;
import com.fp.dto.query.DtoQuery;
import com.fp.persistence.commondb.PersistenceHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.persistence.Query;

public class EmpleadoJpql extends QueryJsf{

	/**
	 * Builds the full name as apellidos, a space, then nombres. Scalar subqueries on the same view
	 * resolve codigo_jefe and codigo_responsable to their names and job titles. The location
	 * description comes from the CUDADORIGEN catalog. The SELECT has no WHERE of its own, so any
	 * filter must come entirely from the appended where text.
	 */
	private static String SQL = "select codigo_empleado, apellidos ||' '||nombres as nombre, cedula, codigo_puesto as cargo, nombre_puesto as nomcargo, correo, banco, tipo_cuenta," +
	                                  "cuenta, codigo_area, nombre_area, codigo_jefe, codigo_responsable," +
	                                  "( select unique(apellidos ||' '||nombres) from HRA.VWDATOSEMPLEADOS i where i.codigo_empleado = t.codigo_jefe) as njefe," +
	                                  " ( select unique(apellidos ||' '||nombres) from HRA.VWDATOSEMPLEADOS i where i.codigo_empleado = t.codigo_responsable) as nrespunidad, " +
	                                  "(select i.nombre_puesto from HRA.VWDATOSEMPLEADOS i where i.CODIGO_EMPLEADO = t.CODIGO_JEFE) as cargo_jefe, " +
	                                  "(select i.nombre_puesto from HRA.VWDATOSEMPLEADOS i where i.CODIGO_EMPLEADO = t.CODIGO_RESPONSABLE) as cargo_supervisor, usuario_web, codigo_localidad, estado, " +
	                                  "(select cd.description from tgenecatalogdetail cd where cd.catalogcode = 'CUDADORIGEN' and cd.catalog = t.codigo_localidad) as localidad " +                                  
	                                  "from HRA.VWDATOSEMPLEADOS t";	

	
	public EmpleadoJpql() {
	
	}
	
	public Empleado find(String codigoEmpleado) throws Exception{
		Map<String, String> mcriterios = new HashMap<String, String>();
		mcriterios.put("codigo_empleado",codigoEmpleado);
		DtoQuery dtoquery = new DtoQuery("com.fp.persistence.pviaticos.hra.Empleado",mcriterios);
		List<Empleado> empleados = find(dtoquery);
		// Only the first returned row is kept; no match gives null rather than an exception.
		return empleados.isEmpty() ? null : empleados.get(0);
	}
	
	public Empleado findPorUsuarioWeb(String codigoUsuarioWeb) throws Exception{
		Map<String, String> mcriterios = new HashMap<String, String>();
		// The value is lower-cased before matching, so a null argument throws
		// NullPointerException.
		mcriterios.put("usuario_web",codigoUsuarioWeb.toLowerCase());
		DtoQuery dtoquery = new DtoQuery("com.fp.persistence.pviaticos.hra.Empleado",mcriterios);
				
		List<Empleado> empleados = find(dtoquery);
		Empleado emp = null;
		if (!empleados.isEmpty()){
			emp = empleados.get(0);
		}
		return emp;		
	}
	
	public List<Empleado> find(DtoQuery dtoquery) throws Exception{
		List<Empleado> ldata = new ArrayList<Empleado>();
	    // Resetting the buffer and clearing the parameters first keeps criteria from an earlier
	    // call on this instance out of this query.
	    this.where = new StringBuffer(46);
  	    super.mparameter.clear();
	    super.buildCriteria(dtoquery);
	    // A null where appends nothing, leaving the unfiltered SELECT.
	    Query qry = PersistenceHelper.getEntityManager().createNativeQuery(SQL + (super.where==null?"":super.where.toString()));
	    super.setParameters(dtoquery,qry);
	    List<Object[]> lresp = qry.getResultList();
	    for (Object[] fila:lresp){
	    	// Each row array is positional, so its columns must stay in the order of the SELECT
	    	// list that Empleado.crear reads.
	    	ldata.add(Empleado.crear(fila));
	    }
	    return ldata;
	}
}
