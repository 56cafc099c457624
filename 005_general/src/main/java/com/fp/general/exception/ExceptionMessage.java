package com.fp.general.exception;

import com.fp.common.exception.AbstractExceptionMessage;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.result.TgeneResults;

/**
 * Clase que se encarga de retornar el mensaje de una excepción de usuario
 * desde base de datos a partir del codigo de error del reporte
 */
public class ExceptionMessage extends AbstractExceptionMessage {
    /**
     * Looks up the user-facing text in TgeneResults by error code and language, returning its
     * description.
     */
    public String getMessage(String applicationcode, String language)
        throws Exception {
        TgeneResults result = TgeneResults.find(PersistenceHelper.getEntityManager(), applicationcode, language);
        
        return result.getDescription();
    }
}
