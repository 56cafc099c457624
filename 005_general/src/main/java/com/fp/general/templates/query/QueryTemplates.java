/*
 * Fetches one message template by numeric code and language and copies its description and
 * template text into the response. A missing template yields empty strings for both fields rather
 * than nulls.
 */
package com.fp.general.templates.query;

import com.fp.dto.query.QueryRequest;
import com.fp.dto.rules.QueryRule;
import com.fp.persistence.commondb.PersistenceHelper;
import com.fp.persistence.pgeneral.message.TgeneMessageTemplatesDesc;
import com.fp.persistence.pgeneral.message.TgeneMessageTemplatesDescKey;

/**
 * Query a template
 *
 */
public class QueryTemplates extends QueryRule {

  /* (non-Javadoc)
   * @see com.fp.dto.rules.QueryRule#process(com.fp.dto.query.QueryRequest)
   */

  public QueryRequest process(QueryRequest pQueryRequest) throws Exception {
    // The "code" value must be a numeric string; Integer.valueOf throws NumberFormatException
    // otherwise, and the exception propagates out of process.
    Integer code = Integer.valueOf(pQueryRequest.getString("code"));
    // The request key is spelled "languaje", so callers must send the language under that exact
    // name.
    String language = pQueryRequest.getString("languaje");
    TgeneMessageTemplatesDesc templates = TgeneMessageTemplatesDesc.find(PersistenceHelper.getEntityManager(),new TgeneMessageTemplatesDescKey(code, language));
    pQueryRequest.getResponse().put("description", templates==null?"":templates.getDescription());
    pQueryRequest.getResponse().put("template", templates==null?"":templates.getTemplate());

    return pQueryRequest;
  }
}
