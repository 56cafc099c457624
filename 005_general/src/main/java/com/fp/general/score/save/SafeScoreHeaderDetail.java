/*
 * When the request's xlsFile flag is "NO", builds a score header from the request's score date,
 * company and file code. FileScore then turns the stored spreadsheet into adjustment rows. The
 * header and the rows are queued on the request for saving, and reverseProcess does nothing.
 */
package com.fp.general.score.save;

import com.fp.dto.rules.TransactionRule;
import com.fp.dto.save.SaveRequest;
import com.fp.persistence.pgeneral.score.TgeneScoreAdjustment;
import com.fp.persistence.pgeneral.score.TgeneScoreHeader;
import com.fp.persistence.pgeneral.score.TgeneScoreHeaderKey;

import java.sql.Date;
import java.util.List;

public class SafeScoreHeaderDetail extends TransactionRule {
	
	@Override
	public SaveRequest normalProcess(SaveRequest sr) throws Exception {
		
		TgeneScoreHeader scoreHeader = null;
		List<TgeneScoreAdjustment> lTgeneScoreAdjustment = null;
		
		FileScore fileScore = new FileScore();
		
		String xlsfile = sr.getString("xlsFile");
		
		if (xlsfile.compareTo("NO") == 0){
		
			java.sql.Date scoredate = sr.getDate("scoredate");
			Integer company = sr.getInteger("companycode");
			Integer filecode = sr.getInteger("filecode");
		
			/*Save the header of the register of the file upload score*/
			scoreHeader = this.saveHeader(scoredate, company, filecode);
				
			// The header must exist first, because loadScore checks each row's date against it and
			// copies that date into each row key. A mismatch throws before any bean is queued.
			lTgeneScoreAdjustment = fileScore.loadScore(scoreHeader, sr, filecode);
			
			/*Score adjustment list */
			sr.putSaveBean("TGENESCOREHEADER", scoreHeader, 1);
			// The header is queued with 1 and the adjustment list with 2 under their table names.
			sr.putSaveBean("TGENESCOREADJUSTMENT", lTgeneScoreAdjustment, 2);
		}
		
		return sr;
	}

	
	@Override
	public SaveRequest reverseProcess(SaveRequest sr) throws Exception {
		
		
		return sr;
	}
	
	/**
	 * 
	 * @param scoredate
	 * @param companycode
	 * @param filecode
	 * @return
	 * @throws Exception
	 */
	private TgeneScoreHeader saveHeader(java.sql.Date scoredate, Integer companycode, Integer filecode) 
			throws Exception {
		
		TgeneScoreHeader tgeneScoreHeader = new TgeneScoreHeader();
		tgeneScoreHeader.setPk(new TgeneScoreHeaderKey(scoredate, companycode));
		tgeneScoreHeader.setFilecode(filecode);
		// New headers start as not tabulated with "N".
		tgeneScoreHeader.setTabulated("N");

		return tgeneScoreHeader;
	}
}
